/*
 * Contract between a progress bar view and the player: the player sets the position, the duration
 * and whether the bar is enabled, and the listener reports drag start, movement and release with
 * the position. SampleFullVideo uses a duration of 100, so it treats positions as percentages.
 */
package com.drarotro.view.videoplayer;

/**
 * 进度
 */
public interface VideoSeekBar {

    interface SeekBarListener {
        /**
         * 进度条进度指示器开始滑动
         */
        void onStartTracking(VideoSeekBar seekBar, long position);
        /**
         * 进度条进度指示器状态变化
         */
        void onProgressChanged(VideoSeekBar seekBar, long position);

        /**
         * 进度条进度指示器停止滑动
         */
        void onStopTracking(VideoSeekBar seekBar, long position, boolean completed);
    }

    /**
     * 设置SeekBar中的进度位置
     */
    void setPosition(long position);

    /**
     * 设置当前媒体播放的总长度
     */
    void setDuration(long duration);

    /**
     * 设置播放进度监听
     */
    void setListener(SeekBarListener listener);

    /**
     * SampleFullVideo enables the bar in init, before the user can drag it.
     */
    void setEnabled(boolean enabled);

}
