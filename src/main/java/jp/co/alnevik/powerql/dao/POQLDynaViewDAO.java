/*
 * Declares the read-only operations of a dynamic-view DAO: row queries by condition and order,
 * single-row lookups and counts. It also declares the failure-reporting switches and the listener
 * shared with the other DAOs.
 */
package jp.co.alnevik.powerql.dao;

import java.util.Collection;

import jp.co.alnevik.powerql.exceptions.POQLExceptionListener;

public interface POQLDynaViewDAO {
	public void setThrowException(boolean throwException);

	public boolean isThrowException();

	public boolean isReturnNull();

	public void setReturnNull(boolean returnNull);

	public Collection findBy(String where);

	public Collection findBy(String where, String orderBy);

	public Object find1By(String where);

	public Collection findByAll();
	
	public Object find1By(String where, String orderBy);

	public int countByAll();

	public int countBy(String where);
	public POQLExceptionListener getExceptionListener();
	public void setExceptionListener(
			POQLExceptionListener exceptionListener);
}
