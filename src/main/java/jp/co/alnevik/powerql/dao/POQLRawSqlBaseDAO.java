/*
 * Adds per-call transactions and last-statement tracking to raw-SQL DAOs. Every
 * getPowerQLTransaction call takes a new transaction from the manager and applies this DAO's rtrim
 * flag and auto-timestamp column names. None is kept in a field, so closing each one rests with
 * the calling method. setLastSqlSafe records what a statement ran for getLastSQL and
 * getLastBindValues.
 */
package jp.co.alnevik.powerql.dao;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLStatementIF;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.exceptions.POQLException;

public abstract class POQLRawSqlBaseDAO extends CoreRawSqlDAO implements POQLRawSqlDAO {
	private POQLTransaction bqlTrn; // JDBCトランザクション
	private boolean singleCallMethod; // メソッド呼び出し毎にrollbackまたはcommitするモード
	protected String lastSQL; // 最後に実行されたステートメントのSQL文
	protected Object[] lastBindValues; // 最後に実行されたステートメントのバインドパラメータ
	protected String[] autoTimestampColName;
	private boolean useJTATransaction; // JTAトランザクション使用

	public POQLRawSqlBaseDAO(POQLManager manager) {
		super(manager);
	}

	public String getLastSQL() {
		return lastSQL;
	}

	public Object[] getLastBindValues() {
		// Before any statement is recorded lastBindValues is null, so an empty array is returned
		// instead; lastSQL is still null at that point.
		return lastBindValues != null ? lastBindValues : new Object[0];
	}

	public boolean isUseJTATransaction() {
		return useJTATransaction;
	}

	public void setUseJTATransaction(boolean useJTATransaction) {
		this.useJTATransaction = useJTATransaction;
	}

	protected POQLTransaction getPowerQLTransaction() throws POQLException {
		POQLTransaction poql_trn = getManager().getPowerQLTransaction();
		poql_trn.setAutoTimestampColName(this.autoTimestampColName);				
		poql_trn.setRtrim(this.isRtrim());
		return poql_trn;
	}
	protected void setLastSqlSafe(POQLStatementIF st) {
		if (st != null) {
			this.lastSQL = st.getLastSQL();
			this.lastBindValues = st.getLastBindValues();
		}
	}
}
