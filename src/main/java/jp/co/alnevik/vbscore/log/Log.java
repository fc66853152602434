/*
 * Two static helpers that print one line each: information to standard output and warnings to
 * standard error.
 */
package jp.co.alnevik.vbscore.log;

/**
 * ログ出力
 */
public class Log {

	/** 情報（標準出力） */
	public static void println(String msg) {
		System.out.println(msg);
	}

	/** 警告（標準エラー出力） */
	public static void warn(String msg) {
		System.err.println(msg);
	}
}
