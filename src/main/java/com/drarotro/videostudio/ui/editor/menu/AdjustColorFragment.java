/*
 * Drives the colour-adjust panel of the video editor: one seek bar edits whichever of six palette
 * types adjustType selects, either for every clip or for one clip picked from a horizontal
 * thumbnail strip. A user drag flows from onProgressChanged into applyAdjustment and
 * applyPaletteValue. applyAdjustment stores the raw bar progress in the ToningItemBean kept per
 * clip key in the activity's toningItems map and writes a scaled value to the timeline.
 * applyPaletteValue pushes the value to the playback controller. Pressing layoutContrast zeroes
 * all six values and releasing puts the stored ones back. setEditorActivity must be called before
 * the view is created, since nearly every method reads the activity's timeline, map and clip
 * index.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.PaletteType;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.fragment.ToningFragment;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.FilterChunkAdapter;
import com.drarotro.videostudio.ui.editor.callback.ToningSelectListener;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.view.vipView.DiamondView;

import java.util.Iterator;

/**
 * 图片调节
 */
public class AdjustColorFragment extends Fragment {
    /*
     * 1 亮度 (-100~100)
     * 2 对比度 (-100~100)
     * 3 饱和度 (-100~100)
     * 4 高光 (0~100)
     * 5 暗部 (0~100)
     * 6 色温 (-100~100)
     */
    /**应用至所有片段**/
    public boolean applyToAll = true;
    /**
     * Selects which palette type the bar edits, 1 to 6 as listed above. The initial -1 matches no
     * case, so until a type is chosen applyAdjustment only creates the clip's bean,
     * applyPaletteValue returns early and toPaletteValue gives 0.
     */
    public int adjustType = -1;
    @BindView(R.id.layout_filter_list)
    FrameLayout layoutFilterList;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.recycleview_chunk)
    RecyclerView recycleviewChunk;
    @BindView(R.id.btn_sure)
    LinearLayout btnSure;

    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.layout_seekbar)
    LinearLayout layoutSeekbar;
    @BindView(R.id.txt_filter_all)
    TextView txtFilterAll;
    @BindView(R.id.txt_filter_chunk)
    TextView txtFilterChunk;
    @BindView(R.id.view_vip)
    DiamondView viewVip;
    @BindView(R.id.layout_filter_title)
    LinearLayout layoutFilterTitle;
    @BindView(R.id.layout_contrast)
    LinearLayout layoutContrast;
    /**
     * Created once in initViews and added as a child fragment; the null check there stops a second
     * copy being added when the view is recreated.
     */
    public ToningFragment toningFragment;
    /**
     * Index of the clip highlighted in the strip; selectChunk and the idle-scroll handler do
     * nothing when their target already equals it.
     */
    public int selectedChunk;
    Unbinder unbinder;
    private EditorActivity editorActivity;
    private FilterChunkAdapter chunkAdapter;
    private ToningSelectListener filterCallback;
    /**
     * Kept across view recreation so onCreateView inflates only once; the views are rebound each
     * time because onDestroyView unbinds them.
     */
    private View rootView;
    private LinearLayoutManager chunkLayoutManager;
    /**
     * 0 for the all-clips tab, 1 for the per-clip tab; starting at 0 makes a first tap on the all
     * tab a no-op.
     */
    private int filterTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_filter, container, false);
        }
        // Binding has to precede initViews and initChunkList, which read the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initChunkList();
        return rootView;
    }

    /**
     * Must run before onCreateView: initViews uses editorActivity for dp conversion and to build
     * the toning child fragment's listener.
     */
    public void setEditorActivity(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }

    /**
     * 初始化调色相关UI
     */
    private void initViews() {
        layoutSeekbar.setVisibility(View.GONE);
        ViewUtils.setMargins(layoutFilterList, 0, DensityUtils.dp2px(editorActivity, 10.0F), 0, 0);
        ViewUtils.setMargins(layoutSeekbar, DensityUtils.dp2px(getContext(), 8.0F), DensityUtils.dp2px(getContext(), 5.0F), DensityUtils.dp2px(getContext(), 5.0F), 0);
        txtProgress.setText("0");
        seekbar.setMax(200);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                Log.e("AdjustColor", "onProgressChanged: " + progress);
                // Keeps the bar's range in step with adjustType on every change. Types 4 and 5
                // show the progress as is; the rest show progress minus 100, so progress 150 on
                // brightness reads 50.
                int max = adjustType == 5 || adjustType == 4 ? 100 : 200;
                seekbar.setMax(max);
                int value = adjustType == 5 || adjustType == 4 ? progress : progress - 100;
                txtProgress.setText("" + value);
                // Programmatic setProgress calls, as in showSeekbarProgress and updateSeekbarFor,
                // arrive with b false and only refresh the label, so loading a stored value does
                // not write it back.
                if (!b) {
                    return;
                }
                // The same progress goes two ways. The timeline gets (progress-100)/100, so 150
                // becomes 0.5. Through toPaletteValue, the playback controller gets progress-100,
                // so 150 becomes 50.
                applyAdjustment(progress);
                applyPaletteValue(adjustType, toPaletteValue(adjustType, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("AdjustColor", "onStartTrackingTouch: 开始拖动");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("AdjustColor", "onStartTrackingTouch: 结束拖动");
            }
        });
        // Guarded so a recreated view keeps the existing child fragment in layout_filter_list.
        if (toningFragment == null) {
            toningFragment = new ToningFragment();
            filterCallback = new ToningSelectListener(editorActivity);
            toningFragment.setChangeListener(filterCallback);
            getChildFragmentManager().beginTransaction().add(R.id.layout_filter_list, toningFragment).commit();
        }
        // Press-and-hold: while pressed, the preview and the current clip's timeline values are
        // zero for all six types; on release or cancel both are rebuilt from the stored beans.
        // Returning true claims the gesture, so the later up or cancel event arrives here too.
        layoutContrast.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        resetPalette();
                        resetAllValues();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        restoreValues();
                        applyStoredValues();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Writes 0 for all six types to the current clip's timeline entry only, even in all-clips
     * mode. The stored beans are left untouched, which is what lets applyStoredValues undo it.
     */
    private void resetAllValues() {
        for (int i = 1; i <= 6; i++) {
            switch (i) {
                case 1:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Brightness, 0.0F);
                    break;
                case 2:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Contrast, 0.0F);
                    break;

                case 3:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Saturation, 0.0F);
                    break;

                case 4:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_HighLight, 0.0F);
                    break;

                case 5:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Shadow, 0.0F);
                    break;

                case 6:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_ColorTemperature, 0.0F);
                    break;
            }
        }
    }

    /**
     * Stores a user drag and applies it to the timeline. The current clip's bean is created first
     * if missing, so in all-clips mode the loop below includes it. Other clips with no map entry
     * get no bean, though setPaletteValueForAll still reaches them. Signed types map progress
     * 0..200 to -1..1; types 4 and 5 map 0..100 to 0..1.
     */
    private void applyAdjustment(int progress) {
        String data = editorActivity.timeline.getClip(editorActivity.currentClipIndex).getKey();
        ToningItemBean toningItemBean = editorActivity.toningItems.get(data);
        if (toningItemBean == null) {
            toningItemBean = new ToningItemBean();
            editorActivity.toningItems.put(data, toningItemBean);
        }
        switch (adjustType) {
            case 1:
                // Writes into every bean in the map, including the one under key "0" if present,
                // which restoreValues and applyStoredValues read in all-clips mode.
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setLightValue(progress);
                    }
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_Brightness, (progress - 100) / 100f);
                } else {
                    toningItemBean.setLightValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Brightness, (progress - 100) / 100f);
                }
                break;
            case 2:
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setContrastValue(progress);
                    }
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_Contrast, (progress - 100) / 100f);
                } else {
                    toningItemBean.setContrastValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Contrast, (progress - 100) / 100f);
                }
                break;
            case 3:
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setSaturationValue(progress);
                    }
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_Saturation, (progress - 100) / 100f);
                } else {
                    toningItemBean.setSaturationValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Saturation, (progress - 100) / 100f);
                }
                break;
            case 4:
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setHighlightValue(progress);
                    }
                    // No offset for highlight: progress 40 becomes 0.4.
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_HighLight, progress / 100f);
                } else {
                    toningItemBean.setHighlightValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_HighLight, progress / 100f);
                }
                break;
            case 5:
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setShadowValue(progress);
                    }
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_Shadow, progress / 100f);
                } else {
                    toningItemBean.setShadowValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Shadow, progress / 100f);
                }
                break;
            case 6:
                if (applyToAll) {
                    Iterator<String> iterator = editorActivity.toningItems.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        ToningItemBean temp = editorActivity.toningItems.get(key);
                        temp.setColorTemperatureValue(progress);
                    }
                    editorActivity.timeline.setPaletteValueForAll(PaletteType.PaletteType_ColorTemperature, (progress - 100) / 100f);
                } else {
                    toningItemBean.setColorTemperatureValue(progress);
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_ColorTemperature, (progress - 100) / 100f);
                }
                break;
        }
    }

    /**
     * Rewrites the current clip's six timeline values from a stored bean: the one under key "0" in
     * all-clips mode, otherwise the clip's own. A missing bean is replaced by a fresh
     * ToningItemBean, so its defaults apply. Scaling matches applyAdjustment, so a light value of
     * 150 gives 0.5.
     */
    private void applyStoredValues() {
        ToningItemBean toningItemBean = null;
        for (int i = 1; i <= 6; i++) {
            if (applyToAll) {
                toningItemBean = editorActivity.toningItems.get("0");
            } else {
                toningItemBean = editorActivity.toningItems.get(editorActivity.timeline.getClip(editorActivity.currentClipIndex).getKey());
            }
            if (toningItemBean == null) {
                toningItemBean = new ToningItemBean();
            }
            switch (i) {
                case 1:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Brightness, (toningItemBean.getLightValue() - 100) / 100F);
                    break;
                case 2:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Contrast, (toningItemBean.getContrastValue() - 100) / 100F);
                    break;

                case 3:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Saturation, (toningItemBean.getSaturationValue() - 100) / 100F);
                    break;

                case 4:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_HighLight, toningItemBean.getHighlightValue() / 100F);
                    break;

                case 5:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_Shadow, toningItemBean.getShadowValue() / 100F);
                    break;

                case 6:
                    editorActivity.timeline.setPaletteValue(editorActivity.currentClipIndex, PaletteType.PaletteType_ColorTemperature, (toningItemBean.getColorTemperatureValue() - 100) / 100F);
                    break;
            }
        }
    }

    /**
     * Maps a type number 1..6, as held in adjustType, to its PaletteType and sends v to the
     * playback controller. In all-clips mode it goes to every clip; otherwise only to the current
     * clip's id. Numbers outside 1..6 send nothing.
     */
    private void applyPaletteValue(int progress, float v) {
        PaletteType paletteType = null;
        switch (progress) {
            case 1:
                paletteType = PaletteType.PaletteType_Brightness;
                break;
            case 2:
                paletteType = PaletteType.PaletteType_Contrast;
                break;
            case 3:
                paletteType = PaletteType.PaletteType_Saturation;
                break;

            case 4:
                paletteType = PaletteType.PaletteType_HighLight;
                break;

            case 5:
                paletteType = PaletteType.PaletteType_Shadow;
                break;

            case 6:
                paletteType = PaletteType.PaletteType_ColorTemperature;
                break;
        }
        if (paletteType == null) {
            return;
        }
        if (applyToAll) {
            editorActivity.getPlaybackController().updatePalette(paletteType, v, true);
        } else {
            Chunk clipModel = editorActivity.timeline.getClip(editorActivity.currentClipIndex);
            // In per-clip mode, a null clip at the current index means nothing is sent.
            if (clipModel != null) {
                editorActivity.getPlaybackController().updateClipPalette(paletteType, clipModel.getId(), v);
            }
        }
    }

    /**
     * Sends 0 for all six types to the preview only, using the same all-or-current-clip choice as
     * applyPaletteValue; resetAllValues zeroes the timeline separately.
     */
    private void resetPalette() {
        applyPaletteValue(1, 0.0F);
        applyPaletteValue(2, 0.0F);
        applyPaletteValue(3, 0.0F);
        applyPaletteValue(6, 0.0F);
        applyPaletteValue(5, 0.0F);
        applyPaletteValue(4, 0.0F);
    }

    /**
     * Converts bar progress to the controller's value. Signed types subtract 100, so progress 0,
     * 100 and 200 give -100, 0 and 100; highlight and shadow pass through unchanged. There is no
     * division by 100 here, unlike the timeline path.
     */
    private float toPaletteValue(int value, int progress) {
        switch (value) {
            case 1:
            case 2:
            case 3:
            case 6:
                return progress - 100f;

            case 4:
            case 5:
                return progress;

        }
        return 0;
    }

    /**
     * Uses the same bean choice and fallback as applyStoredValues, so after a release the preview
     * and the timeline are rebuilt from one source.
     */
    private void restoreValues() {
        //恢复原来的值
        ToningItemBean toningItemBean = null;
        if (applyToAll) {
            toningItemBean = editorActivity.toningItems.get("0");
        } else {
            toningItemBean = editorActivity.toningItems.get(editorActivity.timeline.getClip(editorActivity.currentClipIndex).getKey());
        }
        if (toningItemBean == null) {
            toningItemBean = new ToningItemBean();
        }
        applyPaletteValue(1, toPaletteValue(1, toningItemBean.getLightValue()));
        applyPaletteValue(2, toPaletteValue(2, toningItemBean.getContrastValue()));
        applyPaletteValue(3, toPaletteValue(3, toningItemBean.getSaturationValue()));
        applyPaletteValue(6, toPaletteValue(6, toningItemBean.getColorTemperatureValue()));
        applyPaletteValue(5, toPaletteValue(5, toningItemBean.getShadowValue()));
        applyPaletteValue(4, toPaletteValue(4, toningItemBean.getHighlightValue()));
    }

    /**
     * Half-screen padding on both sides lets the first and last thumbnails reach the middle of the
     * strip, where scrollToChunk and findCenteredChunkIndex expect the selected one. The
     * chunkAdapter null check means the adapter, layout manager and listeners are attached only
     * once, even though the view is re-bound.
     */
    private void initChunkList() {
        int padding = ScreenUtils.getScreenWidth(getContext()) / 2;
        recycleviewChunk.setPadding(padding, 0, padding, 0);
        if (chunkAdapter == null) {
            chunkAdapter = new FilterChunkAdapter(getContext(), new FilterChunkAdapter.ChunkClickListener() {
                @Override
                public void onChunkClick(int position) {
                    editorActivity.currentClipIndex = position;
                    selectChunk(position, false);
                    updateSeekbarFor(true, position);
                    refreshPreview();
                }
            });
            recycleviewChunk.setAdapter(chunkAdapter);
            chunkLayoutManager = new LinearLayoutManager(getContext());
            chunkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleviewChunk.setLayoutManager(chunkLayoutManager);
            recycleviewChunk.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a settled list picks a clip: the thumbnail under the centre becomes
                    // selected, and playback pauses and seeks to it. Unlike a tap, this leaves the
                    // activity's currentClipIndex unchanged and refreshes the bar only if it is
                    // already showing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int centerIndex = findCenteredChunkIndex();
                        if (centerIndex == -1 || selectedChunk == centerIndex) {
                            return;
                        }
                        editorActivity.pausePlayback();
                        selectedChunk = centerIndex;
                        chunkAdapter.setSelectedPosition(selectedChunk);
                        updateSeekbarFor(false, selectedChunk);
                        editorActivity.seekToClipFrame(selectedChunk);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            new LinearSnapHelper().attachToRecyclerView(recycleviewChunk); // 实现类似 ViewPager 的吸附效果
        }
    }

    /**
     * Returns early for the already-selected index or after the views were unbound. isScoll true
     * only moves and highlights the strip; false also seeks the player to that clip.
     */
    public void selectChunk(int position, boolean isScoll) {
        if (position == selectedChunk || recycleviewChunk == null) {
            return;
        }
        selectedChunk = position;
        DensityUtils.dp2px(editorActivity, 50.0F);
        scrollToChunk(position);
        chunkAdapter.setSelectedPosition(selectedChunk);
        if (!isScoll) {
            editorActivity.seekToClipFrame(selectedChunk);
        }
    }

    /** Shows a stored toning value, which is the bar's progress (100 is neutral for the signed types). */
    public void setToningValue(int value) {
        showSeekbarProgress(value);
    }

    /**
     * The max is set before the progress so a value above 100 is not clipped by a 100 range left
     * over from highlight or shadow. Brightness 180, for example, needs max 200 and shows 80.
     */
    public void showSeekbarProgress(int progress) {
        layoutSeekbar.setVisibility(View.VISIBLE);
        seekbar.setMax(adjustType == 5 || adjustType == 4 ? 100 : 200);
        seekbar.setProgress(progress);
        int value = adjustType == 5 || adjustType == 4 ? progress : progress - 100;
        txtProgress.setText("" + value);
    }

    /**
     * isCallback true (a tap) may reveal a hidden bar with a fade-in from alpha 0; false (a
     * scroll) only refreshes a bar already showing. The value comes from the chosen clip's bean.
     * With no bean, the bar keeps what it showed; a type outside 1..6 sets progress 0.
     */
    public void updateSeekbarFor(boolean isCallback, int selectChunk) {
        if (layoutSeekbar == null) {
            return;
        }
        if (!isCallback) {
            if (layoutSeekbar.getVisibility() != View.VISIBLE) return;
        }
        if (layoutSeekbar.getVisibility() != View.VISIBLE) {
            layoutSeekbar.setVisibility(View.VISIBLE);
            layoutSeekbar.setAlpha(0.0F);
            layoutSeekbar.animate().alpha(1.0F).start();
        }
        updateChunkMargins();
        ToningItemBean toningItemBean = null;
        toningItemBean = editorActivity.toningItems.get(editorActivity.timeline.getClip(selectChunk).getKey());
        if (toningItemBean == null) return;
        int process = 0;
        switch (adjustType) {
            case 1:
                process = toningItemBean.getLightValue();
                break;
            case 2:
                process = toningItemBean.getContrastValue();
                break;
            case 3:
                process = toningItemBean.getSaturationValue();
                break;
            case 4:
                process = toningItemBean.getHighlightValue();
                break;
            case 5:
                process = toningItemBean.getShadowValue();
                break;
            case 6:
                process = toningItemBean.getColorTemperatureValue();
                break;
        }
        seekbar.setProgress(process);
    }

    public void refreshPreview() {
        editorActivity.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The tabs set applyToAll, which decides whether later drags, presses and restores act on all
     * clips or on the current one. A repeated tap on the chunk tab is ignored unless pendingChunk
     * is set; in that case setup reruns and the flag is cleared. The confirm button hands control
     * back through resetEditState.
     */
    @OnClick({R.id.txt_filter_all, R.id.txt_filter_chunk, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_filter_all:
                if (filterTab == 0) {
                    return;
                }
                filterTab = 0;
                updateTabColors();
                applyToAll = true;
                setChunkListVisible(false);
                break;
            case R.id.txt_filter_chunk:
                if (filterTab == 1 && !isPendingChunk()) {
                    return;
                }
                filterTab = 1;
                updateTabColors();
                applyToAll = false;
                setChunkListVisible(true);
                setPendingChunk(false);
                break;
            case R.id.btn_sure:
                editorActivity.resetEditState();
                break;
        }
    }

    /**
     * Set from outside so the next chunk-tab tap reruns its setup even when that tab is already
     * active.
     */
    private boolean pendingChunk = false;

    private boolean isPendingChunk() {
        return pendingChunk;
    }

    public void setPendingChunk(boolean pendingChunk) {
        this.pendingChunk = pendingChunk;
    }

    private void updateTabColors() {
        int white = ContextCompat.getColor(editorActivity, R.color.white);
        int grey = ContextCompat.getColor(editorActivity, R.color.c_a2a2a2);
        txtFilterAll.setTextColor(filterTab == 0 ? white : grey);
        txtFilterChunk.setTextColor(filterTab == 1 ? white : grey);
    }

    /**
     * Showing the list reloads cover thumbnails and the highlight from the activity's current
     * clip, then scrolls that clip to the centre after 200 ms. The runnable re-checks the list
     * because the view may have been unbound by then. Hiding only changes visibility and margins.
     */
    private void setChunkListVisible(boolean visible) {
        if (recycleviewChunk != null) {
            recycleviewChunk.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        updateChunkMargins();
        if (visible) {
            chunkAdapter.setPaths(editorActivity.getCoverPaths());
            chunkAdapter.setSelectedPosition(editorActivity.currentClipIndex);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (recycleviewChunk != null) {
                        scrollToChunk(editorActivity.currentClipIndex);
                    }
                }
            }, 200);
        }
    }

    /**
     * Compares each clip's bean with the bean under key "0" across all six values. Any difference
     * turns all-clips mode off and clicks the chunk tab; if everything matches, applyToAll keeps
     * its value and the list is hidden. It never sets applyToAll back to true. selectedChunk is
     * synced first, so later selection code treats the current clip as already chosen.
     */
    public void refreshGlobalMode(){
        for (String key:editorActivity.toningItems.keySet()){
            if (key.equals("0")){
                continue;
            }
            if (editorActivity.toningItems.get("0").getColorTemperatureValue()!=editorActivity.toningItems.get(key).getColorTemperatureValue()){
                applyToAll = false;
                break;
            } else if (editorActivity.toningItems.get("0").getLightValue()!=editorActivity.toningItems.get(key).getLightValue()){
                applyToAll = false;
                break;
            } else if (editorActivity.toningItems.get("0").getContrastValue()!=editorActivity.toningItems.get(key).getContrastValue()){
                applyToAll = false;
                break;
            } else if (editorActivity.toningItems.get("0").getSaturationValue()!=editorActivity.toningItems.get(key).getSaturationValue()){
                applyToAll = false;
                break;
            } else if (editorActivity.toningItems.get("0").getHighlightValue()!=editorActivity.toningItems.get(key).getHighlightValue()){
                applyToAll = false;
                break;
            } else if (editorActivity.toningItems.get("0").getShadowValue()!=editorActivity.toningItems.get(key).getShadowValue()){
                applyToAll = false;
                break;
            }
        }
        selectedChunk = editorActivity.currentClipIndex;
        if (!applyToAll){
            txtFilterChunk.performClick();
        } else {
            setChunkListVisible(false);
        }
    }
    /**
     * The filter list sits 10dp below the strip when the strip is visible and 20dp when it is
     * hidden; the strip's own top margin is always 19dp.
     */
    private void updateChunkMargins() {
        boolean hasChunk = recycleviewChunk.getVisibility() == View.VISIBLE;
        ViewUtils.setMargins(recycleviewChunk, 0, DensityUtils.dp2px(getContext(), 19.0F), 0, 0);
        if (hasChunk) {
            ViewUtils.setMargins(layoutFilterList, 0, DensityUtils.dp2px(getContext(), 10.0F), 0, 0);
        } else {
            ViewUtils.setMargins(layoutFilterList, 0, DensityUtils.dp2px(getContext(), 20.0F), 0, 0);
        }
    }

    /**
     * Scores each visible child by adding the distances from its left and right edges to the
     * screen centre; the score is the child's width when it spans the centre and grows with
     * distance otherwise. With the centre at 540px, a child at 500..650 scores 40+110=150 and one
     * at 350..500 scores 190+40=230, so the first wins. Ties keep the earlier child. A missing
     * child gives -1, which the idle handler ignores.
     */
    private int findCenteredChunkIndex() {
        int firstVisibleIndex = chunkLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = chunkLayoutManager.findLastVisibleItemPosition();
        int visibleCount = lastVisibleIndex - firstVisibleIndex + 1;
        int seekbarLeft = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        int minDistance = Integer.MAX_VALUE;
        int resultIndex = 0;
        for (int i = 0; i < visibleCount; i++) {
            View childAt = chunkLayoutManager.getChildAt(i);
            if (childAt == null) {
                return -1;
            }
            int itemLeft = childAt.getLeft();
            int itemRight = childAt.getRight();
            int totalDistance = Math.abs(itemLeft - seekbarLeft) + Math.abs(itemRight - seekbarLeft);
            if (minDistance > totalDistance) {
                minDistance = totalDistance;
                resultIndex = i + firstVisibleIndex;
            }
        }
        return resultIndex;
    }

    /**
     * Scrolls back 50dp per item, far enough to reach the start, then forward 25dp plus 50dp per
     * index. With 50dp per thumbnail, this puts the item's middle at the inner edge of the
     * half-screen padding. Index 2 ends 125dp in, the middle of the 100..150dp third item.
     */
    private void scrollToChunk(int index) {
        recycleviewChunk.scrollBy(-DensityUtils.dp2px(editorActivity, 50.0F) * chunkAdapter.getItemCount(), 0);
        recycleviewChunk.scrollBy(DensityUtils.dp2px(editorActivity, 25.0F), 0);
        recycleviewChunk.scrollBy(DensityUtils.dp2px(editorActivity, 50.0F) * index, 0);
    }

    public class SmoothScrollLayoutManager extends LinearLayoutManager {

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel for the smooth scroller: at 480 dpi this is 0.3125
                    // ms, so 1000 px take about 312 ms.
                    return 150f / displayMetrics.densityDpi;
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        protected SmoothScrollLayoutManager() {
            super(null);
        }
    }
}
