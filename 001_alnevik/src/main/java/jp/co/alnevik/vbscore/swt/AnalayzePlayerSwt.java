package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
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
    private static final String[] MENU_LABELS1 = {
    	Msg.getMenuOutput() };
    private static final String[][] MENU_LABELS2 = {
    	{	Msg.getMenuHtml() }
};
    private static final String[][] MENU_CMDS = {
    	{ "output_html" }
    };

    /** テーブルカラムラベル */
    private static final String[] TABLE_COLS =
    {
        Msg.getFullname(), Msg.getPlay(),
        Msg.getResult(), Msg.getTimes(), Msg.getPercent()};

    /** テーブルカラム対応model */
    private static final String[] TABLE_MODEL_COLS =
    {
    	"name", "actionName", "actionResultName", "times", "per"};

    /** テーブルカラム幅 */
    private static final int[] TABLE_COL_WIDTHS =
    {
    	80, 80, 100, 60, 30};

    // --------------------------------------------------------------

    /** コンストラクタ */
    public AnalayzePlayerSwt() {
        initialize();
    }

    /** 初期化 */
    private void initialize() {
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
        addLabels(COLS);

        // 対象チーム
		setHorizontalSpan(this.addLabel_right(Msg.getTargetTeam()), 2);
        this.teamCombo = this.addComboBoxByModel(Team.class, "teamName", "sel_change");
        setHorizontalSpan(this.teamCombo, 4);
        selectTop(this.teamCombo);

        addLabels(2);

        // 対象期間
		setHorizontalSpan(this.addLabel_right(Msg.getTargetGameDateSpan()), 2);
        this.fromDate = this.addTextBox("fromDate");
        this.addLabel_hvcenter(Msg.getChilda());
        this.toDate = this.addTextBox("toDate");

        addLabels(1);

        // 検索ボタン
        this.addSimpleButton(Msg.getSearchW(), "search");

        addLabels(2);

        this.createGameTable();

        // 一覧テーブル
        this.createTable();

    }

    /**
     * 対象の試合一覧コンポジット生成
     */
    private void createGameTable() {

    	if (this.gameTable == null) {
    		this.gameTable = new GameMiniTableComposit(sShell, COLS, false);
    	}
    }

    /**
	 * テーブル作成
	 */
	private void createTable() {

		if (this.table == null) {

			this.table = this.addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS,200);
			setHeight(this.table, 300);
	        setHorizontalSpan(this.table, COLS);
		}
	}

	/**
	 * テーブル表示更新
	 */
	private void updateTable(final TeamAnalyze[] ta) {

		// 一旦全消し
		this.table.removeAll();
        this.addTable(ta);
	}

	/**
	 * テーブル表示
	 */
	private void addTable(final TeamAnalyze[] ta) {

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
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(this.teamCombo));
		DocumentMgr.outputAnalyzePlayer(this.sShell, team_id,
				this.table , this.gameTable.getTable());
	}

	//	検索ボタン押下
	public void cmdSearch() {

		// 対象取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(this.teamCombo));
		Date from_dt = ChkConvSwt.getDate(this.fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(this.toDate.getText());

		// 検索
        TeamAnalyze[] ta = ScoreMgr.analayzeSearchPlayers(team_id, from_dt, to_dt);

        // 対象の試合一覧更新
        this.gameTable.updateByDate(team_id, from_dt, to_dt);

        // テーブル更新
        this.updateTable(ta);

	}

	public void cmdSel_change() {}

    // --------------------------------------------------------------

}
