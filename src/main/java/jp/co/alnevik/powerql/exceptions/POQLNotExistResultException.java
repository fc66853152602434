/*
 * Plain checked exception that extends Exception directly, outside the POQLException hierarchy;
 * its constructors add no state and only hand the message and cause to Exception.
 */
package jp.co.alnevik.powerql.exceptions;

/**
 * 一行選択時に必ず値が返るものとの前提で、返却データがない場合発生する例外です。<br>
 * <br>
 * 
 */
public class POQLNotExistResultException extends Exception {

	public POQLNotExistResultException() {
		super();
	}

	/**
	 * @param arg0
	 */
	public POQLNotExistResultException(String arg0) {
		super(arg0);
	}

	/**
	 * @param arg0
	 * @param arg1
	 */
	public POQLNotExistResultException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	/**
	 * @param arg0
	 */
	public POQLNotExistResultException(Throwable arg0) {
		super(arg0);
	}

}
