/*
 * Declares what the statement types share: closing, a right-trim flag, and the last SQL and bind
 * values.
 */
package jp.co.alnevik.powerql;

import jp.co.alnevik.powerql.exceptions.POQLException;

/**
 * Statement 系クラス共通のインタフェース
 */
public interface POQLStatementIF {
    
    public void close() throws POQLException;
    
    public boolean isRtrim();

    public void setRtrim(boolean b);

    public String getLastSQL();
    
    public Object[] getLastBindValues();
    

}
