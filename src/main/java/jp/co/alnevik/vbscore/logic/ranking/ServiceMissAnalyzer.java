/*
 * Ranks players by the share of their services whose result type is SERVICE_MISS, and the ordering
 * puts the highest miss rate first.
 */
package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * サーブミスランキング分析
 * サーブミス少女
 */
public class ServiceMissAnalyzer extends AnalyzerBase {
	public ServiceMissAnalyzer(RankingDef ranking_def) {
		super(ranking_def);
	}

	/**
     * サービスミスを分析
	 * @see jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzer#analyze(int, java.util.Date, java.util.Date)
	 */
	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt) {
		// Passes null games through the single-type base overload.
		return analyze(team_id, from_dt, to_dt, ActionDef.SERVICE, ActionResultDef.SERVICE_MISS);
	}

	public PlayerRanking[] analyze(int team_id, Game[] games, Date from_dt, Date to_dt) {
		// Runs the same counts limited to the given games.
		return analyze(team_id, games, from_dt, to_dt,
				ActionDef.SERVICE,
				ActionResultDef.SERVICE_MISS);
	}
}
