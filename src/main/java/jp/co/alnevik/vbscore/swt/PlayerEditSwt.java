/*
 * Shows a two-column form dialog for one player's profile, in add or edit mode chosen by the
 * command string given to the constructor. The constructor stores the mode and both IDs before
 * building the form, because building the form reads them. The team ID fills the disabled team
 * box, and in edit mode the player is loaded by primary key and copied into the controls. On OK
 * the controls are copied back into a Player, which is inserted or updated by mode before the base
 * OK handling runs.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.def.Defs;
import jp.co.alnevik.vbscore.model.Player;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * プレイヤー編集ウィンドウ
 */
public class PlayerEditSwt extends PBSwt {

	int BUTTON_WIDTH = 400;
	int BUTTON_HEIGTH = 40;

	private String cmd;
	private Text teamName;
	private Text teamId;
	private Text managerName;
	/**
	 * Primary key of the player to load; it is read only in edit mode, so the add path from the
	 * player list passes 0.
	 */
	private int editPlayerId;
	private int editTeamId;
	private Text playerId;
	private Text playerName;
	private Text birth;
	private Text tall;
	private Text weight;
	private Text stdNumber;
	private Combo posit;
	private Text callNum;
	private Text email;
	// Window の大きさ
	static final int WINDOW_WIDTH = 420;
	static final int WINDOW_HEIGTH = 300;
	private static final String TITLE =
		Msg.getPlayerEdit();
	private static final String[] POSITION_LIST = Defs.POSITION_NAMES;

	/**
	 * コンストラクタ
	 *
	 * @param cmd
	 * @param team_id
	 * @param player_id
	 */
	public PlayerEditSwt(String cmd ,int team_id,int player_id) {
		super();
		// These fields must be set before initialize(), which reads cmd and both IDs while
		// building the controls.
		this.cmd = cmd;
		editPlayerId = player_id;
		editTeamId = team_id;
		initialize();
	}

	/**
	 * 初期化
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		// プレイヤ基本情報修正画面
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH,true);
		setGridLayout(2);
		createItems();
	}

	/**
	 * アイテム作成
	 * 画面部品の生成・設定
	 *
	 */
	private void createItems() {

		//プレイヤ基本情報の修正画面
		//
		//プレイヤーID
		// 名前
		// 生年月日
		// 身長
		// 体重
		// 背番号
		// ポジション
		// 召集番号
		// その他（e-mail）



		addLabel(Msg.getId());
		playerId = addTextBox("playerId");
		// The ID box is disabled so the key cannot be typed by hand; in add mode nothing fills it.
		playerId.setEnabled(false);
		addLabel(Msg.getTeamId());
		teamId = addTextBox("teamId");
		teamId.setEnabled(false);
		teamId.setText(editTeamId+"");
		addLabel(Msg.getFullname());
		playerName = addTextBox("playerName");
		addLabel(Msg.getBirth());
		birth = addTextBox("birth");
		addLabel(Msg.getTall());
		tall = addTextBox("tall");
		addLabel(Msg.getWeight());
		weight = addTextBox("weight");
		addLabel(Msg.getNumber());
		stdNumber = addTextBox("stdNumber");
		addLabel(Msg.getPosition());
		posit = addComboBoxEditable("posit", POSITION_LIST);
		addLabel(Msg.getCallNumber());
		callNum = addTextBox("callNum");
		addLabel(Msg.getEmail());
		email = addTextBox("email");



		addOKButton();
		addCancelButton();

		if(CMD.isEdit(cmd)){
			// 編集モードの場合
			// データロード
            Player m =(Player) DBManager.findByPrimaryKey(Player.class, editPlayerId);
			//MGによりModelからControlへコピー
			copyModelToControl(m);
		}
	}

	@Override
	public void cmdOk() {
		Player m = (Player) copyControlToMode(Player.class);
		// A command that is neither add nor edit saves nothing but still reaches the base OK
		// handling.
		if(CMD.isADD(cmd)){
			// 追加の場合
			DBManager.insert(m);
		}else if(CMD.isEdit(cmd)){
			// 更新の場合
			DBManager.update(m);
		}
		super.cmdOk();
	}


}
