package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.PlayerRanking;

public interface RankingAnalyzer {

	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt);
}
