/*
 * List-item cover video that sizes both the player container and the cover to the screen width
 * minus 20 dp, with a 9:16 height ratio, or to a fixed 355 dp height with a 9:16 width for
 * VERTICAL_9_X_16 scripts. On Lollipop and later both are clipped to a 9 dp rounded outline. The
 * view registers itself as its own double-click listener, and playLikeAnimation sends an item
 * action for the current video id through ItemActionPresenter. refreshLayout resizes only the
 * player container; the cover is resized in updateCoverLayout.
 */
package com.drarotro.view.videoplayer;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kwai.bigshot.model.ScriptOrientation;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.ui.common.presenter.ItemActionPresenter;
import com.drarotro.ui.common.view.ItemActionView;
import com.drarotro.utils.ScreenUtils;

public class RoundVideoView extends SampleCoverVideo implements ItemActionView, SampleCoverVideo.DoubleClickListener {

    private ItemActionPresenter playerHelper;

    public RoundVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter receives this view, so action results come back through the ItemActionView
        // callbacks.
        playerHelper = new ItemActionPresenter(this, context);
        setDoubleClickVideoListener(this);
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    protected void updateLayout() {
        // When L is null, no layout or outline change is made.
        if (L != null) {
            ViewGroup.LayoutParams layoutParams = L.e();
            // Example: on a 1080 px wide screen where 20 dp is 60 px, the width is 1020 and the
            // landscape height is (int)(1020 * 0.5625) = 573.
            layoutParams.width = ScreenUtils.getScreenWidth(bq) - ScreenUtils.dpToPx(bq, 20.0F);
            if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
                layoutParams.height = ScreenUtils.dpToPx(bq, 355.0F);
                // For vertical scripts the width follows the height; if 355 dp is 1065 px, the
                // width is (int)(1065 * 0.5625) = 599.
                layoutParams.width = (int) (layoutParams.height * 0.5625f);
            } else {
                layoutParams.height = (int) (layoutParams.width * 0.5625f);
            }
            L.a(layoutParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    L.d() != null) {
                // The computed height and width are passed in, so the outline provider does not
                // measure the view itself.
                L.d().setOutlineProvider(new RoundRectOutlineProvider(ScreenUtils.dpToPx(getActivityContext(), 9.0F), layoutParams.height, layoutParams.width));
                L.d().setClipToOutline(true);
            }
        }
    }

    @Override
    protected void updateCoverLayout() {
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) thumbContainer.getLayoutParams();
            // The cover and the thumb container get identical sizes so the cover lines up with the
            // video area.
            layoutParams.width = ScreenUtils.getScreenWidth(bq) - ScreenUtils.dpToPx(bq, 20.0F);
            relativeLayoutParams.width = ScreenUtils.getScreenWidth(bq) - ScreenUtils.dpToPx(bq, 20.0F);
            if (orientation == ScriptOrientation.VERTICAL_9_X_16) {
                relativeLayoutParams.height = ScreenUtils.dpToPx(bq, 355.0F);
                relativeLayoutParams.width = (int) (relativeLayoutParams.height * 0.5625f);
                layoutParams.height = ScreenUtils.dpToPx(bq, 355.0F);
                layoutParams.width = (int) (layoutParams.height * 0.5625f);
            } else {
                relativeLayoutParams.height = (int) (relativeLayoutParams.width * 0.5625f);
                layoutParams.height = (int) (layoutParams.width * 0.5625f);
            }
            thumbContainer.setLayoutParams(relativeLayoutParams);
            coverImage.setLayoutParams(layoutParams);
            // The outline is set only on Lollipop and later, the same condition under which
            // isRoundThumb returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                coverImage.setOutlineProvider(new RoundRectOutlineProvider(ScreenUtils.dpToPx(getActivityContext(), 9.0F), layoutParams.height, layoutParams.width));
                coverImage.setClipToOutline(true);
            }
            // Alpha is set to 1 and the image loaded only after both sizes are applied.
            thumbContainer.setAlpha(1.0f);
            ImageLoader2.loadUrl(coverImage, coverUrl);
        }
    }

    @Override
    protected void refreshLayout() {
        updateLayout();
    }

    @Override
    protected boolean isRoundThumb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected boolean shouldShowMobileDialog() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.drarotro.R.layout.script_list_video_layout;
    }

    @Override
    public void playLikeAnimation() {
        // The id comes from videoInfo, so a video must be bound before this is called; the null
        // view argument is passed through to the presenter.
        playerHelper.submitItemAction(videoInfo.getId(), null);
    }

    @Override
    public void onActionSuccess(String id, View view) {

    }
}
