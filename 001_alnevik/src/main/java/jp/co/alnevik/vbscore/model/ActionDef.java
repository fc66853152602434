package jp.co.alnevik.vbscore.model;

import jp.co.alnevik.powerql.POQLInitBean;

/**
 * アクションを表すクラス
 */
public class ActionDef implements POQLInitBean {
	private static final long serialVersionUID = 7271884733757307217L;

	/** アクションID その他 */
	public static final int ELSE = 1;
	/** アクションID サーブ */
	public static final int SERVICE = 2;
	/** アクションID サーブカット */
	public static final int SERV_CUT = 3;
	/** アクションID スパイク */
	public static final int SPIKE = 4;


	/** アクションID */
	private int actionDefId;

	/** アクション名 */
	private String actionName;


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
		int[] ids = new int[]{1,2,3,4,5,6,7};
		String[] names = new String[]{
			"その他　　　","サーブ　　　","サーブカット","スパイク　　","ブロック　　","トス　　　　","レシーブ　　"
		};
		ActionDef[] defs =new ActionDef[names.length];
		for (int i = 0; i < names.length; i++) {
			defs[i] = new ActionDef(ids[i], names[i]);
		}
		return defs;
	}


	public ActionDef() {}

	public ActionDef(int id, String name) {
		this.actionDefId = id;
		this.actionName = name;
	}


	public int getActionDefId() {
		return actionDefId;
	}

	public void setActionDefId(int actionId) {
		this.actionDefId = actionId;
	}


	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

}
