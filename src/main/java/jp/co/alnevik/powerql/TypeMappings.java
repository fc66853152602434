/*
 * Lookup from a property type's Class.getName() to the ResultSet getter name. It is filled once by
 * the static block and read by getBeanByResultSet.
 */
package jp.co.alnevik.powerql;

import java.util.HashMap;
import java.util.Map;

/**
 * Beanのプロパティ型 (Class.getName()) から ResultSet の getter 名への対応。
 */
public class TypeMappings {
	static Map java2ResultsetGetter = new HashMap();
	static {
		// Keys use Class.getName() forms: primitives by keyword and byte[] as "[B". Types that are
		// not listed, such as java.lang.Short, have no getter, so such properties are skipped when
		// rows are read.
		String[][] m = { { "int", "getInt" }, { "java.lang.Integer", "getInt" }, { "long", "getLong" },
				{ "java.lang.Long", "getLong" }, { "short", "getShort" }, { "byte", "getByte" },
				{ "double", "getDouble" }, { "java.lang.Double", "getDouble" }, { "float", "getFloat" },
				{ "boolean", "getBoolean" }, { "java.lang.Boolean", "getBoolean" },
				{ "java.lang.String", "getString" }, { "java.math.BigDecimal", "getBigDecimal" },
				{ "java.util.Date", "getTimestamp" }, { "java.sql.Timestamp", "getTimestamp" },
				{ "java.sql.Date", "getDate" }, { "java.sql.Time", "getTime" }, { "[B", "getBytes" },
				{ "java.lang.Object", "getObject" } };
		for (int i = 0; i < m.length; i++) {
			java2ResultsetGetter.put(m[i][0], m[i][1]);
		}
	}
}
