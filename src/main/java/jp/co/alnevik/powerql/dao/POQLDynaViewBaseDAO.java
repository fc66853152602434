/*
 * Builds and runs read-only SQL over a view of one or more tables whose rows fill a bean class.
 * Each constructor fixes two strings: dviewSql, the SELECT for rows, and countSql, its COUNT(*)
 * counterpart. They come from given SQL, from the table the bean class maps to, or from a join of
 * several tables built from their columns and the bean's properties. countBy appends a caller
 * condition to countSql and reads the single NUM value through a Count bean, opening and closing a
 * transaction on each call. Whether joinSql is blank decides if that condition starts with WHERE
 * or AND.
 */
package jp.co.alnevik.powerql.dao;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.alnevik.powerql.BeanProperty;
import jp.co.alnevik.powerql.CPCache;
import jp.co.alnevik.powerql.ColumnProperty;
import jp.co.alnevik.powerql.Count;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.POQLUtil;
import jp.co.alnevik.powerql.POQLViewPreparedStatement;
import jp.co.alnevik.powerql.exceptions.POQLException;

public abstract class POQLDynaViewBaseDAO extends CoreDAO implements
		POQLDynaViewDAO {
	private Class[] tableBeans; // 対象テーブルClass
	private String joinSql; // テーブル結合条件
	private String dviewSql; // 動的ビュー用SQL

	private String countSql;

	
	/**
	 * ダイナミックビューＤＡＯを生成する。<br>
	 * dviewSqlの読み込み用として使用する。
	 * @param manager
	 * @param beanClass
	 * @param sql
	 */
	public POQLDynaViewBaseDAO(POQLManager manager, Class beanClass, String sql) {
		super(manager, beanClass);
		this.joinSql = "";
		this.dviewSql = sql;
		// The given SQL is wrapped as a derived table V so any query, including one with its own
		// WHERE, can be counted.
		this.countSql = new StringBuffer().append("SELECT COUNT(*) AS NUM FROM (").append(sql).append(") V ").toString();
	}
	
	/**
	 * テーブルが一つの場合のコンストラクタ。Beanクラス名からのテーブル名決定。
	 * @param manager
	 * @param beanClass
	 */
	public POQLDynaViewBaseDAO(POQLManager manager, Class beanClass) {
		super(manager, beanClass);
		this.joinSql = "";
		// Both statements read the whole table the bean class maps to, and end with a space so
		// that a condition can follow.
		this.dviewSql = new StringBuffer().append("SELECT * FROM ").append(POQLUtil.className2TableName(beanClass)).append(" ").toString();
		this.countSql = new StringBuffer().append("SELECT COUNT(*) AS NUM FROM ").append(POQLUtil.className2TableName(beanClass)).append(" ").toString();
		
	}
	
	/**
	 * コンストラクタ。<br>
	 * 対象テーブルのカラムとビーンのプロパティから、テーブル結合による動的View用のSQLを組み立てます。<br>
	 * 
	 * @param manager
	 * @param beanClass
	 *            ビーンクラス
	 * @param table_beans
	 *            対象テーブルビーン
	 * @param join_sql
	 *            テーブル結合条件
	 */
	public POQLDynaViewBaseDAO(POQLManager manager, Class beanClass,
			Class[] table_beans, String join_sql) {
		super(manager, beanClass);
		this.tableBeans = table_beans;
		this.joinSql = join_sql;
		if (this.joinSql == null) {
			joinSql = "";
		}
		dviewSql = "";

		StringBuffer buf = new StringBuffer();
		StringBuffer nbuf = new StringBuffer();
		// Validation runs after the fields are set but before any connection is opened.
		if (beanClass == null || table_beans == null
				|| table_beans.length == 0) {
			throw new IllegalArgumentException(new StringBuffer().append(
					"invalid param: manager=").append(manager).append(
					", bean_class=").append(beanClass).append(", table_beans=")
					.append(table_beans).toString());
		}
		POQLTransaction bqlTrn = null;
		try {
			bqlTrn = manager.getPowerQLTransaction();
			bqlTrn.setRtrim(isRtrim());
			// Both maps are keyed by upper-case column name, and the first table in table_beans
			// that has a column wins; for a column ID in tables A and B, B's is ignored and the
			// SELECT reads A.ID.
			HashMap cp_map = new HashMap(20);
			HashMap cp_table_map = new HashMap(20);
			String[] table_names = new String[table_beans.length];
			for (int i = 0; i < table_beans.length; i++) {
				table_names[i] = POQLUtil.className2TableName(table_beans[i]);
				ArrayList cp_list = CPCache.getColumnPropertyList(bqlTrn
						.getConnection(), manager, table_names[i]);
				for (Iterator it = cp_list.iterator(); it.hasNext();) {
					ColumnProperty cp = (ColumnProperty) it.next();
					if (!cp_map.containsKey(cp.getName().toUpperCase())) {
						cp_map.put(cp.getName().toUpperCase(), cp);
						cp_table_map.put(cp.getName().toUpperCase(),
								table_names[i]);
					}
				}
			}
			ArrayList bp_list = new ArrayList(20);
			BeanInfo info = Introspector.getBeanInfo(beanClass);
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor p = properties[i];
				// A property enters the SELECT only if a column of the same name exists, ignoring
				// case, and the property has both a getter and a setter; other properties are left
				// unset.
				if (cp_map.containsKey(p.getName().toUpperCase())) {
					ColumnProperty cp = (ColumnProperty) cp_map.get(p.getName()
							.toUpperCase());
					Class type = p.getPropertyType();
					String name = p.getName();
					Method m_get = p.getReadMethod();
					Method m_set = p.getWriteMethod();

					if (m_set != null && m_get != null) {
						if (name.toUpperCase().equals(
								new StringBuffer().append(cp.getName())
										.toString().toUpperCase())) {
							BeanProperty bp = new BeanProperty(type, name,
									m_get, m_set);
							bp.setColumnProp(cp);
							bp_list.add(bp);
						}
					}
				}
			}

			buf.append("SELECT ");
			// The count statement has no column list, so it depends only on the tables and the
			// join, never on bean properties.
			nbuf.append(" SELECT COUNT(*) AS NUM ");
			int fc = 0;
			for (Iterator it = bp_list.iterator(); it.hasNext();) {
				BeanProperty bp = (BeanProperty) it.next();
				// fc puts a comma before every column but the first, giving for example
				// A.ID,A.NAME,B.PRICE.
				if (fc++ > 0)
					buf.append(",");
				buf.append(new StringBuffer().append(
						cp_table_map.get(bp.getColumnProp().getName()
								.toUpperCase())).append(".").append(
						bp.getColumnProp().getName()).toString());
			}

			// FROM文
			buf.append(" FROM ");
			nbuf.append(" FROM ");
			fc = 0;
			for (int i = 0; i < table_beans.length; i++) {
				if (fc++ > 0) {
					buf.append(",");
					nbuf.append(",");
				}
				buf.append(table_names[i]);
				nbuf.append(table_names[i]);
			}

			// The condition goes in only when it is non-blank; a null join_sql was already
			// replaced by an empty joinSql, so null text is never appended.
			if (joinSql.trim().length() > 0) {
				buf.append(new StringBuffer().append(" WHERE ").append(join_sql)
						.toString());
				nbuf.append(new StringBuffer().append(" WHERE ").append(
						join_sql).toString());
			}

			dviewSql = buf.toString();
			countSql = nbuf.toString();

		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		} finally {
			// The metadata transaction is closed whether or not construction succeeded; a failure
			// on close goes to onException.
			if (bqlTrn != null) {
				try {
					bqlTrn.close();
				} catch (POQLException e) {
					onException(e);
				}
			}
		}
	}

	/**
	 * A new transaction is taken on every call and none is kept in a field, so each read closes
	 * what it gets.
	 */
	protected POQLTransaction getPowerQLTransaction() throws POQLException {
		return getManager().getPowerQLTransaction();
	}

	/**
	 * ダイナミックビューのselect文を返します。
	 * @return
	 */
	public String getDviewSql(){
		return dviewSql;
	}
	
	public String getJoinSql() {
		return joinSql;
	}

	public Class[] getTableBeans() {
		return tableBeans;
	}


	public int countByAll(){
		// A null where adds nothing, so this counts every row of the view.
		return countBy(null);
	}

	public int countBy(String where){
		POQLTransaction bqlTrn = null;
		int count = 0;
		StringBuffer sql = new StringBuffer(countSql);

		// With joinSql "A.ID=B.A_ID" and where "B.PRICE>0" the count ends "WHERE A.ID=B.A_ID AND
		// B.PRICE>0"; with no join it ends "WHERE B.PRICE>0".
		if (where != null && where.trim().length() > 0) {
			if (joinSql == null || joinSql.trim().length() <= 0) {
				sql.append(new StringBuffer(" WHERE ").append(where)
						.toString());
			} else {
				sql.append(new StringBuffer(" AND ").append(where).toString());
			}
		}

		try {
			bqlTrn = getPowerQLTransaction();
			POQLViewPreparedStatement st = bqlTrn.createViewPreparedStatement(Count.class, sql.toString());
			Count ct = (Count) st.selectOne();
			count = ct.getNum();
		} catch (Exception e) {
			// On failure with throwException off, count stays 0, so a result of 0 can also mean an
			// error occurred.
			onException(e);
		} finally {
			close(bqlTrn);
		}
		return count;
	}

}
