/*
 * Holds one recorded play within a game set: the acting player and team, the action and
 * action-result definition ids, and each side's points gained plus running totals. All fields are
 * mutable ints that default to 0 until set. Identity rests on playId alone: equals and hashCode
 * both use only that field, so plays can be deduplicated or looked up in hash collections by id
 * regardless of their other values.
 */
package jp.co.alnevik.vbscore.model;

public class Play extends VBSModel {

    /**
     * SerialVersionUID
     */
    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 3310537953417630644L;

    /**
     * playId is the only key read by equals and hashCode; changing it while the object sits in a
     * HashSet or HashMap strands it under its old hash bucket.
     */
    private int playId;
    private int gameSetId;
    private int actionPlayerId;
    private int actionPlayerTeamId;
    private int actionDefId;
    private int actionResultDefId;
    /**
     * The AddPoint fields hold each side's points for this play and the SumPoint fields hold
     * totals; nothing here keeps the two in step, so callers set both.
     */
    private int myTeamAddPoint;
    private int vsTeamAddPoint;
    private int myTeamSumPoint;
    private int vsTeamSumPoint;

    /**
     * @return actionDefId
     */
    public int getActionDefId() {
        return actionDefId;
    }

    /**
     * @param actionId セットする actionId
     */
    public void setActionDefId(int actionId) {
        this.actionDefId = actionId;
    }

    /**
     * @return actionPlayerId
     */
    public int getActionPlayerId() {
        return actionPlayerId;
    }

    /**
     * @param actionPlayerId セットする actionPlayerId
     */
    public void setActionPlayerId(int actionPlayerId) {
        this.actionPlayerId = actionPlayerId;
    }

    /**
     * @return actionPlayerTeamId
     */
    public int getActionPlayerTeamId() {
        return actionPlayerTeamId;
    }

    /**
     * @param actionPlayerTeamId セットする actionPlayerTeamId
     */
    public void setActionPlayerTeamId(int actionPlayerTeamId) {
        this.actionPlayerTeamId = actionPlayerTeamId;
    }

    /**
     * @return gameSetId
     */
    public int getGameSetId() {
        return gameSetId;
    }

    /**
     * @param gameSetId セットする gameSetId
     */
    public void setGameSetId(int gameSetId) {
        this.gameSetId = gameSetId;
    }

    /**
     * @return playId
     */
    public int getPlayId() {
        return playId;
    }

    /**
     * @param playId セットする playId
     */
    public void setPlayId(int playId) {
        this.playId = playId;
    }

    /**
     * @return actionResultDefId
     */
    public int getActionResultDefId() {
        return actionResultDefId;
    }

    /**
     * @param actionResultId セットする actionResultId
     */
    public void setActionResultDefId(int actionResultId) {
        this.actionResultDefId = actionResultId;
    }

    /**
     * @return myTeamAddPoint
     */
    public int getMyTeamAddPoint() {
        return myTeamAddPoint;
    }

    /**
     * @param myTeamAddPoint セットする myTeamAddPoint
     */
    public void setMyTeamAddPoint(int myTeamAddPoint) {
        this.myTeamAddPoint = myTeamAddPoint;
    }

    /**
     * @return myTeamSumPoint
     */
    public int getMyTeamSumPoint() {
        return myTeamSumPoint;
    }

    /**
     * @param myTeamSumPoint セットする myTeamSumPoint
     */
    public void setMyTeamSumPoint(int myTeamSumPoint) {
        this.myTeamSumPoint = myTeamSumPoint;
    }

    /**
     * @return vsTeamAddPoint
     */
    public int getVsTeamAddPoint() {
        return vsTeamAddPoint;
    }

    /**
     * @param vsTeamAddPoint セットする vsTeamAddPoint
     */
    public void setVsTeamAddPoint(int vsTeamAddPoint) {
        this.vsTeamAddPoint = vsTeamAddPoint;
    }

    /**
     * @return vsTeamSumPoint
     */
    public int getVsTeamSumPoint() {
        return vsTeamSumPoint;
    }

    /**
     * @param vsTeamSumPoint セットする vsTeamSumPoint
     */
    public void setVsTeamSumPoint(int vsTeamSumPoint) {
        this.vsTeamSumPoint = vsTeamSumPoint;
    }

    @Override
    public boolean equals(Object obj){
        // instanceof is false for null and for any non-Play object, so p becomes null and the
        // method returns false instead of throwing.
        Play p = (obj instanceof Play) ? (Play)obj : null;
        if (p != null) {
            // Only playId is compared: two plays both with playId 12 but different actionPlayerId
            // or scores count as equal.
            if (this.playId == p.getPlayId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returning playId directly means equal plays always share a hash code, keeping the
        // equals/hashCode contract.
        return playId;
    }
}
