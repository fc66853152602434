/*
 * Mutable bean of six int IDs, each with a getter and a setter; nothing is checked or derived.
 */
package jp.co.alnevik.vbscore.model;

public class ChangePlayer extends VBSModel {

	private static final long serialVersionUID = 597165266235312428L;

	/**
	 * Every reference here is a primitive int, so an unset ID reads as 0 rather than null.
	 */
	private int changePlayerId;

	private int gameSetId;

	private int inPlayerId;

	private int lastPlayId;

	private int outPlayerId;

	private int teamId;


	/**
	 * Leaves all six IDs at 0 until the setters run.
	 */
	public ChangePlayer() {

	}


	public int getChangePlayerId() {
		return changePlayerId;
	}


	public void setChangePlayerId(int changePlayerId) {
		this.changePlayerId = changePlayerId;
	}


	public int getGameSetId() {
		return gameSetId;
	}


	public void setGameSetId(int gameSetId) {
		this.gameSetId = gameSetId;
	}


	public int getInPlayerId() {
		return inPlayerId;
	}


	public void setInPlayerId(int inPlayerId) {
		this.inPlayerId = inPlayerId;
	}


	public int getLastPlayId() {
		return lastPlayId;
	}


	public void setLastPlayId(int lastPlayId) {
		this.lastPlayId = lastPlayId;
	}


	public int getOutPlayerId() {
		return outPlayerId;
	}


	public void setOutPlayerId(int outPlayerId) {
		this.outPlayerId = outPlayerId;
	}


	public int getTeamId() {
		return teamId;
	}


	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
}
