/*
 * Builds JFreeChart pie and bar charts of a team's player rankings through ChartUtil's bean-based
 * factories. Both methods pick properties the same way: a RankingDef whose id is 4 charts the
 * "times" property with labels from name and timesName, and any other id charts "pser" with labels
 * from name and pser.
 */
package jp.co.alnevik.vbscore.chart;

import jp.co.alnevik.common.chart.ChartUtil;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.model.Team;

import org.jfree.chart.JFreeChart;

/**
 * チャートに関する操作を提供するUtilityです。<br>
 */
public class VBChartUtil {

	public static JFreeChart createPlayerRankingPieChart( Team team, PlayerRanking[] player_ranking, RankingDef rankingDef ) {
		final boolean times_data = ( rankingDef.getRankingDefId() == 4 );

		String data_col = times_data ? "times" : "pser";
		String[] labels = times_data ? new String[]{ "name", "timesName" } : new String[]{ "name", "pser" };

		// The title joins the team name and the ranking name with a hyphen. The bar chart below
		// also passes the ranking name as an extra last argument.
		JFreeChart chart =
			ChartUtil.createPieChartByBeans(
								team.getTeamName() + "-" + rankingDef.getRankingName(),
								player_ranking,
								labels,
								data_col
							);
		return chart;
	}

	public static JFreeChart createPlayerRankingBarChart(Team team, PlayerRanking[] player_ranking, RankingDef ranking_def) {
		final boolean times_data = ( ranking_def.getRankingDefId() == 4 );

		String data_col = times_data ? "times" : "pser";
		String[] labels = times_data ? new String[]{ "name", "timesName" } : new String[]{ "name", "pser" };

		JFreeChart chart =
			ChartUtil.createBarChartByBeans(
								team.getTeamName() + "-" + ranking_def.getRankingName(),
								player_ranking,
								labels,
								data_col,
								ranking_def.getRankingName()
							);
		return chart;
	}
}
