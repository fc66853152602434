/*
 * Shows a two-column window listing the application name, version, author, home page and e-mail,
 * followed by an OK button. When no license is registered, it also adds a key text box and a
 * register button. cmdSubmit checks the entered key, replaces any stored License with it, and
 * closes the window.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.LicenseMgr;
import jp.co.alnevik.vbscore.model.License;

import org.eclipse.swt.widgets.Text;

/**
 * バージョン情報ウィンドウ
 * バージョン情報
 */
public class VersionInfoSwt extends PBSwt {

	static final int WINDOW_WIDTH = 250;
	static final int WINDOW_HEIGTH = 200;

	/** ウィンドウタイトル */
	private static final String TITLE = Msg.getVersionInfo();

	// Swt Controls
	private Text key;
	
	/**
	 * コンストラクタ
	 */
	public VersionInfoSwt() {
		super();
		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {

		// グリッドレイアウトのウィンドウを作成
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		// Each caption from addLabel takes the left cell and its value from addLabel_left takes
		// the right cell of the same row.
		setGridLayout(2);

		createItemes();
	}

	/**
	 *
	 * アイテムの作成
	 */
	private void createItemes()
	{
		// バージョン情報
		// アプリケーション名
		addLabel("  About ");
		addLabel_left(Msg.getAppNameLong());

		// バージョン
		addLabel("Version ");
		addLabel_left(Msg.getAppVersion());
		
		// 作者情報
		addLabel(" Author ");
		addLabel_left(Msg.getAuthor());
		
		// HP
		addLabel("     HP ");
		addLabel_left(Msg.getAuthorHP());
		
		// E-mail
		addLabel(" E-mail ");
		addLabel_left(Msg.getAuthorEmail());
		
		// The blank label fills the left cell, so the OK button lands in the right column.
		addLabel();
		// OKボタン
		// 閉じるボタン
		addOKButton();

		// ライセンス・ステータス
		// キーが登録されていない場合
		// ライセンスキー
		if (!LicenseMgr.hasLicense()) {
			addLabel(Msg.getLicenseKey());
			// key is assigned only in this branch, and cmdSubmit reads it without a null check, so
			// cmdSubmit depends on this branch having run.
			key = addTextBox("key");
			
			addLabel();
			// 登録ボタン
			addSimpleButton(Msg.getLicenseRegist(), "submit");
			
		}
		// 登録済みの場合
		else {
			addLabel();
			addLabel(Msg.getAlreadyLicenseRegist());
		}
		
	}


	/**
	 * 登録 ボタン選択イベント
	 * 登録ボタン
	 */
	public void cmdSubmit() {
		String lkey = key.getText();

		// ライセンスキーのチェック
		if (lkey == null || !lkey.equals(Msg.getCheckKey())) {
			MsgSwt.warn(Msg.getInvalidLicenseKey());
			key.forceFocus();
			return;
		}

		// Deleting every License row before the insert keeps at most one stored key.
		DBManager.removeByAll(License.class);
		License license = new License();
		license.setKey(lkey);
		DBManager.insert(license);

		MsgSwt.warn(Msg.getSubmited());

		cmdOk();
	}
}
