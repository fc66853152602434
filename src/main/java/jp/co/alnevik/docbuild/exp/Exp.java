/*
 * Holds the delimiters the parser and factory use to find template tags and their closing "{/"
 * forms.
 */
package jp.co.alnevik.docbuild.exp;

public final class Exp {
	
	private Exp() {
	}
	
	public static final String VAR_FR = "$";
	public static final String FOREACH_FR = "foreach";
	public static final String SMARTY_FR = "{";
	public static final String SMARTY_TO = "}";

	public static final char SMARTYC_VAR_FR = '$';


	public static final String SL = "/";

}
