/*
 * Checked exception that extends Exception directly rather than POQLException, so a catch of
 * POQLException misses it; each constructor only forwards message and cause.
 */
package jp.co.alnevik.powerql.exceptions;

/**
 * 独占処理が変換できない場合発行される例外です。<br>
 * <br>
 *
 */
public class POQLExclusiveException extends Exception {

	public POQLExclusiveException() {
		super();
	}

	public POQLExclusiveException(String arg0) {
		super(arg0);
	}

	public POQLExclusiveException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	public POQLExclusiveException(Throwable arg0) {
		super(arg0);
	}

}
