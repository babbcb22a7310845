/*
 * The same stripped-down GSY player as EmptyControlVideo, inflated from empty_control_video2, with
 * no tap listener and no setMaskStatus. Full-screen drags cannot seek or change volume or
 * brightness, and double taps do nothing. The Fresco cover serves as the thumbnail, playback sets
 * show type 4 first, and the texture view fills the parent.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo2 extends StandardGSYVideoPlayer {
    SimpleDraweeView coverImageView;

    public EmptyControlVideo2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x,y);
        // Cleared after super runs, so full-screen drags have no effect on position, volume or
        // brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Found after super.init has inflated the layout, which must include iv_cover.
        coverImageView = (SimpleDraweeView) findViewById(com.drarotro.R.id.iv_cover);
        initCover();
    }

    public void initCover() {
        com.facebook.fresco.helper.ImageLoader.loadDrawable(coverImageView, com.drarotro.R.drawable.login_cover_bg);
        setThumbImageView(coverImageView);
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.empty_control_video2;
    }

    @Override
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
            // Both sides match the parent whatever the video's aspect ratio.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mTextureView.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void touchDoubleUp() {
    }

    @Override
    public void startPlayLogic() {
        // A static setting that applies before super starts playback.
        GSYVideoType.setShowType(4);
        super.startPlayLogic();
    }

    @Override
    public int getDuration() {
        try {
            // Any exception during the lookup yields 0 after the stack trace is printed.
            return (int) GSYVideoManager.instance().getPlayer().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
