package com.drarotro.videostudio.ui.editor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.utils.TimeFormatUtils;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.draft.DraftCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.report.ReportManager;
import com.drarotro.R;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Model.Transition.Origentation;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.player.VideoPlayer;
import com.drarotro.bean.TopicExtra;
import com.drarotro.common.ActivityCallback;
import com.drarotro.videostudio.bean.Transition;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.ui.editor.callback.AdjustSpeedListener;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AeEffectController;
import com.drarotro.videostudio.ui.editor.util.MusicTrackHelper;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.ui.editor.view.SelectBiliDialog;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.ViewTransition;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.dialog.VniDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorActivity extends BaseActivity implements EditProjectCallback, DraftCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_right)
    public TailorMoveButton btnRight;
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.typeset_more_btn_iv)
    public ImageView typesetMoreBtnIv;
    @BindView(R.id.thumbnail_listview)
    public VniListView thumbnailListview;
    @BindView(R.id.listview_cover)
    public CoverView listviewCover;
    @BindView(R.id.layout_listview)
    public RelativeLayout layoutListview;
    @BindView(R.id.layout_transition)
    public RelativeLayout layoutTransition;
    @BindView(R.id.adjust_speed_cover_layout)
    public AdjustSpeedCoverView adjustSpeedCoverLayout;
    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.img_play)
    LottieAnimationView imgPlay;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.img_publish)
    public TextView imgPublish;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.layout_tiaosu)
    LinearLayout layoutTiaosu;
    @BindView(R.id.layout_adjust_canvas_ratio)
    public RelativeLayout adjustCanvasRatioRL;
    @BindView(R.id.adjust_speed_title_layout)
    public LinearLayout adjustSpeedTitleLayout;
    @BindView(R.id.txt_chunk_duration)
    public TextView txtChunkDuration;

    public AeEffectController aeEffectController;
    public boolean isEdited = false;
    public boolean isFirstLoad = true;
    public int screenHalfWidth;
    public ArrayList<Integer> chunkIndexes;
    public List<Music> musicList;
    public EditAdapter typesetManager;
    public static int canvasRatioType = 4; // 画布比例默认 9:16
    // 公共
    public String logTag = getClass().getSimpleName();
    public int mode = 0;
    public int currentClipIndex = 0;
    public int selectedIndex = -1;  // 选择的片段
    public static AVProject avProject;
    public static String packageObjectKey = "package_object";
    public static String musicPathsKey = "music_paths";
    public static String EXTRA_STICKER_PATHS = "sticker_paths";
    public static String EXTRA_ORIGIN_VIDEO_PATH = "origin_video_path";
    public static String EXTRA_RESTORE_JIANJIE = "restore_jianjie";
    public static String EXTRA_PRODUCT_ID = "product_id";

    public Handler handler;
    public VideoEngine timeline;
    public VideoPlayer player;
    public MyLinearLayoutManager layoutManager;
    public VideoEditMediator audioManager2;
    public AdjustSpeedListener adjustSpeedListener;
    public TopicExtra editState;

    public EditorRootAdapter adapter;
    public int lastPosition;
    public MenusManager menusManager;
    private boolean isForeground;
    private boolean isExportMode = false;
    public int chunkIndex;
    public Bitmap coverBitmap;  // 封面Bitmap
    public double playbackTime;

    // 剪辑操作
    public float touchDownX;
    public float speed;
    public String chunkId;
    int clipIndex = 0;
    public boolean hasTemplate = false;

    private VideoEditViewModel viewModel;
    private MusicTypeFragment musicFragment;
    public boolean aeEffectActive = false;

    int pendingEditMode = 0;
    boolean canScroll = true;
    boolean isDragging = false;
    boolean busy = false;

    public MusicTrackHelper bgMusicController;
    public boolean isEditingText = false;

    public List<Transition> transitionList = new ArrayList<>();

    public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

    /**
     * The title text is always hidden. The transition markers are shown except in modes 1, 2 and
     * 12. Publish is hidden in mode 1, shown in mode 0 and left as is otherwise.
     */
    public void setEditMode(int mode) {
        this.mode = mode;
        setNavButtonsVisible(true);  // 设置前进后退按钮，处于显示状态
        boolean visibleTransitionLayout = false;
        switch (mode) {
            case 0:
                getString(R.string.studio);
                break;
            case 1:  // 片段编辑
                getString(R.string.chunk_edit);
                break;
            case 2:  // 配乐编辑
                getString(R.string.audio_edit);
                break;
            case 3:  // 编辑
                getString(R.string.menus_edit);
                break;
            case 4:  // 调速
                getString(R.string.tiaosu_edit);
                break;
            case 5:  // 转场
                getString(R.string.transition);
                break;
            case 6:  // 滤镜
                getString(R.string.menus_filter);
                break;
            case 7:  // 调色
                getString(R.string.menus_tiaose);
                break;
            case 8:  // 录音
                getString(R.string.audiorecord);
                break;
            case 9:   // 调整字幕
                getString(R.string.tiaozheng_typeset);
                break;
            case 10:
                getString(R.string.toning_strength);
                break;
            case 11:
                getString(R.string.menus_add2);
                break;
            case 12:
                getString(R.string.menus_bianjiao);
                break;
            default:
                break;
        }
        txtTitle.setVisibility(View.GONE);
        if (mode != 1 && mode != 2 && mode != 12) {
            visibleTransitionLayout = true;
        }
        layoutTransition.setVisibility(visibleTransitionLayout ? View.VISIBLE : View.INVISIBLE);

        if (mode == 1) {
            imgPublish.setVisibility(View.GONE);
        } else if (mode == 0) {
            imgPublish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables close and the more button and tints them gray with a multiply filter. unlockEditing
     * reverses every step, including showing publish.
     */
    public void lockEditing() {
        setNavButtonsVisible(false);
        imgClose.setEnabled(false);
        imgPublish.setVisibility(View.GONE);
        typesetMoreBtnIv.setEnabled(false);
        imgClose.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        typesetMoreBtnIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }

    public void unlockEditing() {
        setNavButtonsVisible(true);
        imgClose.setEnabled(true);
        imgPublish.setVisibility(View.VISIBLE);
        typesetMoreBtnIv.setEnabled(true);
        imgClose.setColorFilter(null);
        typesetMoreBtnIv.setColorFilter(null);
    }

    private void setNavButtonsVisible(boolean visible) {
        imgLast.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        imgNext.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Acts only while isEditingText is set, and returns true only in that case. It clears
     * isForeground, resets the play animation to its first frame and drops the gesture cache.
     */
    public boolean pausePlayback() {
        if (player != null && isEditingText) {
            player.pause();
            isEditingText = false;
            imgPlay.setProgress(0);
            gestureHelper.clearCache();
            isForeground = false;
            if (mode == 17 && aeEffectActive) {
                aeEffectController.getEditData();
            }
            if (mode == 15) {
                musicFragment.resumeCurrent();
            }
            return true;
        }
        return false;
    }

    /**
     * isForeground is set after the call because pausePlayback clears it.
     */
    public boolean pauseForEdit() {
        boolean result = pausePlayback();
        isForeground = true;
        return result;
    }

    /**
     * 将缩略图轨道滚动到当前片段的开头或结尾
     *
     * @param edge 0:左，其它:右
     */
    private void scrollThumbnailToEdge(final int edge) {
        // The scroll is delayed 200 ms only when pausePlayback really paused something; otherwise
        // it is posted at once.
        boolean playing = pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing happens if the clip's view is not currently laid out.
                View targetView = layoutManager.findViewByPosition(currentClipIndex);
                if (targetView == null) {
                    return;
                }
                int distance;
                // Edge 0 brings the clip's left edge to the line at screenHalfWidth / 2, with an
                // extra clip width of correction when that line does not already cross the
                // selected clip. Any other edge brings the right edge there.
                if (edge == 0) {
                    if (currentClipIndex == 0) {
                        // 位于第一个片段
                        distance = -(screenHalfWidth / 2 - targetView.getLeft());
                    } else {
                        int left = getChunkWidth(currentClipIndex - 1);
                        if (isCenterOnSelected()) {
                            distance = targetView.getLeft() - screenHalfWidth / 2;
                        } else {
                            distance = targetView.getLeft() - screenHalfWidth / 2 - left;
                        }
                    }
                } else {
                    distance = targetView.getRight() - screenHalfWidth / 2;
                }
                // Cleared before scrolling so this scroll is not treated as a user drag.
                thumbnailListview.userScrolling = false;
                thumbnailListview.smoothScrollBy(distance, 0);
            }
        }, playing ? 200 : 0);
    }

    /**
     * True when the current clip's view spans the line at screenHalfWidth / 2. The right edge is
     * inclusive and the left edge exclusive.
     */
    private boolean isCenterOnSelected() {
        View targetView = layoutManager.findViewByPosition(currentClipIndex);
        if (targetView == null) {
            return false;
        }
        int left = targetView.getLeft();
        int right = targetView.getRight();
        return left < (screenHalfWidth >> 1) && right >= (screenHalfWidth >> 1);
    }

    /**
     * Visible length of clip pos once the cross-fades are shared: its duration minus half of its
     * own transition and half of the next clip's. For example, 5 s with a 1 s incoming and a 0.6 s
     * outgoing transition gives 5 - 0.5 - 0.3 = 4.2. The last clip has no next transition. Any
     * exception is only printed, so the method returns whatever had been subtracted so far, or 0.
     */
    public float getChunkOffset(int pos) {
        float offset = 0;
        try {
            offset = (float) timeline.getClipDuration(pos);
            offset -= (timeline.getClip(pos).getTransitionDuration().getSecond() / 2.0d);
            if (pos < timeline.getClipCount() - 1) {
                offset -= (timeline.getClip(pos + 1).getTransitionDuration().getSecond() / 2.0d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offset;
    }

    public float getTotalOffset() {
        float offset = 0;
        for (int i = 0; i < timeline.getClipCount(); i ++) {
            offset += getChunkOffset(i);
        }
        return offset;
    }

    public void showChunkDuration() {
        txtChunkDuration.setVisibility(View.VISIBLE);
        double duration;
        // Without speed points the raw clip duration is shown; otherwise the speed-scaled one is
        // shown.
        if (gestureHelper.speedPoints.size() == 0) {
            duration = timeline.getClipDuration(selectedIndex);
        } else {
            duration = gestureHelper.getScaledDuration(selectedIndex);
        }
        txtChunkDuration.setText(TimeFormatUtils.formatDuration(duration));
        updateChunkDurationPosition();
    }

    /**
     * Shifts the duration label right by however much of the clip is off the left of the screen,
     * but never past the clip's right edge. For example, at x = -40 on a 300 px clip with an 80 px
     * label the margin is 40, and at x = -250 it is clamped to 220. If the label is wider than the
     * clip the margin goes negative.
     */
    public void updateChunkDurationPosition() {
        if (txtChunkDuration.getVisibility() != View.VISIBLE) {
            return;
        }
        View currentView = layoutManager.findViewByPosition(selectedIndex);
        if (currentView == null) {
            return;
        }
        int[] location = new int[2];
        currentView.getLocationOnScreen(location);

        // location[0]小于0表示片段左侧有一部分在屏幕外, 取反得到屏幕外的宽度
        int gravity = 0;
        if (location[0] < 0) {
            gravity = -location[0];
        }

        // 不超出片段右边界
        int maxGravity = currentView.getWidth() - txtChunkDuration.getWidth();
        if (gravity > maxGravity) {
            gravity = maxGravity;
        }
        ViewUtils.setMarginLeft(txtChunkDuration, gravity);
    }

    /**
     * selectedIndex is reset first, so the chunk menu group is always switched with false.
     */
    public void exitChunkEdit() {
        selectedIndex = -1;
        setEditMode(0);
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        txtChunkDuration.setVisibility(View.INVISIBLE);
        adapter.clearSelection();
        menusManager.switchMenuGroup(menusManager.chunkMenuViews, selectedIndex != -1);
        layoutEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the mode saved in chunkIndex. Only when that was chunk edit are the trim buttons,
     * the duration label and the selection restored, and chunkIndex is reset to 0.
     */
    public void restoreChunkEdit() {
        setEditMode(chunkIndex);
        menusManager.switchMenuGroup(menusManager.musicVolumeMenuViews,false);
        adapter.clearHighlight();
        if (chunkIndex == 1) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            showChunkDuration();
            adapter.setSelectedPosition(selectedIndex);
            chunkIndex = 0;
        }
    }

    public void exitMenuEdit() {
        menusManager.switchMenuGroup(menusManager.editMenuViews,false);
        setEditMode(0);
    }

    /**
     * Project data is saved before the delayed refresh. The refresh and the typeset deselection
     * run 200 ms later on the handler.
     */
    public void resetLayout() {
        pausePlayback();
        ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 50), 0, 0);
        ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 115), 0, 0);
        ViewUtils.setMargins(adjustSpeedCoverLayout, 0, 0, 0, 0);
        ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 115), -1, -1);
        ViewUtils.setMargins(layoutTransition, -1, 0, -1, -1);
        ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 115), 0, 0);
        adjustSpeedTitleLayout.setVisibility(View.GONE);
        layoutTiaosu.setVisibility(View.GONE);
        imgPublish.setVisibility(View.VISIBLE);
        if (busy) {
            busy = false;
        }
        setEditMode(0);
        gestureHelper.hide();
        saveProjectData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshProject(true, false);
                if (typesetManager != null) {
                    typesetManager.selectTypeset("", false, false);
                    typesetManager.clearSelection();
                    typesetManager.setEditingText("");
                }
            }
        }, 200);
    }

    public void resetTransitionIcons() {
        setEditMode(chunkIndex);
        menusManager.switchMenuGroup(menusManager.transitionMenuViews,false);
        for (int i = 0; i < layoutTransition.getChildCount(); i++) {
            View child = layoutTransition.getChildAt(i);
            ImageView viewImg = child.findViewById(R.id.img);
            viewImg.setImageResource(R.drawable.ic_transfer_normal);
            int padding = DensityUtils.dp2px(this, 3);
            viewImg.setPadding(padding, padding, padding, padding);
        }
    }

    public void enterTrimMode() {
        setEditMode(1);
        menusManager.switchMenuGroup(menusManager.bianjiaoMenuViews,false);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
    }

    /**
     * The selected typeset view is refreshed only if an id is selected and at least one typeset
     * exists.
     */
    public void exitTypesetEdit() {
        menusManager.switchMenuGroup(menusManager.audioRecordMenuViews,false);
        setEditMode(0);
        if (!TextUtils.isEmpty(typesetManager.selectedTypesetId) && typesetManager.typesetBeans.size() > 0) {
            typesetManager.typesetViews.get(typesetManager.selectedTypesetId).refresh();
        }
    }

    /**
     * Highlights the marker of chunkId and un-highlights the others, then opens the transition
     * menu.
     */
    private void selectTransition(String chunkId) {
        menusManager.viewTransitionCover.setVisibility(View.GONE);
        final int padding = DensityUtils.dp2px(this, 3);
        for (Transition data : transitionList) {
            if (data.getChunkId().equals(chunkId)) {
                int mode = data.getMode();
                menusManager.selectTransitionOption(mode);
            }
            int index = timeline.getClipIndex(chunkId) - 1;
            if (index >= layoutTransition.getChildCount()) {
                continue;
            }
            View viewTransition = layoutTransition.getChildAt(index);
            // 转场图标显示
            ImageView viewImg = viewTransition.findViewById(R.id.img);
            viewImg.setImageResource(data.getChunkId().equals(chunkId) ? R.drawable.ic_transfer : R.drawable.ic_transfer_normal);
            // 未选中时加个padding
            viewImg.setPadding(data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding, data.getChunkId().equals(chunkId) ? 0 : padding);
        }
        // The current mode is saved in chunkIndex only when not already in mode 5. This way,
        // selecting another transition does not overwrite the mode that restoreChunkEdit and
        // resetTransitionIcons go back to.
        if (mode != 5) {
            menusManager.switchMenuGroup(menusManager.transitionMenuViews,true);
            chunkIndex = mode;
            setEditMode(5);
        }
    }

    /**
     * Trims the track to the clip's own time range in seconds. An index with no clip is ignored.
     */
    public void seekToChunk(int index) {
        isExportMode = false;
        ClipModel clip = timeline.getClip(index);
        if (clip == null) {
            return;
        }
        CMTimeRange range = clip.getTimeRange();
        audioManager2.trimTrackAsset(index, range.getStartTime().getSecond(), range.getDuration().getSecond());
    }

    /**
     * A transition is stored on the clip after the cut, so clip 0 never contributes and clip i + 1
     * is read. With fewer than two clips the loop body never runs.
     */
    public void loadTransitions() {
        transitionList.clear();
        // 正序遍历
        for (int i = 0; i < timeline.getClipCount() - 1; i ++) {
            ClipModel clip = timeline.getClip(i + 1);
            if (clip.hasTransition()) {
                Transition data = new Transition();
                data.setChunkId(clip.getChunkId());
                data.setMode(clip.getTransitionType().getValue());
                transitionList.add(data);
            }
        }
        rebuildTransitionViews();
    }

    public void refreshTimeline() {
        setTypesetEnabled(false);
        buildAudioOnly();
    }

    public void setTypesetEnabled(boolean enabled) {
        typesetManager.setEnabled(enabled);
    }

    /**
     * Places one marker per transition at the boundary in front of its owning clip. For example,
     * with screenHalfWidth 540, widths 200 and 300, owner index 2 and lastPosition 20, the left
     * margin is 270 + 200 + 300 - 30 = 740. 3 * lastPosition / 2 is integer division.
     */
    private void rebuildTransitionViews() {
        layoutTransition.removeAllViews();
        for (int index = 0;index < this.transitionList.size(); index++){
            Transition data = transitionList.get(index);
            // 视图创建
            ViewTransition viewTransition = (ViewTransition) LayoutInflater.from(this).inflate(R.layout.view_transition, null);
            // The chunk id is stored as the tag so the marker can be matched back to its
            // transition.
            viewTransition.setTag(data.getChunkId());
            layoutTransition.addView(viewTransition);

            int count = timeline.getClipIndex(data.getChunkId());
            int totalTime = screenHalfWidth / 2 + getChunkWidth(0);
            for (int i = 1; i <= count - 1; i ++) {
                totalTime += getChunkWidth(i);
            }
            int start = totalTime;
            ViewUtils.setMarginLeft(viewTransition, start - 3 * lastPosition / 2);
        }
    }

    /**
     * action 0 records the touch-down point and target, and action 1 handles the release. event.y
     * is kept in speed, and event.type is kept in clipIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimelineTouchEvent event) {
        if (event.action == 0) {
            touchDownX = event.x;
            speed = event.y;
            this.chunkId = event.chunkId;
            clipIndex = event.type;
        } else if (event.action == 1) {
            // 如果是临近点击区域
            if (Math.abs(event.x - touchDownX) < lastPosition / 2 && Math.abs(event.y - speed) < lastPosition / 2) {
                if (clipIndex == 1) {
                    pausePlayback();
                    // While a typeset is selected, the cover is shown instead. This return skips
                    // clearing touchDownX and speed below.
                    if (!TextUtils.isEmpty(typesetManager.selectedTypesetId)) {
                        showCover();
                        return;
                    }
                    SelectBiliDialog biliDialog = new SelectBiliDialog(this);
                    biliDialog.setListener(new SelectBiliDialog.BiliSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            // 选择后逻辑回调
                            int mode = 0;
                            // Item 0 selects ratio 4 and every other item selects 0.
                            // reportAspectRatio reports 4 as 9:16 and anything else as 16:9.
                            if (position == 0) {
                                mode = 4;
                            }
                            // Choosing the current ratio closes the dialog with no change.
                            if (canvasRatioType == mode) {
                                biliDialog.dismiss();
                                return;
                            }

                            int count = 0;
                            if (typesetManager.typesetBeans != null) {
                                // 计算类型不为"5"的字幕总数
                                for (TypesetResolveBean typesetResolveBean : typesetManager.typesetBeans.values()) {
                                    if (!"5".equals(typesetResolveBean.getType())) {
                                        count++;
                                    }
                                }
                            }

                            // 提示用户
                            if (count > 0) {
                                final VniDialog vniDialog = new VniDialog(EditorActivity.this);
                                final int pendingRatio = mode;
                                vniDialog.setOnButtonClickListener(new VniDialog.OnButtonClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        // 点击确定按钮
                                        reportAspectRatio(pendingRatio);
                                        applyOrientation(pendingRatio);
                                        // 关闭弹窗
                                        biliDialog.dismiss();
                                    }

                                    // Cancelling keeps the ratio dialog open with the ratio
                                    // unchanged.
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                vniDialog.show();
                                String strTitle = getResources().getString(R.string.text_bili_sure);
                                String strContent = getResources().getString(R.string.text_bili_dtl);
                                String strCertain = getResources().getString(R.string.text_sure);
                                String strCancel = getResources().getString(R.string.text_close_btn_cancle);
                                vniDialog.setContent(strTitle, strContent, strCertain, strCancel);
                            } else {
                                reportAspectRatio(mode);
                                applyOrientation(mode);
                                biliDialog.dismiss();
                            }
                        }
                    });

                    EditorActivity activity = this;
                    // 弹窗获取步骤：1.获取视频画面 2.显示画面
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            // 1.获取视频画面
                            Bitmap bitmap = audioManager2.getCoverThumbnail();
                            if (bitmap != null) {
                                emitter.onNext(bitmap);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new IllegalArgumentException("get first frame error"));
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> showProjectPreview(biliDialog, bitmap), throwable -> activity.logFrameError(throwable));
                } else {
                    //转场弹出菜单
                    String chunkId = this.chunkId;
                    if (chunkId == null) {
                        touchDownX = 0;
                        speed = 0;
                        return;
                    }
                    hasTemplate = true;
                    // Seek target is the sum of the speed-scaled durations of every clip before
                    // the tapped one.
                    int count = timeline.getClipIndex(chunkId);
                    double offset = 0;
                    for (int i = 0; i < count; i++) {
                        offset += gestureHelper.getScaledDuration(i);
                    }
                    if (!TextUtils.isEmpty(typesetManager.selectedTypesetId)) {
                        showCover();
                        return;
                    }

                    seekTo(offset, true);
                    scrollToTime(offset, true);
                    selectTransition(this.chunkId);
                }
            }
            touchDownX = 0;
            speed = 0;
        }
    }

    private static void showProjectPreview(SelectBiliDialog biliDialog, Bitmap bitmap) throws Exception {
        // 2.显示画面
        biliDialog.show();
        biliDialog.updateContent(bitmap, canvasRatioType);
    }

    private void logFrameError(Throwable throwable) throws Exception {
        // 错误处理
        Log.e(logTag, " getProjectFirstFrame error:" + throwable.getMessage());
    }

    private void reportAspectRatio(int pendingRatio) {
        // 数据上报
        String name = pendingRatio == 4 ? "9:16" : "16:9";
        Map<String, String> eventDate = new HashMap<>();
        eventDate.put("name", name);
        // 点击事件打点上报
        ReportManager.onEvent("SIZE_ICON", eventDate);
    }

    /**
     * editState is created lazily, only when still null.
     */
    private void ensureEditState() {
        if (editState == null) {
            editState = new TopicExtra();
        }
    }


    /**
     * canvasRatioType is static, so the new ratio is visible to every instance. It is set first,
     * before the engine, the sizes and the typesets are updated from it. Ratio 0 means horizontal;
     * anything else means vertical.
     */
    private void applyOrientation(int mode) {
        // 切换画布比例
        canvasRatioType = mode;
        Origentation orientation = mode == 0 ? Origentation.kVideo_Horizontal : Origentation.kVideo_Vertical;
        timeline.setOrientation(orientation);
        audioManager2.adjustSize(mode);
        // Any watermark is removed whenever the ratio changes.
        if (audioManager2.hasWaterMark()) {
            audioManager2.removeWaterMark();
        }
        refreshCanvas();
        refreshTypeset();
    }

    private void refreshTypeset() {
        // 字幕调整
        typesetManager.onCanvasRatioChanged();
    }

    public void resetTypeset() {
        // 字幕重置
        typesetManager.reset();
    }

    /**
     * Maps a pixel position on the thumbnail track to a project time. Each clip's width is scaled
     * linearly onto its shared-transition length from getChunkOffset. For example, with widths 100
     * and 200 and offsets 4.2 and 6, position 150 falls in clip 1 at 50 px, giving 50 / 200 * 6 +
     * 4.2 = 5.7.
     */
    public double getTimeAt(float position) {
        int index = -1;
        int offset = 0;

        // 定位到具体哪个组件上面
        for (int i = 0; i < timeline.getClipCount(); i++) {
            offset += getChunkWidth(i);
            if (offset >= position) {
                index = i;
                break;
            }
        }

        // No clip reaches the position, so it is clamped to the end of the last clip.
        if (index == -1) {
            index = timeline.getClipCount() - 1;
            // 即移动到总长度末位置
            position = getTotalWidth();
        }

        // 计算出相对于本组件开始位置的偏移量
        for (int i = 0; i < index; i++) {
            position -= getChunkWidth(i);
        }

        // position is a float, so this division is not truncated even though the widths are ints.
        double onTime = position / getChunkWidth(index) * getChunkOffset(index);
        for (int i = 0; i < index; i++) {
            onTime += getChunkOffset(i);
        }
        return onTime;
    }

}
