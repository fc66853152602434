package jp.co.alnevik.powerql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

/**
 * テーブル毎のカラム情報 (ColumnProperty のリスト) のキャッシュ。
 */
public class CPCache {
	private static final Map<String, ArrayList> cache = new HashMap<String, ArrayList>();

	/** カラム情報を取得する。テーブルがなければ空のリスト (キャッシュしない) */
	public static synchronized ArrayList getColumnPropertyList(Connection con, POQLManager mgr, String table)
			throws SQLException, POQLException {
		ArrayList list = cache.get(table.toUpperCase());
		if (list == null) {
			list = DBDependQLStatementFactory.create(con, mgr).getColumnPropertyList(table, null);
			if (!list.isEmpty()) {
				cache.put(table.toUpperCase(), list);
			}
		}
		return list;
	}

	public static synchronized void remove(String table) {
		cache.remove(table.toUpperCase());
	}
}
