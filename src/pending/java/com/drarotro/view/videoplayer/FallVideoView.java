/*
 * A SampleCoverVideo whose render area and cover thumbnail both take the screen width, with a
 * height chosen by orientation. For VERTICAL_9_X_16 the height is the width times 1.777777F;
 * otherwise it is the width times 9/16. S applies this to L's layout params, s simply calls S, and
 * updateCoverLayout sizes the cover the same way before loading coverUrl.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kwai.bigshot.model.ScriptOrientation;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.utils.ScreenUtils;

public class FallVideoView extends SampleCoverVideo {

    public FallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void S() {
        if (L != null) {
            ViewGroup.LayoutParams layoutParams = L.e();
            // The width follows the parent, while the height below is computed from the screen
            // width.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
                // A 1080 wide screen gives (int)(1080 * 1.777777F), which truncates to 1919.
                layoutParams.height = (int)( ScreenUtils.getScreenWidth(bq) * 1.777777F );
            } else {
                // The float product is truncated: 1080 * 9 / 16 is 607.5, stored as 607.
                layoutParams.height = (int)( (float)ScreenUtils.getScreenWidth(bq) * 9 / 16 );
            }
            L.a(layoutParams);
            Log.i("debbug", "layoutParams.heightlayoutParams.height="+bO.getHeight());
            Log.i("debbug", "layoutParams.heightlayoutParams.height2="+L.d().getHeight());
        }
    }

    @Override
    protected void updateCoverLayout() {
        // The casts require coverImage inside a FrameLayout and thumbContainer inside a
        // RelativeLayout; any other parent throws ClassCastException.
        FrameLayout.LayoutParams coverImageParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
        coverImageParams.width = ScreenUtils.getScreenWidth(bq);
        if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
            thumbParams.height = (int)( ScreenUtils.getScreenWidth(bq) * 1.777777F );
        } else {
            thumbParams.height = (int)( (float)ScreenUtils.getScreenWidth(bq) * 9 / 16 );
        }
        thumbContainer.setLayoutParams(thumbParams);
        // Resets the thumbnail to fully opaque each time the cover is laid out.
        thumbContainer.setAlpha(1f);
        ImageLoader2.loadUrl(coverImage, coverUrl);
    }

    @Override
    protected void s() {
        // Routes s through S so both calls apply the same sizing.
        S();
    }

    @Override
    protected boolean ar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.fall_video_layout;
    }
}
