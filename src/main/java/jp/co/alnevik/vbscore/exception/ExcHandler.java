/*
 * Reports a throwable by printing its stack trace to standard error.
 */
package jp.co.alnevik.vbscore.exception;

public class ExcHandler {
	public static void parform(Throwable e) {
		e.printStackTrace();
	}
}
