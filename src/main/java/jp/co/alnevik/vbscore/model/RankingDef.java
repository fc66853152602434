/*
 * Supplies the five ranking types as seed rows. initialTruncate returns true, and initialData
 * pairs ids 1 to 5 with names by array index.
 */
package jp.co.alnevik.vbscore.model;

import jp.co.alnevik.powerql.POQLInitBean;

public class RankingDef implements POQLInitBean {


	private static final long serialVersionUID = 7271884733757307217L;

	private int rankingDefId;
	private String rankingName;

	public boolean initialTruncate() {
		return true;
	}

	public Object[] initialData() {
		int[] kyes = new int[] {
			1,
			2,
			3,
			4,
			5
		};

		String[] names = new String[] {
			"サービスエース率",
			"サーブミス率",
			"サーブAカット率",
			"スパイク打数",
			"スパイク決定率"
		};
		RankingDef[] ads = new RankingDef[names.length];
		// The loop runs over names, so kyes needs at least as many entries. A new ranking has to
		// be added to both arrays at the same index.
		for (int i = 0; i < names.length; i++) {
			ads[i] = new RankingDef(kyes[i], names[i]);
		}
		return ads;
	}

	public RankingDef() {
	}

	public RankingDef(int id, String name) {
		this.rankingDefId = id;
		this.rankingName = name;
	}
	public int getRankingDefId() {
		return rankingDefId;
	}
	public void setRankingDefId(int rankingDefId) {
		this.rankingDefId = rankingDefId;
	}
	public String getRankingName() {
		return rankingName;
	}
	public void setRankingName(String rankingName) {
		this.rankingName = rankingName;
	}


}
