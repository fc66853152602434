/*
 * Binds a bean class to the table named from that class and runs table SQL through one JDBC
 * Statement. Selects turn rows into beans, and inserts, updates and deletes are built from the
 * bean's properties, with primary key columns forming the WHERE clause. Values are written into
 * the SQL text through formatVal. The exclusive variants can first reread the target row by key
 * and refuse the change when one field differs from the caller's bean. close closes the wrapped
 * Statement; count and the where-based selects record their SQL in lastSQL.
 */
package jp.co.alnevik.powerql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.powerql.exceptions.POQLExclusiveException;
import jp.co.alnevik.powerql.exceptions.POQLResultEmptyException;
import jp.co.alnevik.powerql.exceptions.POQLResultMultiException;
import jp.co.alnevik.powerql.exceptions.POQLTableNotFoundException;
import jp.co.alnevik.powerql.vendor.DBDependQLStatement;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

public class POQLStatement extends POQLStatementSupport {
    

    /**
     * Used by every query and update in this class, and closed by close().
     */
    private Statement statement;

    /**
     * Holds the text last run by count or selectBySQL; select(where, ...) goes through
     * selectBySQL. selectAll does not update it.
     */
    private String lastSQL;
    private Object[] lastBindValues;

    /**
     * Package-private, so instances are created inside this package. The right-trim setting is
     * copied from the transaction at creation.
     */
    POQLStatement(Class bean_class, Statement statement, POQLTransaction super_tr) throws POQLException, POQLTableNotFoundException {
        this.bean = bean_class;
        this.statement = statement;
        this.super_tr = super_tr;
        this.lastSQL = "";
        // The table name is derived from the bean class and fixed for the life of this statement.
        this.tableName = POQLUtil.className2TableName(bean);
        try {
            // Any SQLException raised while building the column mapping is rethrown wrapped in
            // POQLException.
            this.createSQLMapping();
        } catch (SQLException e) {
            throw new POQLException(e);
        }
        this.setRtrim(super_tr.isRtrim());
    }

    public Collection selectAll() throws POQLException, SQLException {
        return this.selectAll("");
    }

    /**
     * An order_by that is null or empty leaves the query unordered. For example, "id DESC" on
     * table T gives SELECT * FROM T ORDER BY id DESC.
     */
    public Collection selectAll(String order_by) throws SQLException, POQLException {
        StringBuffer sql = new StringBuffer(new StringBuffer("SELECT * FROM ").append(this.getTableName()).toString());
        if (order_by != null && order_by.length() > 0) {
            sql.append(new StringBuffer(" ORDER BY ").append(order_by).toString());
        }

        ArrayList result_list = new ArrayList();
        ResultSet result = statement.executeQuery(sql.toString());
        while (result.next()) {
            result_list.add(this.getBeanByResultSet(result));
        }

        result.close();
        return result_list;
    }

    public Collection select(String where) throws SQLException, POQLException {
        return this.select(where, "", "");
    }

    public Collection select(String where, String groupby) throws SQLException, POQLException {
        return this.select(where, groupby, "");
    }
    
    /**
     * The final SQL text comes from a database-specific builder chosen for the statement's
     * connection, which receives the table, the bean properties and the three clause strings.
     * selectBySQL then runs that text and records it.
     */
    public Collection select(String where, String groupby, String orderby) throws SQLException , POQLException  {
        DBDependQLStatement dqs = DBDependQLStatementFactory.create(statement.getConnection(), super_tr.mgr);
        String sql = dqs.getSelectSQL(this.getTableName(), this.bpList, where, groupby, orderby);
        return this.selectBySQL(sql);
    }
    
    public int insert(Object o) throws POQLException, SQLException {
        return this.insert(o, true);
    }
    /**
     * Two loops over bpList build the column list and then the value list. Both skip the same
     * columns, so the names and values stay aligned. When autonum is true, columns flagged
     * isNotUseInsertSql are left out, for example an id filled in by the database. With columns id
     * (flagged), name and age, the result is INSERT INTO T (name,age) VALUES (<name>,<age>).
     */
    public int insert(Object o, boolean autonum) throws POQLException, SQLException {
        this.validateBean(o);
        DBDependQLStatement dep = DBDependQLStatementFactory.create(super_tr.getConnection(), super_tr.mgr);
        StringBuffer sql = new StringBuffer(new StringBuffer("INSERT INTO ").append(this.getTableName()).append(" (")
                .toString());
        int c = 0;
        for (Iterator it = bpList.iterator(); it.hasNext();) {
            BeanProperty bp = (BeanProperty) it.next();
            if (autonum && bp.getColumnProp().isNotUseInsertSql()) {
                continue;
            }
            // The counter goes up after each comparison, so a comma goes before every column name
            // except the first.
            if (c++ > 0) {
                sql.append(",");
            }
            sql.append(bp.getColumnProp().getName());
        }

        sql.append(") VALUES (");
        c = 0;
        Object val;
        for (Iterator bpit = bpList.iterator(); bpit.hasNext();) {
            BeanProperty bp = (BeanProperty) bpit.next();
            // The value is read before the skip check, so it is also fetched for columns that are
            // then left out.
            val = getValueByType(o, bp);
            if (autonum && bp.getColumnProp().isNotUseInsertSql()) {
                continue;
            }
            if (c > 0) {
                sql.append(",");
            }
            // Each value is formatted for its column's database type through the vendor-specific
            // statement.
            sql.append(this.formatVal(val, bp.getColumnProp().getTypeAsDB(), dep));
            c++;
        }
        sql.append(")");
        // Zero means no column reached the statement, which happens when every column was skipped.
        if (c == 0) {
            throw new POQLException("don't get Column");
        }
        return statement.executeUpdate(sql.toString());
    }

    /**
     * Deletes the single row named by the bean's primary key values. Key columns are joined with
     * AND, so keys a and b give DELETE FROM T WHERE a = <a> AND b = <b>.
     */
    public int delete(Object o) throws POQLException, SQLException {
        this.validateBean(o);
        StringBuffer sql = new StringBuffer(new StringBuffer("DELETE FROM ").append(this.getTableName()).append(" WHERE ")
                .toString());
        String where = null;
        for (Iterator bpit = bpList.iterator(); bpit.hasNext();) {
            BeanProperty bp = (BeanProperty) bpit.next();
            if (bp.getColumnProp().isPrimaryKey()) {
                Object val = getValueByType(o, bp);
                where = new StringBuffer(where == null ? "" : where + " AND ").append(bp.getName()).append(" = ").append(this.formatVal(val)).toString();
            }
        }

        // where is still null only when no column is a primary key. Deleting is refused in that
        // case rather than sending an incomplete WHERE.
        if (where == null) {
            throw new POQLException(new StringBuffer("cannot get Primary Key Column of :").append(tableName).toString());
        }
        sql.append(where);
        return statement.executeUpdate(sql.toString());
    }

    /**
     * A null or blank where produces DELETE FROM with no condition, which removes every row of the
     * table.
     */
    public int delete(String where) throws POQLException, SQLException {
        StringBuffer sql = new StringBuffer(new StringBuffer("DELETE FROM ").append(this.getTableName()).toString());
        if (where != null && where.trim().length() > 0) {
            sql.append(new StringBuffer(" WHERE ").append(where).toString());
        }
        return statement.executeUpdate(sql.toString());
    }

    public int update(Object o) throws POQLException, SQLException {
        return this.update(o, "");
    }

    /**
     * Every column that is not part of the primary key is written from the bean. The row is
     * matched by its key columns, and any extra where text is ANDed on after them. Key columns are
     * never changed by this method.
     */
    public int update(Object o, String where) throws POQLException, SQLException {
        this.validateBean(o);
        StringBuffer sql = new StringBuffer(new StringBuffer("UPDATE ").append(this.getTableName()).append(" SET ").toString());
        int c = 0;
        for (Iterator bpit = bpList.iterator(); bpit.hasNext();) {
            BeanProperty bp = (BeanProperty) bpit.next();
            if (bp.getColumnProp().isPrimaryKey()) {
                continue;
            }
            Object val = getValueByType(o, bp);
            if (c > 0) {
                sql.append(",");
            }
            sql.append(new StringBuffer(String.valueOf(bp.getName())).append("=").append(this.formatVal(val))
                    .toString());
            c++;
        }

        // Thrown when the table has only primary key columns, because the SET list would be empty.
        if (c == 0) {
            throw new POQLException("don't get Column");
        }
        sql.append(" WHERE ");
        int pc = 0;
        for (Iterator it = bpList.iterator(); it.hasNext();) {
            BeanProperty bp = (BeanProperty) it.next();
            if (!bp.getColumnProp().isPrimaryKey()) {
                continue;
            }
            if (pc > 0) {
                sql.append(" AND ");
            }
            Object val = getValueByType(o, bp);
            sql.append(new StringBuffer(String.valueOf(bp.getName())).append(" = ").append(this.formatVal(val)).toString());
            pc++;
        }
        // The extra condition is trimmed and appended after the key conditions. Blank or null text
        // adds nothing.
        if (where != null && where.trim().length() > 0) {
            sql.append(new StringBuffer(" AND ").append(where.trim()).toString());
        }
        return statement.executeUpdate(sql.toString());
    }

    /**
     * シーケンステーブルを使って次の連番を採番する。
     * シーケンステーブルに行がなければテーブルの PK 最大値で登録し、
     * あればシーケンス値と PK 最大値の大きい方に 1 を加えて更新する。
     * シーケンステーブル名は mgr.getSequenceTable() で指定
     */
    public int getNextSequence() throws POQLException {
        // The sequence table name comes from the manager and is required.
        String sequence_table = super_tr.mgr.getSequenceTable();
        if (sequence_table == null) {
            throw new POQLException("sequence_table is null.");
        }

        // Stays null until the auto-commit mode has been captured. The catch block uses this to
        // decide whether there is a setting to restore.
        Boolean is_auto_commit = null; // 変更前のオートコミット (変更していなければ null)
        try {
            // Synchronization is applied while the sequence is read and advanced.
            synchronized (bean.getClass()) {
            
                StringBuffer sql_select = new StringBuffer(new StringBuffer(
                        " SELECT sequence ").append(
                        " FROM ").append(sequence_table).append(" WHERE tableName = '").append(
                                this.getTableName()).append("'").toString());
    
                // Uses the first primary key column found in the cached column list as the column
                // whose maximum is read.
                ArrayList cp_list = CPCache.getColumnPropertyList(super_tr.getConnection(), super_tr.mgr, this.getTableName());
                ColumnProperty cp = null;
                for (Iterator it = cp_list.iterator(); it.hasNext();) {
                    ColumnProperty cpw = (ColumnProperty) it.next();
                    if (cpw.isPrimaryKey()) {
                        cp = cpw;
                        break;
                    }
                }
                if (cp == null) {
                    throw new POQLException("finding seq PK. but PK not found");
                }
                StringBuffer sql_select_max = new StringBuffer(new StringBuffer(
                        " SELECT MAX(").append(cp.getName()).append(")").append(
                        " FROM ").append(this.getTableName()).toString());
        
                int check_c = 0;
                int now_seq = 0;
                int table_max_seq = 0;
                // check_c records whether this table already has a row in the sequence table.
                ResultSet result_c = statement.executeQuery(sql_select.toString());
                if (result_c.next()) {
                    check_c++;
                    now_seq = result_c.getInt(1);
                }
                result_c.close();
                ResultSet result = statement.executeQuery(sql_select_max.toString());
                // MAX over an empty table yields SQL NULL, which getInt reads as 0.
                if (result.next()) {
                    table_max_seq = result.getInt(1);
                }
                result.close();
                // With no sequence row, a row is inserted holding the table maximum; its values
                // are given by position, table name first and then the value. Otherwise the larger
                // of the stored value and the table maximum is used. For example, a stored value
                // of 10 and a maximum key of 12 give 12.
                if (check_c == 0) {
                    //シーケンステーブルに行がない場合はテーブルの最大値で登録する
                    now_seq = table_max_seq;
                    if (check_c == 0) {
                        StringBuffer sql_insert = new StringBuffer(new StringBuffer(
                                "INSERT INTO ").append(sequence_table).append(" VALUES('").append(
                                        this.getTableName()).append("',").append(now_seq).append(")").toString());
                        // This insert runs before auto-commit is switched off, so under
                        // auto-commit it is committed on its own.
                        statement.executeUpdate(sql_insert.toString());
                    }
                } else {
                    //シーケンス値とテーブル最大値の大きい方を採用
                    now_seq = now_seq > table_max_seq ? now_seq : table_max_seq;
                }
                
                //NextSeq の更新
                
                //トランザクション設定
                is_auto_commit = super_tr.getConnection().getAutoCommit();
                // The update and the read-back below run as one transaction, which is committed
                // before the connection's earlier auto-commit mode is restored.
                super_tr.setAutoCommit(false);
                
        
                // Stores the chosen value plus one. Continuing the example, 12 becomes 13, and 13
                // is returned after the read-back.
                StringBuffer sql_update = new StringBuffer(
                        new StringBuffer(" UPDATE ").append(
                        sequence_table).append(" SET sequence = ").append(now_seq + 1).append(
                        " WHERE tableName = '").append(this.getTableName()).append("'").toString());
                // No updated row means the sequence row was not found. The SQLException sends
                // control to the rollback below.
                int c = statement.executeUpdate(sql_update.toString());
                if (c == 0) {
                    throw new SQLException("cannot update sequence");
                }
                // The returned number is read back from the table rather than taken from now_seq +
                // 1.
                ResultSet result1 = statement.executeQuery(sql_select.toString());
                int sequence_val = 0;
                if (result1.next()) {
                    sequence_val = result1.getInt(1);
                }
                result1.close();
                //トランザクションコミット・設定初期化
                super_tr.commit();
                super_tr.setAutoCommit(is_auto_commit);
                return sequence_val;
            }
        } catch (SQLException e) {
            //トランザクションロールバック
            super_tr.rollback();
            // Auto-commit is restored only if it had already been captured before the failure.
            if (is_auto_commit != null) {
                super_tr.setAutoCommit(is_auto_commit);
            }
            e.printStackTrace();
            throw new POQLException(e);
        }

    }

    public Object selectOne(String where) throws SQLException, POQLException, POQLResultEmptyException, POQLResultMultiException {
        return this.selectOne(where, "");
    }

    /**
     * Any grouping is left empty. Zero rows throws POQLResultEmptyException, and more than one
     * throws POQLResultMultiException with the count in the message.
     */
    public Object selectOne(String where, String order_by) throws SQLException, POQLException, POQLResultEmptyException,
            POQLResultMultiException {
        Collection col = this.select(where, "", order_by);
        if (col.isEmpty()) {
            throw new POQLResultEmptyException("検索結果 0件");
        }
        if (col.size() > 1) {
            throw new POQLResultMultiException(new StringBuffer("検索結果 ").append(col.size()).append("件").toString());
        }
        Object o = null;
        // At this point the collection holds exactly one element, and this loop picks it up.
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
     * Accepts any POQLStatementIF and also a null one. A close failure is printed and not
     * rethrown.
     */
    public static void closeSafe(POQLStatementIF st) {
        try {
            if (st != null) {
                st.close();
            }
        } catch (POQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing an empty check field skips the reread and comparison, so this behaves as a key-based
     * update that also allows extra conditions.
     */
    public int updateExclusive(Object o , String where) throws SQLException, POQLException, POQLResultEmptyException, POQLResultMultiException, POQLExclusiveException {
        return this.updateExclusive(o, where , "");
    }
    
    /**
     * Matches the row by its primary key columns plus the optional where text. When a check field
     * is given, the stored row is read first and compared with the bean on that field, and any
     * difference aborts with POQLExclusiveException before anything is written.
     */
    public int updateExclusive(Object o  , String where , String exclusive_check_field) throws SQLException, POQLException, POQLResultEmptyException, POQLResultMultiException, POQLExclusiveException {
        this.validateBean(o);
        int pc = 0;
        StringBuffer where_sql = new StringBuffer();
        
        for (Iterator it = bpList.iterator(); it.hasNext();) {
            BeanProperty bp = (BeanProperty) it.next();
            if (!bp.getColumnProp().isPrimaryKey()) {
                continue;
            }
            if (pc > 0) {
                where_sql.append(" AND ");
            }
            Object val = getValueByType(o, bp);
            where_sql.append(new StringBuffer(String.valueOf(bp.getName())).append(" = ").append(this.formatVal(val)).toString());
            pc++;
        }
        if (where != null && where.trim().length() > 0) {
            where_sql.append(new StringBuffer(" AND ").append(where.trim()).toString());
        }
        
        if (exclusive_check_field != null && exclusive_check_field.length() > 0) {
            // FOR UPDATE is appended to the condition passed to selectOne. Zero or several
            // matching rows raise the result exceptions from selectOne instead of updating.
            Object db_bean = this.selectOne(new StringBuffer(where_sql.toString()).append(" FOR UPDATE").toString());
            if (! equalFieldVal(db_bean, o, exclusive_check_field)) {
                throw new POQLExclusiveException(
                        new StringBuffer(String.valueOf(this.getTableName())).append(".").append(exclusive_check_field).append(" is not match in bean.").toString());
            }
        }

        
        // The SET list covers every column that is not part of the primary key, and each value is
        // formatted for its database type.
        StringBuffer sql = new StringBuffer(new StringBuffer("UPDATE ").append(this.getTableName()).append(" SET ").toString());
        int c = 0;
        DBDependQLStatement dep = DBDependQLStatementFactory.create(super_tr.getConnection(), super_tr.mgr);
        for (Iterator bpit = bpList.iterator(); bpit.hasNext();) {
            BeanProperty bp = (BeanProperty) bpit.next();
            if (bp.getColumnProp().isPrimaryKey()) {
                continue;
            }
            Object val = getValueByType(o, bp);

            if (c > 0) {
                sql.append(",");
            }
            // The check column, matched by name ignoring case, is set from dep.getSQL_NOW()
            // instead of the bean, so the bean's old value is not written back. A null or empty
            // check field matches no column here.
            if (bp.columnProp.getName().equalsIgnoreCase(exclusive_check_field)){
                sql.append(new StringBuffer(String.valueOf(bp.getName())).append("=")
                        .append(dep.getSQL_NOW()).toString());
            } else {
                sql.append(new StringBuffer(String.valueOf(bp.getName())).append("=")
                        .append(this.formatVal(val, bp.columnProp.getTypeAsDB(), dep)).toString());
            }
            c++;
        }

        // Thrown when the table has only primary key columns and the SET list would be empty.
        if (c == 0) throw new POQLException("don't get Column");
        sql.append(new StringBuffer(" WHERE ").append( where_sql.toString() ).toString());
        return statement.executeUpdate(sql.toString());
    }
    
    /**
     * 排他付きdelete
     */
    public int deleteExclusive(Object o, String where , String exclusive_check_field) throws POQLExclusiveException, SQLException, POQLException, POQLResultEmptyException, POQLResultMultiException {
        this.validateBean(o);
        int pc = 0;
        StringBuffer where_sql = new StringBuffer();
        
        // Unlike updateExclusive, the key condition here is built from the key columns' own names
        // and the static POQLPreparedStatement.formatVal.
        BeanProperty[] pk_bps = this.getPrimaryKeyBeanProperty();
        for (int i = 0; i < pk_bps.length; i++) {
            if (i > 0) where_sql.append(" AND ");
            where_sql.append(new StringBuffer(String.valueOf(pk_bps[i].getColumnProp().getName())).append(" = ")
                    .append(POQLPreparedStatement.formatVal(getValueByType(o, pk_bps[i]))).toString());
        }
        if (where != null && where.trim().length() > 0) {
            where_sql.append(new StringBuffer(" AND ").append(where.trim()).toString());
        }

        // Same guard as the exclusive update: the row is reread with FOR UPDATE, and the delete is
        // refused if the check field differs from the bean.
        if (exclusive_check_field != null && exclusive_check_field.length() > 0) {
            Object db_bean = this.selectOne(new StringBuffer(where_sql.toString()).append(" FOR UPDATE").toString());
            if (! equalFieldVal(db_bean, o, exclusive_check_field)) {
                throw new POQLExclusiveException(
                        new StringBuffer(String.valueOf(this.getTableName())).append(".").append(exclusive_check_field).append(" is not match in bean.").toString());
            }
        }
        
        // The delete reuses the same key-plus-where condition that was used for the check.
        StringBuffer sql = new StringBuffer(
                new StringBuffer("DELETE FROM ").append(this.getTableName()).append(" ").toString());
        
        sql.append(new StringBuffer(" WHERE ").append(where_sql.toString()).toString());
        return statement.executeUpdate(sql.toString());
    }
    
    /**
     * Counts every row in the table.
     */
    public int count() throws SQLException {
        return this.count(null);
    }

    /**
     * Null or blank where counts the whole table. The count is read through the NUM alias, and 0
     * is returned if no row comes back.
     */
    public int count(String where) throws SQLException {

        
        StringBuffer sql = new StringBuffer(
                new StringBuffer("SELECT COUNT(*) AS NUM FROM ").append(this.getTableName()).toString());
        if (where != null && where.trim().length() > 0) {
            sql.append(new StringBuffer(" WHERE ").append(where).toString());
        }
        
        // The SQL is recorded before it runs, so getLastSQL shows this text even if execution
        // fails.
        lastSQL = sql.toString();
        ResultSet result = statement.executeQuery(sql.toString());
        int num = 0;
        if (result.next()) {
            num = result.getInt("NUM");
        }

        result.close();
        return num;
    }
    
    public String getLastSQL() {
        return lastSQL;
    }
    
    public Object[] getLastBindValues() {
        return lastBindValues;
    }
    
    /**
     * SQL を実行し、結果を Bean のリストで返す
     */
    public Collection selectBySQL(String sql) throws SQLException, POQLException {
        
        // Recorded before execution, so the text is kept even when the query throws.
        lastSQL = sql;
        ArrayList result_list = new ArrayList();
        ResultSet result = statement.executeQuery(sql);
        while (result.next()) {
            result_list.add(this.getBeanByResultSet(result));
        }

        result.close();
        return result_list;
    
    }

}
