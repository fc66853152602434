/*
 * Serializable bean for a team: a numeric ID, a team name and a manager name, with getters and
 * setters that store and return values unchanged. Player refers to a team through the same kind of
 * int teamId.
 */
package jp.co.alnevik.vbscore.model;

public class Team extends VBSModel {

	private static final long serialVersionUID = 1L;

	/** チームID */
	private int teamId;

	/** チーム名 */
	private String teamName;

	/** 監督 */
	private String managerName;

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
}
