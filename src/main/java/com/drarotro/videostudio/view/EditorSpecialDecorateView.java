/*
 * A bottom-bar item for effects that switches between a collapsed icon and an expanded content
 * block. Clicking the icon asks the OnDecorateListener to expand. expandBlock and show enter the
 * expanded state, and collapse and reset leave it. Both exits notify the listener with onCollapsed
 * and then onStateChanged. The expanded flag gates clicks and collapse, and doubleMode decides
 * which background show displays.
 */
package com.drarotro.videostudio.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;

/**
 * 底栏--特效view
 */

public class EditorSpecialDecorateView extends BaseBarView {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_block_bg)
    View viewBlockBg;
    @BindView(R.id.view_block_content)
    View viewBlockContent;
    @BindView(R.id.btn_left)
    TailorMoveButton2 btnLeft;
    @BindView(R.id.btn_right)
    TailorMoveButton2 btnRight;
    @BindView(R.id.layout_block_bg)
    LinearLayout layoutBlockBg;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.layout_block_02)
    RelativeLayout layoutBlock02;
    @BindView(R.id.layout_block_02_bg)
    View layoutBlock02Bg;
    private boolean expanded;
    private boolean locked;
    private int topMargin;
    private EditorActivity activity;
    private boolean singleMode;
    private boolean doubleMode;
    private View contentView;
    private OnDecorateListener decorateListener;
    private int blockWidth;
    private int padding;
    private int blockMargin;
    private Object tag;

    @Override
    public void setCoverHidden(boolean isPIPMirror) {
        if (isPIPMirror) {
            singleMode = true;
        } else {
            singleMode = false;
        }
    }

    @Override
    public void setRecordMode(boolean isPIPMirror02) {
        // Turning doubleMode on also turns singleMode on and hides the cover. Turning it off
        // clears both flags and shows the cover.
        if (isPIPMirror02) {
            doubleMode = true;
            singleMode = true;
            viewCover.setVisibility(View.GONE);
        } else {
            doubleMode = false;
            singleMode = false;
            viewCover.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void saveOriginalMargin() {
        // contentView's layout params must be RelativeLayout params. The saved leftMargin is what
        // reset restores.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        originalLeftMargin = params.leftMargin;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        // An expand request is sent only while the bar is collapsed and not locked, and while the
        // activity is not playing its cover.
        if (!expanded && !activity.isPlayingCover && !locked) {
            if (decorateListener != null) {
                decorateListener.onRequestExpand(this);
            }
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DecorateType getDecorateType() {
        return null;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setBlockWidth(int blockWidth) {
        // The padding is added on both sides, so a requested width of 100 with a padding of 8 sets
        // the block to 116.
        this.blockWidth = blockWidth + padding * 2;
        ViewUtils.setWidth(layoutBlock, this.blockWidth);
    }

    @Override
    public void expandBlock(boolean animate) {
        // The listener hears of the expansion before any state changes, and blocking is always
        // passed as false.
        if (decorateListener != null) {
            decorateListener.onExpandAnimated(this, false);
        }
        expanded = true;
        img.animate().alpha(0).setDuration(200).start();
        // Disabling the icon stops further expand requests while the bar is expanded.
        img.setEnabled(false);
        img.setTranslationY(0);
        layoutBlockBg.setVisibility(View.VISIBLE);
        // Animated or not, layoutContent ends at translationY 0.
        if (animate) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0);
            animator.setDuration(300);
            animator.start();
        } else {
            layoutContent.setTranslationY(0);
        }
    }

    @Override
    public void collapse() {
        // Nothing happens unless the bar is expanded, so repeated calls notify the listener only
        // once.
        if (expanded) {
            expanded = false;
            img.setImageResource(R.drawable.ic_specail);
            img.animate().alpha(1).setDuration(200).start();
            img.setEnabled(true);
            img.setTranslationY(DensityUtils.dp2px(img.getContext(), 2f));
            layoutBlockBg.setVisibility(View.GONE);
            int height = viewBlockContent.getHeight();
            // The content slides down by the block content's current laid-out height, starting
            // from 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0, height);
            animator.setDuration(300);
            animator.start();
            if (decorateListener != null) {
                decorateListener.onCollapsed(this);
                decorateListener.onStateChanged();
            }
        }
    }

    @Override
    public Object getPayload() {
        // A null tag is replaced once by an empty string, so callers never get null.
        if (tag == null) {
            tag = "";
        }
        return tag;
    }

    @Override
    public void show() {
        expanded = true;
        img.setAlpha(0f);
        viewBlockContent.setVisibility(View.VISIBLE);
        // The 40 dp upward shift is posted to the activity's handler and runs after the current
        // work on that thread rather than immediately.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                layoutContent.setTranslationY(-DensityUtils.dp2px(activity, 40f));
            }
        });

        // doubleMode shows the first block background and hides the second. Single mode does the
        // reverse and sizes the cover to layoutBlock02's current width.
        layoutBlockBg.setVisibility(doubleMode ? View.VISIBLE : View.GONE);
        layoutBlock02Bg.setVisibility(doubleMode ? View.GONE : View.VISIBLE);
        if (!doubleMode) {
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    @Override
    public void reset() {
        // An immediate version of collapse with no animation and no expanded check, so the
        // listener is notified even when the bar is already collapsed.
        expanded = false;

        img.setAlpha(1f);
        img.setEnabled(true);
        img.setTranslationY(DensityUtils.dp2px(img.getContext(), 2f));
        layoutBlockBg.setVisibility(View.GONE);
        layoutBlock02Bg.setVisibility(View.GONE);
        int margin = originalLeftMargin;
        ViewUtils.setLeftMargin(contentView, margin);

        // The measured height, not the laid-out height, sets the hidden offset.
        int height = viewBlockContent.getMeasuredHeight();
        layoutContent.setTranslationY(height);
        if (decorateListener != null) {
            decorateListener.onCollapsed(this);
            decorateListener.onStateChanged();
        }

        viewCover.setVisibility(View.GONE);
    }

    @Override
    public void refreshCover() {
        // Only a visible cover is resized to follow layoutBlock02's width.
        if (viewCover.getVisibility() == View.VISIBLE) {
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    @Override
    public void setOffsetY(int marginTop) {
        this.blockMargin = marginTop;
    }

    /**
     * Callbacks to the bar's owner: a click's expand request, the start of an expansion, and each
     * collapse followed by a state-change notice.
     */
    public interface OnDecorateListener {
        void onCollapsed(EditorSpecialDecorateView editorSpecialDecorateView);

        void onExpandAnimated(EditorSpecialDecorateView bar, boolean blocking);

        void onRequestExpand(EditorSpecialDecorateView bar);

        void onStateChanged();
    }

    public void setOnDecorateListener(OnDecorateListener listener) {
        this.decorateListener = listener;
    }

    @Override
    public int getImageTopMargin() {
        return topMargin;
    }

    @Override
    public void setImageTopMargin(int margin) {
        // The stored value is what getImageTopMargin returns; the layout params are not read back.
        this.topMargin = margin;
        ViewUtils.setMargins(img, 0, margin, 0, 0);
    }
}
