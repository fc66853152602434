/*
 * Holds the same error-reporting state as the table DAO base but has no bean class, for DAOs whose
 * result type is given per call. onException notifies the listener copied from the manager in the
 * constructor. It rethrows as a RuntimeException only when throwException is true, and close sends
 * its failures down the same path.
 */
package jp.co.alnevik.powerql.dao;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;

abstract class CoreRawSqlDAO {
	private POQLManager manager;
	private boolean returnNull;// 例外が発生したとしても、nullを返すモード
	private boolean throwException;// 例外が発生したら外部に通知します。（RuntimeException)
	private POQLExceptionListener exceptionListener;// 例外を通知する先
	private boolean rtrim; // 文字列のバインドパラメータをrtrimさせるフラグ


	public CoreRawSqlDAO(POQLManager manager) {
		this.manager = manager;
		this.exceptionListener = manager.getExceptionListener();
	}

	public POQLManager getManager() {
		return manager;
	}

	public boolean isReturnNull() {
		return returnNull;
	}

	public void setReturnNull(boolean returnNull) {
		this.returnNull = returnNull;
	}

	protected void onException(Exception e) {
		if (exceptionListener != null) {
			exceptionListener.onException(e);
		}
		// Without throwException the exception is dropped after the listener sees it, so the
		// caller carries on and returns whatever default result it holds.
		if (throwException) {
			throw new RuntimeException(e);
		}
	}

	public void setThrowException(boolean throw_exception) {
		this.throwException = throw_exception;
	}

	public boolean isThrowException() {
		return throwException;
	}


	protected void close(POQLTransaction bqlTrn) {
		try {
			// Closing only happens for a live connection; a null transaction or a closed
			// connection makes this a no-op.
			if (bqlTrn != null
					&& bqlTrn.getConnection() != null
					&& !bqlTrn.getConnection().isClosed()) {
				bqlTrn.close();
			}
			if (bqlTrn != null) {
				bqlTrn = null;
			}
		} catch (Exception e) {
			onException(e);
		}
	}
	public POQLExceptionListener getExceptionListener() {
		return exceptionListener;
	}
	public void setExceptionListener(POQLExceptionListener exceptionListener) {
		this.exceptionListener = exceptionListener;
	}

	/**
	 * @return the rtrim
	 */
	public boolean isRtrim() {
		return rtrim;
	}
	/**
	 * @param rtrim the rtrim to set
	 */
	public void setRtrim(boolean rtrim) {
		this.rtrim = rtrim;
	}

}
