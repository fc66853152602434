package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.chart.VBChartUtil;
import jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzer;
import jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzerFactory;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.chart.MiniPieChartSwt;
import jp.co.alnevik.vbscore.swt.chart.NormalBarChartSwt;
import jp.co.alnevik.vbscore.swt.parts.TeamSearchGroup;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Group;

/**
 * 一覧Swt
 */
public class ChartAnalayzeRankingSwt extends PBSwt {

	// --------------------------------------------------------------
	// SWT

	/** ランキング定義 */
	private Combo rankingDefCombo;

    /** チーム選択コンポジット */
    private TeamSearchGroup teamSearchGroup;

    /** 出力ボタン */
    private Button outputGraphButton;

	// --------------------------------------------------------------

    /** コンポーネントのカラム数 */
    static final int COLS = 1;

    static final int COLS_WIDTH = 600;

    /** ウィンドウのサイズ */
    static final int WINDOW_WIDTH = 600;
    static final int WINDOW_HEIGTH = 450;

    // --------------------------------------------------------------
    // final

    /** タイトル */
    private static final String TITLE = Msg.getPlayRankingChart();

    /** メニューラベル */
    private static final String[] MENU_LABELS1 = {
    	Msg.getMenuOutput() };
    private static final String[][] MENU_LABELS2 = {
    	{	Msg.getMenuHtml() }
};
    private static final String[][] MENU_CMDS = {
    	{ "output_html" }
    };

    // --------------------------------------------------------------

    /** コンストラクタ */
    public ChartAnalayzeRankingSwt() {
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
        addLabels(COLS, COLS_WIDTH);

        // 対象の試合一覧
        teamSearchGroup = new TeamSearchGroup(sShell);

		// 分析対象取得
        Group rankGroup = this.createGroupShadowEtchedOut_BEGIN(Msg.getAnalyzeContents(), 2, false);
        this.rankingDefCombo = this.addComboBoxByModel(rankGroup, RankingDef.class,
        		"rankingName", "sel_change_ranking_type");
        this.selectTop(this.rankingDefCombo);

        // 出力ボタン
        this.outputGraphButton =
            this.addSimpleButton(rankGroup, Msg.getOutputGraph(), "output_bargraph");

    }

	/** メニュー生成 */
    private void createMenu() {}

    // --------------------------------------------------------------
    // event

	public void cmdOutput_piegraph() {

		// 対象取得
		Team team = this.teamSearchGroup.getSelectTeam();

		RankingDef ranking_def = (RankingDef) ChkConvSwt.getSelectObject(this.rankingDefCombo);

		// 取得
		PlayerRanking[] player_ranking = this.getPlayerRanking(team, ranking_def);

		// 円グラフ表示
		new MiniPieChartSwt(VBChartUtil.createPlayerRankingPieChart(team, player_ranking, ranking_def)).
				show();

	}


	public void cmdOutput_bargraph() {

		// 対象取得
		Team team = this.teamSearchGroup.getSelectTeam();

		RankingDef ranking_def = (RankingDef) ChkConvSwt.getSelectObject(this.rankingDefCombo);

		// 取得
		PlayerRanking[] player_ranking = this.getPlayerRanking(team, ranking_def);

		// 棒グラフ表示
		new NormalBarChartSwt(VBChartUtil.createPlayerRankingBarChart(team, player_ranking, ranking_def)).
				show();

    }

    private PlayerRanking[] getPlayerRanking(Team team,RankingDef ranking_def) {

		// チーム取得
		int team_id = team.getTeamId();

		// 対象期間取得
		Date from_dt = ChkConvSwt.getDate(this.teamSearchGroup.getFromDate());
		Date to_dt = ChkConvSwt.getDate(this.teamSearchGroup.getToDate());

		// 対象試合抽出
		if (!this.teamSearchGroup.isSelectGame()) {
			MsgSwt.warn(Msg.getSelectAnalyzeTargetTeam());
			throw new RuntimeException("not select item.");
		}
		GameTeams[] gteams = this.teamSearchGroup.getSelectGames();

		// ランキング作成
		RankingAnalyzer ra = RankingAnalyzerFactory.createInstance(ranking_def);
		PlayerRanking[] player_ranking = ra.analyze(team_id, gteams, from_dt, to_dt);

		return player_ranking;
    }

    // --------------------------------------------------------------

}
