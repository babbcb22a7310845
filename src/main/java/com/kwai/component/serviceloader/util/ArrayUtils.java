package com.kwai.component.serviceloader.util;

public class ArrayUtils {
    /**
     * Returns true if the array is null or empty. False otherwise.
     *
     * @param input The array in question.
     */
    public static boolean isEmpty(Object[] input) {
        return input == null || input.length == 0;
    }
}
