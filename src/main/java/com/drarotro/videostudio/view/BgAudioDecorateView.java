/*
 * Drives one audio bar of the timeline through its bound views: an icon, a content layout that
 * slides vertically, two block backgrounds and a cover. expandBlock asks BlockListener first, then
 * fades the icon out and slides the content to 0. collapse reverses this with animation, reset
 * reverses it instantly, and show jumps straight to the expanded look. The expanded flag is read
 * and set by all four, and the listener hears each change. All of them touch views the ViewBinding
 * assigns, so binding must come first.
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

public class BgAudioDecorateView extends BaseBarView {
    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.layout_block)
    RelativeLayout layoutBlock;
    @BindView(R.id.view_block_content)
    View viewBlockContent;
    @BindView(R.id.layout_block_bg)
    LinearLayout layoutBlockBg;
    @BindView(R.id.view_cover)
    View viewCover;
    @BindView(R.id.layout_block_02_bg)
    View layoutBlock02Bg;
    @BindView(R.id.layout_block_02)
    RelativeLayout layoutBlock02;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.audiorecordwave)
    public AudioRecordWave audiorecordwave;
    @BindView(R.id.btn_left)
    TailorMoveButton2 btnLeft;

    @BindView(R.id.btn_right)
    TailorMoveButton2 btnRight;
    private EditorActivity editor;
    private int blockWidth;
    private int offsetY;

    private int imageTopMargin;
    private int blockMargin;//deceBlock左右边距
    private View contentView;
    private String title;
    private BlockListener blockListener;
    private boolean locked;
    private boolean expanded;//block是否已经展开的标志
    private boolean recordMode;//配音锁定模式的标志
    private boolean coverHidden;//遮罩隐藏的标志

    private Object payload;

    @Override
    public void setCoverHidden(boolean hide) {
        coverHidden = hide;
    }

    @Override
    public void setRecordMode(boolean isRecordMode) {
        recordMode = isRecordMode;
        coverHidden = isRecordMode;
        viewCover.setVisibility(isRecordMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public DecorateType getDecorateType() {
        // Returning null makes isVisualType report false for this bar.
        return null;
    }
    @Override
    public String getTitle() {
        return title;
    }
    @Override
    public View getContentView() {
        return contentView;
    }
    @OnClick(R.id.img)
    public void onViewClicked() {
        // Clicks reach the listener only while the block is collapsed and not locked; expandBlock
        // also disables the icon.
        if (!expanded && !locked) {
            if (blockListener != null) {
                blockListener.onClicked(this);
            }

        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }


    @Override
    public void setBlockWidth(int w) {
        // The margin is added on both sides, so a width of 100 with a margin of 8 gives 116.
        blockWidth = (w + blockMargin * 2);
        ViewUtils.setWidth(layoutBlock, blockWidth);
    }

    @Override
    public void expandBlock(boolean withAnimation) {
        // Nothing changes unless blockListener is set and approves. The payload must be a String or
        // null for the cast, and non-null for the toString call below.
        if (blockListener != null && blockListener.canExpand(false, (String) payload)) {
            expanded = true;
            //隐藏图标区域，显示滑块背景并将内容平移到位
            img.animate().alpha(0).setDuration(200).start();
            img.setEnabled(false);
            img.setTranslationY(0);
            layoutBlockBg.setVisibility(View.VISIBLE);
            if (withAnimation) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0);
                animator.setDuration(300);
                animator.start();
            } else {
                layoutContent.setTranslationY(0);
            }
            // Fires as soon as the slide starts, not when it ends.
            blockListener.onContentBound(payload.toString(), title);
        }

    }

    /**
     * 收起滑块。
     *
     */
    @Override
    public void collapse() {
        // Collapsing an already collapsed block does nothing, so the listener is not told twice.
        if (expanded) {
            expanded = false;
            layoutBlockBg.setVisibility(View.GONE);
            img.animate().alpha(1).setDuration(200).start();
            img.setEnabled(true);
            //显示图标区域，隐藏编缉画面，跟随obj.animator向上隐藏
            img.setTranslationY(-DensityUtils.dp2px(img.getContext(), 2f));
            // getHeight is 0 before the first layout, and then the content does not move up.
            int contentHeight = viewBlockContent.getHeight();

            ObjectAnimator animator = ObjectAnimator.ofFloat(layoutContent, "translationY", 0, -contentHeight);
            animator.setDuration(300);
            animator.start();
            if (blockListener != null) {
                // Both callbacks run right after the slide starts, before it has finished.
                blockListener.onCollapsed();
                blockListener.onLayoutSettled();
            }
        }
    }

    @Override
    public Object getPayload() {
        if (payload == null) {
            // The empty string is stored, so later calls and the String cast in expandBlock see a
            // non-null String.
            payload = "";
        }
        return payload;
    }

    @Override
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public int getImageTopMargin() {
        return imageTopMargin;
    }

    @Override
    public void setImageTopMargin(int imageTopMargin) {
        this.imageTopMargin = imageTopMargin;
        ViewUtils.setMargins(img, 0, imageTopMargin, 0, 0);
    }

    /**
     * 直接显示为展开状态。
     */
    @Override
    public void show() {
        // Sets the expanded state directly, without canExpand and without animation.
        expanded = true;
        // Unlike expandBlock, this does not ask blockListener whether it can expand; a null payload
        // is read as an empty string.
        if (blockListener != null) {
            blockListener.onContentBound(getPayload().toString(), title);
        }
        img.setAlpha(0);
        viewBlockContent.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        // new Handler() binds to the calling thread's Looper, so show needs a thread that has one;
        // the Runnable runs after the current message finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                layoutContent.setTranslationY(0);
            }
        });
        // In record mode the first block background shows; otherwise the second one shows and the
        // cover is sized to layoutBlock02, whose width is 0 until it has been laid out.
        layoutBlockBg.setVisibility(recordMode ? View.VISIBLE : View.GONE);
        layoutBlock02Bg.setVisibility(recordMode ? View.GONE : View.VISIBLE);
        if (!recordMode) {
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }


    @Override
    public void reset() {
        expanded = false;
        img.setAlpha(1);
        img.setEnabled(true);

        //无论Collapsed还是Reset，最终都是img在上，编缉画面在下
        img.setTranslationY(-DensityUtils.dp2px(img.getContext(), 2f));
        layoutBlockBg.setVisibility(View.GONE);
        layoutBlock02Bg.setVisibility(View.GONE);

        //恢复内容视图的初始左边距
        ViewUtils.setLeftMargin(contentView, originalLeftMargin);
        // Unlike collapse this reads the measured height, which exists after measure even before
        // layout.
        int contentHeight = viewBlockContent.getMeasuredHeight();
        layoutContent.setTranslationY(-contentHeight);

        // These callbacks fire on every reset, even when the block was already collapsed.
        if (blockListener != null) {
            blockListener.onCollapsed();
            blockListener.onLayoutSettled();
        }
        //重置该view时，隐藏view_cover
        viewCover.setVisibility(View.GONE);
    }

    @Override
    public void saveOriginalMargin() {
        if (contentView == null) {
            return;
        }
        // The content view must sit in a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        originalLeftMargin = layoutParams.leftMargin;
    }

    @Override
    public void refreshCover() {
        // A hidden cover keeps its old width until it is visible and this runs again.
        if (viewCover.getVisibility() == View.VISIBLE) {
            ViewUtils.setWidth(viewCover, layoutBlock02.getWidth());
        }
    }

    /**
     * canExpand can veto expandBlock, and onContentBound receives the payload text and the title.
     */
    public interface BlockListener {
        boolean canExpand(boolean isRecordMode, String title);

        void onContentBound(String content, String title);

        void onCollapsed();

        void onLayoutSettled();

        void onClicked(BgAudioDecorateView view);

    }
}
