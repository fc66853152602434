/*
 * Extends the game model with display strings for one game row: both team names, the set tally and
 * the scores of sets 1 to 5. The SQL constant selects these values under aliases that match the
 * added field names, so each of those columns lines up with one getter/setter pair here.
 */
package jp.co.alnevik.vbscore.model;

public class GameTeams extends Game {

	/**
	 * シリアルバージョンID
	 */
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -106533339739397570L;

	/**
	 * Joins Game to Team twice, MT for the own team and VS for the opponent, so each game gives
	 * one row carrying both names; a game whose team id has no Team row drops out. setScore counts
	 * the GameSet rows won by each side and joins the counts with '-': own wins in sets 1 and 3
	 * and an opponent win in set 2 give 2-1. Each setN column takes the MAX of each side's result
	 * score for set number N, so only sets 1 to 5 get a column.
	 */
	public static final String SQL = "select  " +

			"gameId,myTeamId,vsTeamId,maxSet,place,gameName,compeName,gameDate,gameStatus, " +

			"MT.teamName myTeamId_teamName, " +
			"VS.teamName vsTeamId_teamName, " +

			"  (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = MT.teamId) " +
			" + '-' +  " +
			" (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = VS.teamId)" +
			" setScore, " +

			"'' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1) + " +
			"  '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1) " +
			"  set1,  " +

			"'' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2) + " +
			"  '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2) " +
			"  set2,  " +

			"'' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3) + " +
			"  '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3) " +
			"  set3,  " +

			"'' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4) + " +
			"  '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4) " +
			"  set4,  " +

			"'' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 5) + " +
			"  '-'+  (select MAX(vsResultScore )from GameSet S where S.gameId = G.gameId AND S.setNum = 5) " +
			"  set5 " +

			"from  Game G, Team MT, Team VS " +

			"where G.myTeamId = MT.teamId " +
			"AND G.vsTeamId = VS.teamId " +

			"";

	/**
	 * The underscore names match the myTeamId_teamName and vsTeamId_teamName aliases in SQL, so
	 * renaming one side means renaming the other.
	 */
	private String myTeamId_teamName;
	private String vsTeamId_teamName;
	private String setScore;

	/**
	 * One own-score, dash, opponent-score string per set, taken from the set1 to set5 columns.
	 */
	private String set1;
	private String set2;
	private String set3;
	private String set4;
	private String set5;


	/**
	 * @return myTeamId_teamName
	 */
	public String getMyTeamId_teamName() {
		return myTeamId_teamName;
	}
	/**
	 * @param myTeamId_teamName セットする myTeamId_teamName
	 */
	public void setMyTeamId_teamName(String myTeamIdTeamName) {
		myTeamId_teamName = myTeamIdTeamName;
	}
	/**
	 * @return vsTeamId_teamName
	 */
	public String getVsTeamId_teamName() {
		return vsTeamId_teamName;
	}
	/**
	 * @param vsTeamId_teamName セットする vsTeamId_teamName
	 */
	public void setVsTeamId_teamName(String vsTeamIdTeamName) {
		vsTeamId_teamName = vsTeamIdTeamName;
	}
	public String getSetScore() {
		return setScore;
	}
	public void setSetScore(String setScore) {
		this.setScore = setScore;
	}
	public String getSet1() {
		return set1;
	}
	public void setSet1(String set1) {
		this.set1 = set1;
	}
	public String getSet2() {
		return set2;
	}
	public void setSet2(String set2) {
		this.set2 = set2;
	}
	public String getSet3() {
		return set3;
	}
	public void setSet3(String set3) {
		this.set3 = set3;
	}
	public String getSet4() {
		return set4;
	}
	public void setSet4(String set4) {
		this.set4 = set4;
	}
	public String getSet5() {
		return set5;
	}
	public void setSet5(String set5) {
		this.set5 = set5;
	}


}
