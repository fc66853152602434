/*
 * Caches column lists per manager and per upper-cased table name. Weak keys let a manager's
 * entries be dropped once the manager itself is no longer referenced. The public methods are
 * synchronized because neither the WeakHashMap nor the inner HashMaps are thread-safe.
 */
package jp.co.alnevik.powerql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

/**
 * テーブル毎のカラム情報 (ColumnProperty のリスト) のキャッシュ。マネージャ (データベース) 毎に持つ。
 */
public class CPCache {
	private static final Map<POQLManager, Map<String, ArrayList>> caches = new WeakHashMap<POQLManager, Map<String, ArrayList>>();

	private static Map<String, ArrayList> cache(POQLManager mgr) {
		return caches.computeIfAbsent(mgr, m -> new HashMap<String, ArrayList>());
	}

	/** カラム情報を取得する。テーブルがなければ空のリスト (キャッシュしない) */
	public static synchronized ArrayList getColumnPropertyList(Connection con, POQLManager mgr, String table)
			throws SQLException, POQLException {
		// Keys are upper-cased, so "Customer" and "CUSTOMER" share one entry.
		ArrayList list = cache(mgr).get(table.toUpperCase());
		if (list == null) {
			list = DBDependQLStatementFactory.create(con, mgr).getColumnPropertyList(table, null);
			// An empty list is not cached, so a later call after the table has been created reads
			// the columns again; getBeanPropertyList relies on this.
			if (!list.isEmpty()) {
				cache(mgr).put(table.toUpperCase(), list);
			}
		}
		return list;
	}

	public static synchronized void remove(POQLManager mgr, String table) {
		// Called by dropTable so that a recreated table's columns are read afresh.
		cache(mgr).remove(table.toUpperCase());
	}
}
