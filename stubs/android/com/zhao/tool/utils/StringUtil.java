// Stand-in for the unpublished com.zhao.tool utility library: date formatting.
package com.zhao.tool.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {
    public static String getTime(String pattern) { return getTimeWithTimeMillis(pattern, System.currentTimeMillis()); }

    public static String getTimeWithTimeMillis(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
