/*
 * Callback contract through which any Throwable from failed SQL or POQL processing is handed over.
 */
package jp.co.alnevik.powerql.exceptions;

public interface POQLExceptionListener {
	/**
	 * 
	 * SQLの実行にエラーが発生した場合、または何らかのPOQL処理例外が発生した場合に呼び出されます。<br>
	 * <br>
	 * 
	 */
	public void onException(Throwable th);
}
