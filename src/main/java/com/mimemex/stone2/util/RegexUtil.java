package com.mimemex.stone2.util;

import java.util.Date;

public class RegexUtil {

    /**
     * Parses a server date ("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd");
     * returns null when none fits.
     */
    public static Date strToDate(String str) {
        // Only forwards the string to DATEUtil.timenDetial and returns its result unchanged.
        return DATEUtil.timenDetial(str);
    }
}
