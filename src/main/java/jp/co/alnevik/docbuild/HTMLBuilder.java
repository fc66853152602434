/*
 * Renders a template file. The template is read in the given charset and split by
 * SmartyParser.parseTags into plain text and SmartyExp parts. Each expression's output and each
 * text part are concatenated and written to the output path. Afterwards each registered include
 * file is copied from the template's folder to the output's folder.
 */
package jp.co.alnevik.docbuild;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jp.co.alnevik.docbuild.exp.SmartyExp;

/**
 * テンプレートを読み、タグを置き換えてHTMLを出力する。
 * インクルードファイルはテンプレートのフォルダから出力先へコピーする。
 */
public class HTMLBuilder extends PBDocumentBuilderBase {

	private final String template_path;
	private final String charset;

	public HTMLBuilder(String template_path, String charset) {
		this.template_path = template_path;
		this.charset = charset;
	}

	public void output(String output_path) {
		try {
			File template = new File(template_path);
			String text = new String(Files.readAllBytes(template.toPath()), charset);
			StringBuffer buf = new StringBuffer();
			Object[] parts = SmartyParser.parseTags(text, this);
			for (int i = 0; i < parts.length; i++) {
				// Non-expression parts are appended as text.
				buf.append(parts[i] instanceof SmartyExp ? ((SmartyExp) parts[i]).getOutputString() : parts[i]);
			}
			// Made absolute so getParentFile is not null when only a bare file name is given.
			File output = new File(output_path).getAbsoluteFile();
			Files.write(output.toPath(), buf.toString().getBytes(charset));

			// インクルードファイルを出力先へコピー
			for (String name : includeFiles) {
				// The copy runs after parsing, so names registered while the tags were parsed are
				// included. Existing copies are overwritten.
				Files.copy(new File(template.getAbsoluteFile().getParentFile(), name).toPath(),
						new File(output.getParentFile(), name).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (Exception e) {
			// Every I/O or parsing error is rethrown unchecked.
			throw new RuntimeException(e);
		}
	}
}
