/*
 * Serializable base for the model beans, carrying createDt and updateDt timestamps; Team, Player,
 * License and TeamAnalyze inherit both properties through these getter and setter pairs.
 */
package jp.co.alnevik.vbscore.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * モデル基底クラス<br>
 * 作成日時・更新日時はORMが自動設定する。
 */
public class VBSModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 作成日時 */
	private Timestamp createDt;

	/** 更新日時 */
	private Timestamp updateDt;

	public Timestamp getCreateDt() {
		return createDt;
	}

	public void setCreateDt(Timestamp createDt) {
		this.createDt = createDt;
	}

	public Timestamp getUpdateDt() {
		return updateDt;
	}

	public void setUpdateDt(Timestamp updateDt) {
		this.updateDt = updateDt;
	}
}
