package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * コンビネーション王
 */
public class SpikeNumAnalyzer extends AnalyzerBase {

	public SpikeNumAnalyzer(RankingDef ranking_def) {
		super(ranking_def);
	}

	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt) {

		PlayerRanking[] ranks = analyze(team_id, from_dt, to_dt, ActionDef.SPIKE, ActionResultDef.SPIKE_NUM);
		for (int i = 0; i < ranks.length; i++) {
			ranks[i].setPser("-");	// コンビなので率は計算しない
		}

		return ranks;
	}
}
