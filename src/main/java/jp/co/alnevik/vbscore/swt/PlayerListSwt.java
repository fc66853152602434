/*
 * Lists the players of one team in a table, with a team combo above it and an edit/add/delete
 * menu. Construction refuses to build the window when no team exists, then selects the first team
 * so the table opens already filled. Edit, add and delete act on the table selection and the
 * current teamid. Each one refreshes the table only when its dialog returns OK or its confirmation
 * is accepted.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.ChkConvSwtRuntimeException;
import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * プレイヤーのリスト
 */
public class PlayerListSwt extends PBSwt {
	private Composite comp;
	private Table table;
	int BUTTON_WIDTH = 400;
	int BUTTON_HEIGTH = 40;
	private Combo teamCombo;
	/**
	 * ID of the team chosen in the combo; it stays 0 until cmdSel_change reads the first
	 * selection, and it is passed to the player dialogs and used as the table filter.
	 */
	private int teamid = 0;
	// Window の大きさ
	static final int WINDOW_WIDTH = 420;
	static final int WINDOW_HEIGTH = 300;
	private static final String TITLE =
		Msg.getPlayerList();
	private static final String[] MENU_LABELS = {
		Msg.getMenuEdit(),
		Msg.getMenuAdd(),
		Msg.getMenuDel(),
	};
	private static final String[] MENU_CMDS = { 
		"edit", "add", "del"		};
	private static final String[] TABLE_COLS = { 
		Msg.getId(), 
		Msg.getFullname(), 
		Msg.getPosition(), 
		Msg.getNumber()
		};
	/**
	 * Model property names, index-aligned with TABLE_COLS and TABLE_COL_WIDTHS, so all three
	 * arrays must keep four entries in the same order.
	 */
	private static final String[] TABLE_MODEL_COLS = { 
		"playerId", "playerName", "posit",  "stdNumber" 	};
    /*
	 * col width
	 */
	private static final int[] TABLE_COL_WIDTHS = { 50, 150, 100, 100 };


	/**
	 * This is the default constructor
	 */
	public PlayerListSwt() {
		initialize();
	}

	/**
	 * 初期化
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize() {

		int team_num = DBManager.countByAll(Team.class);
		// With zero teams the user is warned and the constructor ends by exception before any
		// shell is created.
		if (team_num == 0) {
			MsgSwt.warn(Msg.getInputBeforeTeam());
			throw new ChkConvSwtRuntimeException("no select combobox.");
		}

		// 選手一覧表示 イニシャル画面
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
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
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		// The first team must be selected before createTable, because the table's first fill reads
		// the combo selection through cmdSel_change.
		selectTop(teamCombo);//最初のアイテム選択

		createTable();
	}


	/**
	 * 一覧を作成する
	 */
	private void createTable() {
		if (table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS, 200);

			setCmdToTableOnDoubleClick(table, "edit");

			cmdSel_change();
		}
	}

	/**
	 * 編集メニュー
	 * 選択されたプレイヤの編集
	 *
	 */
	public void cmdEdit() {
		int id = ChkConvSwt.getSelectId(table);
		if (CMD.isOk(new PlayerEditSwt("edit", teamid, id).show())) {
			// 選択したメンバーを編集し、OKした場合。
			updateTable();
		}
	}

	/**
	 * 追加メニュー
	 * 登録画面表示する
	 *
	 */
	public void cmdAdd() {
		if (CMD.isOk(new PlayerEditSwt("add",teamid,0).show())) {
			// 新規追加し、OKした場合。
			updateTable();
		}
	}

	/**
	 * 削除メニュー
	 * 選択したプレイヤを削除する
	 *
	 */
	public void cmdDel() {
		deleteTable();
	}


	/**
	 * チーム選択イベント
	 * チームが変更されたとき チームIDを更新する
	 *
	 */
	public void cmdSel_change() {
		Team team = (Team) ChkConvSwt.getSelectObject(teamCombo);
		teamid = team.getTeamId();
		updateTable(); //一覧を更新する
	}

	/**
	 * 削除
	 */
	private void deleteTable() {
		// 確認メッセージ
		int[] ids = ChkConvSwt.getSelectIds(table);
		// IDs are read before the confirmation; on cancel the method returns without refreshing,
		// and an empty selection deletes nothing but still refreshes.
		if (MsgSwt.isDelete()) {
			for (int i = 0; i < ids.length; i++) {
				DBManager.removeByPrimaryKey(Player.class, ids[i]);
			}
		} else {
			// キャンセルされた場合
			return;
		}
		updateTable(); //一覧を更新する
	}


	/**
	 * テーブルを更新する
	 */
	private void updateTable() {
		table.removeAll();
		// The filter is built from the int teamid, so for example teamid 3 gives the condition
		// teamId = 3 and only that team's players are listed.
		DBManager.findByToSwtTable(table, Player.class,
									TABLE_MODEL_COLS, 
									"teamId = " + teamid);
	}


	/**
	 * NRow1Col のCompositを作成する
	 *
	 */
	private void createComposit() {
		if ( comp  == null) {
			comp = createNRow1ColComposit();
		}
	}


	/**
	 * 1階層メニュー
	 */
	private void createMenu() {
		create1LayerMenu(MENU_LABELS, MENU_CMDS);
	}


}
