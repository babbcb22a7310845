/*
 * Formats one log record as a single text line plus an optional argument block, using a per-thread
 * StringBuilder and a per-thread date formatter so no mutable formatting state is shared across
 * threads.
 */
package com.kwai.logging;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogFormatter {
    public static final LogFormatter DEFAULT = new LogFormatter();

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormats = new ThreadLocal<SimpleDateFormat>();

    /**
     * 默认格式化方法
     * @param level           日志级别
     * @param threadName      线程名称
     * @param threadId        线程id
     * @param timestamp       时间戳
     * @param tag             日志tag(eg:AudioCaptureChannel)
     * @param message         日志内容
     * @param flattenParams   扁平参数, 可置空
     * @return                最终输出的格式
     */
    public String format2(int level,
                          String threadName,
                          long threadId,
                          long timestamp,
                          String tag,
                          String message,
                          String flattenParams) {
        // Example: level 4, thread main with id 1, tag Cam and message hi give I/<time>
        // [main:1][Cam] hi plus a newline; with an empty tag the second bracket pair is left out.
        // The builder comes from StringBuilderPool and becomes a String before return, so the next
        // acquire on this thread can reuse it.
        try {
            StringBuilder builder = StringBuilderPool.acquire();
            // 格式: V/yyyy-MM-dd HH:mm:ss.SSS [threadName:threadId][tag] message
            // 1. level
            builder.append(levelName(level));
            builder.append('/');
            // 2. timestamp
            appendTimestamp(builder, timestamp);
            builder.append(' ');
            // 3. thread name + id
            builder.append( '[');
            if (TextUtils.isEmpty(threadName)) {
                builder.append("N/A");             // 线程名缺失时补 N/A，且不打印id
            } else {
                builder.append(threadName);
                builder.append(":");
                builder.append(threadId);
            }
            if (TextUtils.isEmpty(tag)) {
                builder.append(']');
                builder.append(' ');
                // 4. message
                builder.append(message);
                builder.append('\n');
            } else {
                builder.append(']');
                builder.append( '[');
                // 4. tag
                builder.append(tag);
                builder.append(']');
                builder.append(' ');
                // 5. message
                builder.append(message);
                builder.append('\n');
            }
            // Non-empty params add a header line, then the params and a newline.
            if (!TextUtils.isEmpty(flattenParams)) {
                builder.append("****Log Arguments : \n");
                builder.append(flattenParams);
                builder.append('\n');
            }
            return builder.toString();
        } catch (OutOfMemoryError e) {
            return "";
        }
    }


    /**
     * 追加时间戳，格式固定为 yyyy-MM-dd HH:mm:ss.SSS
     * @param builder
     * @param timestamp
     * @return
     */
    public static String appendTimestamp(StringBuilder builder, long timestamp) {
        // Uses the default time zone and the US locale; the returned string is the whole builder
        // contents, not just the timestamp.
        builder.append(getDateFormat().format(timestamp));
        return builder.toString();
    }

    private static SimpleDateFormat getDateFormat() {
        SimpleDateFormat format = dateFormats.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            dateFormats.set(format);
        }
        return format;
    }

    /**
     * 根据log类别获取首字符
     * @param type
     * @return
     */
    public static final String levelName(int type) {
        // Level codes are single bits, so any other value maps to -, including combinations such
        // as 3.
        switch (type) {
            case 1: {
                return  "V";
            }
            case 2: {
                return "D";
            }
            case 4: {
                return  "I";
            }
            case 8: {
                return  "W";
            }
            case 16: {
                return  "E";
            }
            case 32: {
                return  "A";
            }
            default: {
                return  "-";
            }
        }
    }

}
