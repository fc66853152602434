/*
 * Builds and runs the SQL that ranks a team's players by how often one action ended in one of the
 * given result types, measured against all of that player's plays of the action. Subclasses supply
 * the action ID and the result types. The overloads differ in whether a game list is applied and
 * whether a single type is wrapped into an array. Each query divides a per-player count of
 * matching plays by a per-player total from the psum subquery and hands the SQL to DBManager.find.
 */
package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * アナライザ基底クラス
 *
 */
public abstract class AnalyzerBase implements RankingAnalyzer {
	/** ランキング定義 */
	/** 対象のランキング */
	private RankingDef rankingDef;

	/**
	 * Stores the definition whose ID and name are written as literal columns into every query this
	 * class builds.
	 */
	public AnalyzerBase(RankingDef ranking_def) {
		rankingDef = ranking_def;
	}

	public RankingDef getRankingDef() {
		return rankingDef;
	}

	protected PlayerRanking[] analyze(
			int team_id, Date from_dt, Date to_dt,
			int action_def_id, int action_result_def_type) {
		// Wraps the single result type in a one-element array and passes null for games, so the
		// query is built by the game-aware overload.
		return analyze(team_id, null, from_dt, to_dt, action_def_id, new int[]{action_result_def_type});
	}


	protected PlayerRanking[] analyze(
			int team_id, Game[] games, Date from_dt, Date to_dt,
			int action_def_id, int action_result_def_type) {
		// Wraps the single type the same way but keeps the caller's game list.
		return analyze(team_id, games, from_dt, to_dt, action_def_id, new int[]{action_result_def_type});
	}

	protected PlayerRanking[] analyze(
			int team_id, Game[] games,
			Date from_dt, Date to_dt,
			int action_def_id,
			int[] action_result_def_type) {

		// The date-range condition is built once and appended to both the psum subquery and the
		// outer WHERE, so the count and its total cover the same period.
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		String types = DBUtil.sqlToIn(action_result_def_type);
		// The condition on G.gameId is also placed in both the subquery and the outer query.
		String gameids = DBUtil.sqlToIn(games, "gameId", "G.gameId");

		// 上記を全部あわせた結果のSELECT
		StringBuffer sql = new StringBuffer(
				" SELECT pl.playerId, pl.playerName name, 1 rankingDefId, '" + getRankingDef().getRankingDefId() + "', "
				+ "  '" + getRankingDef().getRankingName() + "' rankingName, count(*) times, count(*) + '回' timesName, psum.alltimes, (100 * count(*) / psum.alltimes) percent,"
				+ "(100 * count(*) / psum.alltimes) + '%' pser  ");
		// percent is 100 * matching plays / psum.alltimes; for example, 3 matching plays out of 12
		// gives 100 * 3 / 12 = 25, and pser is that value with '%' appended.
		sql.append("  FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Player pl , ");
		// psum counts, per player, every play of the requested action by the team in range,
		// whatever its result, which gives the denominator of percent.
		sql.append("        (SELECT Play.actionPlayerId, count(*) alltimes FROM Play, Game G, GameSet    ");
		sql.append("           WHERE G.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId  " + gameids);
		sql.append(sub.toString());
		sql.append("           AND actionPlayerTeamId = " + team_id + " AND actionDefId = " + action_def_id);
		sql.append("           GROUP BY Play.actionPlayerId ) psum ");

		// The outer rows are the same player's plays of the action, narrowed to results whose type
		// is in the list, and joined to psum by player so each group divides by its own total.
		sql.append(" WHERE G.gameId = S.gameId " + gameids + sub.toString()
				+ "   AND S.gamesetid = p.gamesetid    AND p.actionPlayerTeamId = " + team_id
				+ "     AND p.actionPlayerId = pl.playerId  AND p.actionDefId = " + action_def_id
				+ sub.toString()
				+ "     AND p.actionDefId = ad.actionDefId "
				+ "     AND p.actionResultDefId = ar.actionResultDefId "
				+ "     AND ar.type IN " + types
				+ "     AND p.actionPlayerId = psum.actionPlayerId ");
		// Produces one row per player; alltimes can sit in the group key because it has one value
		// per player.
		sql.append(" GROUP BY pl.playerId, pl.playerName, rankingDefId, rankingName, alltimes ");

		// Highest percentage comes first, and ties go to the larger raw count.
		sql.append(" ORDER BY percent DESC, times DESC");

		// DBManager.find turns the result rows into the PlayerRanking array that is returned.
		PlayerRanking[] pls = (PlayerRanking[]) DBManager.find(PlayerRanking.class, sql.toString());

		return pls;
	}

	/**
	 * Builds the same ratio query but with no game condition, so only team, action, result types
	 * and the date range limit the counts. It also selects no timesName column.
	 */
	protected PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt,
			int action_def_id, int[] action_result_def_type) {
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));
		String types = DBUtil.sqlToIn(action_result_def_type);
		StringBuffer sql = new StringBuffer(
				new StringBuilder(" SELECT pl.playerId, pl.playerName name, 1 rankingDefId, '")
				.append(getRankingDef().getRankingDefId()).append("', ")
				.append("  '").append(getRankingDef().getRankingName()).append("' rankingName, count(*) times, ")
				.append(" psum.alltimes, (100 * count(*) / psum.alltimes) percent,")
				.append("(100 * count(*) / psum.alltimes) + '%' pser  ")
				.append("  FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Player pl , ")
				.append("        (SELECT Play.actionPlayerId, count(*) alltimes ")
				.append(" FROM Play, Game G, GameSet   ")
				.append("         WHERE G.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId ")
				.append( sub.toString())
				.append("           AND actionPlayerTeamId = ").append(team_id).append(" AND ").append("actionDefId = ")
				.append(action_def_id).append("          GROUP BY Play.actionPlayerId ) psum ")
				.append(" WHERE G.gameId = S.gameId  ")
				.append("  AND S.gamesetid = p.gamesetid   ")
				.append("  AND p.actionPlayerTeamId = ").append(team_id).append("    ")
				.append(" AND p.actionPlayerId = pl.playerId ")
				.append(" AND p.actionDefId = ").append(action_def_id).append(sub)
				.append("    AND p.actionDefId = ad.actionDefId ")
				.append("    AND p.actionResultDefId = ar.actionResultDefId ")
				.append("    AND ar.type IN ").append(types)
				.append("    AND p.actionPlayerId = psum.actionPlayerId ")
				.append(" GROUP BY pl.playerId, pl.playerName, rankingDefId, rankingName, alltimes ")
				.append(" ORDER BY percent DESC, times DESC")
				.toString());
		PlayerRanking[] pls = (PlayerRanking[])
			DBManager.find(PlayerRanking.class,sql.toString());
		return pls;
	}

}
