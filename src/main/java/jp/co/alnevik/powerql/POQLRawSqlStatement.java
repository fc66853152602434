/*
 * A view statement whose close does nothing and which reports no last SQL and no bind values,
 * returning null for both.
 */
package jp.co.alnevik.powerql;

import jp.co.alnevik.powerql.exceptions.POQLException;

public class POQLRawSqlStatement extends POQLViewStatementSupport {

    @Override
    public void close() throws POQLException {
        
    }

    @Override
    public String getLastSQL() {
        return null;
    }

    @Override
    public Object[] getLastBindValues() {
        return null;
    }

}
