/*
 * One parsed template tag: parse receives the builder, the tag attributes and the full tag text,
 * then getOutputString renders it.
 */
package jp.co.alnevik.docbuild.exp;

import jp.co.alnevik.docbuild.PBDocumentBuilder;
import jp.co.alnevik.docbuild.SmartyAttr;

public interface SmartyExp {

	void parse(PBDocumentBuilder builder, SmartyAttr attr, String subhtml);

	String getOutputString();

}
