package jp.co.alnevik.vbscore.model;

public class PlayerRanking extends VBSModel {

    private static final long serialVersionUID = -3091317117727449211L;

    private int ord;
    private int playerId;
    private String name;
    private int rankingDefId;
    private String rankingName;
    private int alltimes;
    private int times;
    private String pser;
    private String timesName;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getOrd() {
        return ord;
    }
    public void setOrd(int order) {
        this.ord = order;
    }
    public int getPlayerId() {
        return playerId;
    }
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    public int getRankingDefId() {
        return rankingDefId;
    }
    public void setRankingDefId(int rankingDefId) {
        this.rankingDefId = rankingDefId;
    }
    public String getRankingName() {
        return rankingName;
    }
    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }
    public int getAlltimes() {
        return alltimes;
    }
    public void setAlltimes(int alltimes) {
        this.alltimes = alltimes;
    }
    public String getPser() {
        return pser;
    }
    public void setPser(String pser) {
        this.pser = pser;
    }
    public int getTimes() {
        return times;
    }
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
