/*
 * Prints debug messages to standard output, with no level or filtering.
 */
package jp.co.alnevik.docbuild;

public class Log {

	public static void debug(String msg){
		System.out.println(msg);
	}

}
