/*
 * Stand-in for GSYVideoPlayer's GSYRenderView (com.shuyu.gsyvideoplayer.render, not served by a
 * registry): the holder of the view the video is drawn into (a TextureView here).
 */
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GSYRenderView {

    private TextureView mShowView;

    public void addView(Context context, ViewGroup textureViewContainer, int rotate) {
        // No surface listener is set, so no surface reaches a player; the library's render view
        // hands its surface to the player core.
        mShowView = new TextureView(context);
        mShowView.setRotation(rotate);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(mShowView, 0, params);
    }

    public View getShowView() {
        return mShowView;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return mShowView.getLayoutParams();
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (mShowView != null) {
            mShowView.setLayoutParams(layoutParams);
        }
    }

    public void setRotation(float rotation) {
        if (mShowView != null) {
            mShowView.setRotation(rotation);
        }
    }

    public void requestLayout() {
        if (mShowView != null) {
            mShowView.requestLayout();
        }
    }
}
