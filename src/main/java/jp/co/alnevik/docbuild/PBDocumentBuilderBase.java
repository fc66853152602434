/*
 * Holds the data templates read. Scalar values are stored by tag, lists by tag for foreach, an
 * inner map is written by loop expressions, and include file names are kept for subclasses to copy
 * after output. The map getters return the live maps, so expressions see later assigns.
 */
package jp.co.alnevik.docbuild;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 割り当てられた値とインクルードファイルを保持する。出力は派生クラスで行う。
 */
public abstract class PBDocumentBuilderBase implements PBDocumentBuilder {

	/**
	 * Keys are tag names or "bean.property"; a repeated key overwrites the earlier value.
	 */
	private Map assignedValMap = new HashMap();
	/**
	 * Filled with "item.property" entries by ForeachExp for each list element.
	 */
	private Map innerValMap = new HashMap();
	private Map assignedListMap = new HashMap();
	protected List<String> includeFiles = new ArrayList<String>();

	public void assign(String tag, String val) {
		assignedValMap.put(tag, val);
	}

	public void assign(String tag, Object[] list) {
		// Arrays.asList wraps the array, so later changes to its elements are visible here.
		assignedListMap.put(tag, Arrays.asList(list));
	}

	public void assign(String tag, Collection list) {
		assignedListMap.put(tag, list);
	}

	/**
	 * プロパティを "bean名.プロパティ名" で設定
	 */
	public void assign(Object vo) {
		// A value object of class CustomerInfo yields keys such as "customerInfo.name".
		// BeanUtils.describe supplies the values as strings.
		String bean = Introspector.decapitalize(vo.getClass().getSimpleName());
		try {
			Map props = BeanUtils.describe(vo);
			for (Iterator it = props.keySet().iterator(); it.hasNext();) {
				Object prop = it.next();
				assignedValMap.put(bean + "." + prop, props.get(prop));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Map getAssignedValMap() {
		return assignedValMap;
	}

	public Map getInnerValMap() {
		return innerValMap;
	}

	public Map getAssignedListMap() {
		return assignedListMap;
	}

	public void addIncludeFile(String ref_doc) {
		includeFiles.add(ref_doc);
	}
}
