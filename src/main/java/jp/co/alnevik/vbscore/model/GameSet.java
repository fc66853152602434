package jp.co.alnevik.vbscore.model;

/**
 * Plain per-set holder with no validation and no link between fields, so callers keep scores,
 * winner and line-ups consistent; keep serialVersionUID fixed while serialized instances must
 * still be read.
 */
public class GameSet extends VBSModel {

    /**
     * SerialVersion
     */
    private static final long serialVersionUID = 5034988866544633885L;

    /**
     * Every int field starts at 0 until set, so an unset id or score reads the same as one
     * explicitly set to 0.
     */
    private int gameId;
    /**
     * gameSetId identifies this record, while setNum holds the set's number within the game; the
     * two are set independently.
     */
    private int gameSetId;
    private int setNum;
    /**
     * The capital "ID" carries into getServeStartTeamID and setServeStartTeamID, so JavaBeans
     * introspection sees a property named serveStartTeamID; matching winTeamId's spelling would
     * change that property name.
     */
    private int serveStartTeamID;
    /**
     * Both scores are stored as given; nothing here derives winTeamId from them, so changing a
     * score does not update the winner.
     */
    private int myResultScore;
    private int vsResultScore;
    private int winTeamId;

    /**
     * Seven fixed slots per team rather than a collection, so reading a line-up means checking
     * each numbered accessor, and an unset slot reads 0.
     */
    private int myPlayerId1;
    private int myPlayerId2;
    private int myPlayerId3;
    private int myPlayerId4;
    private int myPlayerId5;
    private int myPlayerId6;
    private int myPlayerId7;

    /**
     * Mirrors the my* slots one for one for the opposing side.
     */
    private int vsPlayerId1;
    private int vsPlayerId2;
    private int vsPlayerId3;
    private int vsPlayerId4;
    private int vsPlayerId5;
    private int vsPlayerId6;
    private int vsPlayerId7;

    /**
     * Kept apart from myPlayerId1 to myPlayerId7; setting one group never changes the other.
     */
    private int myPlayingPlayerId1;
    private int myPlayingPlayerId2;
    private int myPlayingPlayerId3;
    private int myPlayingPlayerId4;
    private int myPlayingPlayerId5;
    private int myPlayingPlayerId6;
    private int myPlayingPlayerId7;

    /**
     * Starts as null, unlike the int fields, and stays null until setComment is called.
     */
    private String comment;

    /**
     * @return gameId
     */
    public int getGameId() {
        return gameId;
    }

    /**
     * @param gameId セットする gameId
     */
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * @return myPlayerId1
     */
    public int getMyPlayerId1() {
        return myPlayerId1;
    }

    /**
     * @param myPlayerId1 セットする myPlayerId1
     */
    public void setMyPlayerId1(int myPlayerId1) {
        this.myPlayerId1 = myPlayerId1;
    }

    /**
     * @return myPlayerId2
     */
    public int getMyPlayerId2() {
        return myPlayerId2;
    }

    /**
     * @param myPlayerId2 セットする myPlayerId2
     */
    public void setMyPlayerId2(int myPlayerId2) {
        this.myPlayerId2 = myPlayerId2;
    }

    /**
     * @return myPlayerId3
     */
    public int getMyPlayerId3() {
        return myPlayerId3;
    }

    /**
     * @param myPlayerId3 セットする myPlayerId3
     */
    public void setMyPlayerId3(int myPlayerId3) {
        this.myPlayerId3 = myPlayerId3;
    }

    /**
     * @return myPlayerId4
     */
    public int getMyPlayerId4() {
        return myPlayerId4;
    }

    /**
     * @param myPlayerId4 セットする myPlayerId4
     */
    public void setMyPlayerId4(int myPlayerId4) {
        this.myPlayerId4 = myPlayerId4;
    }

    /**
     * @return myPlayerId5
     */
    public int getMyPlayerId5() {
        return myPlayerId5;
    }

    /**
     * @param myPlayerId5 セットする myPlayerId5
     */
    public void setMyPlayerId5(int myPlayerId5) {
        this.myPlayerId5 = myPlayerId5;
    }

    /**
     * @return myPlayerId6
     */
    public int getMyPlayerId6() {
        return myPlayerId6;
    }

    /**
     * @param myPlayerId6 セットする myPlayerId6
     */
    public void setMyPlayerId6(int myPlayerId6) {
        this.myPlayerId6 = myPlayerId6;
    }

    /**
     * @return myPlayerId7
     */
    public int getMyPlayerId7() {
        return myPlayerId7;
    }

    /**
     * @param myPlayerId7 セットする myPlayerId7
     */
    public void setMyPlayerId7(int myPlayerId7) {
        this.myPlayerId7 = myPlayerId7;
    }

    /**
     * @return myResultScore
     */
    public int getMyResultScore() {
        return myResultScore;
    }

    /**
     * @param myResultScore セットする myResultScore
     */
    public void setMyResultScore(int myResultScore) {
        this.myResultScore = myResultScore;
    }

    /**
     * @return gameSetId
     */
    public int getGameSetId() {
        return gameSetId;
    }

    /**
     * @param setId セットする setId
     */
    public void setGameSetId(int setId) {
        // The parameter is named setId but is written to gameSetId, not setNum.
        this.gameSetId = setId;
    }

    /**
     * @return setNum
     */
    public int getSetNum() {
        return setNum;
    }

    /**
     * @param setNum セットする setNum
     */
    public void setSetNum(int setNum) {
        this.setNum = setNum;
    }

    /**
     * @return vsPlayerId1
     */
    public int getVsPlayerId1() {
        return vsPlayerId1;
    }

    /**
     * @param vsPlayerId1 セットする vsPlayerId1
     */
    public void setVsPlayerId1(int vsPlayerId1) {
        this.vsPlayerId1 = vsPlayerId1;
    }

    /**
     * @return vsPlayerId2
     */
    public int getVsPlayerId2() {
        return vsPlayerId2;
    }

    /**
     * @param vsPlayerId2 セットする vsPlayerId2
     */
    public void setVsPlayerId2(int vsPlayerId2) {
        this.vsPlayerId2 = vsPlayerId2;
    }

    /**
     * @return vsPlayerId3
     */
    public int getVsPlayerId3() {
        return vsPlayerId3;
    }

    /**
     * @param vsPlayerId3 セットする vsPlayerId3
     */
    public void setVsPlayerId3(int vsPlayerId3) {
        this.vsPlayerId3 = vsPlayerId3;
    }

    /**
     * @return vsPlayerId4
     */
    public int getVsPlayerId4() {
        return vsPlayerId4;
    }

    /**
     * @param vsPlayerId4 セットする vsPlayerId4
     */
    public void setVsPlayerId4(int vsPlayerId4) {
        this.vsPlayerId4 = vsPlayerId4;
    }

    /**
     * @return vsPlayerId5
     */
    public int getVsPlayerId5() {
        return vsPlayerId5;
    }

    /**
     * @param vsPlayerId5 セットする vsPlayerId5
     */
    public void setVsPlayerId5(int vsPlayerId5) {
        this.vsPlayerId5 = vsPlayerId5;
    }

    /**
     * @return vsPlayerId6
     */
    public int getVsPlayerId6() {
        return vsPlayerId6;
    }

    /**
     * @param vsPlayerId6 セットする vsPlayerId6
     */
    public void setVsPlayerId6(int vsPlayerId6) {
        this.vsPlayerId6 = vsPlayerId6;
    }

    /**
     * @return vsPlayerId7
     */
    public int getVsPlayerId7() {
        return vsPlayerId7;
    }

    /**
     * @param vsPlayerId7 セットする vsPlayerId7
     */
    public void setVsPlayerId7(int vsPlayerId7) {
        this.vsPlayerId7 = vsPlayerId7;
    }

    /**
     * @return vsResultScore
     */
    public int getVsResultScore() {
        return vsResultScore;
    }

    /**
     * @param vsResultScore セットする vsResultScore
     */
    public void setVsResultScore(int vsResultScore) {
        this.vsResultScore = vsResultScore;
    }

    /**
     * @return comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param comment セットする comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @return serveStartTeamID
     */
    public int getServeStartTeamID() {
        return serveStartTeamID;
    }

    /**
     * @param serveStartTeamID セットする serveStartTeamID
     */
    public void setServeStartTeamID(int serveStartTeamID) {
        this.serveStartTeamID = serveStartTeamID;
    }

    /**
     * @return winTeamId
     */
    public int getWinTeamId() {
        return winTeamId;
    }

    /**
     * @param winTeamId セットする winTeamId
     */
    public void setWinTeamId(int winTeamId) {
        this.winTeamId = winTeamId;
    }

    /**
     * @return myPlayingPlayerId1
     */
    public int getMyPlayingPlayerId1() {
        return myPlayingPlayerId1;
    }

    /**
     * @param myPlayingPlayerId1 セットする myPlayingPlayerId1
     */
    public void setMyPlayingPlayerId1(int myPlayingPlayerId1) {
        this.myPlayingPlayerId1 = myPlayingPlayerId1;
    }

    /**
     * @return myPlayingPlayerId2
     */
    public int getMyPlayingPlayerId2() {
        return myPlayingPlayerId2;
    }

    /**
     * @param myPlayingPlayerId2 セットする myPlayingPlayerId2
     */
    public void setMyPlayingPlayerId2(int myPlayingPlayerId2) {
        this.myPlayingPlayerId2 = myPlayingPlayerId2;
    }

    /**
     * @return myPlayingPlayerId3
     */
    public int getMyPlayingPlayerId3() {
        return myPlayingPlayerId3;
    }

    /**
     * @param myPlayingPlayerId3 セットする myPlayingPlayerId3
     */
    public void setMyPlayingPlayerId3(int myPlayingPlayerId3) {
        this.myPlayingPlayerId3 = myPlayingPlayerId3;
    }

    /**
     * @return myPlayingPlayerId4
     */
    public int getMyPlayingPlayerId4() {
        return myPlayingPlayerId4;
    }

    /**
     * @param myPlayingPlayerId4 セットする myPlayingPlayerId4
     */
    public void setMyPlayingPlayerId4(int myPlayingPlayerId4) {
        this.myPlayingPlayerId4 = myPlayingPlayerId4;
    }

    /**
     * @return myPlayingPlayerId5
     */
    public int getMyPlayingPlayerId5() {
        return myPlayingPlayerId5;
    }

    /**
     * @param myPlayingPlayerId5 セットする myPlayingPlayerId5
     */
    public void setMyPlayingPlayerId5(int myPlayingPlayerId5) {
        this.myPlayingPlayerId5 = myPlayingPlayerId5;
    }

    /**
     * @return myPlayingPlayerId6
     */
    public int getMyPlayingPlayerId6() {
        return myPlayingPlayerId6;
    }

    /**
     * @param myPlayingPlayerId6 セットする myPlayingPlayerId6
     */
    public void setMyPlayingPlayerId6(int myPlayingPlayerId6) {
        this.myPlayingPlayerId6 = myPlayingPlayerId6;
    }

    /**
     * @return myPlayingPlayerId7
     */
    public int getMyPlayingPlayerId7() {
        return myPlayingPlayerId7;
    }

    /**
     * @param myPlayingPlayerId7 セットする myPlayingPlayerId7
     */
    public void setMyPlayingPlayerId7(int myPlayingPlayerId7) {
        this.myPlayingPlayerId7 = myPlayingPlayerId7;
    }
}
