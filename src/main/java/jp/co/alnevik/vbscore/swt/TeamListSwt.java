/*
 * Lists every team in a table with an edit/add/delete menu; unlike the player list, it applies no
 * filter. The table is filled once when it is created. It is refilled after a confirmed delete, or
 * after an edit or add dialog returns OK. A double-click on a row is bound to the same "edit"
 * command string as the menu.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * チーム名のリスト
 */
public class TeamListSwt extends PBSwt {
	int BUTTON_WIDTH = 400;
	int BUTTON_HEIGTH = 40;

	private Composite comp;
	private Table table;
	static final int WINDOW_WIDTH = 420;
	static final int WINDOW_HEIGTH = 300;
	private static final String TITLE =
		Msg.getTeamList();
	private static final String[] MENU_LABELS = { Msg.getMenuEdit(), Msg.getMenuAdd(), Msg.getMenuDel()};
	/**
	 * Command strings are index-aligned with MENU_LABELS and match the cmdEdit, cmdAdd and cmdDel
	 * methods below.
	 */
	private static final String[] MENU_CMDS = { "edit", "add", "del"};
	private static final String[] TABLE_COLS = { Msg.getId(), Msg.getTeamName()};
	private static final String[] TABLE_MODEL_COLS = { "teamId", "teamName" };
	private static final int[] TABLE_COL_WIDTHS = { 50, 150	};


	public TeamListSwt() {
		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(1);
		createComposit();
		createTable(comp);
		createMenu();
	}


	/**
	 * 一覧を作成する
	 * @param composite
	 */
	private void createTable(Composite composite) {
		if (table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS, 200);
			setCmdToTableOnDoubleClick(table, "edit");
			updateTable();
		}
	}

	/**
	 * 編集メニュー
	 */
	public void cmdEdit() {
		int id = ChkConvSwt.getSelectId(table);
		// The selected row's ID picks the team to load; the table is refreshed only when the
		// dialog result is OK.
		if (CMD.isOk(new TeamEditSwt("edit", id).show())) {
			// 選択したチームを編集し、OKした場合。
			updateTable();
		}
	}

	/**
	 * 追加メニュー
	 */
	public void cmdAdd() {
		if (CMD.isOk(new TeamEditSwt("add",0).show())) {
			// 新規追加し、OKした場合。
			updateTable();
		}
	}

	/**
	 * 削除メニュー
	 */
	public void cmdDel() {
		deleteTable();
	}


	/**
	 * 削除
	 */
	private void deleteTable() {
		// 確認メッセージ
		int[] ids = ChkConvSwt.getSelectIds(table);
		// Selected IDs are read before confirming; on cancel nothing is removed or refreshed, and
		// with no selection the loop is skipped but the table still refreshes.
		if (MsgSwt.isDelete()) {
			for (int i = 0; i < ids.length; i++) {
				DBManager.removeByPrimaryKey(Team.class, ids[i]);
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
		DBManager.findByAllToSwtTable(table, Team.class, TABLE_MODEL_COLS);
	}


	/**
	 * NRow1Col のCompositを作成する
	 *
	 */
	private void createComposit() {
		if (null == comp) {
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
