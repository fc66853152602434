package jp.co.alnevik.vbscore.model;

public class Play extends VBSModel {

	/**
	 * シリアルバージョンID
	 */
	private static final long serialVersionUID = 3310537953417630644L;

	private int playId;
	private int gameSetId;
	private int actionPlayerId;
	private int actionPlayerTeamId;
	private int actionDefId;
	private int actionResultDefId;
	private int myTeamAddPoint;
	private int vsTeamAddPoint;
	private int myTeamSumPoint;
	private int vsTeamSumPoint;

	public int getActionDefId() {
		return actionDefId;
	}
	public void setActionDefId(int actionId) {
		this.actionDefId = actionId;
	}
	public int getActionPlayerId() {
		return actionPlayerId;
	}
	public void setActionPlayerId(int actionPlayerId) {
		this.actionPlayerId = actionPlayerId;
	}
	public int getActionPlayerTeamId() {
		return actionPlayerTeamId;
	}
	public void setActionPlayerTeamId(int actionPlayerTeamId) {
		this.actionPlayerTeamId = actionPlayerTeamId;
	}
	public int getGameSetId() {
		return gameSetId;
	}
	public void setGameSetId(int gameSetId) {
		this.gameSetId = gameSetId;
	}
	public int getPlayId() {
		return playId;
	}
	public void setPlayId(int playId) {
		this.playId = playId;
	}
	public int getActionResultDefId() {
		return actionResultDefId;
	}
	public void setActionResultDefId(int actionResultId) {
		this.actionResultDefId = actionResultId;
	}
	public int getMyTeamAddPoint() {
		return myTeamAddPoint;
	}
	public void setMyTeamAddPoint(int myTeamAddPoint) {
		this.myTeamAddPoint = myTeamAddPoint;
	}


	public int getMyTeamSumPoint() {
		return myTeamSumPoint;
	}
	public void setMyTeamSumPoint(int myTeamSumPoint) {
		this.myTeamSumPoint = myTeamSumPoint;
	}
	public int getVsTeamAddPoint() {
		return vsTeamAddPoint;
	}
	public void setVsTeamAddPoint(int vsTeamAddPoint) {
		this.vsTeamAddPoint = vsTeamAddPoint;
	}
	public int getVsTeamSumPoint() {
		return vsTeamSumPoint;
	}
	public void setVsTeamSumPoint(int vsTeamSumPoint) {
		this.vsTeamSumPoint = vsTeamSumPoint;
	}
	@Override
	public boolean equals(Object obj){
		Play p = (Play)obj;
		if (p != null) {
			if (this.playId == p.getPlayId()) {
				return true;
			}
		}
		return false;
	}


}
