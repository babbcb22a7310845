/*
 * Chooses how TasksCompletedView draws its progress arc.
 */
package com.kwai.photopick.album.ui.widget;

public enum ProgressStyle {
    /**
     * 扇形圆弧外圈，仅线条。
     */
    STROKE,
    /**
     * 扇形。
     */
    FILL
}
