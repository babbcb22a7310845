/*
 * Wraps a MusicVolumeBar between two icons inflated from a layout resource and keeps a muted flag
 * in step with the bar. Clicking either icon flips the flag. applyMuted then moves the bar to 1
 * when muted or to 0 when not, swaps the icon images and reports that end value to the outer
 * listener. A drag on the bar that reaches an end goes through the same path, while values in
 * between restore both plain icons. setVolume applies the same rules to values set from code.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarotro.R;

public class MusicVolumeBarLayout extends RelativeLayout {

    private Context context;
    private ImageView leftIcon;
    /**
     * Inflated fresh in initView, so the callback registered in bindListeners is the first one and
     * is the one MusicVolumeBar keeps.
     */
    private MusicVolumeBar volumeBar;
    private ImageView rightIcon;
    /**
     * True means the bar sits at 1 and false that it sits at 0; values in between leave the flag
     * as it was.
     */
    private boolean muted;
    private VolumeListener volumeListener;

    public MusicVolumeBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVolumeBarLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView(context);
    }

    public interface VolumeListener {
        void onVolumeChanged(float progress);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_music_volume, null);
        leftIcon = (ImageView) view.findViewById(R.id.popup_music_left_icon);
        volumeBar = (MusicVolumeBar) view.findViewById(R.id.popup_music_volume_bar);
        rightIcon = (ImageView) view.findViewById(R.id.popup_music_right_icon);
        addView(view);
        // Must run after the findViewById calls above, since the listeners are attached to those
        // views.
        bindListeners();
    }

    private void bindListeners() {
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (muted) {
                    muted = false;
                } else {
                    muted = true;
                }
                applyMuted(muted);
            }
        });

        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (muted) {
                    muted = false;
                } else {
                    muted = true;
                }
                applyMuted(muted);
            }
        });

        volumeBar.setVolumeCallBack(new MusicVolumeBar.VolumeListener() {
            @Override
            public void onVolumeChanged(float progress) {
                // At either end the outer listener is notified twice: once with the end value
                // inside applyMuted, and once below with the raw progress.
                if (progress <= 0) {
                    muted = false;
                    applyMuted(muted);
                } else if (progress >= 1) {
                    muted = true;
                    applyMuted(muted);
                } else {
                    leftIcon.setImageResource(R.drawable.ic_mic_undelete);
                    rightIcon.setImageResource(R.drawable.ic_music_undelete);
                }
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(progress);
                }
            }
        });
    }

    public void setVolume(float progress) {
        if (progress <= 0) {
            muted = false;
            applyMuted(muted);
        } else if (progress >= 1) {
            muted = true;
            applyMuted(muted);
        } else {
            leftIcon.setImageResource(R.drawable.ic_mic_undelete);
            rightIcon.setImageResource(R.drawable.ic_music_undelete);
        }
        // Runs after applyMuted, so at either end the bar is set twice and ends at the passed
        // value. Middle values change the bar without notifying the outer listener.
        volumeBar.setProgress(progress);
    }

    private void applyMuted(boolean muted) {
        // Storing the argument keeps the flag in step when the call comes from setVolume or the
        // bar callback.
        this.muted = muted;
        if (muted) {
            // MusicVolumeBar.setProgress also resizes both end circles to match the new value.
            volumeBar.setProgress(1);
            leftIcon.setImageResource(R.drawable.ic_mic_delete);
            rightIcon.setImageResource(R.drawable.ic_music_undelete);
            if (volumeListener != null) {
                volumeListener.onVolumeChanged(1);
            }
        } else {
            volumeBar.setProgress(0);
            leftIcon.setImageResource(R.drawable.ic_mic_undelete);
            rightIcon.setImageResource(R.drawable.ic_music_delete);
            if (volumeListener != null) {
                volumeListener.onVolumeChanged(0);
            }
        }
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }
}
