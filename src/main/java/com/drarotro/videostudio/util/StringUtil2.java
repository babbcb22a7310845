package com.drarotro.videostudio.util;

import android.text.TextUtils;

import com.drarotro.VNICore.Time.CMTimeRange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Rounding and formatting of the editor's times and scales, and the list forms that the typeset
 * JSON uses for pairs and time ranges.
 */
public class StringUtil2 {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Rounds half up to the given number of decimals. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String formatNumber(double value, int scale) {
        return BigDecimal.valueOf(round(value, scale)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static List<Double> pairToList(double first, double second) {
        List<Double> list = new ArrayList<>(2);
        list.add(first);
        list.add(second);
        return list;
    }

    /** A time range as [start value, start timescale, duration value, duration timescale], as the script modules hold it. */
    public static List<Double> rangeToList(CMTimeRange range) {
        List<Double> list = pairToList(range.getStartTime().getValue(), range.getStartTime().getTimeScale());
        list.addAll(pairToList(range.getDuration().getValue(), range.getDuration().getTimeScale()));
        return list;
    }
}
