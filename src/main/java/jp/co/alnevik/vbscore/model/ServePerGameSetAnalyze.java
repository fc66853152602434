/*
 * Holds one row of per-set serve analysis: the game and set identifiers, date, competition, game
 * and opponent names, the action and result names, both teams' point totals and one mark string
 * per side. It has no logic of its own, only a getter and setter for each field. Ids and the set
 * number are stored as strings, and only the two point totals are ints.
 */
package jp.co.alnevik.vbscore.model;

/**
 * 　セット毎のサーブ分析モデルクラス。
 *
 */
public class ServePerGameSetAnalyze extends VBSModel {

	private static final long serialVersionUID = 1165688276816989330L;

	/**
	 * Ids are kept as text here, so any comparison with numeric ids elsewhere needs a conversion.
	 */
	private String  gameId;
	private String  gameSetId;
	private String  gameDate;
	private String  compeName;
	private String  gameName;
	private String  vsTeamName;
	/**
	 * Because setNum is a string, sorting on it is lexical rather than numeric.
	 */
	private String  setNum;
	private String actionName;
	/**
	 * These primitive ints read 0 until they are set, while the String fields read null.
	 */
	private int myTeamSumPoint;
	private int vsTeamSumPoint;
	private String hfun;
	private String myTeamAddPointMark;
	private String vsTeamAddPointMark;
	private String actionResultName;


	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}
	public String getActionResultName() {
		return actionResultName;
	}
	public void setActionResultName(String actionResultName) {
		this.actionResultName = actionResultName;
	}



	public String getCompeName() {
		return compeName;
	}
	public void setCompeName(String compeName) {
		this.compeName = compeName;
	}
	public String getGameDate() {
		return gameDate;
	}
	public void setGameDate(String gameDate) {
		this.gameDate = gameDate;
	}
	public String getGameId() {
		return gameId;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public String getSetNum() {
		return setNum;
	}
	public void setSetNum(String setNum) {
		this.setNum = setNum;
	}
	public String getVsTeamName() {
		return vsTeamName;
	}
	public void setVsTeamName(String vsTeamName) {
		this.vsTeamName = vsTeamName;
	}
	public int getMyTeamSumPoint() {
		return myTeamSumPoint;
	}
	public void setMyTeamSumPoint(int myTeamSumPoint) {
		this.myTeamSumPoint = myTeamSumPoint;
	}
	public int getVsTeamSumPoint() {
		return vsTeamSumPoint;
	}
	public void setVsTeamSumPoint(int vsTeamSumPoint) {
		this.vsTeamSumPoint = vsTeamSumPoint;
	}
	public String getHfun() {
		return hfun;
	}
	public void setHfun(String hfun) {
		this.hfun = hfun;
	}
	public String getMyTeamAddPointMark() {
		return myTeamAddPointMark;
	}
	public void setMyTeamAddPointMark(String myTeamAddPointMark) {
		this.myTeamAddPointMark = myTeamAddPointMark;
	}
	public String getVsTeamAddPointMark() {
		return vsTeamAddPointMark;
	}
	public void setVsTeamAddPointMark(String vsTeamAddPointMark) {
		this.vsTeamAddPointMark = vsTeamAddPointMark;
	}
	public String getGameSetId() {
		return gameSetId;
	}
	public void setGameSetId(String gameSetId) {
		this.gameSetId = gameSetId;
	}

}
