package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * アタックチャンピオン
 */
public class SpikePointAnalyzer extends AnalyzerBase {

	public SpikePointAnalyzer(RankingDef ranking_def) {
		super(ranking_def);
	}

	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt) {
		return analyze(team_id, from_dt, to_dt, ActionDef.SPIKE, ActionResultDef.SPIKE_POINT);
	}

}
