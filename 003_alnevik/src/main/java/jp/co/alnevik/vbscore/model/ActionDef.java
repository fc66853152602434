package jp.co.alnevik.vbscore.model;

import jp.co.alnevik.powerql.POQLInitBean;

public class ActionDef implements POQLInitBean {

	private static final long serialVersionUID = 7271884733757307217L;

	/** サーブ */
	public static final int SERVICE = 2;

	/** サーブカット */
	public static final int SERV_CUT = 3;

	/**スパイク */
	public static final int SPIKE = 4;

	private int actionDefId;
	private String actionName;

	public boolean initialTruncate() {
		return true;
	}
	public Object[] initialData() {
		int[] ids = new int[] {1, 2, 3, 4, 5, 6, 7};
		String[] names = new String[] {"その他　　　", "サーブ　　　", "サーブカット",
				"スパイク　　", "ブロック　　", "トス　　　　", "レシーブ　　"};
		ActionDef[] defs = new ActionDef[names.length];
		for (int i = 0; i < names.length; i++) {
			defs[i] = new ActionDef(ids[i], names[i]);
		}
		return defs;
	}


	public ActionDef() {
	}

	public ActionDef(int id, String name) {
		actionDefId = id;
		actionName = name;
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
