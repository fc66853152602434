package jp.co.alnevik.powerql;

/**
 * 初期データを持つBean。POQLManager.initTable で使用する。
 */
public interface POQLInitBean extends java.io.Serializable {
	/**
	 * @return true なら initTable の度にテーブルを作り直して初期データを入れる
	 */
	boolean initialTruncate();

	/**
	 * @return 初期データ (配列順に挿入し、主キーは自動採番)
	 */
	Object[] initialData();
}
