/*
 * Each action result ties an ID to an action definition, a type number, a point value and a name.
 * The ranking SQL matches the type number with ar.type IN, together with the action ID. The public
 * constants are type numbers, not row IDs, and the analyzers pass them as the types to match.
 * Through POQLInitBean, initialTruncate returns true and initialData supplies the seed rows.
 */
package jp.co.alnevik.vbscore.model;

import jp.co.alnevik.powerql.POQLInitBean;

/**
 * アクションの結果を表すクラス
 */
public class ActionResultDef implements POQLInitBean {
	private static final long serialVersionUID = 7271884733757307217L;

	/** サーブカット時の結果 */
	public static final int SERV_CUT_GOOD = 1;
	/** サービスエース */
	public static final int SERVICE_ACE = 3;
	/** サービスミス */
	public static final int SERVICE_MISS = 4;
	/** スパイク得点になる結果タイプのリスト */
	public static final int[] SPIKE_POINT = {3, 4};
	/** スパイク本数になる結果タイプのリスト スパイク＊（すべてのスパイクの結果） */
	public static final int[] SPIKE_NUM = new int[]{1, 2, 3, 4, 5, 6, 7};

	/** アクション結果ID */
	private int actionResultDefId;

	/** アクションID */
	private int actionDefId;

	/** タイプ */
	private int type;

	/** 得点 */
	private int point;

	/** アクション名 */
	private String actionResultName;


	/*
	 * 初期データ
	 * @see jp.co.alnevik.powerql.POQLInitBean#initialTruncate()
	 */
	@Override
	public boolean initialTruncate() {
		return true;
	}
	@Override
	public Object[] initialData() {
		// Arguments are id, action definition ID, type, point and name. Type numbers restart at 1
		// for each action definition, so a type such as 3 only has meaning together with an action
		// ID, and the ranking SQL filters on both. Point is 1, 0 or -1; for example, row (2, 1, 2,
		// -1, ...) carries -1. Action definition 4 has seven types, 1 to 7.
		ActionResultDef[] defs = new ActionResultDef[]{
			new ActionResultDef(1, 1, 1,  1,  "得点"),
			new ActionResultDef(2, 1, 2, -1,  "失点"),
			new ActionResultDef(3, 2, 1,  0,  "続行(効果無)"),
			new ActionResultDef(4, 2, 2,  0,  "続行(効果有)"),
			new ActionResultDef(5, 2, 3,  1,  "得点(Ace)"),
			new ActionResultDef(6, 2, 4, -1,  "失点(Miss)"),
			new ActionResultDef(3, 3, 1, 0,  "続行(Good)"),
			new ActionResultDef(4, 3, 2, 0,  "続行(Miss)"),
			new ActionResultDef(5, 3, 3, 1,  "得点"),
			new ActionResultDef(5, 3, 4, -1, "失点"),
			new ActionResultDef(3, 4, 1, 0,  "続行(強打)"),
			new ActionResultDef(4, 4, 2, 0,  "続行(フェイント)"),
			new ActionResultDef(5, 4, 3, 1,  "得点(強打)"),
			new ActionResultDef(5, 4, 4, 1,  "得点(フェイント)"),
			new ActionResultDef(6, 4, 5, -1, "失点(強打)"),
			new ActionResultDef(6, 4, 6, -1, "失点(フェイント)"),
			new ActionResultDef(6, 4, 7, -1, "失点(Miss)"),
			new ActionResultDef(3, 5, 1,  0, "続行"),
			new ActionResultDef(5, 5, 2,  1, "得点"),
			new ActionResultDef(6, 5, 3, -1, "失点(ワンチ)"),
			new ActionResultDef(6, 5, 4, -1, "失点(Miss)"),
			new ActionResultDef(3, 6, 1,  0, "続行(Good)"),
			new ActionResultDef(4, 6, 2,  0, "続行(Miss)"),
			new ActionResultDef(6, 6, 3, -1, "失点"),
			new ActionResultDef(3, 7, 1,  0, "続行(Good)"),
			new ActionResultDef(4, 7, 2,  0, "続行(Miss)"),
			new ActionResultDef(5, 7, 3,  1, "得点"),
			new ActionResultDef(6, 7, 4, -1, "失点"),
		};

		return defs;
	}


	/**
	 * Lets instances be created empty and then filled through the setters.
	 */
	public ActionResultDef() {}

	/**
	 * Copies each argument into the field of the same role without checking it.
	 */
	public ActionResultDef(int id, int actiondefid, int type, int point, String name) {
		this.actionResultDefId = id;
		this.actionDefId = actiondefid;
		this.type = type;
		this.point = point;
		this.actionResultName = name;
	}

	public int getActionDefId() {
		return actionDefId;
	}

	public void setActionDefId(int actionDefId) {
		this.actionDefId = actionDefId;
	}

	public int getActionResultDefId() {
		return actionResultDefId;
	}

	public void setActionResultDefId(int actionResultDefId) {
		this.actionResultDefId = actionResultDefId;
	}

	public String getActionResultName() {
		return actionResultName;
	}

	public void setActionResultName(String actionResultName) {
		this.actionResultName = actionResultName;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	/**
	 * This is the value the ranking queries compare against SERV_CUT_GOOD, SERVICE_ACE,
	 * SERVICE_MISS and the spike lists.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
