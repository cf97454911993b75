/*
 * Formats epoch milliseconds as yyyy-MM-dd, and returns an empty string when the value is exactly
 * 0.
 */
package com.dj.dingjunmall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getDateString(long millis) {
        if (millis == 0) {
            return "";
        }
        // Uses the default time zone; in UTC+8, 86400000 formats as 1970-01-02.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(new Date(millis));
    }
}
