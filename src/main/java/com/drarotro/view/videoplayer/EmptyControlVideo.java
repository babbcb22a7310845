/*
 * A GSY video player with drag gestures for seeking, volume and brightness switched off, inflated
 * from empty_control_video with a Fresco cover image as its thumbnail. A tap toggles the UI as
 * usual, then calls an optional VideoClickListener; a double tap does nothing. Starting playback
 * first sets GSY's show type to 4, and the texture view is stretched to fill the parent.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {
    private VideoClickListener clickListener;
    SimpleDraweeView coverImageView;

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float x, float y) {
        super.touchSurfaceMoveFullLogic(x,y);
        // The flags are cleared after super has run, so a drag across the surface in full screen
        // does not seek or change volume or brightness.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Looked up after super.init so the layout from getLayoutId is in place; that layout must
        // hold iv_cover.
        coverImageView = (SimpleDraweeView) findViewById(com.drarotro.R.id.iv_cover);
        initCover();
    }

    public void initCover() {
        com.facebook.fresco.helper.ImageLoader.loadDrawable(coverImageView, com.drarotro.R.drawable.login_cover_bg);
        // The loaded cover becomes the thumbnail shown before playback.
        setThumbImageView(coverImageView);
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.empty_control_video;
    }

    public void setMaskStatus(boolean hasMask) {

    }

    /**
     * An overload taking VideoClickListener, separate from View.setOnClickListener; each call
     * replaces the listener, and null stops the callbacks.
     */
    public void setOnClickListener(VideoClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
            // Ignores the video's aspect ratio, so the picture fills the whole view.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    public interface VideoClickListener {
        void onClick();
    }

    @Override
    protected void touchDoubleUp() {
    }

    @Override
    public void startPlayLogic() {
        // The show type is a static GSYVideoType setting, so it also affects other players.
        GSYVideoType.setShowType(4);
        super.startPlayLogic();
    }

    @Override
    public int getDuration() {
        try {
            // The long duration is cast to int; any exception from the manager or player is
            // printed and 0 returned.
            return (int) GSYVideoManager.instance().getPlayer().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
