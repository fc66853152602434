/*
 * Serializable bean holding a license's numeric ID and key text, plus the createDt and updateDt
 * timestamps inherited from VBSModel.
 */
package jp.co.alnevik.vbscore.model;

public class License extends VBSModel {

	private static final long serialVersionUID = 1L;

	/** ライセンスID */
	private int licenseId;

	/** ライセンスキー */
	private String key;

	public int getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(int licenseId) {
		this.licenseId = licenseId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
