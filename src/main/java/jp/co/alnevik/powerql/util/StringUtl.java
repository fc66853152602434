/*
 * Static right-trim helpers that differ in which trailing characters they strip; the private
 * constructor blocks instantiation.
 */
package jp.co.alnevik.powerql.util;

/**
 * 文字列を操作するユーティリティクラスです。<br>
 *
 *
 */
public final class StringUtl {
	private StringUtl(){}


	/**
	 * 文字列の右側の半角スペースを除去します。<br>
	 * 末尾から1文字ずつ削除するシンプルなアルゴリズムです。<br>
	 *
	 * @param str
	 * @return
	 */
	public static String rtrim(String str) {
		StringBuffer buf = new StringBuffer(str);
		// Only the ASCII space is stripped, so a trailing tab stops the loop and stays in the
		// result.
		while(buf.length() > 0 && buf.charAt(buf.length() - 1) == ' ') {
			buf.deleteCharAt(buf.length() - 1);
		}
		return buf.toString();
	}

	/**
	 * 文字列の右側の半角スペースを除去します。<br>
	 * 正規表現を使用します。<br>
	 *
	 * @param str
	 * @return
	 */
	public static String rtrim2(String str) {
		return str.replaceAll(" *$", ""); 
	}

	/**
	 * 文字列の右側の空白および制御文字を除去します。<br>
	 *
	 * @param str
	 * @return
	 */
	public static String rtrim3(String str) {
		int len = str.length();
		// Strips every char at or below space, so tabs, newlines and other control chars go too;
		// for example "ab \t\n" becomes "ab".
		for(;len > 0 && str.charAt(len - 1) <= ' ';len--);
		return str.substring(0, len);
	}
}
