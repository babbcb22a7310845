/*
 * Holds public, mutable column and row counts, both 180 unless set through the two-argument
 * constructor or directly.
 */
package com.drarotro.bean;

import java.io.Serializable;

public class VideoSpan implements Serializable {
    public VideoSpan() {
    }

    public VideoSpan(int colCount, int rowCount) {
        this.colCount = colCount;
        this.rowCount = rowCount;
    }

    /**
     * Changing these statics does not change the instance defaults below, which repeat the literal
     * 180.
     */
    public static int DEFULT_COL = 180;
    public static int DEFULT_ROW = 180;

    public int colCount = 180;
    public int rowCount = 180;
}
