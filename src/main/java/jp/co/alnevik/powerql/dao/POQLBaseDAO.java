/*
 * Manages one transaction field per DAO instance for table-bound access, in three modes chosen by
 * flags. getPowerQLTransaction hands out the transaction that subclass methods work on. With JTA
 * it is a fresh one with auto-commit off on each call. In single-call mode it is a fresh
 * auto-commit one, opened after closing the previous one. Otherwise it is one reused until close
 * or rollback. commitSafe and closeSafe act only in the modes that own the boundary, while commit,
 * rollback and close serve callers that manage it themselves.
 */
package jp.co.alnevik.powerql.dao;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLStatementIF;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * SQLの１対１DAO 
 *
 */
public abstract class POQLBaseDAO extends CoreDAO implements POQLDAO {
	private POQLTransaction bqlTrn; // JDBCトランザクション
	private String exclusiveCheckField; // 排他チェックに使用されるフィールド。
	private boolean singleCallMethod = true; // メソッド呼び出し毎にrollbackまたはcommitするモード
	protected String lastSQL; // 最後に実行されたステートメントのSQL文
	protected Object[] lastBindValues; // 最後に実行されたステートメントのバインドパラメータ
	protected String[] autoTimestampColName;
	private boolean useJTATransaction; // JTAトランザクション使用

	/**
	 * SQL１対１ＤＡＯのコンストラクタ <br>
	 * 
	 * @param manager 上位のマネージャ
	 * @param bean_class ビーンのClass
	 */
	public POQLBaseDAO(POQLManager manager, Class bean_class) {
		super(manager, bean_class);
		// Table DAOs start in returnNull mode, so createSafeBean yields null instead of an empty
		// bean unless a caller turns this off.
		this.setReturnNull(true);
		this.lastSQL = "";
		this.lastBindValues = new Object[0];
		useJTATransaction = false;
	}

	protected POQLTransaction getPowerQLTransaction() throws POQLException {
		if (useJTATransaction) {
			// Under JTA a new transaction is taken on every call, and closeSafe always closes it
			// in this mode.
			bqlTrn = getManager().getPowerQLTransaction();
			bqlTrn.setAutoCommit(false); // JTAトランザクション使用し、オートコミットはoff
			
		} else if (singleCallMethod) {
			close(bqlTrn);// 前回オブジェクトを閉じる
			bqlTrn = getManager().getPowerQLTransaction();
			bqlTrn.setAutoCommit(true); // オートコミットモード
		} else {
			// In manual mode the first call opens a transaction with auto-commit off and later
			// calls reuse it, so work accumulates until commit or rollback.
			if (bqlTrn == null) {
				bqlTrn = getManager().getPowerQLTransaction();
				bqlTrn.setAutoCommit(false); // オートコミットモードなし
			}
		}
		
		
		// These settings are reapplied on every call, so a change to rtrim or autoTimestampColName
		// takes effect on the next operation even for a reused transaction.
		bqlTrn.setRtrim(this.isRtrim());
		bqlTrn.setAutoTimestampColName(this.autoTimestampColName);	
		return bqlTrn;
	}

	protected void finalize() throws Throwable {
		close(bqlTrn);
		super.finalize();
	}

	public String getExclusiveCheckField() {
		return exclusiveCheckField;
	}

	public void commit() {
		if (bqlTrn != null) {
			try {
				if (bqlTrn.getConnection() != null
						&& !bqlTrn.getConnection().isClosed()) {
					bqlTrn.commit();
				}
			} catch (Exception e) {
				onException(e);
			}
		}
	}

	protected void commitSafe() {
		if (useJTATransaction) {
			return; // JTAの場合は何もしない。commitさせない。
		}
		// In manual mode nothing is committed here; the caller decides when to commit.
		if (singleCallMethod) {
			if (bqlTrn != null) {
				try {
					if (bqlTrn.getConnection() != null
							&& !bqlTrn.getConnection().isClosed()) {
						bqlTrn.commit();
					}
				} catch (Exception e) {
					onException(e);
				}
			}
		}
	}

	public void setSingleCallMethod(boolean singleCallMethod) {
		// Changing the mode is refused while a transaction is held, until close or rollback clears
		// bqlTrn, so a transaction opened under one mode's auto-commit setting is never handled
		// under the other's rules.
		if (bqlTrn != null)
			throw new IllegalStateException(
					"PowerQL can't change singleCallMethod while Transaction exist.");
		this.singleCallMethod = singleCallMethod;
	}

	/**
	 * PowerQLTransaction をクローズする。コネクションもクローズする。<br>
	 * 
	 */
	public void close() {
		close(bqlTrn);
		// Clearing the field is what lets manual mode open a new transaction next time and lets
		// setSingleCallMethod be called again.
		bqlTrn = null;
	}

	public void commitAndClose() {
		commit();
		close();
	}

	/**
	 * After rolling back, the transaction is always closed, even when the rollback fails, which
	 * ends a manual-mode unit of work.
	 */
	public void rollback() {
		if (bqlTrn != null) {
			try {
				if (bqlTrn.getConnection() != null
						&& !bqlTrn.getConnection().isClosed()) {
					bqlTrn.rollback();
				}
			} catch (Exception e) {
				onException(e);
			} finally {
				close();
			}
		}
	}

	public void setExclusiveCheckField(String exclusiveCheckField) {
		this.exclusiveCheckField = exclusiveCheckField;
	}

	public boolean isSingleCallMethod() {
		return singleCallMethod;
	}

	protected void closeSafe() {
		if (useJTATransaction) {
			close(); // JTAトランザクション場合は、必ずcloseする。
			return;
		}
		if (singleCallMethod) {
			close();
		}
	}

	public String getLastSQL() {
		return lastSQL;
	}

	public Object[] getLastBindValues() {
		return lastBindValues;
	}

	public boolean isUseJTATransaction() {
		return useJTATransaction;
	}

	public void setUseJTATransaction(boolean useJTATransaction) {
		this.useJTATransaction = useJTATransaction;
	}

	/**
	 * Copies the SQL and bind values of the statement just run so getLastSQL and getLastBindValues
	 * report them; a null statement leaves the previous values in place.
	 */
	private void setLastSqlSafe(POQLStatementIF st) {
		if (st != null) {
			this.lastSQL = st.getLastSQL();
			this.lastBindValues = st.getLastBindValues();
		}
	}
}
