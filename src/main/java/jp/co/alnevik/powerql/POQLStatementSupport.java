/*
 * Shared base for statements on one table. createSQLMapping loads bpList from the cached columns,
 * creating the table when allowed. The class reads bean values for binding, including automatic
 * timestamps, formats SQL literals, builds beans from result rows, compares fields and lists key
 * properties. Subclasses must set bean and super_tr before calling createSQLMapping, since the
 * mapping reads both.
 */
package jp.co.alnevik.powerql;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLTableNotFoundException;
import jp.co.alnevik.powerql.util.StringUtl;
import jp.co.alnevik.powerql.vendor.DBDependQLStatement;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

/**
 * テーブル1つに対応するステートメントのサポートクラス。<br>
 * Beanのプロパティとテーブルのカラムを対応付ける。
 */
public abstract class POQLStatementSupport implements POQLStatementIF {
	protected Class bean;
	protected POQLTransaction super_tr;
	protected String tableName;
	/**
	 * Null until createSQLMapping; ordered by bean introspection.
	 */
	protected ArrayList<BeanProperty> bpList;
	/**
	 * When set, string values read from results are right-trimmed with StringUtl.rtrim3.
	 */
	private boolean rtrim;

	protected void createSQLMapping() throws SQLException, POQLException {
		bpList = getBeanPropertyList(bean, super_tr);
	}

	public String getTableName() {
		return tableName;
	}

	public boolean isRtrim() {
		return rtrim;
	}

	public void setRtrim(boolean b) {
		this.rtrim = b;
	}

	protected void validateBean(Object o) throws POQLException {
		// Rejects null and objects of another class before any reflection.
		if (o == null || !bean.isInstance(o)) {
			throw new POQLException("invalid bean: " + o);
		}
	}

	/**
	 * Beanの値を取得する。自動タイムスタンプのカラムは現在時刻 (Beanにも設定する)。
	 */
	protected Object getValueByType(Object o, BeanProperty bp) throws POQLException {
		try {
			String[] names = super_tr.getAutoTimestampColName();
			for (int i = 0; names != null && i < names.length; i++) {
				// Auto-timestamp column names are compared case-insensitively with the property
				// name.
				if (names[i].equalsIgnoreCase(bp.getName())) {
					Timestamp now = new Timestamp(System.currentTimeMillis());
					// The bean is only updated when a Timestamp fits the property type, as for
					// Date or Timestamp properties.
					if (bp.getType().isAssignableFrom(Timestamp.class)) {
						bp.getM_set().invoke(o, now);
					}
					// The current time is returned even when the bean could not be updated, so the
					// database still gets it.
					return now;
				}
			}
			return bp.getM_get().invoke(o);
		} catch (Exception e) {
			throw new POQLException(e);
		}
	}

	/** SQLのリテラルにする */
	public static String formatVal(Object v) {
		if (v == null) {
			return "NULL";
		} else if (v instanceof Number) {
			return v.toString();
		} else if (v instanceof Boolean) {
			// Booleans become the SQL keywords TRUE and FALSE.
			return ((Boolean) v).booleanValue() ? "TRUE" : "FALSE";
		} else if (v instanceof Date) {
			// Dates use the formatDateTime pattern inside quotes.
			return "'" + POQLUtil.formatDateTime((Date) v) + "'";
		}
		// Single quotes are doubled, so it's becomes 'it''s'.
		return "'" + v.toString().replace("'", "''") + "'";
	}

	/** 日付はベンダー依存の形式、それ以外は formatVal(Object) */
	protected String formatVal(Object v, String typeAsDB, DBDependQLStatement dep) {
		// Used when the column's database type is known, so the vendor can format dates for that
		// type.
		return v instanceof Date ? dep.formatDateVal((Date) v, typeAsDB) : formatVal(v);
	}

	protected Object getBeanByResultSet(ResultSet rs) throws POQLException {
		try {
			ResultSetMetaData md = rs.getMetaData();
			Set<String> cols = new HashSet<String>();
			// JDBC columns are 1-based; names are upper-cased for a case-insensitive match.
			for (int i = 1; i <= md.getColumnCount(); i++) {
				cols.add(md.getColumnName(i).toUpperCase());
			}
			Object o = bean.newInstance();
			for (BeanProperty bp : bpList) {
				String col = bp.getColumnProp().getName();
				String getter = (String) TypeMappings.java2ResultsetGetter.get(bp.getType().getName());
				// Properties whose type has no getter mapping, or whose column is not in the
				// result, keep the values the constructor gave them.
				if (getter == null || !cols.contains(col.toUpperCase())) {
					continue;
				}
				// Calls the named ResultSet method by column name; an int property calls
				// getInt(col), which returns 0 for SQL NULL.
				Object val = ResultSet.class.getMethod(getter, String.class).invoke(rs, col);
				if (rtrim && val instanceof String) {
					val = StringUtl.rtrim3((String) val);
				}
				bp.getM_set().invoke(o, val);
			}
			return o;
		} catch (Exception e) {
			throw new POQLException(e);
		}
	}

	protected boolean equalFieldVal(Object dbBean, Object bean, String field) throws POQLException {
		for (BeanProperty bp : bpList) {
			if (bp.getName().equalsIgnoreCase(field)) {
				try {
					Object a = bp.getM_get().invoke(dbBean);
					Object b = bp.getM_get().invoke(bean);
					// Dates are compared by milliseconds, so a Timestamp and a Date for the same
					// instant count as equal.
					if (a instanceof Date && b instanceof Date) {
						return ((Date) a).getTime() == ((Date) b).getTime();
					}
					// Two nulls are equal; a null and a value are not.
					return a == null ? b == null : a.equals(b);
				} catch (Exception e) {
					throw new POQLException(e);
				}
			}
		}
		throw new POQLException("field not found: " + field);
	}

	public BeanProperty[] getPrimaryKeyBeanProperty() {
		ArrayList<BeanProperty> pks = new ArrayList<BeanProperty>();
		for (BeanProperty bp : bpList) {
			if (bp.getColumnProp().isPrimaryKey()) {
				pks.add(bp);
			}
		}
		// In bpList order; empty if the table has no primary key.
		return pks.toArray(new BeanProperty[0]);
	}

	/**
	 * Beanのプロパティのうちテーブルのカラムにあるものを返す。<br>
	 * テーブルがなければ、自動作成が有効なら作成し、無効なら POQLTableNotFoundException。
	 */
	static ArrayList<BeanProperty> getBeanPropertyList(Class cls, POQLTransaction tr) throws SQLException, POQLException {
		String t = POQLUtil.className2TableName(cls);
		ArrayList cps = CPCache.getColumnPropertyList(tr.getConnection(), tr.mgr, t);
		// An empty list means the table was not found, since CPCache does not cache empty lists.
		if (cps.isEmpty()) {
			if (!tr.mgr.isAutoCreateTable()) {
				throw new POQLTableNotFoundException("table not found: " + t);
			}
			DBDependQLStatementFactory.create(tr.getConnection(), tr.mgr).createTable(t, createColumns(cls));
			// Read again after creation; this time the non-empty list is cached.
			cps = CPCache.getColumnPropertyList(tr.getConnection(), tr.mgr, t);
		}
		ArrayList<BeanProperty> list = new ArrayList<BeanProperty>();
		// Each bean property is matched case-insensitively against every column. Properties
		// without a column and columns without a property are ignored.
		for (PropertyDescriptor p : properties(cls)) {
			for (Object o : cps) {
				ColumnProperty cp = (ColumnProperty) o;
				if (cp.getName().equalsIgnoreCase(p.getName())) {
					BeanProperty bp = new BeanProperty(p.getPropertyType(), p.getName(), p.getReadMethod(), p.getWriteMethod());
					bp.setColumnProp(cp);
					list.add(bp);
				}
			}
		}
		return list;
	}

	/** getter と setter の両方があるプロパティ */
	static ArrayList<PropertyDescriptor> properties(Class cls) throws POQLException {
		try {
			ArrayList<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
			for (PropertyDescriptor p : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
				// Read-only and write-only properties are skipped, which also drops getClass.
				if (p.getReadMethod() != null && p.getWriteMethod() != null) {
					list.add(p);
				}
			}
			return list;
		} catch (IntrospectionException e) {
			throw new POQLException(e);
		}
	}

	/** 自動作成するテーブルのカラム。主キーは「クラス名 + Id」のプロパティ (自動採番) */
	private static ColumnProperty[] createColumns(Class cls) throws POQLException {
		ArrayList<ColumnProperty> cps = new ArrayList<ColumnProperty>();
		boolean has_pk = false;
		for (PropertyDescriptor p : properties(cls)) {
			// For class Customer, the property customerId becomes the key.
			boolean pk = p.getName().equalsIgnoreCase(cls.getSimpleName() + "Id");
			ColumnProperty cp = new ColumnProperty();
			cp.setName(p.getName());
			cp.setType(p.getPropertyType());
			cp.setSize(p.getPropertyType() == String.class ? 255 : 0);
			// Key columns and primitive-typed columns are NOT NULL.
			cp.setNullable(!pk && !p.getPropertyType().isPrimitive());
			cp.setPrimaryKey(pk);
			// The key is generated by the database, so inserts leave it out.
			cp.setForceAutoValue(pk);
			cps.add(cp);
			has_pk |= pk;
		}
		if (!has_pk) {
			throw new POQLException("no PK: " + POQLUtil.className2TableName(cls));
		}
		return cps.toArray(new ColumnProperty[0]);
	}
}
