/*
 * Contract for template builders: values are assigned under tag names, expression objects read
 * them back through the maps, and output writes the filled document to a path.
 */
package jp.co.alnevik.docbuild;

import java.util.Collection;
import java.util.Map;

public interface PBDocumentBuilder {

	/**
	 * Type code for HTML output, as passed to the factory.
	 */
	public static final int HTML=0;

	public void output(String output_path);

	// 基本

	/**
	 * 文字列を指定タグに設定
	 */
	void assign(String tag, String val);

	/**
	 * 繰り返し文字列を指定タグに設定
	 */
	void assign(String tag, Object[] list);

	/**
	 * 繰り返し文字列を指定タグに設定
	 */
	void assign(String tag, Collection list);

	/**
	 * JavaBeansオブジェクトをVoに設定
	 * 
	 * @param vo
	 */
	void assign(Object vo);

	Map getAssignedValMap();

	Map getInnerValMap();

	Map getAssignedListMap();
	
	void addIncludeFile(String ref_doc);
}
