package jp.co.alnevik.powerql.exceptions;

/**
 * POQLで定義された例外のスーパークラス。<br>
 * 
 */
public class POQLException extends java.lang.Exception {
	/**
	 * @param msg
	 * @param arg1
	 */
	public POQLException(String msg, Throwable arg1) {
		// Of the exceptions shown, only POQLTableNotFoundException extends this class, so catching
		// POQLException misses the others.
		super(msg, arg1);
	}

	/**
	 * @param arg0
	 */
	public POQLException(String arg0) {
		super(arg0);
	}

	/**
	 * @param t
	 */
	public POQLException(Throwable t) {
		super(t);
	}

	public POQLException() {
		super();
	}
}
