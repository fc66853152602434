package jp.co.alnevik.vbscore.model;

/**
 * One ranked entry: a player's place under one RankingDef, with counts. AnalayzeRankingSwt shows
 * times and pser together as "times/pser".
 */
public class PlayerRanking extends VBSModel {

    private static final long serialVersionUID = -3091317117727449211L;

    private int ord;
    private int playerId;
    private String name;
    private int rankingDefId;
    private String rankingName;
    private int alltimes;
    private int times;
    /**
     * Kept as a string and appended verbatim after the slash in the ranking table. A null value
     * appears there as the text "null".
     */
    private String pser;
    private String timesName;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @return the ord
     */
    public int getOrd() {
        return ord;
    }
    /**
     * @param order the ord to set
     */
    public void setOrd(int order) {
        this.ord = order;
    }
    /**
     * @return the playerId
     */
    public int getPlayerId() {
        return playerId;
    }
    /**
     * @param playerId the playerId to set
     */
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    /**
     * @return the rankingDefId
     */
    public int getRankingDefId() {
        return rankingDefId;
    }
    /**
     * @param rankingDefId the rankingDefId to set
     */
    public void setRankingDefId(int rankingDefId) {
        this.rankingDefId = rankingDefId;
    }
    /**
     * @return the rankingName
     */
    public String getRankingName() {
        return rankingName;
    }
    /**
     * @param rankingName the rankingName to set
     */
    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }
    /**
     * @return the alltimes
     */
    public int getAlltimes() {
        return alltimes;
    }
    /**
     * @param alltimes the alltimes to set
     */
    public void setAlltimes(int alltimes) {
        this.alltimes = alltimes;
    }
    /**
     * @return the pser
     */
    public String getPser() {
        return pser;
    }
    /**
     * @param pser the pser to set
     */
    public void setPser(String pser) {
        this.pser = pser;
    }
    /**
     * @return the times
     */
    public int getTimes() {
        return times;
    }
    /**
     * @param times the times to set
     */
    public void setTimes(int times) {
        this.times = times;
    }
    public String getTimesName() {
        return timesName;
    }
    public void setTimesName(String timesName) {
        this.timesName = timesName;
    }
}
