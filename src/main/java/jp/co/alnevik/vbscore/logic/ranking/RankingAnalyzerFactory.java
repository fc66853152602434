/*
 * Picks an analyzer class by the ranking definition's ID and creates it through its single
 * RankingDef constructor.
 */
package jp.co.alnevik.vbscore.logic.ranking;

import java.lang.reflect.Constructor;

import jp.co.alnevik.vbscore.model.RankingDef;

/**
 * ランキング分析クラス生成
 */
public final class RankingAnalyzerFactory {

	/**
	 * Indexed by ranking definition ID, with slot 0 left null and IDs 1 to 5 each mapped to one
	 * analyzer.
	 */
	private static final Class[] impls = new Class[6];
	static {
		impls[1] = ServiceAceAnalyzer.class;
		impls[2] = ServiceMissAnalyzer.class;
		impls[3] = ServCutAnalyzer.class;
		impls[4] = SpikeNumAnalyzer.class;
		impls[5] = SpikePointAnalyzer.class;
	}

	private RankingAnalyzerFactory() {}

	/**
	 * ランキング分析のインスタンスを生成<br>
	 * ランキング定義に応じた分析インスタンスを生成して返す
	 * @param def ランキング定義
	 * @return ランキング分析インスタンス
	 */
	public static RankingAnalyzer createInstance(RankingDef def) {
		try {
			// An ID of 0, a negative ID or an ID of 6 or more makes this line or the next one
			// throw. The exception is printed and null is returned.
			Class cls = impls[def.getRankingDefId()];
			Constructor cons = cls.getConstructor(new Class[]{RankingDef.class});
			return (RankingAnalyzer) cons.newInstance(new Object[]{def});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
