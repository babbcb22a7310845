/*
 * A bar item with an icon and a content block that slides between collapsed and expanded
 * positions. Icon clicks reach DecorateListener only while collapsed and not locked. expandBlock
 * slides the block into view and hides the icon, collapse reverses that with animation, reset
 * reverses it instantly, and show jumps straight to the expanded look. The expanded flag ties
 * these together, and collapse and reset both tell the listener onCollapsed then onRestored. View
 * fields are filled by DecorateView_ViewBinding before any of these methods run.
 */
package com.drarotro.videostudio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;

public class DecorateView extends BaseBarView {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.view_block_bg)
    View viewBlockBg;
    @BindView(R.id.view_block_content)
    View viewBlockContent;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.img_cover)
    ImageView imgCover;

    private Context context;
    private View blockView;

    private DecorateListener decorateListener;

    public Object data;

    private int baseMargin;
    private int extraMargin;
    private int contentInset;

    /**
     * expanded is true after expandBlock or show and false after collapse or reset; clickLocked,
     * when set, also blocks icon clicks.
     */
    private boolean expanded;
    private boolean clickLocked;

    /**
     * setCoverHidden only records pendingState, while setRecordMode records both flags and applies
     * the cover visibility at once.
     */
    private boolean coverHidden;
    private boolean pendingState;

    @Override
    public void setCoverHidden(boolean coverHidden) {
        this.pendingState = coverHidden;
    }

    @Override
    public void setRecordMode(boolean coverHidden) {
        this.coverHidden = coverHidden;
        this.pendingState = coverHidden;
        viewCover.setVisibility(coverHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Captures the block's current left margin so reset can put it back.
     */
    @Override
    public void saveOriginalMargin() {
        originalLeftMargin = ((RelativeLayout.LayoutParams)layoutBlock.getLayoutParams()).leftMargin;
    }

    public interface DecorateListener {
        void onItemClicked(DecorateView view);

        void onExpandStart(DecorateView view, boolean fromUser, String data);

        void onCollapsed();

        void onRestored();
    }

    private int imgTopOffset;

    @Override
    public View getContentView() {
        return layoutBlock;
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        if (expanded || clickLocked) {
            return;
        }
        if (decorateListener != null) {
            decorateListener.onItemClicked(DecorateView.this);
        }
    }

    /**
     * Tells the listener first, passing data cast to String. It then fades and disables the icon
     * so it cannot be clicked again, and moves layoutContent to translationY 0, over 300 ms when
     * animated.
     */
    @Override
    public void expandBlock(boolean animated) {
        if (decorateListener != null) {
            decorateListener.onExpandStart(DecorateView.this, false, (String) data);
        }
        expanded = true;
        img.animate().alpha(0f).setDuration(200).start();
        img.setEnabled(false);
        img.setTranslationY(0f);
        viewBlockBg.setVisibility(View.VISIBLE);
        if (animated) {
            ObjectAnimator expandBlockAnimator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0f);
            expandBlockAnimator.setDuration(300);
            expandBlockAnimator.start();
        } else {
            layoutContent.setTranslationY(0f);
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Does nothing unless expanded, so repeated calls notify the listener only once.
     */
    @Override
    public void collapse() {
        if (!expanded) {
            return;
        }
        if (decorateListener != null) {
            decorateListener.onCollapsed();
            decorateListener.onRestored();
        }
        expanded = false;
        img.animate().alpha(1f).setDuration(200).start();
        img.setEnabled(true);
        img.setTranslationY(DensityUtils.dp2px(img.getContext(), 4f));
        viewBlockBg.setVisibility(View.GONE);
        int height = viewBlockContent.getHeight();
        // The content slides down by its height minus one sixth of contentInset, using integer
        // division (20 gives 3); reset uses the same resting offset.
        ObjectAnimator collapseBlockAnimator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0f, height - (contentInset / 6));
        collapseBlockAnimator.setDuration(300);
        collapseBlockAnimator.start();
    }

    @Override
    public void setOffsetY(int y) {

    }

    @Override
    public Object getPayload() {
        return data;
    }

    /**
     * The block and its cover get baseMargin on each side; e.g. width 100 with baseMargin 8 gives
     * 116, which is also stored in extraMargin.
     */
    @Override
    public void setBlockWidth(int width) {
        int bgWdith = getBaseMargin() * 2 + width;
        extraMargin = width + getBaseMargin() * 2;
        ViewUtils.setViewWidth(layoutBlock, bgWdith);
        ViewUtils.setViewWidth(viewCover, bgWdith);
    }



    public int getBaseMargin() {
        return baseMargin;
    }

    @Override
    public DecorateType getDecorateType() {
        return null;
    }

    /**
     * Applies the expanded look immediately without notifying the listener, lifting the content
     * 40dp above the position expandBlock uses.
     */
    @Override
    public void show() {
        expanded = true;
        img.setAlpha(0f);
        viewBlockContent.setVisibility(View.VISIBLE);
        layoutContent.setTranslationY(-DensityUtils.dp2px(img.getContext(), 40f));
        viewBlockBg.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Applies the collapsed look without animation, restores the margin saved by
     * saveOriginalMargin and hides the cover. Unlike collapse, it runs even when already collapsed
     * and always notifies the listener.
     */
    @Override
    public void reset() {
        expanded = false;
        img.setAlpha(1f);
        img.setEnabled(true);
        img.setTranslationY(DensityUtils.dp2px(img.getContext(), 4f));
        viewBlockBg.setVisibility(View.GONE);
        ViewUtils.setLeftMargin(layoutBlock, originalLeftMargin);
        int height = viewBlockContent.getMeasuredHeight();
        layoutContent.setTranslationY(height - (contentInset / 6));
        if (decorateListener != null) {
            decorateListener.onCollapsed();
            decorateListener.onRestored();
        }
        viewCover.setVisibility(View.GONE);
    }

    /**
     * Only a visible cover is resized to match the block's current width.
     */
    @Override
    public void refreshCover() {
        if (viewCover.getVisibility() == View.VISIBLE) {
            ViewUtils.setViewWidth(viewCover, layoutBlock.getWidth());
        }

    }

    @Override
    public int getImageTopMargin() {
        return imgTopOffset;
    }

    /**
     * Stores the value for getImageTopMargin and applies it as the icon's top margin, setting the
     * other three sides to 0.
     */
    @Override
    public void setImageTopMargin(int marginTop) {
        imgTopOffset = marginTop;
        ViewUtils.setMargins(img, 0, marginTop, 0, 0);
    }


}
