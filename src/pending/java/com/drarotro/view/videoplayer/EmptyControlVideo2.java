package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.d.d;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Same as EmptyControlVideo with a different layout and no click listener.
 */
public class EmptyControlVideo2 extends StandardGSYVideoPlayer {
    SimpleDraweeView coverImageView;

    public EmptyControlVideo2(Context context, AttributeSet attrs) {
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
        // The cast requires iv_cover to be a SimpleDraweeView.
        coverImageView = (SimpleDraweeView) findViewById(com.drarotro.R.id.iv_cover);
        initCover();
    }

    public void initCover() {
        com.facebook.fresco.helper.a_2.a(coverImageView, com.drarotro.R.drawable.login_cover_bg);
        setThumbImageView(coverImageView);
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.empty_control_video2;
    }

    @Override
    protected void S() {
        // Skipped while L is null. Otherwise the view fills its parent on both axes.
        if (L != null) {
            ViewGroup.LayoutParams layoutParams = L.e();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            L.a(layoutParams);
        }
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
        try {
            // Exceptions are swallowed and reported as 0.
            return (int) d_2.a().i().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
