package jp.co.alnevik.powerql.dao;

import java.util.Collection;

import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;

/**
 * 一般SQL（JOINとか）用ＤＡＯ。<br>
 * インターフェースは、CoreRawSqlDAOのサブクラスが実装。<br>
 *
 */
public interface POQLRawSqlDAO {

	/**
	 * 与えられたSQL文を実行し、それを指定されたBeanのコレクションとして返します。<br>
	 * 
	 * @param sql
	 *            SQL文字列
	 * @param bean_cls
	 *            結果を格納するBeanのクラス
	 * 
	 * @return Beanのコレクション
	 */
	public Collection find(String sql, Class bean_cls);

	/**
	 * 与えられたSQL文を実行し、それを指定されたBeanのオブジェクトとして返します。<br>
	 * 
	 * @param sql
	 *            SQL文字列
	 * @param bean_cls
	 *            結果を格納するBeanのクラス
	 * 
	 * @return Beanのオブジェクト
	 */
	public Object find1(String sql, Class bean_cls);

	/**
	 * @return the exceptionListener
	 */
	public POQLExceptionListener getExceptionListener();

	/**
	 * @param exceptionListener the exceptionListener to set
	 */
	public void setExceptionListener(POQLExceptionListener exceptionListener);

	/**
	 * @return the rtrim
	 */
	public boolean isRtrim();

	/**
	 * @param rtrim the rtrim to set
	 */
	public void setRtrim(boolean rtrim);

	/**
	 * In POQLRawSqlBaseDAO this stays null until a non-null statement has been recorded.
	 */
	public String getLastSQL();

	public Object[] getLastBindValues();

	/**
	 * @return the useJTATransaction
	 */
	public boolean isUseJTATransaction();

	/**
	 * @param useJTATransaction the useJTATransaction to set
	 */
	public void setUseJTATransaction(boolean useJTATransaction);

	public void setThrowException(boolean throwException);

	public boolean isThrowException();

	public boolean isReturnNull();

	public void setReturnNull(boolean returnNull);

}
