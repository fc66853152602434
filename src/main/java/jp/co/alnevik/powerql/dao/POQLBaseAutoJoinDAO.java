package jp.co.alnevik.powerql.dao;

import jp.co.alnevik.powerql.POQLManager;

/**
 * 自動結合用ＤＡＯ。<br>
 *
 */
public abstract class POQLBaseAutoJoinDAO extends CoreDAO implements POQLAutoJoinDAO {
	private String rawSql;
	/**
	 * 自動結合用ＤＡＯのコンストラクタ <br>
	 * 
	 * @param manager
	 *            上位のマネージャ
	 * @param bean_class
	 *            ビーンのClass
	 * @param sql
	 *            使用するSQL (selectのみ)
	 */
	public POQLBaseAutoJoinDAO(POQLManager manager, Class bean_class, String sql) {
		super(manager, bean_class);
		// The SQL is stored exactly as given and is intended to be a select statement.
		this.rawSql = sql;
	}

	public String getRawSql() {
		return rawSql;
	}
}
