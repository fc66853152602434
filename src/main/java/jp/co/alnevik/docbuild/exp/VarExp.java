/*
 * Renders a variable tag by looking up its key first in the builder's assigned values, then in its
 * inner values, and otherwise emits the tag text unchanged.
 */
package jp.co.alnevik.docbuild.exp;

import jp.co.alnevik.docbuild.Log;
import jp.co.alnevik.docbuild.PBDocumentBuilder;
import jp.co.alnevik.docbuild.SmartyAttr;

// {$hensuu}
// {$obj.pro}
public class VarExp implements SmartyExp {

	private String key;
	private String subhtml;
	private PBDocumentBuilder builder;

	/**
	 * Must run before getOutputString, which reads the builder and key stored here.
	 */
	public void parse(PBDocumentBuilder builder, SmartyAttr attr, String subhtml) {
		this.builder=builder;
		this.subhtml=subhtml;
		
		// Strips "{$" and "}" and keeps at most two dot segments, so "{$team.name.x}" gives the
		// key "team.name".
		String var = subhtml.substring(2,subhtml.length() - 1);
		if (-1 != var.indexOf(".")) {
			String[] ps = var.split("\\" + ".");
			key = ps[0] + "." + ps[1];
		}else{
			key = var;
		}

	}
	/**
	 *テンプレートデータ変換 
	 */
	public String getOutputString(){

		// Assigned values win when both maps hold the key. Values are cast to String, so a
		// non-String entry fails here.
		if (builder.getAssignedValMap().containsKey(key)) {
			String val = (String) builder.getAssignedValMap().get(key);

			// 対象文字列
			Log.debug(" output label:" + subhtml + " value:" + val);
			return val;
		}else if (builder.getInnerValMap().containsKey(key)) {
			String val = (String) builder.getInnerValMap().get(key);

			// 対象文字列
			Log.debug(" output inner:" + subhtml + " value:" + val);
			return val;
			
		} else {
			// 対象文字列
			Log.debug(" warning!! output label:" + subhtml
					+ " value:(not assigned)");
		}

		// Reached only when neither map has the key.
		return subhtml;
		
	}

}
