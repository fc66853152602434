/*
 * Builds a window for simple play analysis, with a team selector, a from/to match-date range, a
 * search button and a six-column result table. On search, the selected team's key and the two
 * parsed dates go to ScoreMgr for a team-level and a player-level analysis. The team rows replace
 * the table contents and the player rows are appended below them. The constructor must run
 * initialize so the table exists before any update.
 */
package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamAnalyze;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * 一覧Swt
 * プレー分析( 簡易 )
 */
public class Delete_AnalayzePlaySimpleSwt extends PBSwt {

	// --------------------------------------------------------------
	// SWT

	/** 一覧 */
	private Table table;

	/** 対象チーム */
    private Combo teamCombo;

    /** 対象期間 */
    private Text fromDate;
    /**
     * Together with fromDate, this bounds the match period; both are parsed with
     * ChkConvSwt.getDate in cmdSearch.
     */
    private Text toDate;

    // --------------------------------------------------------------

    /** コンポーネントのカラム数 */
    static final int COLS = 8;

    static final int COLS_WIDTH = 70;

    /** ウィンドウのサイズ */
    static final int WINDOW_WIDTH = 560;
    /**
     * These sizes are passed to createSShell in initialize.
     */
    static final int WINDOW_HEIGTH = 400;

    // --------------------------------------------------------------
    // final

    /** タイトル */
    private static final String TITLE = "プレー分析(簡易)";

    /** メニューラベル */
	// メニュー
    private static final String[] MENU_LABELS = { "出力(&O)\u3000"};
    /**
     * Paired by index with MENU_LABELS, so both arrays must keep the same length and order.
     */
    private static final String[] MENU_CMDS = { "output" };

	// エントリテーブル
    /** テーブルカラムラベル */
    private static final String[] TABLE_COLS =
    {
        "選手", "プレー",
        "結果", "回数", "%", "%(個人)"};

    /** テーブルカラム対応model */
    private static final String[] TABLE_MODEL_COLS =
    {
    	"name", "actionName", "actionResultName", "times", "per", "pper"};

    /** テーブルカラム幅 */
    private static final int[] TABLE_COL_WIDTHS =
    {
    	50, 80, 100, 50, 40, 40};

    // --------------------------------------------------------------

    /** コンストラクタ */
    public Delete_AnalayzePlaySimpleSwt() {
        initialize();
    }

    /** 初期化 */
    private void initialize() {
        // The shell and grid layout must exist before createItems adds widgets, because each
        // widget takes cells in the COLS-wide grid.
        createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
        setGridLayout(COLS);

        createItems();
        createMenu();

    }

    /**
	 * アイテム作成
	 */
    private void createItems()
	{
        // Fills one full row of COLS cells with blank labels, leaving an empty top row.
        addLabels(COLS);// 最初のスペース

        // 対象チーム
		setHorizontalSpan(this.addLabel_right("対象チーム"), 2);
        this.teamCombo = this.addComboBoxByModel(Team.class, "teamName", "sel_change");
        // The label spans 2 cells and the combo 4; with the 2 spacer labels that follow, the row
        // totals COLS cells.
        setHorizontalSpan(this.teamCombo, 4);
        selectTop(this.teamCombo);

		// スペース
        addLabels(2);

        // 対象期間
		//検索条件 試合日
		setHorizontalSpan(this.addLabel_right("対象試合日(期間)"), 2);
        this.fromDate = this.addTextBox("fromDate");
        this.addLabel_hvcenter("\uff5e");
        this.toDate = this.addTextBox("toDate");

		// スペース
        addLabels(1);

        // 検索ボタン
		//検索
        this.addSimpleButton(" 検索 ", "search");

		// スペース
        addLabels(2);

        // 一覧テーブル
        this.createTable();

    }

	/** テーブル作成 */
    /**
	 * テーブル作成
	 */
	private void createTable() {
		// This guard keeps a repeated call from adding a second table.
		if(table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setHeight(table, 200);
			// The table spans all COLS columns, so it takes a whole row.
			setHorizontalSpan(table, COLS);
		}
	}

	/** テーブル更新 */
	/**
	 * テーブル表示更新
	 */
	private void updateTable(final TeamAnalyze[] ta) {

		// 一旦全消し
		this.table.removeAll();
		// removeAll runs first, so this call replaces rows; addTable skips it and appends instead.
		DBUtil.modelsToSwtTable(this.table,
        		        DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	/** テーブル更新 */
	/**
	 * テーブル表示
	 */
	private void addTable(final TeamAnalyze[] ta) {

		// Nothing is cleared here, so rows are added after whatever updateTable wrote.
		DBUtil.modelsToSwtTable(this.table,
        		        DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));

	}

	/** メニュー生成 */
	/** メニュー作成 */
    private void createMenu() {
        this.create1LayerMenu(MENU_LABELS, MENU_CMDS);

    }

    // --------------------------------------------------------------
    // event

	/** 出力 */
	public void cmdOutput() {}

	/** 検索 */
	public void cmdSearch() {

		// 対象取得
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(this.teamCombo));
		// parseInt throws NumberFormatException if the selected combo item's key is not numeric.
		Date from_dt = ChkConvSwt.getDate(this.fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(this.toDate.getText());

		// 検索
		//分析
        TeamAnalyze[] ta = ScoreMgr.analayzeSearchTeam(team_id, from_dt, to_dt);
        // This uses the same team and period as the team query, so both row sets cover one range.
        TeamAnalyze[] pa = ScoreMgr.analayzeSearchPlayers(team_id, from_dt, to_dt);

        // テーブル更新
		//画面更新
        this.updateTable(ta);
        // Order matters because updateTable clears the table before writing team rows. Swapping
        // the two calls would erase the player rows.
        this.addTable(pa);

	}

    // --------------------------------------------------------------

}
