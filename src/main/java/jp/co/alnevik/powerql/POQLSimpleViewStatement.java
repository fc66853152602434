/*
 * Runs caller-written SELECT text on a JDBC Statement and turns each result row into an instance
 * of the given bean class. A variant accepts exactly one row only. The constructor builds the bean
 * field map before any query runs. This class keeps no record of the SQL it ran, so the last-SQL
 * accessors return empty values. close releases the wrapped Statement.
 */
package jp.co.alnevik.powerql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLResultEmptyException;
import jp.co.alnevik.powerql.exceptions.POQLResultMultiException;

public class POQLSimpleViewStatement extends POQLViewStatementSupport {
    
    private Statement statement;

    public POQLSimpleViewStatement(Class bean_class, Statement statement, POQLTransaction super_tr) throws POQLException {
        this.bean = bean_class;
        this.statement = statement;
        this.createBeanFieldListMap();
    }

    /**
     * Collects the rows in result order, one bean per row, and runs the SQL text exactly as given.
     * The ResultSet is closed only after the whole read completes.
     */
    public Collection select(String sql) throws POQLException, SQLException {
        
        ArrayList result_list = new ArrayList();
        ResultSet result = statement.executeQuery(sql.toString());
        while (result.next()) {
            result_list.add(this.getBeanByResultSet(result));
        }

        result.close();
        return result_list;
    }

    /**
     * Requires exactly one row. Zero rows throws POQLResultEmptyException; two or more throws
     * POQLResultMultiException, with the row count in the message.
     */
    public Object selectOne(String sql) throws SQLException, POQLException, POQLResultEmptyException,
                                       POQLResultMultiException {
        Collection col = this.select(sql);
        if (col.isEmpty()) {
            throw new POQLResultEmptyException("検索結果 0件");
        }
        if (col.size() > 1) {
            throw new POQLResultMultiException(new StringBuffer("検索結果 ").append(col.size()).append("件").toString());
        }
        Object o = null;
        // Both checks above have passed, so the collection holds one element and this loop just
        // picks it up.
        for (Iterator it = col.iterator(); it.hasNext();) {
            o = it.next();
        }
        return o;

    }

    public void close() throws POQLException {
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                throw new POQLException(e);
            }
        }

    }

    /**
     * A null statement is accepted. A failure from close is printed and not rethrown.
     */
    public static void closeSafe(POQLSimpleViewStatement st) {
        try {
            if (st != null) {
                st.close();
            }
        } catch (POQLException e) {
            e.printStackTrace();
        }

    }

    public String getLastSQL() {
        return "";
    }

    public Object[] getLastBindValues() {
        return new Object[0];
    }
}
