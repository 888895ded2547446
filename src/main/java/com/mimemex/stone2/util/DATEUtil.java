/*
 * Parses server date strings against a fixed list of patterns, in the default time zone.
 */
package com.mimemex.stone2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DATEUtil {

    /**
     * The date-only pattern must stay last: parse accepts a matching prefix, so it would read a
     * full timestamp and drop the time.
     */
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Tries each format in turn; returns null when none fits.
     */
    public static Date timenDetial(String str) {
        for (String format : FORMATS) {
            try {
                return new SimpleDateFormat(format).parse(str);
            } catch (ParseException e) {
            }
        }
        return null;
    }
}
