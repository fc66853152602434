/*
 * Creates the builder that fills a template, as an HTMLBuilder for the given template path and
 * charset.
 */
package jp.co.alnevik.docbuild;

public class PBDocmentBuilderFactory {
	
	public static PBDocumentBuilder create(int type, String template_path, String charset) {
		
		return new HTMLBuilder(template_path, charset);
	}

}
