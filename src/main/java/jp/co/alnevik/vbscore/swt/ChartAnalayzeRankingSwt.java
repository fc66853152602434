/*
 * Lets the user pick a team, a date range, games and a ranking type, and then charts the player
 * ranking. TeamSearchGroup holds the team, date and game inputs, and a second group holds the
 * ranking-type combo and a graph button. Each chart command reads the team and RankingDef, then
 * calls getPlayerRanking. That method takes the dates and selected games from the search group and
 * runs the analyzer that RankingAnalyzerFactory builds for the definition. A non-empty result is
 * drawn as a bar or pie chart in its own window; an empty one only shows a warning.
 */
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
 * (概要)選手のプレーランキングをグラフ表示する画面<br>
 * 一覧Swt
 */
public class ChartAnalayzeRankingSwt extends PBSwt {

	//
	// テーブル定義
	//
	/** コンポーネントのカラム数 */
	static final int COLS = 1;
	/**
	 * Used as the width of the filler at the top of the single-column grid.
	 */
	static final int COLS_WIDTH = 600;
	// 画面サイズ
	/** ウィンドウのサイズ */
	static final int WINDOW_WIDTH = 600;
	static final int WINDOW_HEIGTH = 450;
	//
	// 画面固有HTML等メッセージ定義
	//
	// --------------------------------------------------------------
	// final

	// タイトル
	/** タイトル */
	private static final String TITLE = Msg.getPlayRankingChart();
	
	/** メニューラベル */
	/**
	 * メニュー名定義<br>
	 */
	private static final String[] MENU_LABELS1;
	private static final String[][] MENU_LABELS2;
	private static final String[][] MENU_CMDS;
	static {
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

	// --------------------------------------------------------------
	// SWT

	/** ランキング定義 */
	private Combo rankingDefCombo;
	/** チーム選択コンポジット */
	private TeamSearchGroup teamSearchGroup;
	/** 出力ボタン */
	private Button outputGraphButton;

	// --------------------------------------------------------------

	/** コンストラクタ */
	/**
	 * コンストラクタ。<br>
	 */
	public ChartAnalayzeRankingSwt() {
		super();

		// The widgets exist once the constructor returns, so the handlers below can use
		// teamSearchGroup and rankingDefCombo.
		initialize();
	}

	/** 初期化 */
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
	
	public void cmdDate_from() {
		// The date boxes belong to teamSearchGroup, so date-picker handling is forwarded to it.
		teamSearchGroup.cmdDate_from();
	}

	public void cmdDate_to() {
		teamSearchGroup.cmdDate_to();
	}

	/**
	 * 各種アイテム生成<br>
	 * アイテム作成
	 */
	@SuppressWarnings("unchecked")
	private void createItems() {

		// With COLS = 1, this filler takes a whole row, and the search group and ranking group
		// below stack vertically.
		addLabels(COLS, COLS_WIDTH);
		
		// チームと期間条件範囲
		// 対象の試合一覧
		teamSearchGroup = new TeamSearchGroup(sShell, this);
		
		// 分析内容
		// 分析対象取得
		Group rankGroup = createGroupShadowEtchedOut_BEGIN(Msg.getAnalyzeContents(), 2, false);

		// ランキング種別
		rankingDefCombo = addComboBoxByModel(rankGroup, RankingDef.class, "rankingName", "sel_change_ranking_type");
		// Preselecting the first definition means getSelectObject has a RankingDef to return when
		// a graph is requested.
		selectTop(rankingDefCombo);
		
		// 出力
		// 出力ボタン
		outputGraphButton = addSimpleButton(rankGroup, Msg.getOutputGraph(), "output_bargraph");
	}

	/** メニュー生成 */
	/**
	 * メニュー生成（この画面ではメニューを作成しません）<br>
	 * 
	 */
	private void createMenu() {
	}

	// --------------------------------------------------------------
	// event
	
	@SuppressWarnings("unchecked")
	public void cmdOutput_piegraph() {

		// 対象取得
		Team team = teamSearchGroup.getSelectTeam();
		// The cast relies on the combo having been filled from RankingDef models in createItems.
		RankingDef ranking_def = (RankingDef)ChkConvSwt.getSelectObject(rankingDefCombo);

		// 取得
		PlayerRanking[] player_ranking = getPlayerRanking(team, ranking_def);		
		// An empty ranking shows a no-data warning and opens no chart window.
		if (player_ranking.length == 0) {
			MsgSwt.warn(Msg.getEmptyData());
			return;
		}

		
		// 円グラフ表示
		new MiniPieChartSwt(
				VBChartUtil.createPlayerRankingPieChart(
						team, 
						player_ranking, 
						ranking_def)).show();

	}

	/**
	 * Same flow as the pie chart but builds a bar chart. The outputGraphButton created in
	 * createItems is bound to this "output_bargraph" command.
	 */
	@SuppressWarnings("unchecked")
	public void cmdOutput_bargraph() {

		// 対象取得
		Team team = teamSearchGroup.getSelectTeam();
		RankingDef ranking_def = (RankingDef)ChkConvSwt.getSelectObject(rankingDefCombo);

		// 取得
		PlayerRanking[] player_ranking = getPlayerRanking(team, ranking_def);		
		// An empty ranking shows a no-data warning and opens no chart window.
		if (player_ranking.length == 0) {
			MsgSwt.warn(Msg.getEmptyData());
			return;
		}

		
		// 棒グラフ表示
		new NormalBarChartSwt(
				VBChartUtil.createPlayerRankingBarChart(
						team, 
						player_ranking, 
						ranking_def)).show();

	}
	
	

	/**
	 * Collects the team id, the date range and the selected games, then has the analyzer matching
	 * ranking_def compute one PlayerRanking array.
	 */
	private PlayerRanking[] getPlayerRanking(Team team,RankingDef ranking_def) {

		// チーム取得
		int team_id = team.getTeamId();

		// 対象期間取得
		Date from_dt = ChkConvSwt.getDate(this.teamSearchGroup.getFromDate());
		// Both dates are parsed from the text held by teamSearchGroup.
		Date to_dt = ChkConvSwt.getDate(this.teamSearchGroup.getToDate());

		// 対象試合抽出
		if (!this.teamSearchGroup.isSelectGame()) {
			// Warns that a target must be chosen. The exception that follows ends the calling
			// chart command, so no analyzer runs and no chart opens.
			MsgSwt.warn(Msg.getSelectAnalyzeTargetTeam());
			throw new RuntimeException("not select item.");
		}
		GameTeams[] gteams = this.teamSearchGroup.getSelectGames();

		// ランキング作成
		RankingAnalyzer ra = RankingAnalyzerFactory.createInstance(ranking_def);
		// The factory picks the analyzer from the ranking definition. The analyzer gets the team
		// id, the chosen games and both dates.
		PlayerRanking[] player_ranking = ra.analyze(team_id, gteams, from_dt, to_dt);

		return player_ranking;
	}

	// --------------------------------------------------------------

}
