package jp.co.alnevik.powerql.exceptions;

/**
 * テーブルが見つからなかった場合、この例外が発行されます。<br>
 * <br>
 * 
 */
public class POQLTableNotFoundException extends POQLException {

	/**
	 * The only exception shown under POQLException, so handlers for that type receive it.
	 */
	public POQLTableNotFoundException() {
		super();
	}

	/**
	 * @param arg0
	 */
	public POQLTableNotFoundException(String arg0) {
		super(arg0);
	}

	/**
	 * @param arg0
	 * @param arg1
	 */
	public POQLTableNotFoundException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	/**
	 * @param arg0
	 */
	public POQLTableNotFoundException(Throwable arg0) {
		super(arg0);
	}

}
