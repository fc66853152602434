/*
 * Repeats a block once for each element of an assigned list. parse slices the body between the
 * start and end tags and parses it into child parts. getOutputString copies each element's
 * properties into the builder's inner map as "item.property" and then concatenates the children's
 * output. The children read those entries, so the map is filled before they are evaluated for each
 * element.
 */
package jp.co.alnevik.docbuild.exp;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import jp.co.alnevik.docbuild.PBDocumentBuilder;
import jp.co.alnevik.docbuild.SmartyAttr;
import jp.co.alnevik.docbuild.SmartyParser;

import org.apache.commons.beanutils.BeanUtils;

// {foreach from=$list item=row}...{$row.pro}...{/foreach}
public class ForeachExp implements SmartyExp {

	private PBDocumentBuilder builder;
	private String from;
	private String item;
	private Object[] children;

	public void parse(PBDocumentBuilder builder, SmartyAttr attr, String subhtml) {
		this.builder = builder;
		from = attr.getAttr("from");
		item = attr.getAttr("item");
		// subhtml starts at the start tag, so the positions are shifted by attr.getLeft(). With
		// left 10, right 40 and endTagLeft 90, the body is subhtml[30, 80).
		String body = subhtml.substring(attr.getRight() - attr.getLeft(), attr.getEndTagLeft() - attr.getLeft());
		children = SmartyParser.parseTags(body, builder);
	}

	/**
	 * リストの要素ごとに item.プロパティ を設定して中身を出力
	 */
	public String getOutputString() {
		StringBuffer buf = new StringBuffer();
		// from names a key in the builder's list map.
		Collection list = (Collection) builder.getAssignedListMap().get(from);
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			try {
				// A Map element is used as is; any other element is described as a bean.
				Map props = (o instanceof Map) ? (Map) o : BeanUtils.describe(o);
				for (Iterator ps = props.keySet().iterator(); ps.hasNext();) {
					Object prop = ps.next();
					// A null value becomes "" so the placeholder prints empty. Entries are not
					// cleared between elements, so a key missing from a later element keeps the
					// earlier value.
					builder.getInnerValMap().put(item + "." + prop, props.get(prop) == null ? "" : String.valueOf(props.get(prop)));
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			for (int i = 0; i < children.length; i++) {
				buf.append(children[i] instanceof SmartyExp ? ((SmartyExp) children[i]).getOutputString() : children[i]);
			}
		}
		return buf.toString();
	}
}
