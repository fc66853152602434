package jp.co.alnevik.powerql.vendor;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.co.alnevik.powerql.BeanProperty;
import jp.co.alnevik.powerql.Log;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLUtil;

/**
 * ベンダー依存のQLStatementのサポートクラス<br>
 * SQL文はこのクラスを継承し、データベースベンダー毎にクラスを作成して機能を実装してください。<br>
 * 実装例として、MySQL、Oracle、PostgreSQLのクラスが存在します。<br>
 * 
 */
public abstract class DBDependQLStatementSupport implements DBDependQLStatement {

	/**
	 * SQLの生ステートメント
	 */
	protected Statement statement;

	/**
	 * コネクション
	 */
	protected Connection connection;

	/**
	 * POQL マネージャ
	 */
	protected POQLManager manager;

	/**
	 * stmtを設定します。
	 * 
	 * @param stmt
	 */
	public void setStatement(Statement stmt) {
		this.statement = stmt;
	}

	/**
	 * コネクションを設定します。
	 * 
	 * @param con
	 */
	public void setConnection(Connection con) {
		this.connection = con;
	}

	/**
	 * Managerを設定します。
	 * 
	 * @param poql
	 */
	public void setManager(POQLManager poql) {
		this.manager = poql;
	}

	static Class blobClassCache = null;

	/**
	 * BLOBクラス名からクラスを取得します。<br>
	 * 見つからない場合は null を返します。<br>
	 * 
	 * @param blob_class
	 * @return
	 */
	public Class getBlobClass(String blob_class) {
		try {
			Class cls = Class.forName(blob_class);
			if (DBDependQLStatementSupport.blobClassCache == null) {
				try {
					DBDependQLStatementSupport.blobClassCache = Class
							.forName("java.sql.Blob");
				} catch (ClassNotFoundException nde) {
					throw new NoClassDefFoundError(nde.getMessage());
				}
			}
			if (!cls
					.isAssignableFrom(DBDependQLStatementSupport.blobClassCache)) {
				Log
						.println("can't assignable from PoqlBlob Class:"
								+ blob_class);
			}
			return cls;
		} catch (ClassNotFoundException cnfe) {
			Log.println("can't find PoqlBlob Class:" + blob_class);
			return null;
		}
	}

	/**
	 * 日付を文字列に変換します。
	 * 
	 * @param d
	 * @param column_type
	 * @return
	 */
	protected String formatDateVal_std(Date d, String column_type) {
		if (column_type.equalsIgnoreCase("TIME")) {
			return "'" + POQLUtil.formatTime(d) + "'";
		} else if (column_type.equalsIgnoreCase("DATETIME")) {
			return "'" + POQLUtil.formatDateTime(d) + "'";
		} else if (column_type.equalsIgnoreCase("DATE")) {
			return "'" + POQLUtil.formatDate(d) + "'";
		} else {
			return "'" + POQLUtil.formatDateTime(d) + "'";
		}
	}

	/**
	 * フィールド名をカンマ区切りで連結して取得します。
	 * 
	 * @param list
	 * @return
	 */
	protected String getSelectFields(List list) {
		StringBuffer sbf = new StringBuffer();
		Iterator it = list.iterator();
		int c = 0;
		while (it.hasNext()) {
			BeanProperty bp = (BeanProperty) it.next();
			if (c > 0)
				sbf.append(",");
			sbf.append(bp.getName());
			c++;
		}
		return sbf.toString();
	}

}
