package jp.co.alnevik.vbscore.model;

public class GameTeams extends Game {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -106533339739397570L;

    private String myTeamId_teamName;
    private String vsTeamId_teamName;


    public static final String SQL =
        "select "
        + " gameId,"
        + "myTeamId,"
        + "vsTeamId,"
        + "maxSet,"
        + "place,"
        + "gameName,"
        + "compeName,"
        + "gameDate,"
        + "gameStatus, "
        + "MT.teamName myTeamId_teamName,"
        + " VS.teamName vsTeamId_teamName "
        + "from "
        + " Game G,"
        + " Team MT,"
        + " Team VS"
        + " where "
        + "G.myTeamId = MT.teamId "
        + "AND G.vsTeamId = VS.teamId ";

    /**
     * @return myTeamId_teamName
     */
    public String getMyTeamId_teamName() {
        return myTeamId_teamName;
    }

    /**
     * @param myTeamId_teamName セットする myTeamId_teamName
     */
    public void setMyTeamId_teamName(String myTeamId_teamName) {
        this.myTeamId_teamName = myTeamId_teamName;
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
    public void setVsTeamId_teamName(String vsTeamId_teamName) {
        this.vsTeamId_teamName = vsTeamId_teamName;
    }
}
