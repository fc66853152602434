/*
 * Shows a window that lists, for each game and set, a team's serves next to the running point
 * totals of both sides, filtered by date range. The constructor builds the shell, an 8-column grid
 * of team and date inputs, a 12-column table and an Output > Html menu. A search reads the
 * selected team and both dates, calls ScoreMgr.analyzeServePerGameSet and replaces the table rows
 * with ServePerGameSetAnalyze models. HTML output sends the selected team id and the current table
 * to DocumentMgr.outputAnalyzeTeamParGame.
 */
package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.ServePerGameSetAnalyze;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * (概要)サーブごとの得点推移を試合・セット単位で分析する画面<br>
 */
public class AnalayzeTeamServeParGame extends PBSwt {

	//
	// 画面項目インスタンス
	//
	private Table table;
	/**
	 * Filled from Team models showing teamName. Its selected primary key is parsed as the team id
	 * for search and for HTML output.
	 */
	private Combo teamCombo;
	private Text fromDate;
	private Text toDate;
	private Button showCalFromBtn;
	private Button showCalToBtn;

	//
	// テーブル定義
	//
	static final int COLS = 8;
	static final int COLS_WIDTH = 100;
	// 画面サイズ
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 600;
	//
	// 画面固有HTML等メッセージ定義
	//
	// タイトル
	private static final String TITLE = Msg.getAnalyzePointPlayPerSet();

	/**
	 * メニュー名定義<br>
	 */
	private static final String[] MENU_LABELS1;
	private static final String[][] MENU_LABELS2;
	private static final String[][] MENU_CMDS;
	static {
		// Single top-level Output menu. MENU_LABELS2[0] and MENU_CMDS[0] list its sub-items and
		// their commands at the same positions.
		MENU_LABELS1 = new String[]{
				Msg.getMenuOutput(), // 出力
		};
		MENU_LABELS2 = new String[][]{
				{
					Msg.getMenuHtml(), // Html形式
				}
		};
		MENU_CMDS = new String[][]{
				{
					"output_html", // Html
				}
		};
	}

	//
	// テーブル定義
	//
	
	// 表示用文字列群
	private static final String[] TABLE_COLS = new String[]{
		Msg.getId(),
		Msg.getGameDate(),
		Msg.getCompeName(),
		Msg.getGameName(),
		Msg.getTargetVs(),
		Msg.getSet(),
		"自サーブ",
		"自ポイント",
		"*",
		"-",
		"*",
		"相手ポイント"
	};

	// テーブルモデルの項目名群
	private static final String[] TABLE_MODEL_COLS = new String[]{
		"gameId",
		"gameDate",
		"compeName",
		"gameName",
		"vsTeamName",
		"setNum",
		"actionName",
		"myTeamSumPoint",
		"myTeamAddPointMark",
		"hfun",
		"vsTeamAddPointMark",
		"vsTeamSumPoint"
	};

	/**
	 * Header i, model property i and width i describe one column, 12 in all and 682 pixels in
	 * total. Index 6 shows actionName under the own-serve header at the widest width, 160. Indexes
	 * 7 to 11 show myTeamSumPoint, myTeamAddPointMark, hfun, vsTeamAddPointMark and vsTeamSumPoint
	 * in narrow 20–30 pixel columns.
	 */
	private static final int[] TABLE_COL_WIDTHS = new int[]{
		30,
		80,
		80,		
		70,
		70,
		70,
		160,
		30,
		20,
		22,
		20,
		30
	};

	/**
	 * コンストラクタ。<br>
	 */
	public AnalayzeTeamServeParGame() {
		super();

		// initialize runs inside the constructor, so the table exists before updateTable can clear
		// it.
		initialize();
	}

	/**
	 * イニシャライズ<br>
	 */
	private void initialize() {

		// shellの作成
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);

		// GridLayoutの設定
		setGridLayout(COLS);

		// コンボボックス、チェックボックスなどのID、画面項目作成
		createItems();

		// メニュー生成
		createMenu();
	}

	/**
	 * 各種アイテム生成<br>
	 */
	@SuppressWarnings("unchecked")
	private void createItems() {

		// A row of COLS filler cells leaves the first grid row blank.
		addLabels(COLS);

		// チーム名
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);

		// The label spans 2 and the combo 4. The two fillers below complete the 8-cell team row.
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, 4);
		// Selecting the first team gives search and HTML output a key to parse.
		selectTop(teamCombo);

		addLabels(2);

		// 検索対象ゲーム日
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		// The date controls take 2+1+1+1+1+1 = 7 cells.
		fromDate = addTextBox("fromDate");
		addSimpleButton(Msg.getSelect(), "date_from");
		
		addLabel_hvcenter(Msg.getChilda());
		toDate = addTextBox("toDate");
		addSimpleButton(Msg.getSelect(), "date_to");

		// This filler completes the date row at 8 cells. The search button and one more filler
		// then open the next row, and the full-width table moves below them.
		addLabels(1);
		addSimpleButton(Msg.getSearchW(), "search");
		addLabels(1);

		// 表の作成
		createTable();
	}

	/**
	 * 表の作成<br>
	 * tableがnullの場合のみ作成<br>
	 * 
	 */
	private void createTable() {
		// tableがnullの場合のみ作成
		if (table == null) {
			// The null guard keeps the table to a single instance. It spans all COLS columns, so
			// it gets its own row.
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS, 200);
			setHeight(table, 400);
			setHorizontalSpan(table, COLS);
		}
	}

	/**
	 * 表の再作成<br>
	 * 
	 */
	private void updateTable(ServePerGameSetAnalyze[] ta) {
	
		// 表内容クリア
		table.removeAll();
		
		// 表更新処理を実行
		addTable(ta);
	}
	
	/**
	 * 表の作成<br>
	 * 
	 */
	private void addTable(ServePerGameSetAnalyze[] ta) {
	
		// 表作成
		DBUtil.modelsToSwtTable(table, DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	/**
	 * メニューを生成します。<br>
	 * 
	 */
	private void createMenu() {

		// メニューを作成
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);
	}
	
	/**
	 * (概要)Htmlを出力します。<br>
	 */
	public void cmdOutput_html() {

		// Integer.parseInt throws NumberFormatException when the selected key is null or not
		// numeric, so nothing is exported in that case.
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		// The date boxes are not read here. The export covers the table as the last search filled
		// it.
		DocumentMgr.outputAnalyzeTeamParGame(sShell, team_id, table);
	}
	
	/**
	 * (概要)検索処理を行います。<br>
	 * 
	 */
	public void cmdSearch() {

		// Teamに一致するゲーム日、大会ゲームのリストを取得
		ServePerGameSetAnalyze[] ta = analyzeSearch();
		
		// 表の再作成
		updateTable(ta);
		
		// The table is cleared first, so an empty result leaves no rows as well as showing the
		// warning.
		if (ta.length == 0) {
			// 検索結果なしを通知
			MsgSwt.warn(Msg.getEmptySearchResult());
		}

	}

	/**
	 * (概要)日付選択イベントを処理します。<br>
	 */
	public void cmdDate_from() {

		// Passes the from box to showDateSelector; analyzeSearch reads its text back through
		// ChkConvSwt.getDate.
		showDateSelector(fromDate);
	}

	/**
	 * (概要)日付選択イベントを処理します。<br>
	 */
	public void cmdDate_to() {

		showDateSelector(toDate);
	}

	/**
	 * (概要)分析検索処理を行います。<br>
	 * 画面で選択したチームと日付範囲で分析結果を取得します。<br>
	 * 
	 */
	private ServePerGameSetAnalyze[] analyzeSearch() {

		// 選択中のcodeを取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		
		// 日付取得
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		// Both dates are parsed from the raw box text, so ChkConvSwt.getDate and ScoreMgr decide
		// how a blank box is handled.
		Date to_dt = ChkConvSwt.getDate(toDate.getText());
		
		// Teamに一致するゲーム日、大会ゲームのリストを取得
		ServePerGameSetAnalyze[] ta = ScoreMgr.analyzeServePerGameSet(team_id, from_dt, to_dt);

		// cmdSearch fills the table from this array and checks its length for the empty-result
		// warning.
		return ta;
	}
	/**
	 * (概要)ヒストグラムを出力します<br>
	 */
	public void cmdOutput_histgraph() {

		// 選択アイテムの取得
		analyzeSearch();
	}

}
