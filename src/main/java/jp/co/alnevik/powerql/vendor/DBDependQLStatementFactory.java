/*
 * Builds the vendor-specific DBDependQLStatement for a manager's vendor type. Each create call
 * loads the five vendor classes by reflection, keeping each Class in a static field so the lookup
 * happens once, and places them at indexes 1 to 5 of an array indexed by getVendorType().
 * Instances live in a per-thread map keyed by class, and every call re-points the chosen instance
 * at the given connection, manager and a new Statement.
 */
package jp.co.alnevik.powerql.vendor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * 利用しているデータベース特性に合わせた処理の為DBDependQLStatement *Impl がデータベースの種類に合わせて設定されます。<br>
 * 
 */
public class DBDependQLStatementFactory {

	private DBDependQLStatementFactory() {
	}

	/** スレッド毎のキャッシュ (インスタンスはコネクションを持つので、スレッド間で共有しない) */
	private final static ThreadLocal depCache = new ThreadLocal() {
		// Each thread starts with its own empty map, so instances, which hold a connection, are
		// not handed across threads.
		protected Object initialValue() {
			return new HashMap();
		}
	};

	/**
	 * Set on first use by create; null means the class has not been loaded yet.
	 */
	static Class oracleClassCache = null;
	static Class mysqlClassCache = null;
	static Class db2ClassCache = null;
	static Class pgsqlClassCache = null;
	static Class hsqlClassCache = null;

	public static final DBDependQLStatement create(Connection con,
			POQLManager poql) throws POQLException {
		// 添字はベンダー種別 (0 は未対応)
		Class[] deps = new Class[6];
		if (DBDependQLStatementFactory.oracleClassCache == null) {
			try {
				DBDependQLStatementFactory.oracleClassCache = Class
						.forName("jp.co.alnevik.powerql.vendor.DBDependQLStatementOracle");
			} catch (ClassNotFoundException nde) {
				// A missing vendor class surfaces as an Error, not a POQLException, even when a
				// different vendor is selected, because all five are loaded on every call.
				throw new NoClassDefFoundError(nde.getMessage());
			}
		}
		deps[1] = DBDependQLStatementFactory.oracleClassCache;
		if (DBDependQLStatementFactory.mysqlClassCache == null) {
			try {
				DBDependQLStatementFactory.mysqlClassCache = Class
						.forName("jp.co.alnevik.powerql.vendor.DBDependQLStatementMySQL");
			} catch (ClassNotFoundException nde) {
				throw new NoClassDefFoundError(nde.getMessage());
			}
		}
		deps[2] = DBDependQLStatementFactory.mysqlClassCache;
		if (DBDependQLStatementFactory.db2ClassCache == null) {
			try {
				DBDependQLStatementFactory.db2ClassCache = Class
						.forName("jp.co.alnevik.powerql.vendor.DBDependQLStatementDB2");
			} catch (ClassNotFoundException nde) {
				throw new NoClassDefFoundError(nde.getMessage());
			}
		}
		deps[3] = DBDependQLStatementFactory.db2ClassCache;
		if (DBDependQLStatementFactory.pgsqlClassCache == null) {
			try {
				DBDependQLStatementFactory.pgsqlClassCache = Class
						.forName("jp.co.alnevik.powerql.vendor.DBDependQLStatementPGSQL");
			} catch (ClassNotFoundException nde) {
				throw new NoClassDefFoundError(nde.getMessage());
			}
		}
		deps[4] = DBDependQLStatementFactory.pgsqlClassCache;
		if (DBDependQLStatementFactory.hsqlClassCache == null) {
			try {
				DBDependQLStatementFactory.hsqlClassCache = Class
						.forName("jp.co.alnevik.powerql.vendor.DBDependQLStatementHSQL");
			} catch (ClassNotFoundException nde) {
				throw new NoClassDefFoundError(nde.getMessage());
			}
		}
		deps[5] = DBDependQLStatementFactory.hsqlClassCache;

		int vtype = poql.getVendorType();
		// Index 0 is left null, so vendor type 0, negatives and anything above 5 all raise
		// POQLException; for example 4 selects the PGSQL class.
		if (vtype < 0 || vtype >= deps.length || deps[vtype] == null)
			throw new POQLException("vendor type is invalid:" + vtype);
		try {
			DBDependQLStatement depsl = null;
			Map cache = (Map) DBDependQLStatementFactory.depCache.get();

			// Created once per thread and class through the no-arg constructor; later calls in the
			// same thread get the cached object back.
			if (!cache.containsKey(deps[vtype])) {
				depsl = (DBDependQLStatement) deps[vtype].newInstance();
				cache.put(deps[vtype], depsl);
			} else {
				depsl = (DBDependQLStatement) cache
						.get(deps[vtype]);
			}
			// These setters run on every call and overwrite the shared instance, so a reference
			// from an earlier create in this thread now uses the new connection and statement.
			depsl.setConnection(con);
			depsl.setManager(poql);
			depsl.setStatement(con.createStatement());
			return depsl;
		} catch (InstantiationException e) {
			// Reflection failures and a failing createStatement are all wrapped as POQLException.
			throw new POQLException(e);
		} catch (IllegalAccessException e) {
			throw new POQLException(e);
		} catch (SQLException e) {
			throw new POQLException(e);
		}
	}
}
