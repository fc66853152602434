/*
 * Builds the per-player analysis window and runs its search. The constructor lays out an 8-column
 * grid in order: a team combo, a from/to date range with picker buttons, a search button, the
 * matching-games table and the result table. It then adds an Output > HTML menu. cmdSearch reads
 * the team and dates, fetches TeamAnalyze rows from ScoreMgr, refreshes both tables and warns when
 * nothing is found. cmdOutput_html passes the selected team and both on-screen tables to
 * DocumentMgr.
 */
package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamAnalyze;
import jp.co.alnevik.vbscore.swt.parts.GameMiniTableComposit;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * プレイヤー別分析
 *
 * 一覧Swt
 */
public class AnalayzePlayerSwt extends PBSwt {

	// --------------------------------------------------------------
	// SWT

	/** 一覧 */
	private Table table;

	/** 対象チーム */
	private Combo teamCombo;

	/** 対象期間 */
	private Text fromDate;

	private Text toDate;

	/** 検索結果試合一覧 */
	private GameMiniTableComposit gameTable;

	// --------------------------------------------------------------

	/** コンポーネントのカラム数 */
	static final int COLS = 8;
	static final int COLS_WIDTH = 80;
	/** ウィンドウのサイズ */
	static final int WINDOW_WIDTH = 640;
	static final int WINDOW_HEIGTH = 700;

	// --------------------------------------------------------------
	// final

	/** タイトル */
	private static final String TITLE = Msg.getAnalyzePlayPerPlayer();

	/** メニューラベル */
	private static final String[] MENU_LABELS1 = new String[] {
		Msg.getMenuOutput(),
	};

	/**
	 * MENU_LABELS2 and MENU_CMDS are indexed like MENU_LABELS1: row i holds the submenu labels and
	 * the command names for top menu i.
	 */
	private static final String[][] MENU_LABELS2 = {
		{	Msg.getMenuHtml() }
	};

	private static final String[][] MENU_CMDS = {
		{ "output_html" }
	};


	/** テーブルカラムラベル */
	private static final String[] TABLE_COLS
			= new String[] {Msg.getFullname(), Msg.getPlay(),
			Msg.getResult(), Msg.getTimes(), Msg.getPercent()};

	/** テーブルカラム対応model */
	private static final String[] TABLE_MODEL_COLS
			= new String[] {"name", "actionName",
			"actionResultName", "times", "per"};

	/** テーブルカラム幅 */
	private static final int[] TABLE_COL_WIDTHS
			= new int[] {80, 80, 100, 60, 30};

	// --------------------------------------------------------------

	/** コンストラクタ */
	public AnalayzePlayerSwt() {
		initialize();
	}


	/** 初期化 */
	private void initialize() {
		// The shell and grid are created first because every add call after this places its widget
		// into that grid in the order the calls are made.
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(COLS);
		createItems();
		createMenu();
	}

	/**
	 * アイテム作成
	 */
	private void createItems() {

		addLabels(COLS);

		// チーム選択
		// 対象チーム
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		// The label spans 2 columns and the combo spans 4, and the 2 filler labels added next
		// complete the 8-column row.
		setHorizontalSpan(teamCombo, 4);
		// A team is preselected so that cmdSearch and cmdOutput_html have a selection to read.
		selectTop(teamCombo);

		addLabels(2);

		// 日付選択
		// 対象期間
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		fromDate = addTextBox("fromDate");
		// Command names such as date_from and search match the handler methods cmdDate_from and
		// cmdSearch.
		addSimpleButton(Msg.getSelect(), "date_from");
		addLabel_hvcenter(Msg.getChilda());
		toDate = addTextBox("toDate");
		addSimpleButton(Msg.getSelect(), "date_to");
		// 検索ボタン
		addSimpleButton(Msg.getSearchW(), "search");

		addLabels(2);

		// 試合選択テーブル
		createGameTable();

		// データテーブル
		// 一覧テーブル
		createTable();

	}

	public void cmdDate_from() {
		showDateSelector(fromDate);
	}
	public void cmdDate_to() {
		showDateSelector(toDate);
	}


	/**
	 * 対象の試合一覧コンポジット生成
	 */
	private void createGameTable() {
		// The null guard means a repeat call adds no second games table.
		if (gameTable == null) {
			gameTable = new GameMiniTableComposit(sShell, COLS, false);
		}
	}

	/**
	 * テーブル作成
	 */
	private void createTable() {
		if (table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS, 200);

			setHeight(table, 300);

			setHorizontalSpan(table, COLS);
		}
	}



	/**
	 * テーブル表示更新
	 */
	private void updateTable(TeamAnalyze[] ta) {
		// 一旦全消し
		this.table.removeAll();
		addTable(ta);
	}

	/**
	 * テーブル表示
	 */
	private void addTable(TeamAnalyze[] ta) {
		// Values are pulled from each TeamAnalyze by the property names in TABLE_MODEL_COLS, which
		// follow the same order as the TABLE_COLS headers. Reordering one list means reordering
		// the other.
		DBUtil.modelsToSwtTable(this.table,
			DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}


	/** メニュー生成 */
	private void createMenu() {
		this.create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);

	}

	// --------------------------------------------------------------
	// event

	//	HTML出力ボタン押下
	public void cmdOutput_html()
	{
		// Integer.parseInt throws NumberFormatException if the selected key is null or not
		// numeric.
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(this.teamCombo));
		DocumentMgr.outputAnalyzePlayer(this.sShell, team_id,
				this.table , this.gameTable.getTable());
	}

	public void cmdSel_change() {

	}

	//	検索ボタン押下
	public void cmdSearch() {

		// 対象取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));

		Date from_dt = ChkConvSwt.getDate(fromDate.getText());

		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		// 検索
		TeamAnalyze[] ta = ScoreMgr.analayzeSearchPlayers(team_id, from_dt, to_dt);

		// 対象の試合一覧更新
		gameTable.updateByDate(team_id, from_dt, to_dt);

		// テーブル更新
		updateTable(ta);

		// The warning is shown after both tables are refreshed, so an empty result also clears the
		// rows of the previous search.
		if (ta.length == 0) {
			MsgSwt.warn(Msg.getEmptySearchResult());
		}
	}

	// --------------------------------------------------------------
}
