/*
 * Checked exception outside the POQLException hierarchy, so callers must catch or declare it
 * separately; it stores nothing beyond the message and cause passed to Exception.
 */
package jp.co.alnevik.powerql.exceptions;

/**
 * 主キーが見つからない場合発生します。<br>
 * 
 */
public class POQLPKNotFoundException extends Exception {

	public POQLPKNotFoundException() {
		super();
	}

	/**
	 * @param arg0
	 */
	public POQLPKNotFoundException(String arg0) {
		super(arg0);
	}

	/**
	 * @param arg0
	 * @param arg1
	 */
	public POQLPKNotFoundException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	/**
	 * @param arg0
	 */
	public POQLPKNotFoundException(Throwable arg0) {
		super(arg0);
	}

}
