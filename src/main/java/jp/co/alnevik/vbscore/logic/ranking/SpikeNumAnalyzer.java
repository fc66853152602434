/*
 * Ranks players by spike plays whose result type is any value in SPIKE_NUM, then overwrites the
 * percentage text on each row with "-". Both public methods end in the game-aware method, so every
 * result gets the overwrite.
 */
package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * スパイク回数ランキング分析
 * コンビネーション王
 */
public class SpikeNumAnalyzer extends AnalyzerBase {
	public SpikeNumAnalyzer(RankingDef ranking_def) {
		super(ranking_def);
	}

    /**
     * スパイク本数を分析
	 * @see jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzer#analyze(int, java.util.Date, java.util.Date)
	 */
	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt) {
		// Goes through this class's own method rather than the base query, so the "-" replacement
		// still runs.
		return analyze(team_id, null, from_dt, to_dt);
	}

	/*
	 * スパイク回数では成功率表示を"-"にする。
	 * @see jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzer#analyze(int, jp.co.alnevik.vbscore.model.Game[], java.util.Date, java.util.Date)
	 */
	public PlayerRanking[] analyze(int team_id, Game[] games, Date from_dt, Date to_dt) {
		PlayerRanking[] ranks = analyze(team_id, games, from_dt, to_dt, 
				ActionDef.SPIKE, 
				ActionResultDef.SPIKE_NUM);
		
		// Only the display string pser is replaced; the numeric percent, and the row order based
		// on it, stay as the query returned them.
		for (int i = 0; i < ranks.length; i++) {
			ranks[i].setPser("-");	// コンビなので率は計算しない
		}
		return ranks;
	}
}
