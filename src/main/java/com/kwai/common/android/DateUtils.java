/*
 * Formats epoch-millisecond timestamps as text in the default time zone. formatDateTime reuses one
 * SimpleDateFormat per thread, fixed to yyyy-MM-dd HH:mm:ss with the US locale, because
 * SimpleDateFormat is not thread-safe. The pattern-taking methods build a fresh formatter on every
 * call, using the default locale.
 */
package com.kwai.common.android;

import com.kwai.common.lang.time.TimeZoneUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final TimeZone defaultTimeZone = TimeZoneUtils.getDefaultTimeZone();
    private static ThreadLocal<DateFormat> dateFormatHolder = new DateFormatThreadLocal("yyyy-MM-dd HH:mm:ss");

    /**
     * Creates the formatter lazily on each thread's first get; createFormat is the hook a subclass
     * can override.
     */
    public static class DateFormatThreadLocal extends ThreadLocal {
        private String pattern;

        @Override // java.lang.ThreadLocal
        protected Object initialValue() {
            return createFormat();
        }

        public DateFormatThreadLocal(String pattern) {
            this.pattern = pattern;
        }

        protected DateFormat createFormat() {
            SimpleDateFormat format = new SimpleDateFormat(this.pattern, Locale.US);
            return format;
        }
    }

    public static String formatDateTime(long timesstamp) {
        return dateFormatHolder.get().format(new Date(timesstamp));
    }

    public static String formatDateTimeWith(long timesstamp, String pattern) {
        Date date = new Date(timesstamp);
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatCurrentTime(String pattern) {
        Date date = new Date();
        return new SimpleDateFormat(pattern).format(date);
    }
}
