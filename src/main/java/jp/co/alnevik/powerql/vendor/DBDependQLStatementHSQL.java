/*
 * Implements the HSQL flavour of the vendor statement layer: it reads a table's columns from
 * HSQL's INFORMATION_SCHEMA views and turns each row into a ColumnProperty, checks whether a table
 * exists, creates tables with an HSQL identity clause, and supplies HSQL text for the current time
 * and date literals. Queries run through the inherited statement field. Database type names are
 * mapped to Java classes through static tables that the static initializer fills when the class
 * loads, so they are ready before any instance method runs.
 */
package jp.co.alnevik.powerql.vendor;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import jp.co.alnevik.powerql.ColumnProperty;
import jp.co.alnevik.powerql.POQLUtil;
import jp.co.alnevik.powerql.exceptions.POQLException;

import org.apache.oro.text.perl.Perl5Util;

public class DBDependQLStatementHSQL extends DBDependQLStatementSupport {

	private final static String DB_TYPE = "HSQL";

        /**
         * テーブル構造情報取得(getColumns)のテーブル構造
         * DBMETA→javaMETAに変換し、ColumnPropertyをリスト化する
         */
        public ArrayList getColumnPropertyList(String table, String schema)
           throws SQLException, POQLException {

          // Filled only at the end, from colMap, so the caller gets one entry per column name in
          // ordinal order.
          ArrayList list = new ArrayList();

          // カラム情報と主キー情報を取得するSQL
          //----------------------------------------------------------
          String sql = "select"
                  + " COLUMN_NAME AS column_name,"
                  + "        TYPE_NAME,"
                  + "        COLUMN_SIZE AS data_length,"
                  + "        IS_NULLABLE,"
                  + "        COLUMN_DEF AS data_default,"
                  + "        PK.PK_NAME, KEY_SEQ"
                  + " from INFORMATION_SCHEMA.SYSTEM_COLUMNS SC LEFT OUTER JOIN INFORMATION_SCHEMA.SYSTEM_PRIMARYKEYS PK "
                  + " ON SC.TABLE_NAME = PK.TABLE_NAME AND "
                  + " SC.COLUMN_NAME = PK.COLUMN_NAME "
                  + "where SC.TABLE_NAME = '" + table.toUpperCase().replace("'", "''")
                  + "' "
                  + "order by ORDINAL_POSITION ";

          // COLUMN PROPERTYの取得
          //----------------------------------------------------------
          ResultSet result = statement.executeQuery(sql.toString());
          // ORDINAL_POSITION順を保持する
          HashMap colMap = new LinkedHashMap();
          // The finally block closes the result set even when an unknown column type makes
          // getJavaTypeFromDBType throw POQLException partway through the rows.
          try {
            while (result.next()) {
              ColumnProperty cp = new ColumnProperty();
              cp.setName(result.getString("column_name"));
              // The join and filter use only table and column names, so one column can come back
              // on more than one row; the first row seen for a name wins and later rows with the
              // same name are skipped.
              if (!colMap.containsKey(cp.getName())) {
                cp.setTypeAsDB(result.getString("TYPE_NAME"));
                cp.setNullable(
                  (result.getString("IS_NULLABLE").equals("YES")) ? true : false);
                cp.setDefaultValue(result.getObject("data_default"));
                // PK_NAME is null when the outer join found no primary-key row for this column,
                // which marks the column as not part of the key.
                String pkey_name = result.getString("PK_NAME");
                cp.setPrimaryKey(
                  (pkey_name != null && pkey_name.length() > 0) ? true : false);
                cp.setType(getJavaTypeFromDBType(cp.getTypeAsDB()));
                // KEY_SEQ comes from the same primary-key row, so every column that joined to a
                // key row is also flagged for forced auto values.
                cp.setForceAutoValue(result.getString("KEY_SEQ")!=null);
                colMap.put(cp.getName(), cp);
              }
            }
          } finally {
            result.close();
          }
          // カラムのリスト化
          //----------------------------------------------------------
          Iterator it = colMap.values().iterator();
          // LinkedHashMap iteration follows insertion order, which is the ORDINAL_POSITION order
          // of the query.
          while (it.hasNext()) {
            list.add(it.next());
          }

          return list;
        }

        // ------------------------------------------------
        // ユーティリティ群 (DB META と ColumnProperty の変換)
        // ------------------------------------------------
        /** DBTYPE→JAVAを探す。TYPEマップ→なければパターンマッチ→なければ例外 */
        private Class getJavaTypeFromDBType(String type_as_DB) throws POQLException {
          // Upper-casing makes the lookup case-insensitive, because every key in typeMap and every
          // pattern in typeArray is upper case.
          String upper = type_as_DB.toUpperCase();
          // Exact names such as "BIGINT" are resolved here without any regex work.
          if (typeMap.containsKey(upper)) {
            return (Class)typeMap.get(upper);
          } else {
            for (int i = 0; i < typeArray.length; i++) {
              // Each entry is used as an unanchored Perl5 pattern and the first match wins, so
              // array order decides ties; for example "VARCHAR(20)" is not a map key, and the
              // first pattern CHAR\([0-9]+\) already matches inside it, giving String.
              if (perl.match("/" + typeArray[i][0] + "/", upper)) {
                return (Class)typeArray[i][1];
              }
            }
          }
          // Reached only when neither the exact lookup nor any pattern matched the name.
          throw new POQLException("not recoganize db TYPE(" + DB_TYPE + ") "
                  + type_as_DB);
        }

        /** 指定されたテーブル名でテーブルが存在するか否かを取得する */
        public boolean isExistTable(String table_name) throws SQLException {
          // Single quotes in the name are doubled so it stays one SQL string literal. A null name
          // is appended as the text "null", and the check below then still returns false for it.
          String sql = new StringBuffer("SELECT "+
              "table_name FROM INFORMATION_SCHEMA.SYSTEM_TABLES "+
              "WHERE UPPER(TABLE_NAME) = UPPER('")
              .append(table_name == null ? null : table_name.replace("'", "''")).append("')").toString();

          // 存在するかどうか
          ResultSet result = statement.executeQuery(sql.toString());
          // Stays false on an empty result; one row whose name matches, ignoring case, is enough
          // to return true.
          boolean is_exist = false;
          while (result.next()) {
              int c = 1;
              String table = result.getString(c++);
              if(table != null && table_name != null && table.toUpperCase().equals(table_name.toUpperCase())){
                  is_exist = true;
                  break;
              }
          }
          result.close();

          return is_exist;

        }

        /** create structure */
        public void createTable(String table_name, ColumnProperty[] cp)
           throws POQLException, SQLException {
              // Passes the Java-to-HSQL type table and an HSQL identity clause starting at 1 to
              // the four-argument createTable overload.
              createTable(table_name, cp, java2dbTypeMap,
                   "GENERATED BY DEFAULT AS IDENTITY (START WITH 1) ");
        }

        /** 現在時刻取得する(HSQL: NOW) */
        public String getSQL_NOW() {
            // The spaces on both sides let the keyword be joined straight into SQL text without
            // extra separators.
            return " NOW ";
        }

         /** 日付値をフォーマットする */
        public String formatDateVal(Date date, String column_type) {
            // Wraps the formatted date-time in single quotes so it can be placed into SQL as a
            // string literal.
            return "'" + POQLUtil.formatDateTime(date) + "'";
        }

        // ------------------------------------------------
        // static utilties
        // ------------------------------------------------
        /** RegExs perl util */
        private static Perl5Util perl = new Perl5Util();

        /** DB TYPE(META DATA)→JAVA TYPEのマッピング Hashtable */
        private static Hashtable db2javaTypeMap;

        /** DB TYPE(META DATA)→JAVA TYPEのマッピング Object[][] */
        private static Object[][] db2javaMap;

        /** JAVA TYPE→DB TYPE(META)のマッピング Object[][] */
        private static Object[][] java2dbMap;

        /** javaTYPE（class）→DB TYPE(META)のマッピング Hashtable */
        private static Hashtable java2dbTypeMap;

        /** TYPEのMAP Hash(DBTYPE).JAVATYPE */
        private static Hashtable typeMap;

        /** TYPEの対応 DBTYPE / javaType */
        private static Object[][] typeArray;

        /**
         * クラス初期化子
         */
        static {

          /** DB TYPE(META DATA)→JAVA TYPEのマッピング Object[][] */
          db2javaTypeMap = new Hashtable<String, Class<?>>();
          // Database type name to Java class pairs; they are copied into db2javaTypeMap in the
          // loop further down.
          db2javaMap = new Object[][]{
             {"INTEGER", Integer.class}
            ,{"INT", Integer.class}
            ,{"DOUBLE", Double.class}
            ,{"DOUBLE PRECISION", Double.class}
            ,{"FLOAT", Double.class}
            ,{"VARCHAR", String.class}
            ,{"VARCHAR_IGNORECASE", String.class}
            ,{"CHAR", String.class}
            ,{"CHARACTER", String.class}
            ,{"LONGVARCHAR", String.class}
            ,{"DATE", java.sql.Date.class}
            ,{"TIME", java.sql.Time.class}
            ,{"TIMESTAMP", java.sql.Timestamp.class}
            ,{"DATETIME", java.sql.Timestamp.class}
            ,{"DECIMAL", BigDecimal.class}
            ,{"NUMERIC", BigDecimal.class}
            ,{"BOOLEAN", Boolean.class}
            ,{"BIT", Boolean.class}
            ,{"TINYINT", Byte.class}
            ,{"SMALLINT", Short.class}
            ,{"BIGINT", Long.class}
            ,{"REAL", Double.class}
            ,{"BINARY", byte[].class}
            ,{"LONGVARBINARY", byte[].class}
            ,{"OTHER", Object.class}
            ,{"OBJECT", Object.class}

          };

          /** ClassのMAP -> JAVA型からdbTypeを取得 */
          java2dbMap = new Object[][] {
             {Byte.class, "TINYINT"}
            ,{Short.class, "SMALLINT"}
            ,{Character.class, "TINYINT"}
            ,{Integer.class, "INT"}
            ,{Integer.TYPE, "INT"}
            ,{Long.class, "BIGINT"}
            ,{Double.class, "DOUBLE PRECISION"}
            ,{Double.TYPE, "DOUBLE PRECISION"}
            ,{String.class, "VARCHAR"}
            ,{Timestamp.class, "TIMESTAMP"}
            ,{java.sql.Date.class, "DATE"}
            ,{java.util.Date.class, "DATE"}

          };

          /** JAVA型 -> DBのTYPEのMAPを作成 */
          java2dbTypeMap = new Hashtable<Class<?>, String>();
          // Fills db2javaTypeMap; getJavaTypeFromDBType in this class uses typeMap and typeArray
          // instead.
          for (int i = 0; i < db2javaMap.length; i++) {
            db2javaTypeMap.put(db2javaMap[i][0], db2javaMap[i][1]);
          }
          // Several Java types share one database type here: Character also maps to TINYINT, and
          // both java.sql.Date and java.util.Date map to DATE. The primitive int and double
          // classes have their own keys next to their wrapper classes.
          for (int i = 0; i < java2dbMap.length; i++) {
            java2dbTypeMap.put(java2dbMap[i][0], java2dbMap[i][1]);
          }

          /** DBのTYPEとJAVA型の対応 */
          typeMap = new Hashtable<String, Class<?>>();
          // The first six entries are regexes with escaped parentheses for sized types such as
          // DECIMAL(10,2); they come before the plain names so that the pattern loop tries them
          // first.
          typeArray = new Object[][]{
              {new String("CHAR\\([0-9]+\\)"), String.class}
              ,{new String("VARCHAR\\([0-9]+\\)"), String.class}
              ,{new String("DOUBLE\\([0-9]+\\)"), Double.class}
              ,{new String("NUMERIC\\([0-9]+\\)"), BigDecimal.class}
              ,{new String("DECIMAL\\([0-9]+,[0-9]+\\)"), BigDecimal.class}
              ,{new String("TIMESTAMP\\([0-9]+\\)"), Timestamp.class}

              ,{"INTEGER", Integer.class}
              ,{"INT", Integer.class}
              ,{"DOUBLE", Double.class}
              ,{"DOUBLE PRECISION", Double.class}
              ,{"FLOAT", Double.class}
              ,{"VARCHAR", String.class}
              ,{"VARCHAR_IGNORECASE", String.class}
              ,{"CHAR", String.class}
              ,{"CHARACTER", String.class}
              ,{"LONGVARCHAR", String.class}
              ,{"DATE", java.sql.Date.class}
              ,{"TIME", java.sql.Time.class}
              ,{"TIMESTAMP", java.sql.Timestamp.class}
              ,{"DATETIME", java.sql.Timestamp.class}
              ,{"DECIMAL", BigDecimal.class}
              ,{"NUMERIC", BigDecimal.class}
              ,{"BOOLEAN", Boolean.class}
              ,{"BIT", Boolean.class}
              ,{"TINYINT", Byte.class}
              ,{"SMALLINT", Short.class}
              ,{"BIGINT", Long.class}
              ,{"REAL", Double.class}
              ,{"BINARY", byte[].class}
              ,{"LONGVARBINARY", byte[].class}
              ,{"OTHER", Object.class}
              ,{"OBJECT", Object.class}

          };

          // typeMap
          for (int i = 0; i < typeArray.length; i++) {
            // Every entry becomes a key, the regex strings included, but a real type name never
            // equals a pattern string, so exact lookups hit only the plain names.
            typeMap.put(typeArray[i][0], typeArray[i][1]);
          }

        }

        /** 
         * 全件TABLE取得のSQL文を取得する
         *
         * @return SQL文
         */
        public String getSysSelectTableAllSql(){
            // The alias tableName is both the returned column label and the sort key.
            return "SELECT table_name tableName FROM INFORMATION_SCHEMA.SYSTEM_TABLES ORDER BY tableName";
        }
}
