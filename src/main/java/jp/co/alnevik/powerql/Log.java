package jp.co.alnevik.powerql;

/**
 * PowerQL のログ出力 (標準出力)。
 */
public class Log {
	/**
	 * Goes straight to standard output, with no level or filtering.
	 */
	public static void println(String s) {
		System.out.println(s);
	}
}
