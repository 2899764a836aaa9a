/*
 * Formats numbers with DecimalFormat patterns and reuses one formatter per pattern on each thread,
 * because a DecimalFormat is not synchronized and cannot be shared across threads.
 */
package com.renlaro.android.commonbase.util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class NumberFormats {
    /**
     * Each thread gets its own empty map on first use, so lookups and puts need no locking.
     */
    public static final ThreadLocal<Map<String, DecimalFormat>> formatCache = new ThreadLocal<Map<String, DecimalFormat>>() {
        @Override
        protected Map<String, DecimalFormat> initialValue() {
            return new HashMap<>();
        }
    };

    public NumberFormats() {
    }

    public static String formatDouble(String format, double value) {
        return getDecimalFormat(format).format(value);
    }

    public static String formatLong(String format, long value) {
        return getDecimalFormat(format).format(value);
    }

    /**
     * Example: pattern "0.00" with 3.14159 gives "3.14".
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        Map<String, DecimalFormat> cache = formatCache.get();
        DecimalFormat df = cache.get(pattern);
        if (df == null) {
            df = new DecimalFormat(pattern);
            cache.put(pattern, df);
        }

        return df;
    }
}
