/*
 * Static helpers for table names and date formatting used across PowerQL.
 */
package jp.co.alnevik.powerql;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * PowerQL のユーティリティ。
 */
public final class POQLUtil {
	private POQLUtil() {
	}

	/** Beanのクラスからテーブル名 (クラスの単純名) を取得する */
	public static String className2TableName(Class c) {
		// The simple name without the package, so a class named Customer in any package maps to
		// table "Customer".
		return c.getSimpleName();
	}

	/** yyyy-MM-dd HH:mm:ss */
	public static String formatDateTime(Date d) {
		// A new formatter is built on each call, so threads never share formatter state.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	/** yyyy-MM-dd */
	public static String formatDate(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	/** HH:mm:ss */
	public static String formatTime(Date d) {
		return new SimpleDateFormat("HH:mm:ss").format(d);
	}
}
