/*
 * Converts and checks values read from SWT tables, combos and date strings. On bad input most
 * methods first show a warning through MsgSwt and then throw ChkConvSwtRuntimeException, so a
 * caller can abort a UI action with one unchecked exception. IDs are parsed as integers from
 * column 0 of the selected table rows. Combo and table selections can instead return the model
 * objects stored as widget data. getPK builds a property name from the object's simple class name
 * and is also used by PBComboControlData.
 */
package jp.co.alnevik.common.swt;

import java.beans.Introspector;
import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.alnevik.vbscore.MsgSwt;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * SWTコントロールの選択・入力値のチェックと変換<br>
 * 入力エラーの場合は警告を表示し、ChkConvSwtRuntimeExceptionを投げる。
 */
public class ChkConvSwt {

	/**
	 * プログラム上の前提（配列数など）のチェック。警告は表示しない。
	 */
	public static void assertEquals(int a, int b) {
		// Used for program assumptions only, so it throws without showing a warning.
		if (a != b) {
			throw new ChkConvSwtRuntimeException("assertEquals " + a + " != " + b);
		}
	}

	/**
	 * yyyy/MM/dd形式の文字列を日付に変換する。空ならnull。
	 */
	public static Date getDate(String s) {
		// A null or blank string means no date, so no warning is shown.
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		df.setLenient(false);
		try {
			return df.parse(s.trim());
		} catch (ParseException e) {
			MsgSwt.warnInvalidDate();
			throw new ChkConvSwtRuntimeException(e);
		}
	}

	/**
	 * 1行だけ選択された行の先頭カラム(ID)
	 */
	public static int getSelectId(Table t) {
		if (t.getSelectionCount() != 1) {
			MsgSwt.warnSelTable1Row();
			throw new ChkConvSwtRuntimeException("select 1 row");
		}
		// Throws NumberFormatException, not the warning exception, if column 0 does not hold an
		// integer.
		return Integer.parseInt(t.getSelection()[0].getText(0));
	}

	/**
	 * 選択された行の先頭カラム(ID)
	 */
	public static int[] getSelectIds(Table t) {
		TableItem[] items = t.getSelection();
		if (items.length == 0) {
			MsgSwt.warnSelTableRows();
			throw new ChkConvSwtRuntimeException("select rows");
		}
		int[] ids = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			ids[i] = Integer.parseInt(items[i].getText(0));
		}
		return ids;
	}

	/**
	 * 選択されたmodel（ComboのdataはDBUtil.modelsToSwtComboboxで設定したmodel配列）
	 */
	public static Object getSelectObject(Combo c) {
		if (c.getSelectionIndex() < 0) {
			MsgSwt.warnSelCombo();
			throw new ChkConvSwtRuntimeException("select combo");
		}
		// The selection index is used directly as an index into the data, so the data must be an
		// Object[] in the same order as the combo items.
		return ((Object[]) c.getData())[c.getSelectionIndex()];
	}

	/**
	 * 選択されたmodelのPK（クラス名＋Id）の値
	 */
	public static String getSelectObjectPK(Combo c) {
		return getPK(getSelectObject(c));
	}

	static String getPK(Object obj) {
		try {
			// A model of class OrderItem is read through property "orderItemId". A missing
			// property or a null object is wrapped in the runtime exception.
			return BeanUtils.getProperty(obj, Introspector.decapitalize(obj.getClass().getSimpleName()) + "Id");
		} catch (Exception e) {
			throw new ChkConvSwtRuntimeException(e);
		}
	}

	/**
	 * 最初に選択された行のdata。なければnull（警告なし）
	 */
	public static Object getSelectObject(Table t) {
		TableItem[] items = t.getSelection();
		// Unlike the other selectors, no selection gives null with no warning and no exception.
		return items.length > 0 ? items[0].getData() : null;
	}

	/**
	 * 選択された行のdata。配列の型は行のdataの型（選択なしは空配列）
	 */
	public static Object[] getSelectObjects(Table t) {
		TableItem[] items = t.getSelection();
		// The array type comes from the table's data when that data is an Object[], otherwise from
		// the first row's data, otherwise Object. For example, table data Customer[] makes the
		// result a Customer[] that callers can cast.
		Class type = Object.class;
		if (t.getData() instanceof Object[]) {
			type = t.getData().getClass().getComponentType();
		} else if (t.getItemCount() > 0 && t.getItem(0).getData() != null) {
			type = t.getItem(0).getData().getClass();
		}
		Object[] objs = (Object[]) Array.newInstance(type, items.length);
		for (int i = 0; i < items.length; i++) {
			objs[i] = items[i].getData();
		}
		return objs;
	}
}
