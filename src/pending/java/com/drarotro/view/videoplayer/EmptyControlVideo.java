package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.d.d;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Player with its own layout, a fixed cover image, and a surface that fills its parent.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private VideoClickListener clickListener;
    SimpleDraweeView coverImageView;

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void a(float x, float y) {
        super.a(x,y);
        al = false;
        ak = false;
        an = false;
    }

    @Override
    protected void a(Context context) {
        super.a(context);
        // iv_cover must be a SimpleDraweeView in the layout, or the cast throws.
        coverImageView = (SimpleDraweeView) findViewById(com.drarotro.R.id.iv_cover);
        initCover();
    }

    public void initCover() {
        com.facebook.fresco.helper.a_2.a(coverImageView, com.drarotro.R.drawable.login_cover_bg);
        setThumbImageView(coverImageView);
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.empty_control_video;
    }

    public void setMaskStatus(boolean hasMask) {

    }

    /**
     * Takes VideoClickListener, not View.OnClickListener. A later call replaces the earlier
     * listener, and null clears it.
     */
    public void setOnClickListener(VideoClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void y() {
        super.y();
        // Notified only after the superclass y() finishes.
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    protected void S() {
        // Nothing is resized while L is null. Both axes become MATCH_PARENT and are written back
        // through L.a.
        if (L != null) {
            ViewGroup.LayoutParams layoutParams = L.e();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            L.a(layoutParams);
        }
    }

    public interface VideoClickListener {
        void onClick();
    }

    @Override
    protected void m() {
    }

    @Override
    public void t() {
        d.a(4);
        super.t();
    }

    @Override
    public int getDuration() {
        // Any exception in the lookup yields 0. The duration is narrowed to int.
        try {
            return (int) d_2.a().i().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
