/*
 * Bean for one match, holding IDs, names, date, place, maximum set count, both team IDs, the
 * winner and a status code. getStatusName is the only method beyond plain getters and setters and
 * turns the status code into a label. The ranking SQL filters Game by its gameDate and gameId
 * columns.
 */
package jp.co.alnevik.vbscore.model;

import java.util.Date;

public class Game extends VBSModel {
	private static final long serialVersionUID = -6212759522940144994L;

	/** 	ゲームID */
	private int gameId;

	/** 試合名 */
	private String gameName;

	/** 大会名 */
	private String compeName;

	/** 試合日時 */
	private Date gameDate;

	/** 場所 */
	private String place;

	/** 最大セット数 */
	private int maxSet;

	/**
	 * The status codes 0 to 3 double as indexes into the labels in getStatusName.
	 */
	public final static int STATUS_PREPARE = 0;
	public final static int STATUS_PLAYING = 1;
	public final static int STATUS_BETWEEN_SET = 2;
	public final static int STATUS_END = 3;

	/** 対戦チームID */
	private int vsTeamId;
	
	/** 自分のチームID */
	private int myTeamId;

	/** 試合ステータス 0 準備中 1試合中 2セット間 3試合終了 */
	private int gameStatus;
	
	/** 勝利チームID */
	private int winTeamId;
	
	public String getStatusName() {
		// Labels follow status order, so STATUS_PREPARE (0) gets the first label and STATUS_END
		// (3) the last. A status outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		String[] STATUS_NAME = {"試合前","試合中","セット間","試合終了"};
		return STATUS_NAME[this.gameStatus];
	}

	public String getCompeName() {
		return compeName;
	}

	public void setCompeName(String conpeName) {
		this.compeName = conpeName;
	}

	public Date getGameDate() {
		return gameDate;
	}

	public void setGameDate(Date gameDate) {
		this.gameDate = gameDate;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getMaxSet() {
		return maxSet;
	}

	public void setMaxSet(int maxSet) {
		this.maxSet = maxSet;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public int getVsTeamId() {
		return vsTeamId;
	}

	public void setVsTeamId(int vsTeamId) {
		this.vsTeamId = vsTeamId;
	}

	public int getMyTeamId() {
		return myTeamId;
	}

	public void setMyTeamId(int myTeamId) {
		this.myTeamId = myTeamId;
	}
	
	public int getGameStatus() {
		return gameStatus;
	}
	
	public void setGameStatus(int gameStatus) {
		this.gameStatus = gameStatus;
	}

	/**
	 * Like the other IDs, this is 0 until it is set.
	 */
	public int getWinTeamId() {
		return winTeamId;
	}

	public void setWinTeamId(int winTeamId) {
		this.winTeamId = winTeamId;
	}
}
