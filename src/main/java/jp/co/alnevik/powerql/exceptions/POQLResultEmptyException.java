/*
 * Checked exception shaped like POQLNotExistResultException yet unrelated to it and to
 * POQLException, so each needs its own catch; it carries only a message and cause.
 */
package jp.co.alnevik.powerql.exceptions;

/**
 * 一行選択時に必ず値が返るものとの前提で、返却データがない場合発生する例外です。
 * 
 */
public class POQLResultEmptyException extends java.lang.Exception {

	public POQLResultEmptyException() {
		super();
	}

	/**
	 * @param arg0
	 */
	public POQLResultEmptyException(String arg0) {
		super(arg0);
	}

	/**
	 * @param arg0
	 * @param arg1
	 */
	public POQLResultEmptyException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

	/**
	 * @param arg0
	 */
	public POQLResultEmptyException(Throwable arg0) {
		super(arg0);
	}

}
