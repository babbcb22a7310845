package com.drarotro.videostudio.ui.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.utils.TimeFormatUtils;
import com.kwai.bigshot.videoeditor.VideoEditorCallback;
import com.kwai.bigshot.videoeditor.draft.EditProjectCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.drarotro.R;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.base.ActivityCallback;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.bean.scanbean.Music;
import com.drarotro.videostudio.fragment.TypesetTextFragment;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.menu.AdjustColorFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.StringUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.dialog.LoadingDialog;
import com.drarotro.videostudio.view.dialog.VniDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class EditorActivity extends BaseActivity implements VideoEditorCallback, EditProjectCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {

    private ExportVideoFragment exportFragment;

    public LoadingDialog loadingDialog;
    public static String packageObjectKey = "package_object";
    public static String musicResourceKey = "music_resource";
    public static String EXTRA_STICKER_PATHS = "sticker_paths";
    public static String EXTRA_ORIGIN_VIDEO_PATH = "origin_video_path";
    public static String EXTRA_RESTORE_JIANJIE = "restore_jianjie";
    public static String EXTRA_PRODUCT_ID = "product_id";
    /**
     * This is both the width of one thumbnail and the number of pixels per second at chunk ratio
     * 1.
     */
    public static final int thumbnailSize = ThumbnailConfig.Companion.getThumbnailSize();
    public double currentTime; // 当前时间
    public static AVProject currentProject;
    public String logTag = this.getClass().getSimpleName();
    public static String leastScriptKey = "least_script";
    Timer timer;
    public EditorRootAdapter adapter; // 横向缩略图适配器

    public VideoEngine timeline;

    public int mode = 0; // 编辑器的模式
    public int currentClipIndex = 0; // 当前的索引

    public PlaybackController player;

    public AdjustColorFragment adjustColorFragment;
    public MenusManager menusManager;

    public int selectedIndex = -1; // 所选择的片段

    public Handler handler;

    // region 分段有关动态变量
    public List<Double> chunkRatios; // 拆分ratio
    /**
     * These are base widths before trimming, indexed by chunk position.
     */
    public ArrayList<Integer> chunkWidths; // 拆分宽度
    public ArrayList<Integer> chunkIndexes;
    /**
     * Keyed by chunk id, not by index.
     */
    public Map<String, List<VideoChunkBean>> chunkMap;
    // endregion

    @BindView(R.id.listview_cover)
    public CoverView listviewCover;

    @BindView(R.id.listview_decorate)
    public CoverView listviewDecorate;

    @BindView(R.id.listview_decorate_bottom)
    public CoverView listviewDecorateBottom;

    @BindView(R.id.thumbnail_listview)
    public VniListView thumbnailListview;

    @BindView(R.id.recycleview_decorate)
    public RecyclerView recycleviewDecorate;

    // region 裁剪控制按钮
    @BindView(R.id.btn_left)
    public TailorMoveButton btnLeft;

    @BindView(R.id.btn_right)
    public TailorMoveButton btnRight;

    @BindView(R.id.txt_chunk_duration)
    public TextView txtChunkDuration;

    @BindView(R.id.txt_times)
    TextView txtTimes;

    @BindView(R.id.img_publish)
    public TextView imgPublish;
    // endregion

    @BindView(R.id.adjust_speed_cover_layout)
    public AdjustSpeedCoverView adjustSpeedCoverLayout;

    private TypesetAdapter clipAdapter;

    public EditAdapter typesetManager;

    public int lastScrollY = 0;
    public boolean isModified = false;

    public List<Tailor> tailors = new ArrayList<>();
    public int screenHalfWidth;
    private boolean isExportMode = false;

    public TypesetTextFragment textFragment; // 字幕
    public VideoDecorationFragment decorationFragment; // 特效
    public AdjustSpeedController speedController = new AdjustSpeedController(this);

    public List<Music> musicList; // 音乐列表

    public float speed;

    int pendingEditMode = 0;

    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;

    @BindView(R.id.layout_tab)
    FrameLayout layoutTab;

    public boolean hasTemplate = false;

    private VideoEditViewModel viewModel;

    private EditorManager editorManager;

    public boolean isScrolling;

    public int editingChunkIndex;

    private String exportPath;

    /**
     * 更新各覆盖层宽度
     *
     * @return 所有分段的总宽度
     */
    public int updateCoverWidths() {
        int totalWidth = getTotalWidth();
        // Every cover is widened by screenHalfWidth. The returned total does not include it.
        listviewDecorate.setWidth(screenHalfWidth + totalWidth);
        listviewDecorateBottom.setWidth(screenHalfWidth + totalWidth);
        listviewCover.setWidth(screenHalfWidth + totalWidth);
        adjustSpeedCoverLayout.setWidth(screenHalfWidth + totalWidth);
        layoutCover.setWidth(screenHalfWidth + totalWidth);
        return totalWidth;
    }

    /**
     * 刷新特效轨道宽度
     */
    public void refreshDecorateWidth() {
        // Only mode 18 is handled. Other modes are left untouched.
        if (mode != 18)
            return;
        int totalWidth = getTotalWidth();
        ViewUtils.setWidth(recycleviewDecorate, screenHalfWidth + totalWidth);
        for (Map.Entry<String, BaseBarView> entry : typesetManager.barViews.entrySet()) {
            BaseBarView barView = entry.getValue();
            barView.refresh();
        }
        if (typesetManager.activeBar != null) {
            typesetManager.activeBar.updateWidth(totalWidth + screenHalfWidth);
        }
    }

    /**
     * 定位到最后一段并刷新宽度
     */
    public void scrollToLastChunk() {
        View lastView = layoutManager.findViewByPosition(adapter.getItemCount() - 1);
        // lastView is captured now but read 200 ms later. If its right edge is left of the
        // reference point, the list is scrolled back by the gap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lastView != null && lastView.getRight() < screenHalfWidth / 2) {
                    thumbnailListview.scrollBy(lastView.getRight() - screenHalfWidth / 2, 0);
                    adapter.setActiveIndex(-1);
                    refreshChunkDuration();
                    listviewDecorate.setWidth(getTotalWidth() + screenHalfWidth);
                } else {
                    adapter.setActiveIndex(-1);
                    refreshChunkDuration();
                    listviewDecorate.setWidth(getTotalWidth() + screenHalfWidth);
                }
                listviewDecorateBottom.setWidth(getTotalWidth() + screenHalfWidth);
                Log.e("hahaha", listviewDecorate.getWidth() + "");
            }
        }, 200);
        // Thumbnails refresh at 400 ms, after the 200 ms Runnable has run.
        refreshThumbnailsDelayed(400);
    }

    @BindView(R.id.layout_cover)
    public CoverView layoutCover;

    @BindView(R.id.layout_transition)
    public RelativeLayout layoutTransition;

    public MyLinearLayoutManager layoutManager;

    /**
     * 生成分段缩略图数据
     *
     * @param scrollToLast 是否需要定位到最后一项
     * @param pendingAction 分段索引
     */
    public void loadChunkThumbnails(boolean scrollToLast, int pendingAction) {
        int durationInt = getThumbnailCount(pendingAction);
        String path = timeline.getChunk(pendingAction).getPath();

        timeline.getChunk(pendingAction).getChunkId();
        CMTimeRange oldRange = timeline.getChunk(pendingAction).getTimeRange();

        float duration = (float) oldRange.getDuration().getSecond();

        double startTime = oldRange.getStartTime().getSecond();

        for (int i = 0; i < durationInt; i++) {
            // Sample times are spread evenly over the chunk's source range in seconds, then
            // converted to microseconds. With a start of 1 s, a duration of 3 s and 3 thumbnails,
            // the times are 1.0 s and 2.0 s, and the last one is overridden to 4.0 s below.
            double tempDuration = i * 1.0f / durationInt * duration + startTime;

            long time = (long) (StringUtils.round(tempDuration, 1) * 1000000.0D);

            // 最后一张取分段结束时间
            if (i != 0 && i == durationInt - 1) {
                time = (long) ((duration + startTime) * 1000000.0D);
            }

            VideoChunkBean videoChunkBean = new VideoChunkBean();
            videoChunkBean.setPath(path);
            videoChunkBean.setTimeMs(time);
            addChunkBean(timeline.getChunk(pendingAction).getChunkId(), videoChunkBean);
        }

        refreshChunkSpeeds();

        // Scrolling is re-enabled only after the last chunk's thumbnails are built with
        // scrollToLast set.
        if (scrollToLast && pendingAction == timeline.getChunkCount() - 1) {
            layoutManager.setScrollEnabled(true);
        }
    }


    public void resetChunkThumbnails() {
        chunkIndexes = new ArrayList<>();

        for (int i = 0; i < timeline.getChunkCount(); i++) {
            String path = timeline.getChunk(i).getPath();
            String chunkId = timeline.getChunk(i).getChunkId();

            Bitmap bitmap = null;

            if (chunkMap.get(chunkId) != null) {
                if (chunkMap.get(chunkId).size() > 0) {
                    bitmap = chunkMap.get(chunkId).get(0).getBitmap();
                }
            }
            // Every chunk id must already have a chunkMap entry, because clear() is called without
            // a null check. Each entry is reduced to one bean at time 0 that keeps the first
            // bitmap.
            chunkMap.get(chunkId).clear();
            VideoChunkBean videoChunkBean = new VideoChunkBean();
            videoChunkBean.setBitmap(bitmap);
            videoChunkBean.setTimeMs(0);
            videoChunkBean.setPath(path);
            addChunkBean(chunkId, videoChunkBean);
            // chunkIndexes is rebuilt with one thumbnailSize per chunk.
            chunkIndexes.add(thumbnailSize);
        }
        List<Float> speeds = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            speeds.add(getChunkSpeed(i));
        }
        adapter.setSpeeds(speeds);
    }


    public synchronized void refreshChunkSpeeds() {
        // synchronized only covers posting the Runnable. Its body runs later on the UI thread,
        // outside the lock.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Float> speeds = new ArrayList<>();
                for (int i = 0; i < timeline.getChunkCount(); i++) {
                    speeds.add(getChunkSpeed(i));
                }
                adapter.setSpeeds(speeds);
                loadTransitions();
            }
        });
    }

    private synchronized void addChunkBean(String chunkId, VideoChunkBean videoChunkBean) {
        List<VideoChunkBean> value = null;
        // A list is created the first time an id appears. Later beans are appended in call order.
        if (chunkMap.containsKey(chunkId)) {
            value = chunkMap.get(chunkId);
        }
        if (value == null) {
            value = new ArrayList<>();
        }
        value.add(videoChunkBean);
        chunkMap.put(chunkId, value);
    }

    /**
     * 更新裁剪按钮
     */
    public void updateTailorButtons(int positionOfList) {
        // Nothing happens when no segment is selected (-1).
        if (selectedIndex == -1)
            return;

        if (mode == 1 || mode == 2 || mode == 12) {

            // When the item's view is not laid out, the buttons and the duration text are hidden
            // and nothing is positioned.
            if (layoutManager.findViewByPosition(positionOfList) == null) {
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
                txtChunkDuration.setVisibility(View.GONE);

                return;
            }

            int x = 0;
            for (int i = 0; i < positionOfList; i++) {
                x += getChunkWidth(i);
            }

            // 根据视图实际位置
            int startX = x + screenHalfWidth / 2;

            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);

            int leftX, rightX, scrollWidth;
            leftX = lastPosition / 2;
            rightX = lastPosition / 2;
            scrollWidth = getChunkWidth(positionOfList);

            // The left button's right edge sits at the chunk start plus lastPosition / 2. The
            // right button's left edge sits at the chunk end minus lastPosition / 2.
            ViewUtils.setMarginLeft(btnLeft, startX - btnLeft.getWidth() + leftX);
            ViewUtils.setMarginLeft(btnRight, startX + scrollWidth - rightX);

            showChunkDuration();

            // Mode 12 still positions the buttons but makes them INVISIBLE, so they keep their
            // layout space.
            if (mode == 12) {
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 根据索引求出实际宽度
     */
    public int getChunkWidth(int currentIndex) {
        // Indexes past the end of chunkWidths count as zero width, so totals over the timeline's
        // chunks leave out chunks whose widths are not recorded yet.
        if (currentIndex >= chunkWidths.size())
            return 0;


        int wLeft = 0, wRight = 0;
        for (Tailor tailor : tailors) {
            if (TextUtils.equals(timeline.getChunk(currentIndex).getChunkId(), tailor.getChunkId())) {
                float startTimeOfSelectedTime = tailor.getStartTailorDuration();
                float endTimeOfSelectedTime = tailor.getEndTailorDuration();
                wLeft = getTailorWidth(startTimeOfSelectedTime, currentIndex);

                wRight = getTailorWidth(endTimeOfSelectedTime, currentIndex);
                break;
            }
        }

        // The visible width is the base chunk width minus the pixel widths of the trimmed start
        // and end, and never less than one thumbnail. Only the first Tailor with a matching chunk
        // id is used. With thumbnailSize 100, ratio 1.0, a base width of 500 and trims of 0.5 s
        // and 1 s, this gives 500 - 50 - 100 = 350.
        return Math.max(chunkWidths.get(currentIndex) - wLeft - wRight, thumbnailSize);
    }


    /**
     * 修改分段速度
     */
    public void applyChunkSpeed(float speed, int pendingAction) {
        speedController.applySpeed(speed, pendingAction);
        isExportMode = true;
    }

    public int lastPosition;

    /**
     * 获取各段时长
     */
    public List<Float> getChunkTimes() {
        List<Float> accu = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            accu.add(getChunkTime(i));
        }
        return accu;
    }

    /**
     * 实时获取速度（为了显示）
     */
    public float getChunkSpeed(int currentClipIndex) {
        return clipAdapter.getSpeed(currentClipIndex);
    }


    /**
     * 获取总宽度
     */
    public int getTotalWidth() {
        int sum = 0;
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            sum += getChunkWidth(i);
        }
        return sum;
    }

    /**
     * 播放视频
     */
    public synchronized void playAt(float currentTime, boolean isDragging) {
        try {
            clipAdapter.playAt(currentTime, isDragging);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据时间滚动缩略图列表
     */
    public void scrollToTime(double currentTime, boolean isAnimation) {
        float currentWidth = getWidthAtTime((float) currentTime);
        float widthNow = getWidthAtTime((float) this.currentTime);

        // The scroll distance is the pixel difference between the target time and
        // this.currentTime, so this.currentTime must match the list's present position. This
        // method does not update it.
        if (isAnimation)
            thumbnailListview.smoothScrollBy((int) (currentWidth - widthNow), 0);
        else
            thumbnailListview.scrollBy((int) (currentWidth - widthNow), 0);

        // 挂载转场
        int totalWidth = updateCoverWidths();
        ViewUtils.setWidth(layoutTransition, totalWidth + screenHalfWidth);
        loadTransitions();
    }

    /**
     * 根据时间获取视频段的位置
     */
    public int getPositionAt(double currentTime, int currentClipIndex) {
        return clipAdapter.getPositionAt(currentTime, currentClipIndex);
    }


    /**
     * 分段宽度所需的缩略图数量
     */
    public int getThumbnailCount(int j) {
        int widthOfList = chunkWidths.get(j);
        int duration;
        // This is a ceiling division: a width of 250 with thumbnailSize 100 needs 3 thumbnails, so
        // a partial last slot is still covered.
        duration = widthOfList / thumbnailSize;

        if (chunkWidths.get(j) % thumbnailSize != 0)
            duration += 1;

        return duration;
    }

    /**
     * 根据裁剪比例获得实际宽度
     */
    public int getChunkRealWidth(int j) {
        // 2.5 s at ratio 1.0 with thumbnailSize 100 gives 250. 0.4 s gives 40, which is raised to
        // 100.
        int calculatedWidth = (int) (timeline.getChunkDuration(j) * thumbnailSize * chunkRatios.get(j));
        if (calculatedWidth < thumbnailSize)
            calculatedWidth = thumbnailSize;
        return calculatedWidth;
    }


    /**
     * 裁剪时长对应的宽度
     */
    public int getTailorWidth(float k, int j) {
        // The result is truncated to int. One second maps to thumbnailSize × ratio pixels.
        int realWidth = (int) (k * thumbnailSize * chunkRatios.get(j));
        return realWidth;
    }

    public float getTailorStartTime() {
        return getElapsedTime(false);
    }

    /**
     * 根据变速换算得到的真实时长
     */
    public float getElapsedTime(boolean isEndTime) {
        View child = layoutManager.findViewByPosition(currentClipIndex);
        // Returns 0 when the current clip's view is not laid out.
        if (child == null)
            return 0;

        // The x position screenHalfWidth / 2 is the reference point. A child starting right of it
        // gives an offset of 0, and the offset is capped at the child's width. With left = -100, a
        // reference of 200, a width of 600 and a chunk time of 4 s, the offset is 300, so the time
        // is 2 s into the chunk.
        int leftCovered = child.getLeft();
        if (leftCovered > screenHalfWidth / 2)
            leftCovered = screenHalfWidth / 2;

        float startTime = Math.min(screenHalfWidth / 2 - leftCovered, child.getWidth());

        int width = 0;
        for (int j = 0; j < currentClipIndex; j++) { // 求选中片段前方的所有宽度
            width += getChunkWidth(j);
        }

        int absoluteWidth = width + (int) startTime;

        float originalTime;

        // The time is proportional to pixels when there are no speed points or when the end time
        // is asked for. Otherwise the absolute width is mapped through speedController.
        if (speedController.speedPoints.size() <= 0 || isEndTime) {
            originalTime = startTime * 1.0f / child.getWidth() * getChunkTime(currentClipIndex);
            float previousTime = 0;
            for (int j = 0; j < currentClipIndex; j++) {
                previousTime += getChunkTime(j);
            }

            originalTime += previousTime;
        } else {
            originalTime = speedController.getElapsedAt(absoluteWidth);
        }


        // The result never exceeds the total duration.
        originalTime = Math.min(originalTime, getTotalDuration());
        return originalTime;
    }

    /**
     * 根据绝对宽度返回时间
     */
    public float getTimeAtWidth(float width) {
        int chunkIndex = 0;
        double timeRatio = 0;
        int count = 0;
        // If the width is past the total width, no chunk matches, chunkIndex and the ratio stay 0,
        // and the result is 0.
        for (int j = 0; j < timeline.getChunkCount(); j++) { // 找到该宽度所在的片段
            int chunkWidth = getChunkWidth(j);
            count += chunkWidth;

            float candidateWidth = count;
            if (candidateWidth >= width) {
                float chunkWidthF = chunkWidth;
                // The ratio is how far into chunk j the width falls. With chunk widths 300 and 200
                // and a width of 400, chunk 1 is found and ratio = (200 - 100) / 200 = 0.5. The
                // result is time(0) + 0.5 × time(1).
                timeRatio = (chunkWidthF - (candidateWidth - width)) * 1.0f / chunkWidthF;
                chunkIndex = j;
                break;
            }
        }
        float previousTime = 0;
        for (int j = 0; j < chunkIndex; j++) { // 求该片段前方的所有时长
            previousTime += getChunkTime(j);
        }

        return (float) (previousTime + getChunkTime(chunkIndex) * timeRatio);
    }

    public float getSelectedTime() {
        // This is the same pixel-proportional calculation as in getElapsedTime, without the
        // speed-point branch and without the cap. The current clip's view must be laid out,
        // because the result of findViewByPosition is used directly.
        View child = layoutManager.findViewByPosition(currentClipIndex);
        int leftCovered = child.getLeft();
        if (leftCovered > screenHalfWidth / 2)
            leftCovered = screenHalfWidth / 2;

        float time = Math.min(screenHalfWidth / 2 - leftCovered, child.getWidth());
        float v1 = time * 1.0f / child.getWidth() * getChunkTime(currentClipIndex);
        float v2 = 0;
        for (int j = 0; j < currentClipIndex; j++) {
            v2 += getChunkTime(j);
        }

        return v2 + v1;
    }

    public void updateCurrentTime(double currentTime, boolean isTrue) {
        this.currentTime = currentTime;

        double totalDuration = player.getDuration();

        // The time is rounded up to a tenth, so 12.31 is shown as 12.4.
        double roundedCurTime = Math.ceil(currentTime * 10) / 10.0;
        double roundedDuration = Math.ceil(totalDuration * 10) / 10.0;

        String times = TimeFormatUtils.formatTime(roundedCurTime) + " / " + TimeFormatUtils.formatTime(roundedDuration);
        txtTimes.setText(times);

        // Seeking happens only when playback is paused and isTrue is set.
        if (player != null && !player.isPlaying() && isTrue) {
            player.seekTo(currentTime);
        }
    }


    public void updateTimeFromSpeedCover(boolean isTrue) {
        int[] location = new int[2];
        adjustSpeedCoverLayout.getLocationOnScreen(location);
        // A cover scrolled n px to the left reports a screen x of -n. Negating it gives the
        // scrolled distance that speedController maps to a time.
        int x = -location[0];
        float curTime = speedController.getElapsedAt(x);
        double totalDuration = editorManager.getEditorDuration().getSeconds();
        currentTime = curTime;
        double roundedCurTime = Math.ceil(currentTime * 10) / 10.0;
        double roundedDuration = Math.ceil(totalDuration * 10) / 10.0;

        String times = TimeFormatUtils.formatTime(roundedCurTime) + " / " + TimeFormatUtils.formatTime(roundedDuration);
        txtTimes.setText(times);


        if (player != null && !player.isPlaying() && isTrue) {
            player.seekTo(currentTime);
        }
    }

    /**
     * 设置当前段音量
     */
    public void refreshChunkVolume() {
        String chunkId = timeline.getChunk(editingChunkIndex).getChunkId();
        float volume;
        // The volume defaults to 1.0 when the chunk has no entry.
        if (typesetManager.volumeMap.containsKey(chunkId)) {
            volume = typesetManager.volumeMap.get(chunkId);
        } else {
            volume = 1.0f;
        }
        menusManager.setMusicVolume(volume);
    }

    /**
     * 发布
     */
    public void publish() {
        // Recording is stopped first. The cover is shown only when publishPath is set.
        stopRecord();

        if (!TextUtils.isEmpty(typesetManager.publishPath)) {
            showCover();
        }

        if (mode == 8) {
            pausePlayback();
        }

        checkDurationAndPublish();
    }


    private void checkDurationAndPublish() {
        // 普通分段的数量
        int cnt = 0;
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            ChunkType chunkType = timeline.getChunk(i).getChunkType();
            if (chunkType == null || chunkType == ChunkType.ChunkType_Default) {
                cnt++;
            }
        }

        // The dialog buttons do nothing here. The dialog only informs, and publishing stops.
        if (cnt == 0) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            dialog.setOnButtonClickListener(new VniDialog.OnButtonClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                }
            });
            dialog.show();
            dialog.setContent(getString(R.string.text_pubilsh_title3), getString(R.string.text_publish_content3), getString(R.string.ok), "");
            return;
        }


        // 短于5s
        if (timeline.getDuration() < 5.0f) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            dialog.setOnButtonClickListener(new VniDialog.OnButtonClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
            dialog.show();
            dialog.setContent("", getString(R.string.text_publish_content2)
                    , getString(R.string.text_publish_btn_cancle), "");
            return;
        }


        // A duration over 300 publishes only after confirmation. A duration from 5 to 300
        // publishes at once.
        if (timeline.getDuration() > 300f) {
            final VniDialog dialog = new VniDialog(EditorActivity.this);
            final int finalCnt = cnt;
            dialog.setOnButtonClickListener(new VniDialog.OnButtonClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    doPublish(finalCnt);
                }
            });
            dialog.show();
            dialog.setContent(getString(R.string.text_pubilsh_title), getString(R.string.text_publish_content), getString(R.string.text_publish_btn)
                    , getString(R.string.text_publish_btn_cancle));
        } else {
            doPublish(cnt);
        }
    }


    public void hideEditLayout(boolean isShow) {
        layoutEdit.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    public void showLookupEdit() {
        if (editorManager == null) {
            return;
        }

        // Nothing happens without editorManager. Otherwise the player is paused and mode 6 is set
        // afterwards.
        LookupEditFragment fragment = LookupEditFragment.FACTORY.newInstance(editorManager.getLookup(), viewModel.getLookupData());
        getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, fragment, "lookup_edit").commitAllowingStateLoss();
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
        imgPublish.setVisibility(View.GONE);
        if (player != null) {
            player.pause();
        }
        setEditMode(6);
    }

    @Override
    public void onExit() {
        // Only the fragment tagged "lookup_edit" is handled. Without it, nothing happens,
        // including the animation.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("lookup_edit");
        if (fragment == null) {
            return;
        }

        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        animateTab(false);
    }


    public void showAdjustColor() {
        initTrackData();
        setEditMode(7);
        showAdjustColorFragment();

        initToningItems();
        // commitAllowingStateLoss only schedules the transaction, so the refresh is delayed 200 ms
        // to run after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustColorFragment.refreshGlobalMode();
            }
        }, 200);

    }


    // 显示/隐藏底部面板的动画
    private void animateTab(final boolean showHide) {
        // Without typesetManager this does nothing, not even the visibility changes.
        if (typesetManager == null) {
            return;
        }

        // Showing slides the panel from 320 dp below up to 0. Hiding does the reverse.
        int start = showHide ? DensityUtils.dp2px(this, 320.0f) : 0;
        int end = showHide ? 0 : DensityUtils.dp2px(this, 320.0f);

        imgPublish.setVisibility(showHide ? View.GONE : View.VISIBLE);
        // A non-empty publishPath keeps the publish button hidden in both directions.
        if (!StringUtils.isEmpty(typesetManager.publishPath)) {
            imgPublish.setVisibility(View.GONE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (int) animation.getAnimatedValue();
                layoutTab.setTranslationY(curValue);
            }
        });

        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is set to GONE only after the hide animation ends, so it stays visible
                // while it slides.
                super.onAnimationEnd(animation);
                if (!showHide)
                    layoutTab.setVisibility(View.GONE);
            }
        });

        animator.start();
    }


    private void showAdjustColorFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removing the fragment first avoids adding an instance that is already added, which
        // FragmentManager rejects.
        if (adjustColorFragment.isAdded() || getSupportFragmentManager().findFragmentByTag("Tiaose") != null) {
            ft.remove(adjustColorFragment);
        }
        ft.add(R.id.layout_tab, adjustColorFragment, "Tiaose").commitAllowingStateLoss();
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }


    private void hideAdjustColorFragment() {
        getSupportFragmentManager().beginTransaction().remove(adjustColorFragment).commitAllowingStateLoss();
        animateTab(false);
    }


    // region 字幕模块

    public void showTextFragment(long typesetCount_) {
        // The fragment is created and added once. Later calls show it again instead of adding it
        // again.
        if (textFragment == null) {
            textFragment = new TypesetTextFragment();
            textFragment.setEditorActivity(this);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, textFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(textFragment).commitAllowingStateLoss();

        }
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }

    public void hideTextFragment() {
        // showTextFragment must have run first. Hiding instead of removing keeps the fragment's
        // state.
        getSupportFragmentManager().beginTransaction().hide(textFragment).commitAllowingStateLoss();
        animateTab(false); // 显示标题栏
        typesetManager.typesetShown = false;
    }

    // endregion

    // region 装饰模块

    public void showDecorationFragment(long chunkDuration_) {
        if (decorationFragment == null) {
            decorationFragment = new VideoDecorationFragment();
            decorationFragment.setEditorActivity(this);
            getSupportFragmentManager().beginTransaction().add(R.id.layout_tab, decorationFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(decorationFragment).commitAllowingStateLoss();
        }
        layoutTab.setVisibility(View.VISIBLE);
        animateTab(true);
    }
}
