package jp.co.alnevik.powerql;

/**
 * 件数取得用のBean (SELECT COUNT(*) AS NUM ...)。
 */
public class Count {
	/**
	 * Filled from the NUM alias, so the property name must stay num.
	 */
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
