/*
 * Serializable bean for one player: a numeric player ID, the int ID of the team it belongs to, a
 * birth date, and everything else as plain text. Height, weight and squad number are Strings, so
 * any text is kept as given and nothing here checks it as a number. Getters and setters only store
 * and return values; the timestamps come from VBSModel.
 */
package jp.co.alnevik.vbscore.model;

import java.util.Date;

public class Player extends VBSModel {

	private static final long serialVersionUID = 1L;

	/** 選手ID */
	private int playerId;

	/** チームID */
	private int teamId;

	/** 氏名 */
	private String playerName;

	/** 背番号 */
	private String stdNumber;

	/** ポジション */
	private String posit;

	/** 生年月日 */
	private Date birth;

	/** 身長 */
	private String tall;

	/** 体重 */
	private String weight;

	/** 召集番号 */
	private String callNum;

	/** E-mail */
	private String email;

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		// Any int is stored, with no check for range or uniqueness.
		this.playerId = playerId;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public String getStdNumber() {
		return stdNumber;
	}

	public void setStdNumber(String stdNumber) {
		this.stdNumber = stdNumber;
	}

	public String getPosit() {
		return posit;
	}

	public void setPosit(String posit) {
		this.posit = posit;
	}

	public Date getBirth() {
		return birth;
	}

	public void setBirth(Date birth) {
		// Keeps the Date reference itself, so later changes to the caller's Date object show
		// through this bean.
		this.birth = birth;
	}

	public String getTall() {
		return tall;
	}

	public void setTall(String tall) {
		this.tall = tall;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getCallNum() {
		return callNum;
	}

	public void setCallNum(String callNum) {
		this.callNum = callNum;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
