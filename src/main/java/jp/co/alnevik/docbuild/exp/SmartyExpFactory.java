/*
 * Maps tag names to SmartyExp classes and makes a new instance for each tag, so expressions never
 * share parse state. An unknown name yields null.
 */
package jp.co.alnevik.docbuild.exp;

import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.docbuild.SmartyAttr;

public class SmartyExpFactory {
	static Map implmap = new HashMap();
	static {
		implmap.put("$",VarExp.class);
		implmap.put("foreach",ForeachExp.class);
	}
	
	public static SmartyExp getInstance(SmartyAttr attr){
		try {
			Class cls = (Class)implmap.get(attr.getName());
			if(null==cls) return null;
			// Reflection needs a public no-argument constructor, and any failure is rethrown
			// unchecked.
			return (SmartyExp) cls.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
