/*
 * Shows an audio item on the editor timeline as an icon that can open into a content block. A
 * click on the icon goes to the listener, and expandBlock opens the block only if the listener's
 * onExpandRequested allows it. show opens the block without asking; collapse closes it with
 * animation and reset closes it at once. Opening and closing slide layoutContent between 0 and
 * minus the block's height and switch the icon's alpha and enabled state, while the expanded flag
 * records which state is showing.
 */
package com.drarotro.videostudio.view;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.view.siriwaveframe.WaveformView;

/**
 * Audio decorator view
 */
public class AudioDecorateView extends BaseBarView {
    @BindView(R.id.btn_left)
    TailorMoveButton2 btnLeft;
    @BindView(R.id.btn_right)
    TailorMoveButton2 btnRight;
    @BindView(R.id.layout_block_bg)
    LinearLayout layoutBlockBg;
    @BindView(R.id.layout_block_02_bg)
    View layoutBlock02Bg;
    @BindView(R.id.audiorecordwave)
    AudioRecordWave audiorecordwave;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.view_block_content)
    RelativeLayout viewBlockContent;
    @BindView(R.id.layout_block_02)
    RelativeLayout layoutBlock02;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.waveform_view)
    public WaveformView waveformView;
    /**
     * Receives clicks and state changes; each call to it is skipped while it is null.
     */
    private OnDecorateListener decorateListener;
    private int blockWidth;
    private int basePadding;
    private Object data;
    private boolean disabled;
    private boolean locked;
    private String tag;
    private int offset;
    private int topMargin;
    private EditorActivity editor;
    private View contentView;
    private boolean expanded;
    private boolean coverHidden;

    @Override
    public void setCoverHidden(boolean coverHidden) {
        // show() reads coverHidden to choose which background becomes visible.
        this.coverHidden = coverHidden;
    }

    /**
     * Record mode also hides the cover, so a later show() displays layoutBlockBg instead of
     * layoutBlock02Bg.
     */
    @Override
    public void setRecordMode(boolean recordMode) {
        locked = recordMode;
        coverHidden = recordMode;
        viewCover.setVisibility(recordMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public DecorateType getDecorateType() {
        return null;
    }

    @OnClick(R.id.img)
    public void onViewClicked() {
        // Clicks are ignored while the block is open, while the editor plays its cover, or while
        // the view is disabled.
        if (expanded || (editor != null && editor.isPlayingCover) || disabled) {
            return;
        }
        if (decorateListener != null) decorateListener.onClicked(this);
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setBlockWidth(int blockWidth) {
        // basePadding is added on both sides, so a 100 px block with 5 px padding becomes 110 px
        // wide.
        this.blockWidth = blockWidth + basePadding * 2;
        ViewUtils.setWidth(layoutBlock, this.blockWidth);
    }

    @Override
    public void expandBlock(boolean expanded) {
        // If the listener refuses, nothing changes. The payload is passed as the path, so it must
        // be a String or null, or the cast throws.
        if (decorateListener != null && decorateListener.onExpandRequested(false, (String) this.data)) {
            this.expanded = true;
            img.animate().alpha(0f).setDuration(200).start();
            img.setEnabled(false);
            img.setTranslationY(0F);
            layoutBlockBg.setVisibility(View.VISIBLE);
            // The parameter shadows the field: true slides the content back to 0 over 300 ms, and
            // false moves it there at once.
            if (expanded) {
                ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0f);
                translationYAnimator.setDuration(300);
                translationYAnimator.start();
            } else {
                layoutContent.setTranslationY(0f);
            }
            decorateListener.onShown(tag);
        }

    }

    @Override
    public void setImageTopMargin(int topMargin) {
        this.topMargin = topMargin;
        ViewUtils.setMargins(img, 0, topMargin, 0, 0);
    }

    @Override
    public void collapse() {
        if (expanded) {
            expanded = false;
            layoutBlockBg.setVisibility(View.GONE);
            img.animate().alpha(1f).setDuration(200).start();
            img.setEnabled(true);
            // Lifts the icon by 2 dp, the same resting offset that reset() uses.
            img.setTranslationY(-DensityUtils.dp2px(img.getContext(), 2));
            int viewBlockContentHeight = viewBlockContent.getHeight();
            // Slides the content from 0 up by the block's current height, which is where reset()
            // also places it.
            ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0f, -viewBlockContentHeight);
            translationYAnimator.setDuration(300);
            translationYAnimator.start();
            if (decorateListener != null) {
                decorateListener.onLayoutReset();
                decorateListener.onLayoutChanged();
            }
        }
    }

    @Override
    public Object getPayload() {
        // A null payload is replaced by an empty string, so callers never receive null.
        if (this.data == null) {
            this.data = "";
        }
        return this.data;
    }

    @Override
    public void setOffsetY(int offset) {
        this.offset = offset;
    }


    @Override
    public int getImageTopMargin() {
        return topMargin;
    }

    @Override
    public void show() {
        // Notifies the listener, if one is set.
        if (decorateListener != null) decorateListener.onShown(tag);
        expanded = true;
        img.setAlpha(0f);
        viewBlockContent.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one, normally the UI thread; the posted translation reset runs after the current
        // message.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutContent.setTranslationY(0f);
            }
        });
        // Exactly one of the two backgrounds is shown, chosen by coverHidden.
        layoutBlockBg.setVisibility(coverHidden ? View.VISIBLE : View.GONE);
        layoutBlock02Bg.setVisibility(coverHidden ? View.GONE : View.VISIBLE);
        if (!coverHidden) {
            // The cover takes layoutBlock02's width; before layout that width is 0, and
            // refreshCover can resize the cover later.
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    @Override
    public void reset() {
        expanded = false;
        img.setAlpha(1f);
        img.setEnabled(true);
        img.setTranslationY(-DensityUtils.dp2px(img.getContext(), 2));
        layoutBlockBg.setVisibility(View.GONE);
        layoutBlock02Bg.setVisibility(View.GONE);
        // Restores the left margin last stored by saveOriginalMargin.
        ViewUtils.setLeftMargin(contentView, originalLeftMargin);
        int h = viewBlockContent.getMeasuredHeight();
        // Moves the content up by its measured height at once, with no animation.
        layoutContent.setTranslationY(-h);
        if (decorateListener != null) {
            decorateListener.onLayoutReset();
            decorateListener.onLayoutChanged();
        }
        viewCover.setVisibility(View.GONE);
    }


    @Override
    public void saveOriginalMargin() {
        // Does nothing when no content view is set; the content view's layout params must be
        // RelativeLayout.LayoutParams, or the cast throws.
        if (contentView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        originalLeftMargin = params.leftMargin;
    }

    @Override
    public void refreshCover() {
        // Only a visible cover is resized to follow layoutBlock02's current width.
        if (viewCover.getVisibility() == View.VISIBLE) {
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    public interface OnDecorateListener {

        void onClicked(AudioDecorateView view);

        /**
         * Returns whether expandBlock may open the block; this view always passes false for
         * scrollToLeft.
         */
        boolean onExpandRequested(boolean scrollToLeft, String path);

        void onShown(String tag);

        void onLayoutReset();

        void onLayoutChanged();
    }
}
