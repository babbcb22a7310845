/*
 * Formatting and parsing helpers for dates and durations, built on per-thread SimpleDateFormat
 * instances. formatRelativeDate turns a timestamp into Chinese relative text through
 * formatRelativeTime and isSameDay. formatMillisDuration and formatSeconds render lengths as clock
 * strings. parseDuration reads a two- or three-part colon string back into a millisecond value.
 */
package com.kwai.bigshot.utils;

import android.text.TextUtils;

import com.drarotro.videostudio.util.StringUtil2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance through
     * initialValue. Patterns without an explicit zone use the device's default time zone.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
        protected Object initialValue() {
            return this.createFormat();
        }
    };

    private static final ThreadLocal<SimpleDateFormat> chineseDateFormat = new ThreadLocal() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy年MM月dd日");
        }
        protected Object initialValue() {
            return this.createFormat();
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        protected Object initialValue() {
            return this.createFormat();
        }
    };

    /**
     * This is set to GMT, so parsing a clock string yields the offset from the epoch, which is the
     * duration itself; for example, 01:02:03 gives 3723000.
     */
    private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal() {
        protected SimpleDateFormat createFormat() {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format;
        }
        protected Object initialValue() {
            return this.createFormat();
        }
    };

    /**
     * This field is public and is held per thread; formatMillisDuration sets it to GMT on each
     * call before using it.
     */
    public static final ThreadLocal<SimpleDateFormat> minuteSecondFormat = new ThreadLocal() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("mm:ss");
        }

        protected Object initialValue() {
            return this.createFormat();
        }
    };

    /**
     * 判断是不是同一天
     */
    public static boolean isSameDay(long time, Calendar calendar){
        // Both instants are formatted as yyyy-MM-dd in the default zone and compared as strings,
        // so 23:59 and 00:01 on the next day count as different days.
        long now = calendar.getTime().getTime();
        String today = dateFormat.get().format(now);
        String timeline = dateFormat.get().format(time);
        return today.equals(timeline);
    }

    public static String formatRelativeTime(long time, SimpleDateFormat format){
        String result = "";
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        if (isSameDay(time, calendar)){
            // Whole hours elapsed are truncated, so a time 90 minutes ago gives 1 and "1小时前".
            int hours = (int)((calendar.getTimeInMillis() - date.getTime()) / 3600000);
            if(hours==0){
               // Under an hour, minutes are floored at 1, so a time 20 seconds ago still reads
               // "1分钟前".
               result = Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1)+"分钟前";
            }else {
                result = hours+"小时前";
            }
        }else {
            // These count local days since the epoch, shifting each value by the default zone's
            // offset at that instant; case 0 keeps the hour and minute wording.
            TimeZone zone = TimeZone.getDefault();
            long timeDay = (date.getTime() + zone.getOffset(date.getTime()))/(1000*3600*24);
            long nowDay = (calendar.getTimeInMillis() + zone.getOffset(calendar.getTimeInMillis()))/(1000*3600*24); //current
            int days = (int)(nowDay - timeDay);    //计算相差的天数
            switch (days){
                case 0:
                    int hours = (int)((calendar.getTimeInMillis() - date.getTime()) / 3600000);
                    if(hours==0){
                        result = Math.max((calendar.getTimeInMillis() - date.getTime()) / 60000, 1)+"分钟前";
                    }else {
                        result = hours+"小时前";
                    }
                    break;
                case 1:
                    result = "昨天";
                    break;
                default:
                    // Gaps of 2 to 10 days read "N天前". Larger gaps, and negative ones from a
                    // future timestamp, fall back to the caller's format.
                    if(days >= 2 && days<=10) {
                        result = days + "天前";
                    }else {
                        result = format.format(time);
                    }
                    break;
            }
        }
        return result;
    }
    /**
     * 将给出的时间戳转为相对时间，如“1分钟前”、“1小时前”、“昨天”
     *
     * 当天的，显示形式为：“xx小时前”或者“xx分钟前”,xx都是大于等于1的，最小为1
     *
     * 前一天的，显示为“昨天”
     * 前2~10天的，显示形式为“yy天前”
     * 更早的，显示为“yyyy年MM月dd日”格式的日期
     * @param time 需要转化为相对时间的时间戳，大小为毫秒
     * @return 转化后的相对时间跨度字符串
     */
    public static String formatRelativeDate(long time) {
        return formatRelativeTime(time, chineseDateFormat.get());

    }

    /**
     * 将毫秒转为00:00这种格式
     * @param millisDuration 毫秒时长
     * @return 00:00时间。如果大于等于一小时则为00:00:00格式
     */
    public static String formatMillisDuration(long millisDuration) {
        String time = "";
        try {
            minuteSecondFormat.get().setTimeZone(TimeZone.getTimeZone("GMT"));
            // The mm:ss pattern in GMT shows only the minutes and seconds within the hour, and
            // whole hours are prefixed below; for example, 3723000 ms gives "02:03" and then
            // "01:02:03".
            time = minuteSecondFormat.get().format(new Date(millisDuration));

            long hour = millisDuration / (1000L * 60L * 60L);
            if (hour > 0L) {
                // Single-digit hours are zero-padded, and 10 or more are printed as they are, so
                // 100 hours starts with "100:".
                if (hour <= 9L) {
                    time = "0" + hour + ":" + time;
                } else {
                    time = hour + ":" + time;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    /**
     * 将秒转为1.5s这种格式，满一分钟则为mm:ss格式
     */
    public static String formatSeconds(double second){
        String time = "";
        int minute = (int)(second / 60);
        // From one minute up, the fraction is dropped, so 75.6 gives minute 1, second 15.6 and
        // "01:15".
        if (minute > 0) {
            second = second - minute * 60;
            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";
            if (second < 10) {
                time += "0";
            }
            time += ((int)second) + "";
        }else {
            // Zero is written directly; other values under a minute go through
            // StringUtil2.formatNumber with 1 as its second argument and get an "s" suffix.
            if (second == 0) {
                time = "0.0s";
            }else {
                time +=  StringUtil2.formatNumber(second,1) + "s";
            }
        }
        return time;
    }

    public static long parseDuration(String durationText){
        if (TextUtils.isEmpty(durationText)) {
            return 0l;
        }

        long duration = 0l;
        // The number of colon-separated parts picks the pattern, and any other count, such as "5"
        // or "1:2:3:4", returns 0.
        String[] checkMMSS = durationText.split(":");
        try {
            if (checkMMSS.length == 2) {
                //匹配mm:ss
                duration = minuteSecondFormat.get().parse(durationText).getTime();
            } else if (checkMMSS.length == 3){
                //匹配HH:mm:ss
                duration = timeFormat.get().parse(durationText).getTime();
            }
        } catch (ParseException e) {
            // A malformed string is printed, and 0 is returned.
            e.printStackTrace();
        }

        return duration;
    }
}
