/*
 * Holds the state shared by table-bound DAOs: the manager, the bean class that results are built
 * from, and the flags that decide how failures are reported. Errors go through onException. It
 * first passes the exception to the listener taken from the manager at construction. Only when
 * throwException is set does it then rethrow the exception wrapped in a RuntimeException. Bean
 * creation and transaction closing both send their failures down that same path, so the flags set
 * on an instance govern all of them.
 */
package jp.co.alnevik.powerql.dao;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.POQLTransaction;
import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;

abstract class CoreDAO {
	private POQLManager manager;
	private final Class beanClass;
	private boolean returnNull;// 例外が発生したとしても、nullを返すモード
	private boolean throwException;// 例外が発生したら外部に通知します。（RuntimeException)
	private POQLExceptionListener exceptionListener;// 例外を通知する先
	private boolean rtrim; // 文字列のバインドパラメータをrtrimさせるフラグ

	public CoreDAO(POQLManager manager, Class bean_class) {
		this.manager = manager;
		this.beanClass = bean_class;
		// The listener reference is copied once here; setExceptionListener replaces it for this
		// instance only.
		this.exceptionListener = manager.getExceptionListener();
	}

	public Class getBeanClass() {
		return beanClass;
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

	/**
	 * 例外情報を外部に通知する。
	 * 
	 * @param e
	 */
	protected void onException(Exception e) {
		if (exceptionListener != null) {
			exceptionListener.onException(e);
		}
		// When a listener is set and throwException is true, the listener is told first and then
		// the wrapped exception propagates, so code after an onException call runs only when
		// throwException is false.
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

	/**
	 * Returns null when the no-arg constructor cannot be invoked and throwException is off; with
	 * it on, the RuntimeException from onException escapes instead.
	 */
	protected Object createBean(){
		try {
			return beanClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			onException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			onException(e);
		}
		return null;
	}
	protected Object createSafeBean() {
		// With returnNull set, no instance is made at all, so callers get null rather than an
		// empty bean.
		if (this.returnNull) {
			return null;
		} else {
			try {
				return beanClass.newInstance();
			} catch (Exception e) {
				onException(e);
				return null;
			}
		}
	}
	protected void close(POQLTransaction bqlTrn) {
		try {
			// Close is skipped for a null transaction, a missing connection or an already closed
			// one; an exception from isClosed or close goes to onException.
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
