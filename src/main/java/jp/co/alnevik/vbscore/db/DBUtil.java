/*
 * Turns model beans into display strings and into SQL fragments. modelsToStrings is the hub: it
 * reads named bean properties with commons-beanutils and formats Date-typed properties with
 * ChkConv. Its rows feed the SWT table and combo fillers, while the Swing helpers wrap or refill a
 * DefaultComboBoxModel. The remaining helpers build WHERE fragments (date bounds and IN lists) and
 * edit one property across an array of beans in place.
 */
package jp.co.alnevik.vbscore.db;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import jp.co.alnevik.common.ChkConv;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * DBに関する操作を提供するUtilityです。<br>
 */
public class DBUtil {

	/**
	 * Beanのリストを2次元文字列でかえす<br>
	 * @param models
	 * @param columns
	 * @return
	 */
	public static String[][] modelsToStrings( Object[] models,  String[] columns ) {
		
		// A null input yields one row with zero cells rather than an empty array, so a table
		// filler given it adds a single blank row.
		if( models == null || columns == null )return new String[][]{ new String[0] };
		String[][] res = new String[models.length][columns.length];

		try {

			final Map<String, PropertyDescriptor> propmap = new HashMap<String, PropertyDescriptor>();
			// Property types come from the first model's class only, so every model is expected to
			// share that class. The "class" pseudo-property is skipped.
			if( models.length > 0 ) {
				final BeanInfo info = Introspector.getBeanInfo(models[0].getClass());
				final PropertyDescriptor[] properties = info.getPropertyDescriptors();
				for(int i = 0; i < properties.length; i++){
					if(!properties[i].getName().equals("class")) {
						propmap.put(properties[i].getName(), properties[i]);
					}
				}
			}

			for( int i = 0; i<models.length; i++ ) {
				for( int j = 0; j<columns.length; j++ ) {
					String val = BeanUtils.getProperty(models[i], columns[j]);
					//プロパティの型をチェック
					if( propmap.containsKey(columns[j]) ) {
						PropertyDescriptor pd = propmap.get(columns[j]);
						Class typ = pd.getPropertyType();
						// This is true for a Date property (or any type a Date can be assigned
						// to). Such a property is re-read through its getter and formatted by
						// ChkConv.toString instead of the BeanUtils string form.
						if( typ.isAssignableFrom(Date.class) ) {
							val = ChkConv.toString( (Date) pd.getReadMethod().invoke(models[i], null));
						}
					}
					// Null values become "". For example, two models with columns
					// {"name","createDt"} give a 2x2 array with no null cells.
					if( val == null ) val = "";
					res[i][j] = val;
				}
			}
		} catch (IllegalAccessException e) {
			// On a reflection failure the trace is printed and the partly filled array is still
			// returned, with unfilled cells left null.
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IntrospectionException e) {
			e.printStackTrace();
		}

		return res;
	}

	public static ComboBoxModel modelsToComboBoxModel( Object[] models ) {
		return modelsToDefaultComboBoxModel(models);
	}

	public static DefaultComboBoxModel modelsToDefaultComboBoxModel( Object[] models ) {
		return new DefaultComboBoxModel( models );
	}

	public static DefaultComboBoxModel modelsToDefaultComboBoxModel( Object[] models, DefaultComboBoxModel cmb_model ) {
		// The model is cleared and then refilled in array order, and the same instance is
		// returned.
		cmb_model.removeAllElements();
		for( int i=0; i<models.length; i++ ) {
			cmb_model.addElement( models[i] );
		}
		return cmb_model;
	}


	/**
	 * 文字列データをTableの行として追加する<br>
	 * @param table
	 * @param datas
	 * @param objects 各行に関連付けるオブジェクト（null可）
	 */
	public static void modelsToSwtTable( Table table, String[][] datas, Object[] objects ) {
		// Rows are appended to any rows already in the table. A non-null objects array must be at
		// least as long as datas.
		for( int i=0; i<datas.length; i++ ) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(datas[i]);
			if( objects != null )item.setData(objects[i]);
		}
	}

	public static void modelsToSwtTable( Table table, String[][] datas ) {
		modelsToSwtTable(table, datas, (Object[])null);
	}

	public static void modelsToSwtTable( Table table, Object[] objects, String[] columns  ) {
		final String[][] datas = modelsToStrings(objects, columns);
		modelsToSwtTable(table, datas, objects);
		// The whole model array is also stored on the table, alongside the per-row data.
		table.setData(objects);
	}

	/**
	 * 指定プロパティの値をComboの項目として設定する<br>
	 * @param combo
	 * @param models
	 * @param disp_col 表示するプロパティ名
	 */
	public static void modelsToSwtCombobox( Combo combo, Object[] models, String disp_col ) {
		String[][] datas = modelsToStrings(models, new String[]{disp_col});
		// The old items are removed and the new ones added in model order, so combo index i
		// matches models[i] in the array stored by setData.
		combo.removeAll();
		for( int i=0; i<datas.length; i++ ) {
			combo.add(datas[i][0]);
		}
		combo.setData(models);
	}


	/**
	 * Dateを文字列に変換
	 * @param dt
	 * @param add_date 加算する日数
	 * @return
	 */
	public static String formatDate(Date dt, int add_date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		// add_date shifts the date by whole days; for example, -1 gives the same time on the
		// previous day. The ".0" in the pattern is printed literally after the seconds.
		cal.add(Calendar.DATE, add_date);
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.0");
		return df.format(cal.getTime());
	}

	/**
	 * Dateを文字列に変換<br>
	 * @param dt
	 * @return
	 */
	public static String formatDate(Date dt) {
		return formatDate(dt, 0);
	}

	/**
	 * 指定カラムが日付以降である条件SQLを作成する<br>
	 * @param colname
	 * @param date
	 * @return
	 */
	public static String sqlFromDate(String colname, Date date) {
		// The value is quoted as a string literal, in the form produced by ChkConv.toStringHFun.
		return " " + colname + " >= '" + ChkConv.toStringHFun(date) + "' ";
	}

	/**
	 * 指定カラムが日付以前である条件SQLを作成する<br>
	 * @param colname
	 * @param date
	 * @return
	 */
	public static String sqlToDate(String colname, Date date) {
		return " " + colname + " <= '" + ChkConv.toStringHFun(date) + "' ";
	}

	/**
	 * FROMとTOの日付で範囲条件SQLを作成する（nullの側は条件なし）<br>
	 * @param colname
	 * @param from_dt
	 * @param to_dt
	 * @return
	 */
	public static String sqlDateBetween(String colname, Date from_dt, Date to_dt) {
		StringBuffer sub = new StringBuffer();
		// Each non-null bound adds its own " AND " clause. With both bounds null the result is "",
		// so the fragment can always be appended after an existing condition.
		if( from_dt != null ) {
			sub.append(" AND " + sqlFromDate(colname, from_dt ));
		}
		if( to_dt != null ) {
			sub.append(" AND " + sqlToDate(colname, to_dt ));
		}
		return sub.toString();
	}

	/**
	 * オブジェクトの重複したプロパティをクリアする
	 * @param objs
	 * @param propname
	 */
	public static void clearDuplicate( Object[] objs, String propname ) {
		try {
			String last_name = "";
			if( objs.length > 0 ) {
				last_name = BeanUtils.getProperty(objs[0], propname);
			}
			// Compares each value with the last value that was kept, not with the blanked one. For
			// example, A,A,B,B,A becomes A,"",B,"",A. An exception ends the loop, leaving earlier
			// changes in place.
			for( int i = 1; i<objs.length; i++ ) {
				if( Objects.equals( last_name, BeanUtils.getProperty(objs[i], propname))) {
					BeanUtils.setProperty( objs[i], propname, "" );
				}else{
					last_name = BeanUtils.getProperty(objs[i], propname);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 指定行のプロパティをクリアする
	 */
	public static void clearItem( Object[] objs, int index, String propname ) {
		try {
			BeanUtils.setProperty( objs[index], propname, "" );
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * プロパティがmatchstrに一致する場合replacestrに置き換える
	 * @param objs
	 * @param propname
	 * @param matchstr
	 * @param replacestr
	 */
	public static void replace(Object[] objs, String propname, String matchstr, String replacestr) {
		try {
			for( int i = 0; i<objs.length; i++ ) {
				String val = BeanUtils.getProperty(objs[i], propname);
				// The == test lets a null matchstr match a null property, which equals alone
				// cannot do.
				if( val == matchstr || ( val != null && val.equals( matchstr) ) ) {
					BeanUtils.setProperty( objs[i], propname, replacestr );
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SQLにおける('1','2','3')などのIN句作成 ここではStringのみ対応
	 * @param vals
	 * @return
	 */
	public static String sqlToIn(Object[] vals) {
		StringBuffer buf = new StringBuffer("(");
		for( int i = 0; i<vals.length; i++ ) {
			if( i>0 )buf.append(",");
			// 値中のシングルクォートはエスケープする
			buf.append("'" + String.valueOf(vals[i]).replace("'", "''") + "'");
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * SQLにおける(1,2,3,4)のなどのIN句作成 ここではintのみ対応
	 * @param vals
	 * @return
	 */
	public static String sqlToIn(int[] vals) {
		StringBuffer buf = new StringBuffer("(");
		for( int i = 0; i<vals.length; i++ ) {
			if( i>0 )buf.append(",");
			// For example, {1,2,3} gives (1,2,3).
			buf.append(vals[i]);
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * オブジェクトのプロパティ値から" AND カラム IN (...)"の条件を作成する<br>
	 * 値はクォートせずに並べる
	 * @param objs
	 * @param prop_name
	 * @param sql_col
	 * @return
	 */
	public static String sqlToIn(Object[] objs, String prop_name, String sql_col ) {
		// Returns "" for no objects, so callers can append the result unconditionally.
		if( objs == null || objs.length == 0 )return "";

		StringBuffer buf = new StringBuffer(" AND " + sql_col + " IN (");
		for( int i = 0; i<objs.length; i++ ) {
			if( i>0 )buf.append(",");
			try {
				// Values are joined unquoted; two beans whose property reads 3 and 5, with sql_col
				// "team_id", give " AND team_id IN (3,5)". A failed read prints its trace and
				// leaves that slot empty between the commas.
				buf.append(BeanUtils.getProperty(objs[i], prop_name));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		buf.append(")");
		return buf.toString();
	}


}
