package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.MsgSwt;
import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class PlayerListSwt extends PBSwt {

	private Composite comp;

	int BUTTON_WIDTH = 400;
	int BUTTON_HEIGTH = 40;

	private Table table;
	private Combo teamCombo;

	private int teamid = 0;

	// Window の大きさ
	static final int WINDOW_WIDTH = 420;
	static final int WINDOW_HEIGTH = 300;

	private static final String TITLE = Msg.getPlayerList();

	private static final String[] MENU_LABELS = new String[] {Msg.getMenuEdit(),Msg.getMenuAdd(),Msg.getMenuDel() };
	private static final String[] MENU_CMDS = new String[] { "edit","add","del" };

	private static final String[] TABLE_COLS = new String[] { Msg.getId(),Msg.getFullname(),Msg.getPosition(),Msg.getNumber() };
	private static final String[] TABLE_MODEL_COLS = new String[] { "playerId","playerName","posit","stdNumber" };

    /*
	 * col width
	 */
	private static final int[] TABLE_COL_WIDTHS = new int[] {50,150,100,100};

	/**
	 * This is the default constructor
	 */
	public PlayerListSwt() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {
		// 選手一覧表示 イニシャル画面
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH,true);
		setGridLayout(1);
		createComposit();
		createItems();
		createMenu();
		DBCacheManager.clear();
	}

	/**
	 * 画面部品の生成・設定
	 *
	 */
	private void createItems() {
		teamCombo = addComboBoxByModel(Team.class, "teamName","sel_change");
		selectTop(teamCombo);
		createTable();
	}

	private void createTable() {
		if (table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setCmdToTableOnDoubleClick(table, "edit");
			cmdSel_change();
		}
	}

	/**
	 * 選択されたプレイヤの編集
	 *
	 */
	public void cmdEdit() {
		int id = ChkConvSwt.getSelectId(table);
		if(CMD.isOk(new PlayerEditSwt("edit",teamid,id).show())){
			updateTable();
		}
	}

	/**
	 * 登録画面表示する
	 *
	 */
	public void cmdAdd() {
		if(CMD.isOk(new PlayerEditSwt("add",teamid,0).show())){
			updateTable();
		}
	}
	/**
	 * 選択したプレイヤを削除する
	 *
	 */
	public void cmdDel() {
		deleteTable();
	}
	/**
	 * チームが変更されたとき チームIDを更新する
	 *
	 */
	public void cmdSel_change() {
		Team team = (Team) ChkConvSwt.getSelectObject(teamCombo);
		teamid = team.getTeamId();
		updateTable();
	}


	private void deleteTable() {
		int[] ids = ChkConvSwt.getSelectIds(table);
		if (MsgSwt.isDelete()) {
			for (int i = 0; i < ids.length; i++) {
				DBManager.removeByPrimaryKey(Player.class, ids[i]);
			}
			updateTable();
		}
	}

	private void updateTable() {
		table.removeAll();
		DBManager.findByToSwtTable(table, Player.class, TABLE_MODEL_COLS,
				"teamId = " + teamid );
	}

	private void createComposit() {
		if ( comp  == null) {
			comp = createNRow1ColComposit();
		}
	}

	private void createMenu(){
		create1LayerMenu(MENU_LABELS,MENU_CMDS);
	}
}
