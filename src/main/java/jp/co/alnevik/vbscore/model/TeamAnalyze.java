/*
 * Holds one row of a per-player play analysis: the player, an action and its result, each as an ID
 * with a name, and three int counts. Every property is a plain field with a getter and setter and
 * no logic. A field that nothing sets keeps its Java default, 0 for the ints and null for the
 * Strings.
 */
package jp.co.alnevik.vbscore.model;

/**
 * チーム・選手別プレー分析の結果（SQLの別名で値を設定する）
 */
public class TeamAnalyze extends VBSModel {

	private static final long serialVersionUID = 1L;

	private int playerId;
	private String name;
	private int actionDefId;
	private String actionName;
	private int actionResultDefId;
	private String actionResultName;
	private int times;
	private int alltimes;
	private int per;

	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getActionDefId() {
		return actionDefId;
	}
	public void setActionDefId(int actionDefId) {
		this.actionDefId = actionDefId;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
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
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public int getAlltimes() {
		return alltimes;
	}
	public void setAlltimes(int alltimes) {
		this.alltimes = alltimes;
	}
	/**
	 * per is an int, so any fractional value must be rounded to a whole number before it is set
	 * here.
	 */
	public int getPer() {
		return per;
	}
	public void setPer(int per) {
		// A plain store; the value is not checked against times or alltimes.
		this.per = per;
	}
}
