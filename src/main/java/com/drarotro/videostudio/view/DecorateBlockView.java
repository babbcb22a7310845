/*
 * Builds and drives one block on the editor timeline. The block is inflated from a top or bottom
 * layout according to isVisualType, coloured by DecorateType, and placed by its left margin
 * between minLeft and maxRight. A shared TouchHandler drags the whole block through dragBy, and
 * the two side buttons trim it through adjustWidth. For non-visual types, adjustWidth also
 * rewrites the start and end trim durations of the bean looked up by blockId in
 * activity.typesetManager, so setBlockId has to run before any trim. The flags expanded,
 * longPressed, dragging, dragEnabled and editable are shared by the listeners and by show,
 * expandBlock, collapse and reset, and most changes are reported to a TypesetBarHandler callback.
 */
package com.drarotro.videostudio.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.util.TypesetBarHandler;
import com.drarotro.videostudio.util.ViewUtils;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.view.siriwaveframe.VolumView;

public class DecorateBlockView extends BaseBarView {

    private View parentView;
    private EditorActivity activity;


    TextView decorateIcon;
    ImageView speakerIcon;
    TextView volumeText;
    public VolumView volumView;
    RelativeLayout contentLayout;

    RelativeLayout innerLayout;
    RelativeLayout blockLayout;
    CardView blockCard;
    TextView titleView2;
    TailorMoveButton leftButton, rightButton;
    LinearLayout tailorLayout;
    View noTailorLayout;
    ImageView thumbView;
    private String blockId;
    private String label;
    /**
     * Stored by setImageTopMargin and returned unchanged by getImageTopMargin; reset is what
     * applies the icon offset for a zero value.
     */
    private int verticalOffset;

    /**
     * Holds the content width plus both edge paddings once the constructor or setBlockWidth has
     * run, so it is the full block width and not the content width.
     */
    private int blockWidth;
    private int screenWidth;


    boolean tailorShown;
    /**
     * Sixteen dp in pixels, added on each side of the content; it also sets the minimum width and,
     * divided by eight, the drag threshold in TouchHandler.
     */
    private int edgePadding;
    private View decorateView;
    private String labelText;
    private DecorateType decorateType;
    AudioRecordWave audioWave;
    /**
     * True while the block is open for editing; the icon's click listener and TouchHandler both
     * read it to decide whether to act.
     */
    private boolean expanded;
    private BarViewListener callback;
    View coverView;
    /**
     * Lowest left margin the block may take: half the screen less one edge padding, so with a 1080
     * px screen and 48 px padding it is 492.
     */
    private int minLeft;
    /**
     * Right bound source: the parent width, or the value given to setOffsetY or setMaxWidth less
     * half a screen; drag and width checks subtract a further half screen from it.
     */
    private int maxRight;
    private boolean dragEnabled = true;
    private boolean editable = true;
    /**
     * Pixel distance that cancels the pending long-press vibration; it does not gate dragging,
     * which uses edgePadding / 8.
     */
    private int touchSlop = 20;
    private float downRawX;
    private float downRawY;
    /**
     * Makes the vertical-swipe callback fire at most once per touch; ACTION_DOWN clears it.
     */
    private boolean scrollNotified = false;
    private boolean dragging = false;
    private boolean longPressed = false;
    /**
     * Set by the long press so the next move re-anchors downRawX, and the finger travel made while
     * holding is not applied as a jump.
     */
    private boolean recenterOnMove = false;
    /**
     * True until the first global layout after reset; until then reset and refreshCover leave
     * translation and cover width to that layout callback.
     */
    boolean firstLayout = true;
    View titleLayout;
    View speakerLayout;

    /**
     * edgePadding and callback are assigned before initView because initView reads the padding for
     * minLeft and blockWidth, and its listeners call the callback.
     */
    public DecorateBlockView(View parentView, EditorActivity activity, int blockWidth, String label, DecorateType decorateType) {
        this.parentView = parentView;
        this.activity = activity;
        this.blockWidth = blockWidth;
        this.label = label;
        this.decorateType = decorateType;
        edgePadding = DensityUtils.dpToPx(activity, 16);
        callback = new TypesetBarHandler(activity);
        initView();
    }

    private void initView() {
        // Visual types use the top layout and are aligned to the parent's bottom below; all other
        // types use the bottom layout with the audio widgets.
        int source = isVisualType(decorateType) ? R.layout.view_top_decorate : R.layout.view_bottom_decorate;
        decorateView = LayoutInflater.from(activity).inflate(source, null);
        // Only audioRecord, bgMusic/soundEffect and special get a plain view tag here; setBlockId
        // later adds a keyed tag, which leaves this one in place.
        switch (decorateType) {
            case decoration:
                break;
            case sticker:
                break;
            case text:
                break;
            case audioRecord:
                decorateView.setTag("audioDecorateView");
                break;
            case bgMusic:
            case soundEffect:
                decorateView.setTag("bgAudioDecorateView");
                break;
            case special:
                decorateView.setTag("specialDecorateView");
                break;
        }
        // bindViews must run before applyStyle, because the styling writes to blockCard and
        // decorateIcon, which are null until bound.
        bindViews();
        applyStyle();
        expanded = true;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (isVisualType(decorateType)) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        decorateView.setLayoutParams(params);

        // The icon starts invisible because the block starts expanded; collapse and reset fade it
        // back in.
        decorateIcon.setAlpha(0);

        leftButton.setDirection(0);
        rightButton.setDirection(1);
        // The initial margin puts the block's content edge at screen centre. For example, 540 - 48
        // = 492 on a 1080 px screen.
        minLeft = activity.screenWidth / 2 - getEdgePadding();
        // The parent may not be laid out yet and report 0 here; dragBy and the non-visual
        // adjustWidth path read the width again later.
        maxRight = parentView.getWidth();
        ViewUtils.setLeftMargin(decorateView, minLeft);
        // The width passed in is the content width; with a 48 px padding, 300 becomes 396.
        blockWidth += getEdgePadding() * 2;
        ViewUtils.setWidth(blockLayout, blockWidth);

        // One handler instance serves both views, so the block and the icon share the same down
        // position and drag state.
        TouchHandler touchHandler = new TouchHandler();
        blockLayout.setOnTouchListener(touchHandler);
        decorateIcon.setOnTouchListener(touchHandler);


        // Vibrates briefly, then marks longPressed and recenterOnMove, so TouchHandler treats the
        // next moves as a drag from the current finger position. It returns false, and the click
        // listener ignores the click because longPressed is set.
        decorateIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);
                longPressed = true;
                recenterOnMove = true;

                if (callback != null) {
                    callback.onBarConfirm(DecorateBlockView.this, true, blockId);
                }
                return false;
            }
        });


        // The left handle passes its movement negated, because moving the left edge right shrinks
        // the block. When the width step is accepted for a visual type, the margin moves by the
        // same dx, clamped at 0, so the right edge stays put.
        leftButton.setCallBack(new TailorMoveButton.TailorMoveButtonCallback() {
            @Override
            public void onDrag(float horizontal) {
                int dx = (int) horizontal;
                if (adjustWidth(-dx, true, 0, false)) {
                    if (isVisualType(decorateType)) {
                        int left = Math.max(decorateView.getLeft() + dx, 0);
                        ViewUtils.setLeftMargin(decorateView, left);
                        originalLeftMargin = left;
                    }
                }
                Log.e("leftBtn", horizontal + "======");
            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onDragEnd() {
                if (callback != null) {
                    callback.onBarMoved(DecorateBlockView.this, 0);
                    callback.onBarToggled(DecorateBlockView.this, longPressed);
                }
                // The margin may have moved during the left-handle drag, so the new margin becomes
                // the one reset restores.
                saveOriginalMargin();
            }
        });

        rightButton.setCallBack(new TailorMoveButton.TailorMoveButtonCallback() {
            @Override
            public void onDrag(float horizontal) {
                // The right handle grows the block by the raw movement; the margin never changes
                // for this side.
                adjustWidth((int) horizontal, false, 0, false);
                Log.e("rightBtn", horizontal + "======");
            }

            @Override
            public void onLongPress() {

            }

            @Override
            public void onDragEnd() {
                if (callback != null) {
                    callback.onBarMoved(DecorateBlockView.this, 1);
                    callback.onBarToggled(DecorateBlockView.this, longPressed);
                }
            }
        });

        decorateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only selects a collapsed block, and is ignored while a long press is
                // still being handled.
                if (expanded || longPressed)
                    return;
                if (callback != null) {
                    callback.onBarSelected(DecorateBlockView.this);
                }
            }
        });

    }

    private void bindViews() {
        //icon
        decorateIcon = decorateView.findViewById(R.id.img);
        // 内容布局
        innerLayout = decorateView.findViewById(R.id.layout_content);
        // 卡片布局
        blockLayout = decorateView.findViewById(R.id.layout_block);
        // 卡片
        blockCard = decorateView.findViewById(R.id.view_block_content);
        //标题
        titleView2 = decorateView.findViewById(R.id.txt_title);
        //左右裁剪
        leftButton = decorateView.findViewById(R.id.btn_left);
        rightButton = decorateView.findViewById(R.id.btn_right);
        //左右裁剪布局和非裁剪布局
        tailorLayout = decorateView.findViewById(R.id.layout_block_tailor);
        noTailorLayout = decorateView.findViewById(R.id.layout_block_content_noTailor);
        //覆盖层
        coverView = decorateView.findViewById(R.id.view_cover);
        contentLayout = decorateView.findViewById(R.id.layout_block_content);

        // Only one group of views is bound per instance: thumbView for visual types, or the wave,
        // volume and title views otherwise. The other group stays null, which is why
        // setVolumeProgress checks volumeText.
        if (isVisualType(decorateType)) {
            thumbView = decorateView.findViewById(R.id.img_thumb);
        } else {
            audioWave = decorateView.findViewById(R.id.audiorecordwave);
            volumView = decorateView.findViewById(R.id.waveform_view);
            speakerIcon = decorateView.findViewById(R.id.img_smallspeakers);
            volumeText = decorateView.findViewById(R.id.txt_volume);
            titleLayout = decorateView.findViewById(R.id.layout_title);
            volumeText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/BebasNeue-Regular.ttf"));
            speakerLayout = decorateView.findViewById(R.id.layout_small_speakers);
            speakerLayout.setBackground(null);
        }
        titleView = decorateIcon;
    }

    /**
     * Each type gets its own card colour and icon background; setLabelText later replaces the icon
     * background with the text icon.
     */
    private void applyStyle() {
        switch (decorateType) {
            case decoration:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.sunYellow));
                decorateIcon.setBackgroundResource(R.drawable.ic_zhuangshi_n);
                break;//装饰素材
            case sticker:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_5dd36a));
                decorateIcon.setBackgroundResource(R.drawable.ic_sticker_n);
                break;//贴纸
            case text:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_ffa25c));
                decorateIcon.setBackgroundResource(R.drawable.ic_text_zhuangshi_t);
                break;//文字
            case audioRecord:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_f25f61));
                decorateIcon.setBackgroundResource(R.drawable.ic_audiorecord);
                break;//录音
            case bgMusic:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_27eab8));
                decorateIcon.setBackgroundResource(R.drawable.ic_bgmusic_decorate);
                break;//背景音乐
            case soundEffect:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_9fe0ff));
                decorateIcon.setBackgroundResource(R.drawable.ic_music_effect_decorate);
                break;//音效
            case special:
                blockCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.c_a758fb));
                decorateIcon.setBackgroundResource(R.drawable.ic_specail);
                break;//特效
        }

    }


    @Override
    public String getTitle() {
        return label;
    }

    /**
     * The trim handles become visible and the plain content becomes INVISIBLE, so it keeps its
     * space in the layout.
     */
    public void showTailor() {
        tailorShown = true;
        tailorLayout.setVisibility(View.VISIBLE);
        noTailorLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike showTailor, this leaves tailorShown as it is and removes the handles from layout with
     * GONE.
     */
    public void hideTailor() {
        tailorLayout.setVisibility(View.GONE);
        noTailorLayout.setVisibility(View.VISIBLE);
    }

    public int getBlockWidth() {
        return blockWidth;
    }

    @Override
    public DecorateType getDecorateType() {
        return decorateType;
    }

    /**
     * Applies one handle step of horizontal pixels and returns whether it was accepted. A positive
     * value grows the block on the side given by isLeft. For visual types only the block width
     * changes; width and willScroll are used only on the non-visual path. There, a width of 0
     * means the current laid-out width, and any other value is content width that gets the
     * paddings added.
     */
    public boolean adjustWidth(int horizontal, boolean isLeft, int width, boolean willScroll) {
        if (isVisualType(decorateType)) {

            // A visual block already at minLeft cannot grow further to the left, so its margin is
            // pinned there and the step is refused.
            if (decorateView.getLeft() <= minLeft && horizontal > 0 && isLeft) {
                ViewUtils.setLeftMargin(decorateView, (int) minLeft);
                originalLeftMargin = minLeft;
                return false;
            }
            Log.e("ttttt", decorateView.getMeasuredWidth() + decorateView.getLeft() + "=====" + minLeft + "=====" + maxRight);
            width = blockLayout.getWidth() + horizontal;
            // Growing the right edge past the right bound clamps the width to end exactly at the
            // bound; this still counts as accepted.
            if ((decorateView.getLeft() + width >= maxRight - (screenWidth / 2) + getEdgePadding()) && horizontal > 0 && !isLeft) {
                width = maxRight - (screenWidth / 2) + getEdgePadding() - decorateView.getLeft();
                ViewUtils.setWidth(blockLayout, width);
                return true;
            }
            // With a 48 px padding, any width of 96 px or less would leave no content, so the step
            // is refused without resizing.
            if (width <= getEdgePadding() * 2) {
                return false;
            }
            ViewUtils.setWidth(blockLayout, width);

        } else {
            // The right bound is re-read from the parent on every non-visual step, replacing any
            // value from setOffsetY or setMaxWidth.
            maxRight = parentView.getWidth();

            // A width of 0 means use the current block width (as set, not as cut at a reorder row's
            // or lane's edge); any other value is a content width and gets both edge paddings added.
            width = width == 0 ? blockLayout.getLayoutParams().width : width + getEdgePadding() * 2;

            TypesetResolveBean typesetBean = activity.typesetManager.beansByTag.get(blockId);
            // A side whose trim duration is already 0 has nothing left to restore, so growth on
            // that side is refused.
            if (typesetBean.getStartTailorDuartion() == 0 && horizontal > 0 && isLeft) {
                return false;
            }
            if (typesetBean.getEndTailorDuartion() == 0 && horizontal > 0 && !isLeft) {
                return false;
            }

            // The same minimum as for visual types, tested on the width the step would produce.
            if ((width + horizontal <= getEdgePadding() * 2)) {
                return false;
            }


            if (callback != null) {
                // The callback gives the trim change for this pixel step on side 0 (left) or 1
                // (right); a right-side growth never uses a negative offset.
                float offset = callback.measureOffset(decorateView, horizontal, isLeft ? 0 : 1);
                if (horizontal > 0 && !isLeft && offset < 0) {
                    offset = 0;
                }
                if (isLeft) {
                    // If the offset exceeds the remaining start trim, the pixel step is scaled
                    // down in proportion. For example, trim 0.5, offset 2.0 and step 40 give a
                    // step of 10 and an offset of 0.5, so the trim ends at exactly 0.
                    if (typesetBean.getStartTailorDuartion() - offset < 0) {
                        horizontal = (int) (Math.abs(typesetBean.getStartTailorDuartion() / offset) * horizontal);
                        offset = typesetBean.getStartTailorDuartion();
                    }
                    width += horizontal;
                    ViewUtils.setWidth(blockLayout, width);
                    // The view's left margin shifts left by the growth (a translation left its left,
                    // which onBarMoved takes for the start, where it was) and the waveform shifts
                    // back by the same amount, so the wave stays put on screen while the block
                    // extends leftwards.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) decorateView.getLayoutParams();
                    ViewUtils.setLeftMargin(decorateView, params.leftMargin - horizontal);
                    ViewUtils.translateX(audioWave, horizontal);
                    int newMargin = params.leftMargin;
                    // Unless the caller is scrolling the timeline, a step that pushes the block
                    // past either bound is undone, restoring width, margin and translation, and the
                    // trim is left unchanged.
                    if (!willScroll) {
                        if (newMargin < minLeft || newMargin + width > maxRight - (screenWidth / 2) + edgePadding) {
                            ViewUtils.setWidth(blockLayout, width - horizontal);
                            ViewUtils.setLeftMargin(decorateView, newMargin + horizontal);
                            ViewUtils.translateX(audioWave, -horizontal);
                            return false;
                        }
                    }

                    // The trim is changed only after the step survived the bound check, so a
                    // refused step leaves the bean untouched.
                    typesetBean.setStartTailorDuartion(typesetBean.getStartTailorDuartion() - offset);
                } else {
                    // The same proportional scaling as on the left, applied to the end trim.
                    if (typesetBean.getEndTailorDuartion() - offset < 0) {
                        horizontal = (int) (Math.abs(typesetBean.getEndTailorDuartion() / offset) * horizontal);
                        offset = typesetBean.getEndTailorDuartion();
                    }
                    width += horizontal;
                    ViewUtils.setWidth(blockLayout, width);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) decorateView.getLayoutParams();
                    // A right-side step leaves the margin unchanged, so the check here can only
                    // fail on the right bound, and the undo only restores the width.
                    int newMargin = params.leftMargin;
                    if (!willScroll) {
                        if (newMargin < minLeft || newMargin + width > maxRight - (screenWidth / 2) + edgePadding) {
                            ViewUtils.setWidth(blockLayout, width - horizontal);
                            return false;
                        }
                    }

                    typesetBean.setEndTailorDuartion(typesetBean.getEndTailorDuartion() - offset);
                }
            }
        }

        return true;
    }

    // 水平拖动整个块
    private void dragBy(float dx) {
        dragging = true;

        // A zero parent width means not laid out yet, so the last known bound is kept.
        if (parentView.getWidth() != 0)
            maxRight = parentView.getWidth();
        int left = decorateView.getLeft() + (int) dx;

        if (left <= minLeft) {
            left = (int) Math.max(left, minLeft);
        } else if (left >= maxRight - (screenWidth / 2) - edgePadding) {
            left = (int) Math.min(left, maxRight - (screenWidth / 2) - edgePadding);
        }
        ViewUtils.setLeftMargin(decorateView, left);
        originalLeftMargin = left;
    }


    /**
     * Called when a drag ends: if the block's right edge passed the bound, the block and cover are
     * shortened by the overflow. For example, a right edge of 1500 against a bound of 1400 turns a
     * width of 396 into 296 and the cover into 200.
     */
    private void adjustAfterDrag() {
        int right = decorateView.getWidth() + decorateView.getLeft();
        if (right > maxRight - (screenWidth / 2) + edgePadding) {
            int delta = right - (maxRight - (screenWidth / 2) + getEdgePadding());
            int width = blockLayout.getMeasuredWidth() - delta;
            Log.e("moveUp", width + "=====");
            ViewUtils.setWidth(blockLayout, width);
            ViewUtils.setWidth(coverView, width - getEdgePadding() * 2);
        }
    }

    @Override
    public void setCoverHidden(boolean hidden) {
        dragEnabled = hidden;
    }

    @Override
    public void setRecordMode(boolean recordMode) {
        // A true value enables editing and dragging and hides the cover; false locks both and
        // shows the cover.
        editable = recordMode;
        dragEnabled = recordMode;
        coverView.setVisibility(recordMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getContentView() {
        return decorateView;
    }

    @Override
    public void expandBlock(boolean animating) {
        // Confirmation is sent before the state changes. The icon fades out and is disabled, and
        // innerLayout slides back to 0 from the 36 dp offset that collapse applied.
        if (callback != null) {
            callback.onBarConfirm(this, false, blockId);
        }
        expanded = true;
        decorateIcon.animate().alpha(0).setDuration(200).start();
        decorateIcon.setEnabled(false);
        decorateIcon.setTranslationY(0);
        // Decorations have no trim handles, so they show the plain content; every other type shows
        // the handles.
        if (decorateType == DecorateType.decoration) {
            hideTailor();
        } else {
            showTailor();
        }
        if (animating) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    innerLayout, "translationY", 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else
            innerLayout.setTranslationY(0);
        callback.onBarRenamed(this, blockId.toString(), label);
    }


    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void collapse() {
        // Does nothing unless expanded, so repeated calls send the removal callbacks only once.
        if (expanded) {
            if (callback != null) {
                callback.onBarRemoved(this);
                callback.onCancel();
                callback.onPathChanged(blockId);
            }
            expanded = false;
            decorateIcon.animate().alpha(1).setDuration(200).start();
            decorateIcon.setEnabled(true);
            int offset = DensityUtils.dpToPx(activity, 2);
            // Visual blocks nudge the icon 2 dp down and others 2 dp up, matching the direction
            // the content slides: 36 dp down for visual types and 36 dp up otherwise.
            decorateIcon.setTranslationY(isVisualType(decorateType) ? offset : -offset);

            blockCard.setRadius(0);

            tailorLayout.setVisibility(View.GONE);
            noTailorLayout.setVisibility(View.INVISIBLE);
            int top = DensityUtils.dpToPx(activity, 36);

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                    innerLayout,
                    "translationY",
                    0,
                    isVisualType(decorateType) ? top : -top);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }

    }

    /**
     * The id must be a String, or the cast fails. The keyed tag leaves initView's plain tag
     * untouched. Non-visual blocks load their stored volume, with 1 (full) when none is stored.
     */
    public void setBlockId(Object id) {
        this.blockId = (String) id;
        decorateView.setTag(R.id.tagfirst, id);
        if (!isVisualType(decorateType)) {
            setVolumeProgress(activity.typesetManager.volumes.containsKey(id) ?
                    activity.typesetManager.volumes.get(id) : 1);
        }
    }

    @Override
    public Object getPayload() {
        return blockId;
    }


    @Override
    public void setBlockWidth(int width) {
        // Adds both paddings the same way the constructor does, so callers pass content width.
        blockWidth = width;
        blockWidth += (getEdgePadding() * 2);
        ViewUtils.setWidth(blockLayout, blockWidth);
    }

    public int getEdgePadding() {
        return edgePadding;
    }

    /**
     * The value passed here, less half a screen, becomes the right bound used by the drag and
     * width checks, the same as the parent's width that a drag reads.
     */
    @Override
    public void setOffsetY(int offsetY) {
        // The same formula as setMaxWidth.
        maxRight = offsetY - activity.screenWidth / 2;
    }


    @Override
    public int getImageTopMargin() {
        return verticalOffset;
    }

    @Override
    public void setImageTopMargin(int margin) {
        verticalOffset = margin;
        // A zero margin means the default 2 dp nudge, down for visual types and up otherwise; any
        // other value is used as the translation directly.
        if (margin == 0) {
            int offset = DensityUtils.dpToPx(activity, 2);
            decorateIcon.setTranslationY(isVisualType(decorateType) ? offset : -offset);
        } else
            decorateIcon.setTranslationY(margin);
    }

    @Override
    public void show() {
        // Marks the block expanded and hides the icon, as initView does.
        expanded = true;
        decorateIcon.setAlpha(0);
        blockCard.setVisibility(View.VISIBLE);

        // Posted to the current thread's looper, so the 40 dp lift for visual blocks, or 0 for
        // others, is applied after the current message finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                int offset = DensityUtils.dpToPx(activity, 40);
                innerLayout.setTranslationY(isVisualType(decorateType)
                        ? -offset : 0);
            }
        });
        // Editable non-decoration blocks show trim handles, editable decorations show the plain
        // content, and a non-editable block shows neither.
        boolean llt = false;
        if (editable) {
            llt = decorateType != DecorateType.decoration;
        }
        tailorLayout.setVisibility(llt ? View.VISIBLE : View.GONE);
        if (editable && decorateType == DecorateType.decoration) {
            noTailorLayout.setVisibility(View.VISIBLE);
        } else {
            noTailorLayout.setVisibility(View.INVISIBLE);
        }


        // The card gets 8 dp rounded corners only when neither handles nor plain content are
        // shown.
        if (tailorLayout.getVisibility() == View.VISIBLE || noTailorLayout.getVisibility() == View.VISIBLE)
            blockCard.setRadius(0);
        else
            blockCard.setRadius(DensityUtils.dpToPx(activity, 8));

        if (!editable) {
            ViewUtils.setWidth(coverView, noTailorLayout.getWidth());
        }
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        // Half a screen is taken off the given total width; drag and trim checks then subtract
        // another half screen and the padding.
        maxRight = maxWidth - activity.screenWidth / 2;
    }

    @Override
    public void reset() {
        // Puts the block into its collapsed look. The icon becomes visible only when
        // activity.isEditLocked is false.
        expanded = false;
        if (!activity.isEditLocked)
            decorateIcon.setAlpha(1);
        decorateIcon.setEnabled(true);
        int offset = DensityUtils.dpToPx(activity, 2);
        decorateIcon.setTranslationY(isVisualType(decorateType) ? offset : -offset);
        tailorLayout.setVisibility(View.GONE);
        noTailorLayout.setVisibility(View.INVISIBLE);
        blockCard.setRadius(0);
        saveOriginalMargin();
        if (volumView != null) {
            volumView.setVisibility(View.GONE);
        }
        int top = DensityUtils.dpToPx(activity, 36);
        // After the first layout, the content is shifted 36 dp and the saved margin restored; on
        // the first call, the layout listener below does this using the card's measured height
        // instead.
        if (!firstLayout) {
            innerLayout.setTranslationY(
                    isVisualType(decorateType)
                            ? top
                            : -top);
            ViewUtils.setLeftMargin(decorateView, originalLeftMargin);
            if (callback != null) {
                callback.onBarRemoved(this);
                callback.onCancel();
            }
        }


        // The listener removes itself on its first call, and its body runs only once, because
        // firstLayout is cleared inside it.
        decorateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decorateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (firstLayout) {
                    int height = blockCard.getMeasuredHeight();
                    innerLayout.setTranslationY(
                            isVisualType(decorateType)
                                    ? height
                                    : -height);
                    firstLayout = false;
                    if (callback != null) {
                        callback.onBarRemoved(DecorateBlockView.this);
                        callback.onCancel();
                    }
                    ViewUtils.setWidth(coverView, contentLayout.getWidth());
                }
            }
        });

        // Runs on every reset, including the first, so the cover starts hidden regardless of
        // earlier setRecordMode calls.
        coverView.setVisibility(View.GONE);
    }

    @Override
    public void saveOriginalMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) decorateView.getLayoutParams();
        originalLeftMargin = params.leftMargin;
    }

    @Override
    public void refreshCover() {
        // The cover is resized only while visible and only after the first layout, when
        // contentLayout has a real width.
        if (coverView.getVisibility() == View.VISIBLE) {
            if (firstLayout)
                return;
            ViewUtils.setWidth(coverView, contentLayout.getWidth());
        }
    }

    public void setTitle(String text) {
        titleView2.setText(text);
    }

    public void setTitleVisible(boolean titleVisible) {
        titleLayout.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * labelText must be non-empty, because substring(0, 1) throws on an empty string; the icon
     * shows its first character.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        decorateIcon.setBackgroundResource(R.drawable.ic_text_zhuangshi_t);
        decorateIcon.setText(labelText.substring(0, 1));
        titleView2.setText(labelText);
    }

    public void loadThumbUrl(String thumbUrl) {
        TextUtils.isEmpty(thumbUrl);
        ImageLoader2.loadUrl(thumbView, thumbUrl);
    }


    public void loadThumbFile(String filePath) {
        // Turns a plain file path into a file URI so the same URL loader can read it.
        ImageLoader2.loadUrl(thumbView, "file://" + filePath);
    }

    /**
     * Only non-visual blocks bind volumView. The update is posted to the view's queue, so it may
     * be called from any thread.
     */
    public void setVolumeLevel(int volumeLevel) {
        volumView.post(new Runnable() {
            @Override
            public void run() {
                volumView.updateAmplitude(volumeLevel, 100, 30);
            }
        });
    }

    /**
     * A progress of 0 shows the muted icon, values below 0.5 (for example 0.35) the low icon, and
     * 0.5 or above the high icon; the text is the progress times 100 with a percent sign.
     */
    public void setVolumeProgress(float progress) {
        if (volumeText == null) return;
        volumeText.setText(StringUtil2.formatNumber(progress * 100, 0) + "%");
        int res;
        if (progress == 0) {
            res = R.drawable.ic_decorate_music_none;
        } else if (progress < 0.5) {
            res = R.drawable.ic_decorate_music_min;
        } else {
            res = R.drawable.ic_decorate_music_max;
        }
        speakerIcon.setImageResource(res);
    }


    /**
     * Posted on ACTION_DOWN with the long-press timeout. It acts only when the block is not
     * editable, where holding still enables dragging. Touch up or cancel takes that back.
     */
    Runnable vibrateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!editable) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(10);
                dragEnabled = true;
            }
        }
    };

    /**
     * Handles drag and tap for both the block and the icon, and ignores touches unless the block
     * is expanded or a long press is active.
     */
    private class TouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!expanded && !longPressed)
                return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();

                    // The vibration is queued for the system long-press delay and is cancelled
                    // once the finger moves more than touchSlop.
                    blockLayout.postDelayed(vibrateRunnable, ViewConfiguration.getLongPressTimeout());
                    scrollNotified = false;
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    if (recenterOnMove) {
                        downRawX = rawX;
                        recenterOnMove = false;
                    }
                    float dx = rawX - downRawX;
                    float dy = rawY - downRawY;

                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        blockLayout.removeCallbacks(vibrateRunnable);
                    }

                    if (!dragEnabled)
                        return false;
                    // Once a drag has started, every move applies. downRawX is reset after each
                    // step, so dx is the increment since the last move, while dy stays measured
                    // from the press.
                    if (dragging) {
                        dragBy(dx);
                        if (callback != null)
                            callback.onBarScaled(DecorateBlockView.this, dx);
                        downRawX = rawX;
                    } else if ((longPressed || (dx != 0 && Math.abs(dy / dx) <= 1) || dy <= edgePadding / 8)
                            && dy >= -edgePadding / 8) {
                        // Small moves within the threshold do nothing and leave downRawX alone, so
                        // they add up until one passes it.
                        if (dx > edgePadding / 8 || dx < -edgePadding / 8) {
                            dragBy(dx);
                            if (callback != null)
                                callback.onBarScaled(DecorateBlockView.this, dx);
                            downRawX = rawX;
                        }
                    } else {
                        // Vertical swipe.
                        if ((editable || dragEnabled) && callback != null && !scrollNotified) {
                            callback.onTextChanged(blockId.toString());
                            scrollNotified = true;
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // A release within 10 px of the press on both axes, with no drag or long
                    // press, counts as a tap and calls listener.onAction.
                    if (!longPressed && !dragging) {
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                            if (listener != null) {
                                listener.onAction();
                            }
                        }
                    }
                // ACTION_UP has no break, so a release also runs the cleanup below.
                case MotionEvent.ACTION_CANCEL:
                    blockLayout.removeCallbacks(vibrateRunnable);
                    if (dragging) {
                        adjustAfterDrag();
                        if (callback != null) {
                            callback.onBarToggled(DecorateBlockView.this, longPressed);
                        }
                        dragging = false;
                    }
                    if (longPressed) {

                        // longPressed stays set for 300 ms after the gesture ends; during that
                        // time the icon's click handler returns early.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                longPressed = false;
                            }
                        }, 300);
                    }
                    if (!editable)
                        dragEnabled = false;
                    // Returning false lets the view's own handling also see the release or cancel.
                    return false;
            }
            return false;
        }
    }
}
