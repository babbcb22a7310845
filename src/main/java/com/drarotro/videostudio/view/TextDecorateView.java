/*
 * A timeline bar item that switches between a collapsed icon and an expanded block with left and
 * right drag handles, reporting state changes through TextDecorateViewCallback. Its views are
 * filled in by the binding class, which routes icon clicks to onViewClicked. expandBlock and show
 * slide the content layer to translationY 0 and hide the icon. collapse and reset push the content
 * down by its height and bring the icon back. setRecordMode decides whether the arrow-box
 * background, or the second block background with its cover, appears, and reset restores the left
 * margin captured by saveOriginalMargin.
 */
package com.drarotro.videostudio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;

public class TextDecorateView extends BaseBarView {
    @BindView(R.id.img)
    TextView img;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.view_block_content)
    TextView viewBlockContent;
    @BindView(R.id.btn_left)
    TailorMoveButton btnLeft;

    @BindView(R.id.btn_right)
    TailorMoveButton btnRight;

    @BindView(R.id.layout_block_bg)
    LinearLayout layoutBlockBg;

    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;

    @BindView(R.id.view_cover)
    View viewCover;

    @BindView(R.id.layout_block_02_bg)
    View layoutBlock02Bg;

    @BindView(R.id.layout_block_02)
    RelativeLayout layoutBlock02;

    private Context context;

    /**
     * When true, collapse shows the sticker icon instead of one of the text icons.
     */
    public boolean sticker;

    private int position;

    private boolean expanded;

    private Object tag;

    private View blockView;

    /**
     * On collapse, null selects the plain text icon and any other value selects the alternate one.
     */
    private String textStyle;

    private boolean covered; // 是否要被遮住
    private boolean showBlockBg; // 箭头框是否展示背景

    private int margin;

    private int topMargin;

    /**
     * While true, taps on the icon are not reported to the callback.
     */
    private boolean locked;

    private TextDecorateViewCallback textCallback;

    public interface TextDecorateViewCallback {
        void onClicked(TextDecorateView view);
        void onExpanded(TextDecorateView view);
        void onExpandChanged(TextDecorateView view, boolean isExpand);
        void onCollapsed();
    }

    @Override
    public void refreshCover() {
        // The cover is resized to match the second block only while it is showing.
        if (viewCover.getVisibility() == View.VISIBLE) {
            ViewUtils.setViewWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    @Override
    public void setImageTopMargin(int topMargin) {
        this.topMargin = topMargin;

        ViewUtils.setMargins(img, 0, topMargin, 0, 0);
    }

    @Override
    public int getImageTopMargin() {
        return topMargin;
    }

    public int getMargin() {
        return margin;
    }

    @Override
    public void setBlockWidth(int width) {
        // The block is widened by the margin on both sides, e.g. a width of 200 with a margin of
        // 10 gives 220.
        int realWidth = width + getMargin()*2;
        ViewUtils.setViewWidth(layoutBlock, realWidth);
    }

    @Override
    public Object getPayload() {
        // Replaces a null tag with an empty string and keeps it, so later calls return that same
        // object.
        if (tag == null) {
            tag = "";
        }
        return tag;
    }

    @Override
    public void setOffsetY(int offet) {
        position = offet;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void expandBlock(boolean anim) {
        if (textCallback != null) {
            // The callback runs before expanded is set, so isExpanded() still returns false inside
            // it.
            textCallback.onExpandChanged(this, true);
        }
        expanded = true;

        img.animate().alpha(0).setDuration(200).start();

        // Disabling the faded icon keeps it from taking clicks while the block is expanded.
        img.setEnabled(false);

        img.setTranslationY(0);
        layoutBlockBg.setVisibility(View.VISIBLE);
        if (anim) {
            //展开动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0);
            animator.setDuration(300);
            animator.start();
        } else {
            layoutContent.setTranslationY(0);
        }
    }

    @Override
    public void collapse() {
        // Collapsing an item that is not expanded does nothing, so repeated calls fire the
        // callbacks only once.
        if (expanded) {
            if (textCallback != null) {
                // Both callbacks fire, onExpanded then onCollapsed, before the state flips to
                // collapsed.
                textCallback.onExpanded(this);
                textCallback.onCollapsed();
            }

            expanded = false;

            img.setBackgroundResource(sticker ? R.drawable.ic_sticker_n : (textStyle == null ? R.drawable.ic_text_zhuangshi_n : R.drawable.ic_text_zhuangshi_t));
            img.animate().alpha(1).setDuration(200).start();
            img.setEnabled(true);
            img.setTranslationY(DensityUtils.dp2px(img.getContext(), 2));
            layoutBlockBg.setVisibility(View.GONE);

            // The content slides from 0 down by the block content's height. For example, a 60 px
            // tall block animates translationY from 0 to 60, even if it was not at 0 before.
            int detalY = viewBlockContent.getHeight();
            //收缩动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0, detalY);
            animator.setDuration(300);
            animator.start();
        }
    }

    @Override
    public void reset() {
        // Unlike collapse, reset applies the collapsed state at once without animation, and it
        // fires both callbacks even when already collapsed.
        expanded = false;

        img.setAlpha(1);
        img.setEnabled(true);
        img.setTranslationY(DensityUtils.dp2px(img.getContext(), 2));

        layoutBlockBg.setVisibility(View.GONE);
        layoutBlock02Bg.setVisibility(View.GONE);

        ViewUtils.setLeftMargin(blockView, originalLeftMargin);

        // Measured height is used, so the offset is available even before the view has been laid
        // out.
        int detalY = viewBlockContent.getMeasuredHeight();
        layoutContent.setTranslationY(detalY);
        if (textCallback != null) {
            textCallback.onExpanded(this);
            textCallback.onCollapsed();
        }

        viewCover.setVisibility(View.GONE);
    }

    @Override
    public void setRecordMode(boolean recordMode) {
        // Record mode shows the arrow-box background, marks the item as covered and hides the
        // cover; otherwise the cover is shown.
        showBlockBg = recordMode;
        covered = recordMode;
        viewCover.setVisibility(recordMode?View.GONE:View.VISIBLE);
    }

    @Override
    public void saveOriginalMargin() {
        // blockView's layout params must be RelativeLayout.LayoutParams, or this cast throws
        // ClassCastException.
        originalLeftMargin = (int) (((RelativeLayout.LayoutParams)blockView.getLayoutParams()).leftMargin);
    }

    @Override
    public void setCoverHidden(boolean hidden) {
        this.covered = hidden;
    }

    @Override
    public DecorateType getDecorateType() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public View getContentView() {
        return blockView;
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        // Clicks are reported only from the collapsed, unlocked state.
        if (!expanded && !locked) {
            if (textCallback != null) {
                textCallback.onClicked(this);
            }
        }
    }

    @Override
    public void show() {
        expanded = true;
        img.setAlpha(0);
        viewBlockContent.setVisibility(View.VISIBLE);

        // The translation reset is posted to this thread's looper, so it runs after the current
        // message finishes.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutContent.setTranslationY(0);
            }
        });

        // Exactly one of the two backgrounds is visible, chosen by the record-mode flag.
        layoutBlockBg.setVisibility(showBlockBg?View.VISIBLE:View.GONE);
        layoutBlock02Bg.setVisibility(showBlockBg?View.GONE:View.VISIBLE);

        if (!showBlockBg) {
            // The cover is widened only when the second block background is the one shown.
            ViewUtils.setViewWidth(viewCover, layoutBlock02.getWidth());
        }
    }
}
