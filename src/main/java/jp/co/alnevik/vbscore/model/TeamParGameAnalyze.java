/*
 * Carries one row of per-game team analysis: the game's id, date, competition, name, opponent and
 * set number, with an action name, its result name, a count and a per value. It only stores
 * values; callers fill every field.
 */
package jp.co.alnevik.vbscore.model;

public class TeamParGameAnalyze extends VBSModel {

    private static final long serialVersionUID = 1165688276816989330L;

    /**
     * gameId and setNum are Strings here, unlike the int ids in Play, so callers convert or format
     * them before setting.
     */
    private String gameId;
    private String gameDate;
    private String compeName;
    private String gameName;
    private String vsTeamName;
    private String setNum;
    private String actionName;
    private String actionResultName;
    private int times;
    /**
     * per is set independently of times; nothing in this class derives one from the other or
     * checks its range.
     */
    private int per;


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
    public int getPer() {
        return per;
    }
    public void setPer(int per) {
        this.per = per;
    }
    public String getSetNum() {
        return setNum;
    }
    public void setSetNum(String setNum) {
        this.setNum = setNum;
    }
    public int getTimes() {
        return times;
    }
    public void setTimes(int times) {
        this.times = times;
    }
    public String getVsTeamName() {
        return vsTeamName;
    }
    public void setVsTeamName(String vsTeamName) {
        this.vsTeamName = vsTeamName;
    }
}
