package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.LicenseMgr;
import jp.co.alnevik.vbscore.model.License;

import org.eclipse.swt.widgets.Text;

/**
 * バージョン情報ウィンドウ
 */
public class VersionInfoSwt extends PBSwt {

	static final int WINDOW_WIDTH = 250;
	static final int WINDOW_HEIGTH = 200;

	/** ウィンドウタイトル */
	private static final String TITLE = Msg.getTeamList();

	// Swt Controls
	private Text key;
	
	public VersionInfoSwt() {
		super();
		initialize();
	}

	private void initialize() {

		// グリッドレイアウトのウィンドウを作成
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(2);

		createItemes();
	}

	private void createItemes()
	{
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
		
		addLabel();
		// 閉じるボタン
		addOKButton();

		// ライセンスキー
		if (!LicenseMgr.hasLicense()) {
			addLabel(Msg.getLicenseKey());
			key = addTextBox("key");
			
			addLabel();
			// 登録ボタン
			addSimpleButton(Msg.getLicenseRegist(), "submit");
			
		}
		else {
			addLabel();
			addLabel(Msg.getAlreadyLicenseRegist());
		}
		
	}


	/**
	 * 登録 ボタン選択イベント
	 */
	public void cmdSubmit() {
		String lkey = key.getText();
		if (lkey != null && lkey.equals(Msg.getCheckKey())) {
			DBManager.removeByAll(License.class);
			License l = new License();
			l.setKey(lkey);
			DBManager.insert(l);
			MsgSwt.warn(Msg.getSubmited());
			cmdOk();
		}
		else {
			MsgSwt.warn(Msg.getInvalidLicenseKey());
			key.forceFocus();
		}
	}
}
