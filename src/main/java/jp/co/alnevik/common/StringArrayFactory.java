/*
 * Builds a row by col String grid whose every cell holds an empty string instead of the null a new
 * array starts with.
 */
package jp.co.alnevik.common;

public final class StringArrayFactory {
    private StringArrayFactory() {
        
    }
    public static String[][] createEmptyString(int row, int col) {
        
        String[][] result = new String[row][col];
        
        for (int rc = 0; rc < result.length; rc++) {
            for (int cc = 0; cc < result[rc].length; cc++) {
                result[rc][cc] = "";
            }
        }        
        
        return result;
    }
}
