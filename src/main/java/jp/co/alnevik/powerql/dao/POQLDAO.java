package jp.co.alnevik.powerql.dao;

import java.util.Collection;

import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;

/**
 * SQLテーブル毎のDAO （Data Access Object）<br> 
 * インターフェースは、CoreDAOのサブクラスが実装。<br>
 * 通常利用者は、シグネチャをそのまま使う。<br>
 *
 */
public interface POQLDAO {

	//------------------------------------------------------------------
	// DB操作系メソッド
	//------------------------------------------------------------------
	/**
	 * 主キーの値を指定して1件取得するのに使います。
	 * 
	 * @param key 主キーの値
	 * @return ビーンオブジェクト(結果は一件のみ想定しています。)
	 */
	public Object findByPrimaryKey(Object key);

	/**
	 * In POQLDAOImpl the value is boxed to Integer and handled like the Object overload.
	 */
	public Object findByPrimaryKey(int key);

	/**
	 * テーブル内すべて取得するのに使います。
	 * 
	 * @return ビーンオブジェクト(オブジェクトのCollection)
	 */
	public Collection findByAll();

	/**
	 * テーブル内すべて取得するのに使います。
	 * 
	 * @param order_by SQL文にそのまま追加されるオーダー句(order by は不要。)
	 * @return ビーンオブジェクト(オブジェクトのCollection)
	 */
	public Collection findByAll(String order_by);

	/**
	 * @param where SQL文のWHEREに指定する文字列
	 * @return ビーンオブジェクト(オブジェクトのCollection)
	 */
	public Collection findBy(String where);

	/**
	 * @param where SQL文のWHEREに指定する文字列
	 * @param order_by SQL文にそのまま追加されるオーダー句(order by は不要。)
	 * @return
	 */
	public Collection findBy(String where, String order_by);

	/**
	 * In POQLDAOImpl, when no row is found this returns createSafeBean() and the exception
	 * listener is not told.
	 */
	public Object find1By(String where);

	public int update(Object bean);

	/**
	 * Only the named properties are written, and the names are matched ignoring case.
	 */
	public int update(Object bean, String[] posession_propnames);

	/**
	 * メソッド毎にcommitまたはrollbackがかかる設定にします。デフォルトはtrueです。<br>
	 * トランザクション区切りを自分で行う場合、falseに設定することで、メソッド内でのcommit, rollbackが抑制されます。<br> 
	 * 
	 * @param single_call_method
	 */
	public void setSingleCallMethod(boolean single_call_method);

	public boolean isSingleCallMethod();

	/** 強制的にcommitします。<br>
	 * 
	 */
	public void commit();

	/**
	 * 強制的にrollbackします。<br>
	 * 
	 */
	public void rollback();

	/**
	 * 強制的にコネクションをcloseします。<br> 
	 * singleCallMethod = trueの時は自動的にcloseされます。
	 * 
	 * <br> 
	 */
	public void close();

	/**
	 * 強制的にcommitしコネクションをcloseします。<br> 
	 * singleCallMethod=true の時は自動的にcloseされます。
	 * 
	 * <br> 
	 */
	public void commitAndClose();

	/**
	 * 排他チェックに使用するフィールドを設定します。
	 * 
	 * @param exclusiveCheckField
	 * 
	 */
	public void setExclusiveCheckField(String exclusiveCheckField);

	public String getExclusiveCheckField();

	public void setThrowException(boolean throwException);

	public boolean isThrowException();

	public boolean isReturnNull();

	public void setReturnNull(boolean returnNull);

	//------------------------------------------------------------------
	// DBインサートメソッド
	//------------------------------------------------------------------

	public int create(Object bean);

	public int create(Object bean, String[] posession_propnames);

	/**
	 * In POQLDAOImpl the next number from the sequence table is set into the first primary key
	 * property, then the bean is inserted.
	 */
	public int createByPowerQLSeq(Object bean);

	//------------------------------------------------------------------

	public int removeByAll();

	public int removeBy(String where);

	public int removeByPrimaryKey(Object key);

	/**
	 * In POQLDAOImpl the value is boxed to Integer and handled like the Object overload.
	 */
	public int removeByPrimaryKey(int key);

	public int remove(Object bean);

	//------------------------------------------------------------------

	public int countByAll();

	public int countBy(String where);

	public POQLExceptionListener getExceptionListener();

	public void setExceptionListener(
			POQLExceptionListener exceptionListener);

	/**
	 * @return the rtrim
	 */
	public boolean isRtrim();

	/**
	 * @param rtrim the rtrim to set
	 */
	public void setRtrim(boolean rtrim);

	/**
	 * In POQLDAOImpl these change only after a statement succeeds. Before any call they are an
	 * empty string and an empty array.
	 */
	public String getLastSQL();

	public Object[] getLastBindValues();


	/**
	 * The names are applied to each transaction the DAO obtains.
	 */
	public void setAutoTimestampColName(String[] autoTimestampColName);

	/**
	 * @return the useJTATransaction
	 */
	public boolean isUseJTATransaction();

	/**
	 * @param useJTATransaction the useJTATransaction to set
	 */
	public void setUseJTATransaction(boolean useJTATransaction);

	/**
	 * 本DAOが管理対象とするテーブルを削除する。(DROP TABLE ...)
	 * @param tableClass
	 * 
	 */
	public void dropTable(Class tableClass);

}
