package jp.co.alnevik.powerql.exceptions;

/**
 * 一行選択時に、必ず値が一個だけ返る場合に、複数存在する場合発生する例外です。<br>
 * <br>
 * 
 */
public class POQLResultMultiException extends java.lang.Exception {

	/**
	 * Covers the case of more than one row. Zero rows use a separate type. This is not a
	 * POQLException subclass.
	 */
	public POQLResultMultiException() {
		super();
	}

	/**
	 * @param org
	 */
	public POQLResultMultiException(String org) {
		super(org);
	}

	/**
	 * @param org
	 * @param t
	 */
	public POQLResultMultiException(String org, Throwable t) {
		super(org, t);
	}

	/**
	 * @param t
	 */
	public POQLResultMultiException(Throwable t) {
		super(t);
	}

}
