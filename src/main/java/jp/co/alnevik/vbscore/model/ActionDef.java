package jp.co.alnevik.vbscore.model;

import jp.co.alnevik.powerql.POQLInitBean;

/**
 * アクションを表すクラス
 */
public class ActionDef implements POQLInitBean {

	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 7271884733757307217L;

	/**
	 * その他
	 */
	/** アクションID その他 */
	public static final int ELSE = 1;

	/**
	 * サーブ
	 */
	/** アクションID サーブ */
	/** サーブ */
	public static final int SERVICE = 2;

	/**
	 * サーブカット
	 */
	/** アクションID サーブカット */
	/** サーブカット */
	public static final int SERV_CUT = 3;

	/**
	 * スパイク
	 */
	/** アクションID スパイク */
	/**スパイク */
	public static final int SPIKE = 4;

	/**
	 * ブロック
	 */
	public static final int BLOCK = 5;

	/**
	 * トス
	 */
	public static final int TOSS = 6;

	/**
	 * レシーブ
	 */
	public static final int RECIEVE = 7;

	/** アクションID */
	private int actionDefId;
	/** アクション名 */
	private String actionName;


	/*
	 * 初期データ
	 * @see jp.co.alnevik.powerql.POQLInitBean#initialTruncate()
	 */
	public boolean initialTruncate() {
		return true;
	}

	public Object[] initialData() {
		// kyes and names are parallel arrays: index i of each makes one row. The loop runs to
		// names.length, so a key without a name is dropped and a name without a key throws
		// ArrayIndexOutOfBoundsException.
		int[] kyes = new int[] {
			ELSE,
			SERVICE,
			SERV_CUT,
			SPIKE,
			BLOCK,
			TOSS ,
			RECIEVE
		};

		// Each name is padded with full-width spaces to six characters.
		String[] names = new String[] {
			"その他　　　",
			"サーブ　　　",
			"サーブカット",
			"スパイク　　",
			"ブロック　　",
			"トス　　　　",
			"レシーブ　　"
		};
		ActionDef[] ads = new ActionDef[names.length];
		for (int i = 0; i < names.length; i++) {
			// The ids here are the same constants that the ranking analyzers match against
			// Play.actionDefId.
			ads[i] = new ActionDef(kyes[i], names[i]);
		}
		return ads;
	}

	public ActionDef() {

	}

	public ActionDef(int id, String name) {
		this.actionDefId = id;
		this.actionName = name;
	}

	/**
	 * @return the actionDefId
	 */
	public int getActionDefId() {
		return actionDefId;
	}

	/**
	 * @param actionId the actionDefId to set
	 */
	public void setActionDefId(int actionId) {
		this.actionDefId = actionId;
	}

	/**
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * @param actionName the actionName to set
	 */
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
}
