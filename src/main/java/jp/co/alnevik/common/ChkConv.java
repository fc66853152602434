/*
 * Formats a Date as text in one of three fixed patterns, each held in one shared static formatter;
 * a null date gives an empty string rather than an exception.
 */
package jp.co.alnevik.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ChkConv {

    /**
     * Month and day are not zero-padded, so month 3 and day 5 print as 3 and 5 instead of 03 and
     * 05.
     */
    private static final SimpleDateFormat SL_NOZERO_DATE_FORMAT = new SimpleDateFormat("yyyy/M/d");
    private static final SimpleDateFormat SL_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static final SimpleDateFormat HFUN_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /** スラッシュ、ゼロ詰め */
    public static String toString(Date date) {
        return (date == null) ? "" : SL_DATE_FORMAT.format(date);
    }
    /** スラッシュ、ゼロ詰めなし */
    public static String toStringNoZero(Date date) {
        return (date == null) ? "" : SL_NOZERO_DATE_FORMAT.format(date);
    }
    /** Hfun */
    public static String toStringHFun(Date date) {
        return (date == null) ? "" : HFUN_DATE_FORMAT.format(date);
    }
    
}
