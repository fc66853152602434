package jp.co.alnevik.vbscore.logic.ranking;

import java.util.Date;

import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.PlayerRanking;

/**
 * ランキング分析インターフェイス
 *
 * ランキングを分析できるクラスは本インターフェイスを実装する。
 */
public interface RankingAnalyzer {
	/**
	 * ランキングを分析
	 * @param team_id チームID
	 * @param from_dt 開始日
	 * @param to_dt 終了日
	 * @return ランキング
	 */
	public PlayerRanking[] analyze(int team_id, Date from_dt, Date to_dt);

	/**
	 * ランキングを分析
	 * @param team_id チームID
	 * @param games 対象試合
	 * @param from_dt 開始日
	 * @param to_dt 終了日
	 * @return ランキング
	 */
	public PlayerRanking[] analyze(int team_id, Game[] games, Date from_dt, Date to_dt);
	
}
