/*
 * Static facade over one POQL manager that sits on a single embedded HSQLDB file connection,
 * opened once when the class loads. Each query builds a fresh DAO, mostly through createDAO, and
 * turns the result list into an array typed as the model class. Many methods then pass that array
 * to DBUtil, which makes string rows, Swing combo models, or SWT table rows and combo items.
 * Inserts and updates stamp timestamp columns automatically. init calls initTable for three
 * definition classes, and close releases the connection.
 */
package jp.co.alnevik.vbscore.db;

import java.lang.reflect.Array;
import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import jp.co.alnevik.powerql.POQLManager;
import jp.co.alnevik.powerql.dao.POQLAutoJoinDAO;
import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAO;
import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;
import jp.co.alnevik.powerql.exceptions.POQLException;
import jp.co.alnevik.vbscore.log.Log;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.RankingDef;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;

/**
 * DB操作に関するクラスです。<br>
 * 各種Table定義を元にPOQLを用いて各種操作を行う<br>
 */
public final  class DBManager {

	/**
	 * Set only in the static initializer; every DAO in this class is created from it.
	 */
	private static POQLManager poqlManager;

	/**
	 * The one connection source; besides the initializer, only close() uses it.
	 */
	private static POQLSingleConnectionDataSource ds;
	
	static{
		poqlManager = null;
		try {
			ds = new POQLSingleConnectionDataSource(
					"org.hsqldb.jdbcDriver",
					"jdbc:hsqldb:file:/vbscoredb;shutdown=true",
					"sa",
					""
			);
			
			poqlManager = new POQLManager(ds, "SeqTable");
			poqlManager.setAutoCreateTable(true);

		} catch (Exception e) {
			// Throwing from a static initializer makes the first use of DBManager fail with
			// ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
			e.printStackTrace();
			throw new IllegalStateException(e); // DBが開けなければ以降の操作はできない
		}
	}


	

	/**
	 * 指定クラスの全件を取得する<br>
	 * @param model_class 検索対象のモデルクラス
	 * @return
	 */
	public static Object[] findByAll( Class model_class ) {
		final POQLDAO dao = createDAO( model_class );
		// The empty array of model_class acts as the toArray template, so callers can cast the
		// result to the model's own array type.
		return dao.findByAll().toArray((Object[])Array.newInstance(model_class, 0));
	}

	/**
	 * 生のSQLで検索する<br>
	 * @param model_class 結果のモデルクラス
	 * @param sql 実行するSQL
	 * @return
	 */
	public static Object[] find( Class model_class, String sql ) {
		final POQLRawSqlDAO dao = createRawSqlDAO();
		// The SQL runs exactly as given. model_class only sets the row type and the array type.
		return dao.find( sql, model_class ).toArray((Object[])Array.newInstance(model_class, 0));
	}

	/**
	 * 結合したクラスの全件を取得する<br>
	 * @param result_class 結果のモデルクラス
	 * @param join_classes 結合するクラス
	 * @return
	 */
	public static Object[] findByAll( Class result_class, Class[] join_classes ) {
		// This join DAO comes straight from the manager rather than from createDAO, so
		// setThrowException is not applied to it.
		final POQLAutoJoinDAO dao = poqlManager.createAutoJoinDAO( result_class, join_classes);
		return dao.findByAll().toArray((Object[])Array.newInstance(result_class, 0));
	}

	
	/**
	 * 
	 * @param model_class 検索対象のモデルクラス
	 * @param columns 変換するプロパティ名を文字列にしてセットする
	 * @return
	 */
	public static String[][] findByAllToStrArray( Class model_class, String[] columns ) {
		// The string overloads differ only in which query feeds modelsToStrings. Each returns one
		// row per model and one cell per column, in the column order given.
		return DBUtil.modelsToStrings( findByAll(model_class), columns );
	}

	/**
	 * 
	 * @param model_class 結果のモデルクラス
	 * @param sql 実行するSQL
	 * @param columns 変換するプロパティ名を文字列にしてセットする
	 * @return
	 */
	public static String[][] findByAllToStrArray( Class model_class, String sql, String[] columns ) {
		return DBUtil.modelsToStrings( find(model_class, sql), columns );
	}

	/**
	 * 
	 * @param model_class 結果のモデルクラス
	 * @param join_classes 結合するクラス
	 * @param columns 変換するプロパティ名を文字列にしてセットする
	 * @return
	 */
	public static String[][] findByAllToStrArray( Class model_class, Class[] join_classes, String[] columns ) {
		return DBUtil.modelsToStrings( findByAll( model_class, join_classes), columns );
	}

	/**
	 * 
	 * @param model_class 検索対象のモデルクラス
	 * @param where where以降の条件
	 * @param columns 変換するプロパティ名を文字列にしてセットする
	 * @return
	 */
	public static String[][] findByToStrArray( Class model_class, String where, String[] columns ) {
		final POQLDAO dao = createDAO( model_class );
		// Same as findBy(cls, where) below, but converted straight to strings, with no order
		// clause.
		return DBUtil.modelsToStrings( dao.findBy( where ).toArray( (Object[]) Array.newInstance(model_class, 0)), columns );
	}

	/**
	 * 
	 * @param model_class 検索対象のモデルクラス
	 * @param id 主キー
	 * @return
	 */
	public static Object findByPrimaryKey( Class model_class, int id ) {
		final POQLDAO dao = createDAO( model_class );
		return dao.findByPrimaryKey(id);
	}

	/**
	 * POQLのfindByPrimaryKeyをラップ。複合キーにする検索できる。<br>
	 * @param model_class 検索対象のモデルクラス
	 * @param keys キーに当たる値を配列で設定する
	 * @return
	 */
	public static Object findByPrimaryKey( Class model_class, Object keys ) {
		final POQLDAO dao = createDAO( model_class );
		// Overloads are chosen by static type: an int argument selects the int version above, and
		// an Integer or an array selects this one.
		return dao.findByPrimaryKey(keys);
	}

	/**
	 * 1行のみ挿入する<br>
	 * 挿入対象のbeanにID,createDt,updateDtがあることを前提としている<br>
	 * @param m
	 * @return
	 */
	public static int insert( Object m ) {
		final POQLDAO dao = createDAO( m.getClass() );
		// Both columns are marked as auto-timestamp on insert. update marks only updateDt, so the
		// creation time stays as first written.
		dao.setAutoTimestampColName(new String[]{"createDt", "updateDt"});
		final int c = dao.createByPowerQLSeq( m );
		Log.println("OnSubmitUpdate insert " + c);
		return c;
	}

	/**
	 * 1行のみ更新する。<br>
	 * 更新対象のbeanにupdateDtがあることを前提としている<br>
	 * @param m
	 * @return
	 */
	public static int update( Object m ) {
		final POQLDAO dao = createDAO( m.getClass() );
		dao.setAutoTimestampColName(new String[]{"updateDt"});
		final int c = dao.update( m );
		Log.println("OnSubmitUpdate update " + c);
		return c;
	}

	/**
	 * 例外を発生させるように POQLDAOを生成する。<br>
	 * @param cls
	 * @return
	 */
	private static POQLDAO createDAO( Class cls ) {
		POQLDAO dao = poqlManager.createDAO( cls );
		dao.setThrowException(true);
		return dao;
	}


	/**
	 * 例外を発生させるように POQLRawSqlDAOを生成する。<br>
	 * @return
	 */
	private static POQLRawSqlDAO createRawSqlDAO() {
		POQLRawSqlDAO dao = poqlManager.createRawSqlDAO();
		dao.setThrowException(true);
		return dao;
	}

	public static int removeByPrimaryKey(Class cls, int id) {
		final POQLDAO dao = createDAO( cls );
		return dao.removeByPrimaryKey(id);
	}

	/**
	 * Both factories wrap the full result array; this one returns the same DefaultComboBoxModel,
	 * typed as the interface.
	 */
	public static ComboBoxModel findByAllToComboBox( Class cls ) {
		return DBUtil.modelsToComboBoxModel( findByAll( cls ) );
	}

	public static DefaultComboBoxModel findByAllToDefaultComboBox( Class cls ) {
		return DBUtil.modelsToDefaultComboBoxModel( findByAll( cls ) );
	}

	/**
	 * Refills the caller's model in place, so listeners already registered on it are notified of
	 * the new items.
	 */
	public static void findByAllToDefaultComboBox( Class cls, DefaultComboBoxModel cmb_model ) {
		DBUtil.modelsToDefaultComboBoxModel( findByAll( cls ), cmb_model );
	}


	public static void removeBy( Class cls, String where ) {
		final POQLDAO dao = createDAO( cls );
		dao.removeBy(where);
	}

	public static int countBy( Class cls, String where ) {
		final POQLDAO dao = createDAO( cls );
		return dao.countBy(where);
	}

	public static int countByAll( Class cls ) {
		final POQLDAO dao = createDAO( cls );
		return dao.countByAll();
	}

	/**
	 * where and orderby go to POQL unchanged. DBCacheManager.findBy caches the results of this
	 * overload.
	 */
	public static Object[] findBy( Class cls, String where, String orderby ) {
		final POQLDAO dao = createDAO( cls );
		return dao.findBy(where, orderby).toArray((Object[]) Array.newInstance(cls, 0));
	}

	public static Object[] findBy( Class cls, String where ) {
		final POQLDAO dao = createDAO( cls );
		return dao.findBy(where).toArray((Object[]) Array.newInstance(cls, 0));
	}

	public static Object find1By( Class cls, String where ) {
		final POQLDAO dao = createDAO( cls );
		return dao.find1By( where );
	}

	/**
	 * Rows are appended with no model attached, because the two-argument DBUtil.modelsToSwtTable
	 * passes no objects.
	 */
	public static void findByAllToSwtTable( Table table, Class model_class, String[] columns) {
		DBUtil.modelsToSwtTable(table, findByAllToStrArray(model_class, columns));
	}



	public static void findByAllToSwtTable( Table table, Class model_class, String sql, String[] columns, Class[] check_cls ) {
		// Each class in check_cls is counted and the count is discarded before the raw SQL runs. A
		// null check_cls skips this step.
		for( int i = 0; check_cls != null && i<check_cls.length ; i++ ) {
			countByAll(check_cls[i]);
		}
		DBUtil.modelsToSwtTable(table, findByAllToStrArray(model_class, sql, columns));
	}


	public static void findByToSwtTable( Table table, Class model_class, String[] columns, String where ) {
		// This overload also hands DBUtil the models, so each row carries its model and the
		// table's data holds the whole array.
		DBUtil.modelsToSwtTable(table, findBy(model_class, where), columns );
	}

	public static void findByAllToSwtComboBox( Combo combo, Class model_class, String column ) {
		DBUtil.modelsToSwtCombobox(combo, findByAll(model_class), column);
	}

	public static void findByToSwtComboBox( Combo combo, Class model_class, String column, String where ) {
		DBUtil.modelsToSwtCombobox(combo, findBy(model_class , where), column);
	}

	public static void init() {
		try {
			// A POQLException from any initTable stops the remaining calls and is only printed, so
			// init never throws it.
			poqlManager.initTable(ActionDef.class);
			poqlManager.initTable(ActionResultDef.class);
			poqlManager.initTable(RankingDef.class);
		} catch (POQLException e) {
			e.printStackTrace();
		}
	}

	public static void close() {
		try {
			ds.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the count reported by the DAO's removeByAll.
	 */
	public static int removeByAll(Class model_class) {
		final POQLDAO dao = createDAO( model_class );
		return dao.removeByAll();
	}

}
