/*
 * Gives one table's bean class its find, count, create, update and remove calls, each written as a
 * small Op lambda and handed to exec. exec takes a transaction from the base class, makes a
 * statement for the bean class, runs the lambda, records the last SQL and bind values, commits,
 * and closes statement and transaction whether or not anything failed. A failure turns into a
 * fixed fallback for each method: an empty list, whatever createSafeBean returns, or 0.
 * Primary-key calls build their WHERE text with pkWhere, and the column-subset variants run
 * through a prepared statement made on the same transaction.
 */
package jp.co.alnevik.powerql.dao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import jp.co.alnevik.powerql.BeanProperty;
import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLPreparedStatement;
import jp.co.alnevik.powerql.POQLStatement;
import jp.co.alnevik.powerql.POQLStatementSupport;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.POQLUtil;
import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLResultEmptyException;

/**
 * POQLManager.createDAO が返す、テーブル1つのDAO。<br>
 * メソッド毎にトランザクションを取得して POQLStatement で処理する。
 */
public class POQLDAOImpl extends POQLBaseDAO {

	/** POQLStatement で行う処理 */
	private interface Op {
		/**
		 * Takes the transaction as well as its statement, so an operation can make further
		 * statements, such as prepared ones, on that same transaction.
		 */
		Object run(POQLTransaction tr, POQLStatement st) throws Exception;
	}

	public POQLDAOImpl(POQLManager manager, Class bean_class) {
		super(manager, bean_class);
	}

	/**
	 * 処理を実行する。例外は onException に通知して on_error を返す (0件の1件検索は通知しない)。
	 */
	private Object exec(Op op, Object on_error) {
		POQLStatement st = null;
		try {
			POQLTransaction tr = getPowerQLTransaction();
			st = tr.createStatement(getBeanClass());
			Object r = op.run(tr, st);
			// lastSQL and lastBindValues are written only after the operation succeeds, so a
			// failing call leaves the previous values in place.
			lastSQL = st.getLastSQL();
			lastBindValues = st.getLastBindValues();
			// The commit comes after the operation, so if the operation throws, nothing is
			// committed.
			commitSafe();
			return r;
		} catch (POQLResultEmptyException e) {
			// This is caught before the general Exception branch, so an empty one-row result never
			// reaches onException.
			return on_error;
		} catch (Exception e) {
			onException(e);
			return on_error;
		} finally {
			// Both closes sit in finally: first the statement, then the DAO's own transaction,
			// also after a failure.
			POQLStatement.closeSafe(st);
			closeSafe();
		}
	}

	/** 主キーの WHERE 句。複合キーは値を配列で指定する */
	private static String pkWhere(POQLStatement st, Object key) throws POQLException {
		// A single key becomes a one-element array. A composite key must come as an Object[] in
		// the order getPrimaryKeyBeanProperty returns, with at least one value per key column. For
		// example, {1, 2} against keys (pairId, seq) gives "pairId = … AND seq = …", with each
		// value rendered by formatVal.
		Object[] keys = key instanceof Object[] ? (Object[]) key : new Object[] { key };
		BeanProperty[] pks = st.getPrimaryKeyBeanProperty();
		// With no key columns the WHERE text would be empty, and an empty condition matches every
		// row, as removeByAll shows.
		if (pks.length == 0) {
			throw new POQLException("cannot get Primary Key Column of :" + st.getTableName());
		}
		StringBuffer where = new StringBuffer();
		for (int i = 0; i < pks.length; i++) {
			where.append(i > 0 ? " AND " : "").append(pks[i].getName()).append(" = ")
					.append(POQLStatementSupport.formatVal(keys[i]));
		}
		return where.toString();
	}

	/**
	 * Upper-cases each property name into a new set, so repeated names collapse into one entry; a
	 * null array throws NullPointerException.
	 */
	private static Set upper(String[] props) {
		Set<String> set = new HashSet<String>();
		for (String p : props) {
			set.add(p.toUpperCase());
		}
		return set;
	}

	/**
	 * The prepared statement is not the Op's statement, so exec would not close it; this finally
	 * closes it even when executeUpdate throws.
	 */
	private static int execPrepared(POQLPreparedStatement ps, Object bean, Set colset) throws Exception {
		try {
			return ps.executeUpdate(bean, colset);
		} finally {
			POQLStatement.closeSafe(ps);
		}
	}

	public Collection findByAll() {
		return findByAll("");
	}

	public Collection findByAll(String order_by) {
		return (Collection) exec((tr, st) -> st.selectAll(order_by), new ArrayList());
	}

	public Collection findBy(String where) {
		return findBy(where, "");
	}

	public Collection findBy(String where, String order_by) {
		return (Collection) exec((tr, st) -> st.select(where, "", order_by), new ArrayList());
	}

	public Object find1By(String where) {
		// If no row matches, the result is whatever createSafeBean returned, not an exception.
		return exec((tr, st) -> st.selectOne(where), createSafeBean());
	}

	/**
	 * Boxing the int sends it down pkWhere's single-key path.
	 */
	public Object findByPrimaryKey(int key) {
		return findByPrimaryKey(Integer.valueOf(key));
	}

	public Object findByPrimaryKey(Object key) {
		return exec((tr, st) -> st.selectOne(pkWhere(st, key)), createSafeBean());
	}

	public int update(Object bean) {
		// The exclusive-check field is read once, before exec. Null or empty means a plain update;
		// otherwise that field name is passed to updateExclusive.
		String field = getExclusiveCheckField();
		return (Integer) exec((tr, st) -> field == null || field.length() == 0 ? st.update(bean)
				: st.updateExclusive(bean, "", field), 0);
	}

	public int update(Object bean, String[] props) {
		// upper(props) is built twice, once for the statement's columns and once for
		// executeUpdate; both sets hold the same names.
		return (Integer) exec((tr, st) -> execPrepared(
				tr.createPreparedStatement_forUpdateWithColumns(getBeanClass(), upper(props)), bean, upper(props)), 0);
	}

	public int create(Object bean) {
		return (Integer) exec((tr, st) -> st.insert(bean), 0);
	}

	public int create(Object bean, String[] props) {
		return (Integer) exec((tr, st) -> execPrepared(
				tr.createPreparedStatement_forInsert(getBeanClass(), upper(props)), bean, upper(props)), 0);
	}

	/** シーケンステーブルで採番した主キーをBeanに設定して挿入する */
	public int createByPowerQLSeq(Object bean) {
		// The order matters. The sequence table is prepared on this transaction's connection
		// before getNextSequence reads it, and the key is set on the bean before insert, so both
		// the row and the caller's bean get the number. Only the first key column is filled. Its
		// setter gets a Long for long or Long, a String for String, and an Integer for anything
		// else; for example, sequence 5 on an int key arrives as Integer 5.
		return (Integer) exec((tr, st) -> {
			getManager().prepareSequenceTable(tr.getConnection());
			int seq = st.getNextSequence();
			BeanProperty pk = st.getPrimaryKeyBeanProperty()[0];
			Class type = pk.getType();
			pk.getM_set().invoke(bean, type == Long.TYPE || type == Long.class ? Long.valueOf(seq)
					: type == String.class ? String.valueOf(seq) : Integer.valueOf(seq));
			return st.insert(bean, false);
		}, 0);
	}

	public int removeByAll() {
		// An empty WHERE passed to delete removes every row.
		return removeBy("");
	}

	public int removeBy(String where) {
		return (Integer) exec((tr, st) -> st.delete(where), 0);
	}

	public int removeByPrimaryKey(int key) {
		return removeByPrimaryKey(Integer.valueOf(key));
	}

	public int removeByPrimaryKey(Object key) {
		return (Integer) exec((tr, st) -> st.delete(pkWhere(st, key)), 0);
	}

	public int remove(Object bean) {
		return (Integer) exec((tr, st) -> st.delete(bean), 0);
	}

	public int countByAll() {
		// The whole table is counted by passing null, not an empty string.
		return countBy(null);
	}

	public int countBy(String where) {
		return (Integer) exec((tr, st) -> st.count(where), 0);
	}

	/**
	 * Replaces the whole array. The scenario test names createDt and updateDt before inserts, and
	 * only updateDt before an update.
	 */
	public void setAutoTimestampColName(String[] names) {
		this.autoTimestampColName = names;
	}

	public void dropTable(Class tableClass) {
		try {
			// Drops the table for the class passed in, not for this DAO's bean class. It bypasses
			// exec, so it does not commit and does not update lastSQL.
			getManager().dropTable(getPowerQLTransaction().getConnection(), POQLUtil.className2TableName(tableClass));
		} catch (Exception e) {
			onException(e);
		} finally {
			closeSafe();
		}
	}
}
