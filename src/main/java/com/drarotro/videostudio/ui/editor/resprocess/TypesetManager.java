/*
 * Keeps the editor's overlay pieces (text layouts, stickers, video layouts, effects and audio
 * blocks) in step across three stores that share one tag as key: beans holding times and geometry
 * in beansByTag, timeline bars in viewsByTag, and on-canvas layouts in viewBeans. An add runs from
 * addTypeset or createTypesetBean through finishAddingTypeset into placeTypeset, which settles
 * start and keep time, inserts the bean after the selected one, builds the bar and the canvas
 * layout, and moves the selection to it. Timing changes run through refreshTypesetAt, which
 * re-anchors each bean to its clip, pushes ranges to the engine or edit mediator by type, and
 * re-lays the bar. The flags selectedTag, appendMode and copying steer placement and are cleared
 * when an add finishes, and updatePreviewSize must set widthRatio and heightRatio before any
 * canvas layout is built.
 */
package com.drarotro.videostudio.ui.editor.resprocess;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.kwai.bigshot.model.FontInfo;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.bigshot.videoeditor.export.ExportSettingDialogPresenter;
import com.kwai.bigshot.widget.menu.EditorState;
import com.drarotro.R;
import com.drarotro.VNICore.Model.BuildType;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.VNICore.Model.VideoSourceReader;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;
import com.drarotro.application.VniApplication;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.utils.FileUtils;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.bean.TypesetAllViewBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.callback.BaseBarTouchHelperCallback;
import com.drarotro.videostudio.ui.editor.menu.DecorateRecycleViewAdapter;
import com.drarotro.videostudio.ui.editor.menu.EditorMenuItem;
import com.drarotro.videostudio.ui.preview.EditorTypesetTextActivity;
import com.drarotro.videostudio.util.BitmapCache;
import com.drarotro.videostudio.util.BitmapUtils;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.FontUtils;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.ImageSizeUtil;
import com.drarotro.videostudio.util.LocationHelper;
import com.drarotro.videostudio.util.PinYinTools;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.util.SerializeUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ThumbnailInfo;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.TypesetUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.DecorateBlockView;
import com.drarotro.videostudio.view.MyImageView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.MyRelativeLayout;
import com.drarotro.videostudio.view.TypesetTextView;
import com.drarotro.videostudio.view.dialog.ScriptLoadingDialog;
import com.drarotro.videostudio.view.dialog.VniDialog;
import com.drarotro.view.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TypesetManager {
    EditorActivity editor;
    /**
     * Timeline bar per tag. As a LinkedHashMap it keeps insertion order, which is the order
     * updateViewsVisibility and scrollLabels walk the bars.
     */
    public Map<String, BaseBarView> viewsByTag;
    /**
     * Bean per tag, and its iteration order is the stacking order: applyMenuMapping hands the
     * visual beans' asset ids to reorderAssets and numbers their z-indexes in this order, and
     * adjustDecorateOffsets walks it backwards. insertTypesetOrdered and applyMenuOrder replace
     * this map with a rebuilt one, so a reference held across those calls points at a map that is
     * no longer used.
     */
    public Map<String, TypesetResolveBean> beansByTag;
    /**
     * Decoded animation frames per sticker tag, filled from ImageSizeUtil.loadThumbnails on a
     * worker thread; updatePreviewImage picks the frame for the playhead from this list.
     */
    public Map<String, List<ThumbnailInfo>> imageSequences;
    /**
     * Flat list of beans, appended to by addViewToListAt and rebuilt and sorted by sortTypesets.
     * findBeanByTag searches this list rather than the map, so a piece is found there only once
     * its bar has been added.
     */
    public List<TypesetResolveBean> beanList;
    /**
     * Volume per tag or chunk id. A key that is absent reads as 1.0 in getVolume, setEditMode and
     * toModulesBean.
     */
    public Map<String, Float> volumes;
    /**
     * Canvas layout per tag, with its image and text child views, as built by buildTypesetViews;
     * these are the views drawn over the preview for editing.
     */
    public Map<String, TypesetAllViewBean> viewBeans;
    public MyLinearLayoutManager layoutManager;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Tag of the selected piece; empty or null means none. addViewToListAt, layoutSelected and
     * rotateTypeset read beansByTag.get(selectedTag) and use the result directly, so selectedTag
     * must name a live bean when they run.
     */
    public String selectedTag;
    /**
     * Reorder list shown by showMenuFor; each item stores its position in the list in textRes and
     * its bar's child index in the track in iconRes and level, which applyMenuOrder uses to return
     * the bars.
     */
    public DecorateRecycleViewAdapter menuAdapter;
    public List<EditorMenuItem> menuItems;
    /**
     * Editor mode saved when the volume panel opens in setEditMode and restored when it closes.
     */
    public int savedMode;
    /**
     * Preview size divided by a 375 by 667 dp design canvas (axes swapped in landscape). Every dp
     * position and size read from a bean is multiplied by these ratios before layout, and divided
     * by them again when a position is saved in toModulesBean.
     */
    private float widthRatio;
    private float heightRatio;
    private final String logTag = "TypesetManager";
    /**
     * Seconds a new text layout lasts in placeTypeset; stickers use their animation length
     * instead, never less than minDuration.
     */
    private int defaultDuration = 3;
    private static float minDuration = 2.0f;
    /**
     * Shown while a piece is added; each return path of addTypeset after it is shown dismisses it,
     * directly or through createTypesetBean.
     */
    private ScriptLoadingDialog loadingDialog;
    private VideoEngine editorEngine;

    /**
     * Screen width over 375 dp, set once in the constructor.
     */
    public float previewScale;
    /**
     * When set, the next add replaces the selected piece: the new piece takes over its start time
     * (and its keep time unless it is a sticker) and the old one is removed. finishAddingTypeset
     * and createTypesetBean clear it at the end of the add.
     */
    public boolean appendMode = false;
    /**
     * Set by copySelected and duplicateSelected for the length of one add. placeTypeset then
     * starts the copy where its source ends, and buildTypesetViews keeps the pixel position
     * carried on the bean instead of recomputing it from dp.
     */
    public boolean copying = false;
    private boolean enabled = true;
    /**
     * Set by showMenuFor while the reorder list stands in for the bars; getSelectionOrFirst and
     * copySelected clear it once they have put the bars back.
     */
    public boolean pendingRefresh = false;
    /**
     * Panel states the editor and its panels set: the text panel shown, the decoration panel
     * enabled, text/filter/sticker editing, a sticker list needing a refresh, a layer chosen and
     * a layout being edited.
     */
    public boolean typesetShown;
    public boolean typesetEnabled;
    public boolean isTextEditing;
    public boolean isFilterEditing;
    public boolean isStickerEditing;
    public boolean needRefresh;
    public boolean layerSelected;
    public boolean isEditing;

    /** The panels' names for needRefresh (a later show of a panel flags the refresh). */
    public boolean getNeedsRefresh() {
        return needRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        needRefresh = needsRefresh;
    }

    /** The sticker panel's name for the same flag. */
    public boolean getEditorController() {
        return needRefresh;
    }

    public void setEditorController(boolean needsRefresh) {
        needRefresh = needsRefresh;
    }
    /**
     * The published video's path; while it is set the cover is shown and publishing is hidden.
     */
    public String publishPath;

    /**
     * The editor's views must already exist, because setupRecyclerView attaches the layout manager
     * and drag helper to recycleviewDecorate. editorEngine keeps the timeline object the editor
     * holds at this moment.
     */
    public TypesetManager(EditorActivity editor) {
        this.editor = editor;
        viewsByTag = new LinkedHashMap<>();
        beansByTag = new LinkedHashMap<>();
        imageSequences = new HashMap<>();
        beanList = new ArrayList<>();
        volumes = new HashMap<>();
        viewBeans = new HashMap<>();
        // Example: a 1080 px wide screen at density 3 gives 1080 / 1125 = 0.96.
        previewScale = editor.screenWidth * 1.0f / DensityUtils.dp2px(editor, 375.0f);
        loadingDialog = new ScriptLoadingDialog(editor);
        editorEngine = editor.timeline;
        setupRecyclerView();
    }

    /**
     * Twenty-four dp in pixels; clampPosition keeps at least this much of a dragged piece inside
     * its parent. Being static, it is computed once when the class loads, from
     * VniApplication.context.
     */
    private static final int edgeMargin = ScreenUtils.dpToPx(VniApplication.context, 24.0f);

    /**
     * Portrait divides by 375 by 667 dp, landscape by 667 by 375 dp. Example: at density 3 a 1080
     * by 1920 px portrait preview gives widthRatio 1080 / 1125 = 0.96 and heightRatio 1920 / 2001,
     * about 0.96. Must run before buildTypesetViews, loadStickerAsset or a sticker add, all of
     * which read both ratios.
     */
    public void updatePreviewSize(final int mode, final int previewContentWidth, final int previewContentHeight) {
        if (!ExportSettingDialogPresenter.Companion.isLandscape(mode, editor)) {
            widthRatio = previewContentWidth * 1.0f / DensityUtils.dp2px(editor,
                    375.0f);
            heightRatio = previewContentHeight * 1.0f / DensityUtils.dp2px(editor,
                    667.0f);
        } else {
            widthRatio = previewContentWidth * 1.0f / DensityUtils.dp2px(editor,
                    667.0f);
            heightRatio = previewContentHeight * 1.0f / DensityUtils.dp2px(editor,
                    375.0f);
        }

        Log.e(logTag, "previewContentWidth:" + previewContentWidth + " previewContentHeight:" + previewContentHeight);
        Log.e(logTag, "mWidthRatio:" + widthRatio + " mHeightRatio:" + heightRatio);
    }

    /**
     * Gesture callbacks from a canvas layout. Drag, scale and rotate first pause playback through
     * updateSelectionState and then act on the piece named by selectedTag, not on the layout that
     * raised the event, so the gesture only lands correctly while that layout is the selected one.
     */
    private MyRelativeLayout.RelativeLayoutListener relativeLayoutListener = new MyRelativeLayout.RelativeLayoutListener() {
        @Override
        public void onDrag(float x, float y) {
            updateSelectionState();
            clampPosition(x, y);
            TypesetAllViewBean allViewBean = viewBeans.get(selectedTag);
            if (allViewBean == null) {
                return;
            }
            int[] dec = new int[2];
            allViewBean.getRelativeLayout().getLocationInWindow(dec);
        }

        @Override
        public void onScale(float factor) {
            updateSelectionState();
            scaleTypeset(factor);
            TypesetAllViewBean allViewBean = viewBeans.get(selectedTag);
            if (allViewBean == null) {
                return;
            }
            int[] dec = new int[2];
            allViewBean.getRelativeLayout().getLocationInWindow(dec);
        }

        @Override
        public void onRotate(float angle) {
            updateSelectionState();
            rotateTypeset(angle);
            TypesetAllViewBean allViewBean = viewBeans.get(selectedTag);
            if (allViewBean == null) {
                return;
            }
            int[] dec = new int[2];
            allViewBean.getRelativeLayout().getLocationInWindow(dec);
        }

        @Override
        public void onClick(MyRelativeLayout myRelativeLayout) {
            String tag = (String) myRelativeLayout.getTag();
            // A layout with no tag means the click did not hit a piece: with speedCacheEnabled
            // playback only pauses; otherwise the selected piece's range plays, or playback
            // toggles when getSelectedCMTimeRange finds nothing selected.
            if (tag == null) {
                if (editor.speedCacheEnabled) {
                    editor.pauseForEdit();
                } else {
                    CMTimeRange timeRange = getSelectedCMTimeRange();
                    if (timeRange != null) {
                        editor.playTimeRange(timeRange);
                    } else {
                        editor.togglePlayback();
                    }
                }
            } else {
                //点击贴纸、文字，进行编辑
                editor.pausePlayback();
                // Selects and expands the clicked piece, then pushes the text-typeset menu state,
                // since showBottomMenu receives true for isTextTypeset whatever the piece's type.
                showTypesetAt(tag);
                showBottomMenu(true, true, false);
                if (editor.rootAdapter != null) {
                    editor.rootAdapter.setSelectedTag(tag);
                }
            }
        }
    };

    public void removeTypeset(String tag) {
        removeTypesetAndSave(tag, true);
    }

    /**
     * The resource is freed first while the bar and the beanList entry still identify the piece's
     * type; removeTypesetView deletes both, so running it first would leave releaseTypesetResource
     * with nothing to look up.
     */
    public void removeTypesetAndSave(String tag, boolean rebuildAudio) {
        releaseTypesetResource(tag);
        removeTypesetView(tag, true, rebuildAudio);
    }

    /**
     * Chooses the release call from the bar's DecorateType: special effects by bean id, text and
     * sticker by asset id, decoration through removeVideoTypesetAsset, music, sound effects and
     * recordings through removeAudio. Returns without action when the tag has no bar or no entry
     * in beanList.
     */
    private void releaseTypesetResource(String pieceTag) {
        BaseBarView.DecorateType decorateType = null;
        if (viewsByTag.get(pieceTag) != null) {
            decorateType = viewsByTag.get(pieceTag).getDecorateType();
        }
        if (decorateType == null) {
            return;
        }

        TypesetResolveBean typesetResolveBean = findBeanByTag(pieceTag);
        if (typesetResolveBean == null) return;
        switch (decorateType) {
            case special:
                removeAssetById(typesetResolveBean);
                break;
            case text:
            case sticker:
                releaseTypesetAsset(typesetResolveBean);
                break;
            case decoration:
                releaseAsset(typesetResolveBean);
                break;
            case bgMusic:
            case soundEffect:
                if (typesetResolveBean != null) {
                    editor.getEditMediator().removeAudio(typesetResolveBean.getAssetId());
                }
                break;
            case audioRecord:
                releaseVideoAsset(typesetResolveBean);
                break;
            default:
                break;
        }
    }

    /**
     * Removes every trace of a tag: bean, engine asset or audio, timeline bar, canvas layout and
     * beanList entry, then restacks the remaining bars. In appendMode the selection, menu and
     * canvas state are left untouched, because the add that triggered the removal still reads
     * selectedTag afterwards.
     */
    public void removeTypesetView(final String tag, boolean restoreMenu, boolean rebuildAudio) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!appendMode) {
            selectedTag = "";
            if (restoreMenu) {
                restoreForType(tag);
            }
            editor.textEditViewRl.setCanable(false);
        }
        beansByTag.remove(tag);
        // The bean is already gone here, so the type comes from the bar, which is still present
        // until further down.
        BaseBarView.DecorateType type = null;
        if (viewsByTag.get(tag) != null) {
            type = viewsByTag.get(tag).getDecorateType();
        }
        if (type != null) {
            switch (type) {
                case special:
                    editor.effectHelper.decorateViews.remove(tag);
                    editorEngine.removeAsset(tag);
                    break;
                case text:
                case sticker:
                case decoration:
                    editorEngine.removeAsset(tag);
                    break;
                case bgMusic:
                case soundEffect:
                    editorEngine.removeAudio(tag);
                    // The audio rebuild is posted 300 ms later on the editor's handler, and
                    // skipped when rebuildAudio is false, as in removeInRange callers that rebuild
                    // themselves.
                    if (rebuildAudio) editor.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editor.buildAudioOnly();
                        }
                    }, 300);
                    break;
                case audioRecord:
                    editor.playbackHelper.removeRecord(tag);
                    break;
                default:
                    break;
            }
        }
        if (viewsByTag.get(tag) != null && viewsByTag.get(tag).getContentView() != null) {
            removeViewFromContainer(viewsByTag.get(tag).getContentView(), viewsByTag.get(tag).getDecorateType());
        }
        if (viewBeans.get(tag) != null) editor.textEditViewRl.removeView(viewBeans.get(tag).getRelativeLayout());
        viewsByTag.remove(tag);
        viewBeans.remove(tag);

        // Mode 9 is entered by addViewToListAt for added pieces; removing the last bar while in it
        // returns the editor to mode 0.
        if (viewsByTag.size() <= 0 && editor.mode == 9) {
            editor.setEditMode(0);
        }

        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.equals(tag, (String) beanList.get(i).getTag())) {
                beanList.remove(i);
            }
        }
        // Recomputes the vertical offsets of the remaining bars on both tracks so overlaps are
        // restacked without the removed one.
        refreshDisplay();
    }

    /**
     * Linear search of beanList by tag, returning the first match or null.
     */
    private TypesetResolveBean findBeanByTag(String pieceTag) {
        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.equals(pieceTag, (String) beanList.get(i).getTag())) {
                return beanList.get(i);
            }
        }
        return null;
    }

    /**
     * Passes the four values through unchanged to updateAudioTimeRange under the bean's asset id;
     * applyTimeRangeOf supplies them. A tag with no bean does nothing.
     */
    public void applyRect(String pieceTag, double xUnit, double yUnit, double wUnit, double hUnit) {
        TypesetResolveBean bean = beansByTag.get(pieceTag);
        if (bean != null) {
            editor.getEditMediator().updateAudioTimeRange(bean.getAssetId(), xUnit, yUnit, wUnit, hUnit);
        }
    }

    /**
     * Used for video layouts (type 0): moves the mediator asset to startTimeSec with the bean's
     * keep time as its length.
     */
    public void applyStartTime(String pieceTag, float startTimeSec) {
        TypesetResolveBean typesetResolveBean = findBeanByTag(pieceTag);
        if (typesetResolveBean == null) return;
        editor.getEditMediator().updateAssetStart(typesetResolveBean.getAssetId(), startTimeSec, typesetResolveBean.getKeepTime());
    }

    /**
     * Used for effects (type 7); the mediator asset is addressed by the bean's id, not its asset
     * id.
     */
    public void applyTimeRange(String assetName, double start, double duration) {
        TypesetResolveBean typesetResolveBean = findBeanByTag(assetName);
        if (typesetResolveBean == null) return;
        editor.getEditMediator().updateEffectTimeRange(typesetResolveBean.getId(), start, duration);
    }


    public TrackClip getAssetOf(String pieceTag) {
        return editorEngine.getTrackClip(pieceTag);
    }

    /**
     * Pops the menu state pushed for a piece's type when it loses focus. Types 0, 2, 6 and 7 go
     * through showBottomMenu(false, ...) and types 5, 8 and 9 through showMenuForType(false, ...);
     * with false only the first argument matters, since both methods ignore the rest in that
     * branch.
     */
    private void restoreForType(String tag) {
        if (!TextUtils.isEmpty(tag) && beansByTag.size() > 0 && beansByTag.get(tag) != null) {
            String type = beansByTag.get(tag).getType();
            if ("2".equals(type)) {
                showBottomMenu(false, true, false);
            } else if ("0".equals(type)) {
                showBottomMenu(false, false, false);
            } else if ("5".equals(type)) {
                showMenuForType(false, 2);
            } else if ("6".equals(type)) {
                showBottomMenu(false, true, false);
            } else if ("7".equals(type)) {
                showBottomMenu(false, true, true);
            } else if ("8".equals(type) || "9".equals(type)) {
                showMenuForType(false, "8".equals(type) ? 0 : 1);
            }
        }
    }

    public void copySelected() {
        // Appends a copy right after the source on the timeline: with copying set, placeTypeset
        // starts the copy at the source's end with the same keep time. Example: a source at 4 s
        // lasting 3 s on a 10 s project yields a copy at 7 s lasting 3 s; on a 7 s project 4 + 3
        // reaches the total, so the dialog refuses the copy.
        TypesetResolveBean myTypesetResolveBean = beansByTag.get(selectedTag);
        if (myTypesetResolveBean == null) return;
        if (myTypesetResolveBean.getStartTime() + myTypesetResolveBean.getKeepTime() >= editor.getTotalDuration()) {
            VniDialog dialog = new VniDialog(editor);
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onSure() {
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
            dialog.updateContent("", editor.getResources().getString(R.string.error_dont_copy),
                    editor.getResources().getString(R.string.ok), "");
            return;
        }
        copying = true;
        // The bean is cloned by serialising it to JSON and reading it back, so edits to the copy's
        // fields do not reach the source bean.
        String json = GsonUtils.toJson4(beansByTag.get(selectedTag));
        final TypesetResolveBean bean = GsonUtils.fromJson2(json, TypesetResolveBean.class);
        // buildTypesetPath makes a tag distinct from every existing bar key that contains the
        // source's path.
        final String newTag = buildTypesetPath(bean.getPath());
        // Clearing the chunk anchor makes applyTimingToBean anchor the copy at its new start; with
        // the source's anchor kept it would return early.
        bean.setInsertChunkId(null);
        // The copy gets an engine asset of its own: with the source's id its timing would move the source's asset.
        bean.setAssetId(0);
        // When the reorder list is open its bars go back to the tracks first; otherwise only the
        // source bar is reset.
        if (pendingRefresh) {
            restoreMenu(menuItems);
            pendingRefresh = false;
        } else {
            viewsByTag.get(selectedTag).reset();
        }
        String type = bean.getType();
        boolean isMaterial = (type.equals("6"));
        // Effects are handed to effectHelper under a fresh key built from the current time instead
        // of going through finishAddingTypeset, so both flags are cleared here.
        if (type.equals("7")) {
            final String key = "special_" + System.currentTimeMillis();
            editor.effectHelper.appendEffect(bean, key);
            appendMode = false;
            copying = false;
        } else {
            try {
                if (isMaterial) {
                    // The copy shares the source's frame list object; bean.getTag() still returns
                    // the source's tag here, since placeTypeset sets the new tag later.
                    imageSequences.put(newTag, imageSequences.get(bean.getTag()));
                }
                finishAddingTypeset(newTag, bean, false, isMaterial, null, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opens the reorder list around selectedTag, which placeTypeset has already moved to the
        // copy; for an effect it still names the source.
        showMenuFor(selectedTag);
    }

    /**
     * 制作副本
     */
    public void duplicateSelected() {
        // Works like copySelected, but the tag is set here before placing, and the engine asset is
        // copied by the mediator from the source clip's time offset. The copy's bean carries the
        // source's asset id until the new id is assigned after finishAddingTypeset.
        if (!beansByTag.containsKey(selectedTag)) {
            return;
        }
        if (beansByTag.get(selectedTag).getStartTime() + beansByTag.get(selectedTag).getKeepTime() >= editor.getTotalDuration()) {
            VniDialog dialog = new VniDialog(editor);
            dialog.setListener(new VniDialog.VniDialogListener() {
                @Override
                public void onSure() {
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
            dialog.updateContent("", editor.getResources().getString(R.string.error_dont_copy),
                    editor.getResources().getString(R.string.ok), "");
            return;
        }
        copying = true;
        String json = GsonUtils.toJson4(beansByTag.get(selectedTag));
        TypesetResolveBean decorateBean = GsonUtils.fromJson2(json, TypesetResolveBean.class);
        final String assetName = buildTypesetPath(decorateBean.getPath());
        decorateBean.setInsertChunkId(null);
        decorateBean.setTag(assetName);
        if (pendingRefresh) {
            // Restores the reorder list without scheduling a project rebuild; the tag it returns
            // is not used.
            getSelectionOrFirst(false);
        } else {
            viewsByTag.get(selectedTag).reset();
        }
        TrackClip clip = getAssetOf(selectedTag);

        long assetId = 0;
        if (clip != null) {
            assetId = editor.getEditMediator().copyAsset(clip.getTimeOffset());
        }
        finishAddingTypeset(assetName, decorateBean, false, "6".equals(decorateBean.getType()), null, false);
        decorateBean.setAssetId(assetId);
        appendMode = false;
        copying = false;
    }

    /**
     * 删除开始时间位于 start 与 end 之间的所有排版
     */
    public void removeInRange(double start, double end, boolean rebuildAudio) {
        // Start times are compared after toEditedTime, rounded to two places, and the range is
        // inclusive at both ends. Example: start 2.004 and end 5 both round so that a piece at 2.0
        // (2.00 against 2.00) is removed. Tags are collected first and removed afterwards because
        // removal edits beansByTag while it would otherwise be walked.
        List<String> tags = new ArrayList<>();
        for (Map.Entry<String, TypesetResolveBean> entry : beansByTag.entrySet()) {
            double startPrice = editor.speedHelper.toEditedTime(entry.getValue().getStartTime());
            double keyStart = StringUtil2.round(startPrice, 2);
            if (keyStart >= StringUtil2.round(start, 2) && keyStart <= StringUtil2.round(end, 2)) {
                tags.add((String) entry.getValue().getTag());
            }
        }
        for (String tag : tags) {
            removeTypesetAndSave(tag, rebuildAudio);
        }
    }

    /**
     * @param layInfo      贴纸素材对象
     * @param modulesBean  脚本解析的素材对象
     */
    public TypesetResolveBean addTypeset(final String path, final LayoutInfo layInfo,
                                         ScriptJsonBean.ModulesBean modulesBean, final String material_flg, final boolean isVideo,
                                         final boolean isSticker, final boolean restoring) {
        TypesetResolveBean typesetResolveBean = null;
        // An empty path returns before the loading dialog is shown, so nothing has to be
        // dismissed.
        if (TextUtils.isEmpty(path)) {
            Log.e(logTag, "addTypesetByPath: path is empty");
            return null;
        }
        // layInfo is dereferenced here with no check; callers must pass one.
        long id = layInfo.getId();
        List<FontInfo> fonts = layInfo.getFontInfo();
        loadingDialog.show(1);
        // Text layouts and stickers are placed in this branch; video layouts go through
        // createTypesetBean in the else branch.
        if (!isVideo) {
            //排版特效
            FontUtils.saveFontList(editor);
            /*获取所有text内容*/
            try {
                if (!isSticker) {
                    // A text layout is read from its folder by TypesetUtils.parseTypeset for the
                    // current canvas ratio; a script module, when given, is applied over it.
                    typesetResolveBean = TypesetUtils.parseTypeset(path, EditorActivity.canvasRatioType
                            , editor);
                    typesetResolveBean.setTypesetBean(layInfo);
                    typesetResolveBean.setFonts(fonts);
                    if (modulesBean != null) {
                        TypesetUtils.applyModule(typesetResolveBean, modulesBean);
                    }
                } else {
                    // A sticker bean is built here: its bounds are the image's pixel size divided
                    // by the preview ratios and turned into dp, and its center is the middle of
                    // the canvas. Example: a 300 px wide image with widthRatio 0.96 at density 3
                    // gives 312.5 px, about 104 dp.
                    typesetResolveBean = new TypesetResolveBean();
                    int[] size = ImageSizeUtil.getImageSize(path);
                    typesetResolveBean.setId(layInfo.getId());
                    typesetResolveBean.setBounds("{{0, 0}, {" + DensityUtils.px2dp(editor,
                            size[0] / widthRatio) + ", " + DensityUtils.px2dp(editor, size[1] / heightRatio) + "}}");
                    typesetResolveBean.setCenter("{" + DensityUtils.px2dp(editor,
                            editor.textEditViewRl.getMeasuredWidth() / 2 / widthRatio) + ", " + DensityUtils
                            .px2dp(editor, editor.textEditViewRl.getMeasuredHeight() / 2 / heightRatio) + "}");
                    // material_flg must contain an underscore; the part after the first underscore
                    // being "1" makes the sticker vni.
                    typesetResolveBean.setVni("1".equals(material_flg.split("_")[1]));
                    typesetResolveBean.setName(layInfo.getName());
                    typesetResolveBean.setResourceUrl(layInfo.getResourceUrl());
                    if (layInfo.isLocal()) {
                        typesetResolveBean.setLocal(true);
                    }
                    // A script module replaces size, center, scale and rotation; the module holds
                    // rotation in radians and the bean holds degrees, hence the conversion.
                    if (modulesBean != null) {
                        List viewSize = modulesBean.getViewSize();
                        List viewCenter = modulesBean.getViewCenter();
                        float rotation = modulesBean.getRotation();
                        float scale = modulesBean.getScale();
                        typesetResolveBean.setBounds("{{0, 0}, {" + viewSize.get(0) + ", " + viewSize.get(1) + "}}");
                        typesetResolveBean.setCenter("{" + viewCenter.get(0) + ", " + viewCenter.get(1) + "}");
                        typesetResolveBean.setChangeRatio(scale);
                        typesetResolveBean.setRrr((float) (rotation * 180.0f / Math.PI));
                    }
                }
                typesetResolveBean.setPath(path);
                // Set after both branches so layInfo's id is kept in either case; type 6 marks a
                // sticker and 2 a text layout.
                typesetResolveBean.setId(id);
                typesetResolveBean.setType(isSticker ? "6" : "2");
                Log.e(editor.logTag, path);
                loadingDialog.dismiss();
                // finishAddingTypeset returns whether the add ran in appendMode, and that value
                // gates the seek inside the delayed runnables below.
                final boolean added = finishAddingTypeset(buildTypesetPath(path),
                        typesetResolveBean, false, isSticker, modulesBean, restoring);
                // After placing, selectedTag names the new sticker. If frames are cached and every
                // file still exists, its range plays 200 ms later; otherwise the frames are
                // decoded on a new thread and the same steps run once they are stored in
                // imageSequences.
                if (isSticker) {
                    editor.pausePlayback();
                    // true only when cached frames exist and all their files are still present
                    boolean framesReady = false;
                    if (imageSequences.containsKey(selectedTag)) {
                        framesReady = true;
                        for (ThumbnailInfo thumb : imageSequences.get(selectedTag)) {
                            if (!new File(thumb.getPath()).exists()) {
                                framesReady = false;
                                break;
                            }
                        }
                    }
                    if (framesReady) {
                        editor.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (added && beansByTag.get(selectedTag) != null) {
                                    double start = beansByTag.get(selectedTag).getStartTime();
                                    editor.computePosition((float) start, true);
                                    editor.seekTo(start, false);
                                }
                                // The range starts 0.01 s after the piece's start, the same offset
                                // getSelectedCMTimeRange uses.
                                float start = editor.speedHelper.toEditedTime(beansByTag.get(selectedTag).getStartTime() + 0.01f);
                                float keep = editor.speedHelper
                                        .toEditedTime(beansByTag.get(selectedTag).getKeepTime() + beansByTag.get(selectedTag).getStartTime()) - start;
                                CMTimeRange cmTimeRange = new CMTimeRange(new CMTime(start), new CMTime(keep));
                                editor.playTimeRange(cmTimeRange);
                            }
                        }, 200);
                    } else {
                        editor.onFinish2();
                        // The tag is captured now because selectedTag may change before the
                        // worker's callback runs.
                        final String uiTag = selectedTag;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ImageSizeUtil.loadThumbnails(path, new ImageSizeUtil.ThumbnailCallback() {
                                    @Override
                                    public void onLoaded(List<ThumbnailInfo> paths) {
                                        // Stored as soon as onLoaded runs; the view work is posted
                                        // to the editor's handler 200 ms later.
                                        imageSequences.put(uiTag, paths);
                                        editor.handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                editor.onReset();
                                                if (added && beansByTag.get(uiTag) != null) {
                                                    double start = beansByTag.get(uiTag).getStartTime();
                                                    editor.computePosition((float) start, true);
                                                    editor.seekTo(start, false);
                                                }
                                                // Restoring a draft does not start playback of each
                                                // sticker's range.
                                                if (!restoring && beansByTag.get(uiTag) != null) {
                                                    float start = editor.speedHelper.toEditedTime(beansByTag.get(uiTag).getStartTime() + 0.01f);
                                                    float keep = editor.speedHelper
                                                            .toEditedTime(beansByTag.get(uiTag).getKeepTime() + beansByTag.get(uiTag).getStartTime()) - start;
                                                    CMTimeRange cmTimeRange = new CMTimeRange(new CMTime(start), new CMTime(keep));
                                                    editor.playTimeRange(cmTimeRange);
                                                }
                                            }
                                        }, 200);
                                    }
                                });
                            }
                        }).start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                if (!isSticker) {
                    editor.getEditorViewModel().fireTextRemoved();
                    ToastUtils.show(editor, editor.getString(R.string.text_videotypeset_error));
                } else {
                    ToastUtils.show(editor, "贴纸文件异常");
                }
            }
            return typesetResolveBean;
        } else {
            //视频排版
            Log.e(editor.logTag, path);
            // A video layout needs its downloaded folder; without it, or when the source reports a
            // length of zero or less, nothing is added and null is returned.
            String filePath = PathUtil.INSTANCE.getMaterialName(layInfo.getResourceUrl(), MaterialType.DECORATE);
            if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                loadingDialog.dismiss();
                return null;
            }
            VideoSourceReader reader;
            float duration = 0;
            try {
                // The length is read from the clip that PathUtil matches to the canvas ratio and
                // the project.
                reader = VideoSourceReader.open(PathUtil.INSTANCE.getMatchedVideoPath(
                        filePath, EditorActivity.canvasRatioType, editor.getEditMediator().getProject()), editor);
                duration = reader.getDuration();
            } catch (InvalidVideoSourceException e) {
                e.printStackTrace();
                ToastUtils.show(editor, editor.getString(R.string.text_videotypeset_error));
                loadingDialog.dismiss();
                editor.getEditorViewModel().fireOverlayRemoved();
                duration = 0;
            }
            if (duration <= 0) {
                loadingDialog.dismiss();
                return null;
            }
            boolean haveSpace = false;
            if (!appendMode) {
                haveSpace = isTimeFree("", (float) editor.playbackTime, duration);
                if (haveSpace) {
                    ToastUtils.showWithDuration(editor, editor.getString(R.string.have_video_typeset), 0);
                    loadingDialog.dismiss();
                    editor.getEditorViewModel().fireOverlayRemoved();
                    return null;
                }
            } else {
                // Replacing needs a selected piece; without one appendMode is dropped, a toast is
                // shown and the panel is hidden.
                if (selectedTag == null || TextUtils.isEmpty(selectedTag.trim())) {
                    appendMode = false;
                    ToastUtils.show(editor, "数据异常，请重试");
                    loadingDialog.dismiss();
                    editor.hideTypesetPanel();
                    return null;
                }
                // endTime caps the replacement's end at the total. Example: selected start 8 s,
                // clip 5 s, total 10 s gives 10 s.
                float totalDuration = editor.getTotalDuration();
                float endTime;
                if (beansByTag.get(selectedTag).getStartTime() + duration > totalDuration) {
                    endTime = totalDuration;
                } else {
                    endTime = beansByTag.get(selectedTag).getStartTime() + duration;
                }
                haveSpace = isTimeFree(selectedTag,
                        beansByTag.get(selectedTag).getStartTime(),
                        endTime);
                if (haveSpace) {
                    ToastUtils.showWithDuration(editor, editor.getString(R.string.have_video_typeset), 0);
                    appendMode = false;
                    loadingDialog.dismiss();
                    return null;
                }
            }
            // When replacing, the playhead seeks to the replaced piece's start before
            // createTypesetBean reads its start time.
            if (appendMode) {
                if (beansByTag.get(selectedTag) != null) {
                    double start = beansByTag.get(selectedTag).getStartTime();
                    editor.computePosition((float) start, true);
                    editor.seekTo(start, false);
                }
            }
            final String assetName = buildTypesetPath(path);
            Log.e(logTag, "" + duration);
            return createTypesetBean(assetName, path, duration,
                    id, layInfo, restoring);
        }
    }

    /**
     * Pushes the typeset menu after an add: for text and stickers only when no save is pending,
     * for video layouts in every case.
     */
    public void refreshMenu(boolean isVideo) {
        if (!isVideo) {
            if (!editor.hasPendingSave) {
                showBottomMenu(true, true, false);
            }
        } else {
            showBottomMenu(true, false, false);
        }
    }

    /** The layout last added from a panel; a second tap on its item applies it again. */
    public LayoutInfo pendingLayout;

    /** Applies the layout again: the selected typeset is shown expanded with its layout. */
    public void applyLayout(LayoutInfo layInfo) {
        if (layInfo != null) {
            selectTypeset(selectedTag, true);
        }
    }

    /**
     * Resolves the local file for a layout, then adds it. A sticker uses a local resourceUrl as it
     * is, or the downloaded sticker file (and the layout is renamed after that file); text and
     * video use the decoration material folder. resourceUrl is set on the bean before
     * loadAssetFor, which reads it to find the file.
     */
    public void addFromInfo(final LayoutInfo layInfo, final String material_flg, boolean isVideo,
                            boolean isSticker) {
        String path;
        pendingLayout = layInfo;
        if (isSticker) {
            if (layInfo.isLocal()) {
                path = layInfo.getResourceUrl();
            } else {
                if (layInfo.getResourceUrl() != null) {
                    layInfo.setName(FileUtils.getFileName(layInfo.getResourceUrl()));
                }
                path = PathUtil.INSTANCE.getMaterialFilePath(layInfo.getResourceUrl(), MaterialType.STICKER);
            }
        } else {
            path = PathUtil.INSTANCE.getMaterialName(layInfo.getResourceUrl(), MaterialType.DECORATE);
        }
        TypesetResolveBean typesetResolveBean = addTypeset(path, layInfo, null, material_flg, isVideo, isSticker, false);
        if (typesetResolveBean != null) {
            refreshMenu(isVideo);
            typesetResolveBean.setResourceUrl(layInfo.getResourceUrl());
            if (isVideo) {
                loadAssetFor(typesetResolveBean);
            }
        }
    }

    /** While disabled, no time span counts as free for a new typeset. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean isTimeFree(final String ignore, final float start, final float end) {
        if (!enabled) return false;
        return false;
    }

    /**
     * Chooses the clip pair in the layout folder by canvas orientation: the t_v files when the
     * canvas is not landscape, the t_h files when it is, each with an optional t_m_ variant as its
     * second clip. When only one of the two files exists it is passed as both; when neither exists
     * nothing is added, though the seek and rebuild below still run.
     */
    private void applyVideoLayers(String path, String assetName, float start, boolean rebuild) {
        File file_portrait = new File(path + File.separator + "t_h.mp4");
        File file_portrait_mirror = new File(path + File.separator + "t_m_h.mp4");
        File file_landscape = new File(path + File.separator + "t_v.mp4");
        File file_landscape_mirror = new File(path + File.separator + "t_m_v.mp4");
        Log.e(logTag, "添加--" + assetName);
        float startPrice = editor.speedHelper.toEditedTime(start);
        if (!ExportSettingDialogPresenter.Companion.isLandscape(EditorActivity.canvasRatioType, editor)) {
            if (file_landscape.exists() && file_landscape_mirror.exists()) {
                editorEngine.addVideoTypeset(path + File.separator + "t_v.mp4",
                        path + File.separator + "t_m_v.mp4",
                        new CMTime(startPrice, 1000), assetName);
            } else if (file_landscape.exists() && !file_landscape_mirror.exists()) {
                editorEngine.addVideoTypeset(path + File.separator + "t_v.mp4",
                        path + File.separator + "t_v.mp4",
                        new CMTime(startPrice, 1000), assetName);
            } else if (!file_landscape.exists() && file_landscape_mirror.exists()) {
                editorEngine.addVideoTypeset(path + File.separator + "t_m_v.mp4",
                        path + File.separator + "t_m_v.mp4",
                        new CMTime(startPrice, 1000), assetName);
            }
        } else {
            if (file_portrait.exists() && file_portrait_mirror.exists()) {
                //添加视频排版
                editorEngine.addVideoTypeset(path + File.separator + "t_h.mp4",
                        path + File.separator + "t_m_h.mp4",
                        new CMTime(startPrice, 1000), assetName);
            } else if (file_portrait.exists() && !file_portrait_mirror.exists()) {
                editorEngine.addVideoTypeset(path + File.separator + "t_h.mp4",
                        path + File.separator + "t_h.mp4",
                        new CMTime(startPrice, 1000), assetName);
            } else if (!file_portrait.exists() && file_portrait_mirror.exists()) {
                editorEngine.addVideoTypeset(path + File.separator + "t_m_h.mp4",
                        path + File.separator + "t_m_h.mp4",
                        new CMTime(startPrice, 1000), assetName);
            }
        }
        editor.player.seekTo(startPrice);
        // rebuild arrives as the negation of restoring from createTypesetBean.
        editor.buildProject(rebuild, false, false, BuildType.BuildType_VIDEO);
    }

    /**
     * Pushes or pops menu states, guarded by hasPendingSave so one group is pushed at a time.
     * Showing first pops any audio menu via showMenuForType(false, 0), then pushes the text or
     * video typeset state and, for effects, the special state on top of it. Hiding pops one state
     * and clears the flag.
     */
    public void showBottomMenu(boolean typesetStatus, boolean isTextTypeset,
                               boolean isSpecialTypeset) {
        if (typesetStatus) {
            showMenuForType(false, 0);
            if (!editor.hasPendingSave) {
                editor.hasPendingSave = true;
            }
            if (isTextTypeset) {
                editor.menusManager.pushState(EditorState.TextTypesetState.INSTANCE);
            } else {
                editor.menusManager.pushState(EditorState.VideoTypesetState.INSTANCE);
            }
            if (isSpecialTypeset) {
                editor.menusManager.pushState(EditorState.SpecialTypesetState.INSTANCE);
            }
        } else {
            if (editor.hasPendingSave) {
                editor.menusManager.popState();
                editor.hasPendingSave = false;
            }
        }
    }

    /**
     * Audio counterpart of showBottomMenu, guarded by hasUnsavedChange: false pops, true pushes
     * AudioEditState for indices 0 and 1 and RecordEditState for any other. restoreForType passes
     * 2 for recordings (type 5), 0 for music (8) and 1 for sound effects (9).
     */
    public void showMenuForType(boolean bottomMenuShown, int menuIndex) {
        if (!bottomMenuShown) {
            if (editor.hasUnsavedChange) {
                editor.menusManager.popState();
                editor.hasUnsavedChange = false;
            }
            return;
        }
        if (!editor.hasUnsavedChange) {
            editor.hasUnsavedChange = true;
        }
        EditorState editorState;
        switch (menuIndex) {
            case 0:
            case 1:
                editorState = EditorState.AudioEditState.INSTANCE;
                break;
            default:
                editorState = EditorState.RecordEditState.INSTANCE;
                break;
        }
        editor.menusManager.pushState(editorState);
    }

    public TypesetResolveBean createTypesetBean(String assetName, String path, float duration, long id, LayoutInfo layInfo, boolean restoring) {
        // Builds and places a video layout (type 0). When restoring and a bean with this tag
        // exists, it is reused and no engine layer is added; otherwise a new bean starts at the
        // replaced piece's start (appendMode) or at the playhead, with its keep time capped at the
        // total. Example: playhead 8 s, clip 5 s, total 10 s gives keep 2 s and videoTime 5 s.
        TypesetResolveBean typesetResolveBean = beansByTag.get(assetName);

        if (!restoring || typesetResolveBean == null) {
            //region 首次创建
            typesetResolveBean = new TypesetResolveBean();
            typesetResolveBean.setId(id);
            typesetResolveBean.setTag(assetName);
            typesetResolveBean.setPath(path);
            typesetResolveBean.setTypesetBean(layInfo);
            typesetResolveBean.setType("0");
            typesetResolveBean.setSelect(true);
            // The replaced piece's start is read before removeTypeset deletes it; with appendMode
            // on, removeTypesetView leaves selectedTag in place.
            if (appendMode) {
                typesetResolveBean.setStartTime(beansByTag.get(selectedTag).getStartTime());
                typesetResolveBean.setTypesetDisplayDuartion(beansByTag.get(selectedTag).getStartTime());
                typesetResolveBean.setKeepTime(duration);
                removeTypeset(selectedTag);
            } else {
                typesetResolveBean.setStartTime((float) editor.playbackTime);
                typesetResolveBean.setTypesetDisplayDuartion((float) editor.playbackTime);
                float totalDuration = editor.getTotalDuration();
                if (typesetResolveBean.getStartTime() + duration > totalDuration) {
                    typesetResolveBean.setKeepTime(totalDuration - typesetResolveBean.getStartTime());
                } else {
                    typesetResolveBean.setKeepTime(duration);
                }
            }
            typesetResolveBean.setVideoTime(duration); // videoTime 应该是视频总时长 不是keepTime
            beansByTag.put(assetName, typesetResolveBean);
            //endregion 首次创建
            //应用视频排版
            applyVideoLayers(path, assetName, typesetResolveBean.getStartTime(), !restoring);
        }

        // Anchors the bean to the clip under its start before the selection moves to it.
        applyTimingToBean(typesetResolveBean);
        selectedTag = assetName;
        // The keep time is added after toEditedTime on the start, and the end is converted with
        // convertTimeToPosition, as layoutDecorateView does for types other than 2, 6 and 7.
        int width = (int) (editor.convertTimeToPosition(
                editor.speedHelper.toEditedTime(typesetResolveBean.getStartTime()) + typesetResolveBean.getKeepTime()) - editor.computePosition(typesetResolveBean.getStartTime(), true));
        DecorateBlockView contentView = new DecorateBlockView(editor.listviewDecorate, editor, width,
                null, BaseBarView.DecorateType.decoration);
        contentView.loadThumbUrl(layInfo.getCoverUrl());
        contentView.setBlockId(assetName);
        contentView.hideTailor();

        // restoring is passed as enable, so restored bars do not switch the editor into mode 9 and
        // are reset once added.
        addViewToList(assetName, contentView, typesetResolveBean.getStartTime(), restoring);
        if (editor.rootAdapter != null) {
            editor.rootAdapter.setSelectedTag(assetName);
            editor.rootAdapter.notifyDataSetChanged();
            editor.updateTypesetMoreTypes();
        }
        loadingDialog.dismiss();
        appendMode = false;
        return typesetResolveBean;
    }

    /**
     * Registers the video layout with the edit mediator at its edited start and stores the
     * returned asset id, which releaseAsset, reorderAssets and setVolume use later.
     */
    public void loadAssetFor(TypesetResolveBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getPath())) {
            String filePath = PathUtil.INSTANCE.getMaterialName(bean.getResourceUrl(), MaterialType.DECORATE);
            double startTime = editor.speedHelper.toEditedTime(bean.getStartTime());
            bean.setAssetId(editor.getEditMediator().addVideoTypesetAsset(filePath, startTime,
                    bean.getKeepTime(), EditorActivity.canvasRatioType, true));
        }
    }

    /**
     * Counterpart of loadAssetFor; beans with no path are skipped, as loadAssetFor skips them too.
     */
    public void releaseAsset(TypesetResolveBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getPath())) {
            editor.getEditMediator().removeVideoTypesetAsset(bean.getAssetId());
        }
    }

    /** The effect module's form: the bean's tag is its typeset key. */
    public void updateTypeset(TypesetResolveBean bean) {
        updateTypeset((String) bean.getTag());
    }

    public void updateTypeset(String pieceTag) {
        updateTypesetAt(pieceTag, false);
    }

    public void updateTypesetAt(final String pieceTag, boolean refresh) {
        refreshTypesetAt(pieceTag, refresh, true);
    }

    /**
     * 用户拖动调整背景音乐的时候实时移动排版显示的位置
     */
    public void refreshTypesetAt(final String pieceTag, boolean refresh, boolean selectState) {
        // An empty tag refreshes every bean. Timing runs before layout for each tag because
        // layoutDecorateView reads the start and keep times applyTypesetTiming has just corrected.
        if (!TextUtils.isEmpty(pieceTag)) {
            applyTypesetTiming(pieceTag, selectState);
            layoutDecorateView(pieceTag, refresh);
        } else {
            if (beansByTag != null && beansByTag.size() > 0) {
                for (String str : beansByTag.keySet()) {
                    applyTypesetTiming(str, selectState);
                    layoutDecorateView(str, refresh);
                }
            }
        }
    }

    /**
     * Re-syncs engine assets through refreshBeanState for one tag, or for every tag when the tag
     * is empty; bars are not moved.
     */
    public void removeAndRefresh(final String pieceTag) {
        if (!TextUtils.isEmpty(pieceTag)) {
            refreshBeanState(pieceTag);
        } else {
            if (beansByTag != null && beansByTag.size() > 0) {
                for (String str : beansByTag.keySet()) {
                    refreshBeanState(str);
                }
            }
        }
    }

    /**
     * Sends an audio piece's edited start and its trimmed range to the timeline under the given
     * name.
     */
    public void updateAudioRange(String assetName, TypesetResolveBean bean) {
        CMTime start = computeCMTime(bean);
        CMTimeRange range = computeCMTimeRange(bean);
        editorEngine.updateAudioRange(assetName, start, range);
    }

    /**
     * The range start is the trimmed head of the audio. Its length is the audio minus both trims,
     * capped so it does not run past the played total. For example, 30 s audio with trims of 2 s
     * and 3 s gives 25 s. Placed at 8 s on a 20 s timeline, the length is capped to 12 s.
     */
    public CMTimeRange computeCMTimeRange(TypesetResolveBean bean) {
        CMTime startCM = computeCMTime(bean);
        CMTime tailStartCM = new CMTime(bean.getStartTailorDuartion(), 1000);
        CMTime tailEndCM = new CMTime(bean.getAudioDuartion() - bean.getStartTailorDuartion()
                - bean.getEndTailorDuartion(), 1000);
        if (startCM.getSecond() + tailEndCM.getSecond() > editor.speedHelper.toEditedTime(editorEngine.getTotalDuration())) {
            tailEndCM = new CMTime((float) (editor.speedHelper.toEditedTime(editorEngine.getTotalDuration()) - startCM.getSecond()));
        }
        return new CMTimeRange(tailStartCM, tailEndCM);
    }

    public CMTime computeCMTime(TypesetResolveBean bean) {
        return new CMTime(editor.speedHelper.toEditedTime(bean.getStartTime()), 1000);
    }

    /**
     * Recomputes a bean's start from its clip anchor after the clips changed, clamps start and
     * keep to the clip and the total, then pushes the range to the engine or mediator by type.
     * Example: an anchor mapping to 12 s on a 10 s total gives start 10 and keep 0; start 6 with
     * keep 5 on the same total gives keep 4.
     */
    private void applyTypesetTiming(final String pieceTag, boolean selectState) {
        float duration = editor.getTotalDuration();
        float durationCM = duration; // a piece's times are the strip's: it is cut at the strip's end
        TypesetResolveBean bean = beansByTag.get(pieceTag);
        String type = bean.getType();
        // getTimelineTime maps the anchor (chunk id, fraction and the chunk's length when
        // anchored) back to a time; a result of exactly 0 is taken as no mapping, and the stored
        // start is kept.
        float result = editor.getTimelineTime(bean.getInsertChunkId(), bean.getChunkScale(), bean.getOriginalDuration());
        if (result == 0) {
            result = bean.getStartTime();
        }
        // Texts, stickers and effects that fall before their clip's start are pulled up to it;
        // every type is then capped at the clip's end.
        result = result < editor.getClipStartTime(bean.getInsertChunkId()) ? (type.equals("2") || type.equals("6") || type.equals("7")
                ? editor.getClipStartTime(bean.getInsertChunkId())
                : result) : result;
        float clipEndTime = editor.getClipEndTime(bean.getInsertChunkId());
        result = result > clipEndTime ? clipEndTime : result;
        bean.setStartTime(result);
        if (type.equals("2") || type.equals("6") || type.equals("7")) {
            float keep = editor.getTimelineTime(bean.getEndInsertChunkId(), bean.getEndChunkScale(),
                    bean.getEndOriginalDuration());
            // A negative mapped end for these types sets keep time to 0.
            if (keep < 0) {
                bean.setKeepTime(0);
            }
        }
        // A start at or past the total collapses the piece to zero length at the end.
        if (bean.getStartTime() >= durationCM) {
            bean.setStartTime(durationCM);
            bean.setTypesetDisplayDuartion(durationCM);
            bean.setKeepTime(0);
        } else if (bean.getStartTime() <= durationCM) {
            bean.setTypesetDisplayDuartion(bean.getStartTime());
            if (bean.getStartTime() + bean.getKeepTime() > durationCM) {
                bean.setKeepTime(durationCM - bean.getStartTime());
            } else if (bean.getStartTime() + bean.getKeepTime() < durationCM) {
                // A video layout cut shorter than its clip grows back toward videoTime when room
                // appears, capped by the total. Example: videoTime 5, start 8, keep 2, total now
                // 20 gives keep 5.
                if (bean.getType().equals("0") && bean.getKeepTime() < bean.getVideoTime()) {
                    float keepTime = durationCM - bean.getStartTime();
                    if (keepTime >= bean.getVideoTime()) {
                        keepTime = bean.getVideoTime();
                    }
                    bean.setKeepTime(keepTime);
                }
            }
        }
        if (type.equals("2") || type.equals("6")) {
            float start;
            float end;
            // When the start lies later than TypesetDisplayDuartion, that display time is used as
            // the start. Both ends pass through toEditedTime before the difference is taken, so
            // keep is a length on the edited timeline.
            if (bean.getStartTime() > bean.getTypesetDisplayDuartion()) {
                start = editor.speedHelper.toEditedTime(bean.getTypesetDisplayDuartion());
                end = editor.speedHelper.toEditedTime(bean.getTypesetDisplayDuartion() + bean
                        .getKeepTime());
            } else {
                start = editor.speedHelper.toEditedTime(bean.getStartTime());
                end = editor.speedHelper.toEditedTime(bean.getStartTime() + bean
                        .getKeepTime());
            }
            float keep = end - start;
            editorEngine.setTimeRange(new CMTimeRange(new CMTime(start, 1000)
                    , new CMTime(keep, 1000)), pieceTag);
            if (type.equals("2")) {
                setAssetStart(bean.getAssetId(), start, keep);
            } else if (type.equals("6")) {
                setAssetDuration(bean.getAssetId(), start, keep);
            }
        } else if (type.equals("7")) {
            double start = editor.speedHelper.toEditedTime(bean.getStartTime());
            applyTimeRange(pieceTag, start,
                    editor.speedHelper.toEditedTime(bean.getStartTime() + bean.getKeepTime()) - start);
        } else if (type.equals("0")) {
            float start = editor.speedHelper.toEditedTime(bean.getStartTime());
            CMTime start1 = new CMTime(start, 1000);
            CMTime end1 = new CMTime(bean.getKeepTime(), 1000);
            editorEngine.setTimeRange(new CMTimeRange(start1, end1), pieceTag);
            applyStartTime(pieceTag, start);
        } else if (type.equals("5") || type.equals("8") || type.equals("9")) {
            editor.bindTypesetAudio(pieceTag, bean, selectState);
            applyTimeRangeOf(pieceTag, bean);
        }
    }

    /**
     * Arguments reach applyRect in this order: edited start, range length, trimmed head, range
     * length.
     */
    private void applyTimeRangeOf(String name, TypesetResolveBean bean) {
        CMTime startCM = computeCMTime(bean);
        CMTimeRange rangeCM = computeCMTimeRange(bean);
        applyRect(name, startCM.getSecond(), rangeCM.getDuration().getSecond(), rangeCM.getStartTime().getSecond(),
                rangeCM.getDuration().getSecond());
    }

    private void setAssetStart(long assetId, float start, double keep) {
        editor.getEditMediator().setTextTimeRange(assetId, start, keep);
    }

    private void setAssetDuration(long assetId, float start, double duration) {
        editor.getEditMediator().setStickerTimeRange(assetId, start, duration);
    }

    /**
     * Re-creates the engine asset of a text or sticker that is missing, else gives it its bar's
     * range. For other types only the time range is refreshed.
     */
    private void refreshBeanState(String pieceTag) {
        TypesetResolveBean bean = beansByTag.get(pieceTag);
        if (bean == null) return;
        String type = bean.getType();
        if (type.equals("0")) {
            applyStartTime(pieceTag, (float) computeCMTime(bean).getSecond());
        } else if (type.equals("2")) {
            // A text whose mediator asset is absent is rebuilt by showSelected, which captures the
            // canvas as an image; otherwise only its range is updated.
            boolean present = hasAsset(pieceTag);
            if (!present) {
                showSelected(pieceTag);
            } else { // a laid text takes its bar's new range (a trim in its reorder list)
                float start = editor.speedHelper.toEditedTime(bean.getStartTime());
                setAssetStart(bean.getAssetId(), start, editor.speedHelper.toEditedTime(bean.getStartTime() + bean.getKeepTime()) - start);
            }
        } else if (type.equals("6")) {
            boolean present = hasAsset(pieceTag);
            if (!present) {
                // loadStickerAsset receives the bean's path as the asset name and the tag as the
                // key of the bean to read.
                loadStickerAsset(bean.getPath(), pieceTag);
            } else { // a laid sticker takes its bar's new range (a trim in its reorder list)
                float start = editor.speedHelper.toEditedTime(bean.getStartTime());
                setAssetDuration(bean.getAssetId(), start, editor.speedHelper.toEditedTime(bean.getStartTime() + bean.getKeepTime()) - start);
            }
        } else if (type.equals("7")) {
            double start = editor.speedHelper.toEditedTime(bean.getStartTime());
            applyTimeRange(pieceTag, start,
                    editor.speedHelper.toEditedTime(bean.getStartTime() + bean.getKeepTime()) - start);
        } else if (type.equals("5") || type.equals("8") || type.equals("9")) {
            applyTimeRangeOf(pieceTag, bean);
        }
    }

    /**
     * 根据排版的开始时间与时长摆放其在时间轴上的块
     */
    public void layoutDecorateView(final String pieceTag, boolean refresh) {
        int blockWidth;
        float offsetX;
        // A start later than TypesetDisplayDuartion collapses the bar to width 0 at the display
        // time. Texts, stickers and effects measure both ends with computePosition; other types
        // add keep time after toEditedTime and convert the end with convertTimeToPosition.
        if (beansByTag.get(pieceTag).getStartTime() > beansByTag.get(pieceTag).getTypesetDisplayDuartion()) {
            offsetX = beansByTag.get(pieceTag).getTypesetDisplayDuartion();
            blockWidth = 0;
        } else {
            offsetX = beansByTag.get(pieceTag).getStartTime();
            String type = beansByTag.get(pieceTag).getType();
            if (type.equals("2") || type.equals("6") || type.equals("7")) {
                blockWidth = (int) (editor.computePosition(beansByTag.get(pieceTag)
                        .getStartTime() + beansByTag.get(pieceTag).getKeepTime(), true) - editor.computePosition(beansByTag.get(pieceTag).getStartTime(), true));
            } else {
                float endTime = editor.speedHelper
                        .toEditedTime(beansByTag.get(pieceTag).getStartTime()) + beansByTag.get(pieceTag).getKeepTime();
                float endPosition = editor.convertTimeToPosition(endTime);
                float startPosition = editor.computePosition(beansByTag.get(pieceTag).getStartTime(), true);
                blockWidth = (int) (endPosition - startPosition);
            }
        }
        if (viewsByTag.get(pieceTag) == null) {
            return;
        }
        // Time 0 sits at half the screen width less marginPx. Example: screen 1080, marginPx 40,
        // position 200 gives a left margin of 700; endX takes the same offset back out, so an
        // overrunning bar is cut to end exactly at getTotalWidth.
        int startX = (int) editor.computePosition(offsetX, true) + editor.screenWidth / 2 - editor.marginPx;
        int endX = startX - editor.screenWidth / 2 + editor.marginPx + blockWidth;
        if (endX > editor.getTotalWidth()) {
            blockWidth = editor.getTotalWidth() - (startX - editor.screenWidth / 2 + editor.marginPx);
        }
        ViewUtils.setLeftMargin(viewsByTag.get(pieceTag).getContentView(), startX);
        viewsByTag.get(pieceTag).setBlockWidth(blockWidth);
    }

    private void addViewToList(final String pieceTag, BaseBarView barView, float startPosition,
                               final boolean enable) {
        addViewToListAt(pieceTag, barView, startPosition, enable, null);
    }

    /**
     * Places the bar at the start's position and adds it to the top track at the given index, or
     * at the end when the index is null. The trim at the total reads selectedTag rather than
     * pieceTag, so callers set selectedTag to the new piece first. Example: start 8, keep 3, total
     * 10 gives keep 2 and a bar reaching getTotalWidth.
     */
    private void addViewToListAt(String pieceTag, BaseBarView barView, float startPosition,
                                 final boolean enable, Integer position) {
        if (!enable) {
            editor.setEditMode(9);
        }
        int width = (int) editor.computePosition(startPosition, true);
        int left = (width + editor.screenWidth / 2 - editor.marginPx);
        ViewUtils.setLeftMargin(barView.getContentView(), left);
        barView.originalLeftMargin = left;
        float duration = editor.getTotalDuration();
        if (beansByTag.get(selectedTag).getStartTime() + beansByTag.get(selectedTag)
                .getKeepTime() >= duration) {
            beansByTag.get(selectedTag).setKeepTime(duration - beansByTag.get(selectedTag).getStartTime());
            int cw = (int) (editor.getTotalWidth() - editor.computePosition(beansByTag.get(selectedTag).getStartTime(), true));
            barView.setBlockWidth(cw);
        }
        if (position == null) {
            editor.listviewDecorate.addView(barView.getContentView());
        } else {
            editor.listviewDecorate.addView(barView.getContentView(), position);
        }
        // beanList gains the bean only here, so findBeanByTag sees a piece from the moment its bar
        // is added.
        beanList.add(beansByTag.get(pieceTag));
        viewsByTag.put(pieceTag, barView);
        if (enable) {
            barView.reset();
        }
    }

    /**
     * Visual types live on listviewDecorate and all others on listviewDecorateBottom, so the
     * container is chosen by type.
     */
    private void removeViewFromContainer(View view, BaseBarView.DecorateType type) {
        if (BaseBarView.isVisualType(type)) {
            editor.listviewDecorate.removeView(view);
        } else {
            editor.listviewDecorateBottom.removeView(view);
        }
    }

    /**
     * Removes every piece except those whose bar is tagged audioDecorateView or
     * bgAudioDecorateView; for those the continue skips all removal steps, so their bean, bar and
     * asset remain. The beans left are then saved to the timeline as Base64 and the typeset list
     * and menu are hidden.
     */
    public void clearAll() {
        if (beansByTag == null) return;
        Iterator<Map.Entry<String, TypesetResolveBean>> iterator = beansByTag.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TypesetResolveBean> next = iterator.next();
            final String tag = next.getKey();
            if (viewsByTag.get(tag) != null) {
                View contentView = viewsByTag.get(tag).getContentView();
                boolean audioViewTag = (contentView.getTag() != null
                        && TextUtils.equals("audioDecorateView", contentView.getTag().toString()));
                boolean bgAudioViewTag = (contentView.getTag() != null
                        && TextUtils.equals("bgAudioDecorateView", contentView.getTag().toString()));
                if (audioViewTag || bgAudioViewTag) {
                    continue;
                }
                removeViewFromContainer(viewsByTag.get(tag).getContentView(), viewsByTag.get(tag).getDecorateType());
            }
            if (viewBeans.get(tag) != null)
                editor.textEditViewRl.removeView(viewBeans.get(tag).getRelativeLayout());
            editorEngine.removeAsset(tag);
            // Removing through the iterator keeps this walk valid; calling beansByTag.remove here
            // would throw ConcurrentModificationException on the next step.
            iterator.remove();
            viewsByTag.remove(tag);
            // The break ends the walk right after the removal, so editing beanList inside its own
            // for-each loop does not throw.
            for (TypesetResolveBean bean : beanList) {
                if (bean.getTag().equals(tag)) {
                    beanList.remove(bean);
                    break;
                }
            }
            TypesetResolveBean bean = next.getValue();
            if (bean.isVideoType()) {
                releaseAsset(bean);
            } else {
                releaseTypesetAsset(bean);
            }
        }
        this.viewBeans.clear();
        editorEngine.saveTypesets(SerializeUtils.serializeToBase64(beansByTag));
        editor.setTypesetMoreListVisible(false);
        showBottomMenu(false, true, false);
    }

    /**
     * Places the piece, then, for a fresh text layout (not enable, not copying, not replacing and
     * not a sticker), fills any city text from the location of the clip under its start. Returns
     * the appendMode value held on entry, since placeTypeset does not change it, and leaves
     * appendMode and copying false.
     */
    public boolean finishAddingTypeset(final String name, TypesetResolveBean resultBean, boolean enable, boolean material,
                                       ScriptJsonBean.ModulesBean modulesBean, boolean restoring) {
        placeTypeset(name, resultBean, enable, material, modulesBean, restoring);
        if (!enable && !copying && !appendMode && !material) {
            //可能需要添加地理位置
            //先找到添加位置所在的chunk
            float startTime = beansByTag.get(name).getStartTime();
            // Finds the first clip whose span from chunkStart to chunkStart plus its length holds
            // the start, so a start on a boundary belongs to the earlier clip. Example: clips of 4
            // s and 6 s with a start of 4 give index 0.
            int findIndex = -1;
            float chunkStart = 0;
            int i = 0;
            for (; i < editorEngine.getChunks().size(); i++) {
                if (chunkStart <= startTime && editor.getChunkTime(i) + chunkStart >= startTime) {
                    findIndex = i;
                    break;
                }
                chunkStart += editor.getChunkTime(i);
            }
            Log.e("jingweidu", "" + findIndex);
            // A clip with either coordinate equal to 1000 or to 0 gets no address lookup.
            if (findIndex != -1 && (editorEngine.getChunk(findIndex).getLongitude() == 1000 ||
                    editorEngine.getChunk(findIndex).getLatitude() == 1000 ||
                    editorEngine.getChunk(findIndex).getLongitude() == 0 ||
                    editorEngine.getChunk(findIndex).getLatitude() == 0)) {
                findIndex = -1;
            }
            List<TypesetResolveBean.TextsBean> textBeans = beansByTag.get(name).getTexts();
            boolean found = false;

            for (TypesetResolveBean.TextsBean bean : textBeans) {
                if ("city".equals(bean.getType().get("type"))) {
                    found = true;
                    break;
                }
            }
            if (findIndex != -1 && found) {
                loadingDialog.show(1);
                for (final TypesetResolveBean.TextsBean textsBean : beansByTag.get(name).getTexts()) {
                    if (TextUtils.equals((String) textsBean.getType().get("type"), "city")) {
                        // One address request is made for each city text; every callback dismisses
                        // the same loading dialog, and on failure the text is left as it was.
                        LocationHelper.getInstance().requestAddress(editorEngine.getChunk(findIndex).getLatitude(),
                                editorEngine.getChunk(findIndex).getLongitude()
                                , new LocationHelper.LocationCallback() {
                                    @Override
                                    public void onFailure() {
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(Address address) {
                                        loadingDialog.dismiss();
                                        // format chooses the address field: ct the admin area, dt
                                        // the first address line, cot the country. With no format
                                        // the locality is used, or the admin area when it is
                                        // empty; a format other than these three changes nothing.
                                        String city = (String) textsBean.getType().get("format");
                                        if (!TextUtils.isEmpty(city)) {
                                            if ("ct".equals(city)) {
                                                updateCityText(name, textsBean, address.getAdminArea());
                                            } else if ("dt".equals(city)) {
                                                updateCityText(name, textsBean, address.getAddressLine(0));
                                            } else if ("cot".equals(city)) {
                                                updateCityText(name, textsBean, address.getCountryName());
                                            }
                                        } else {
                                            String city2 = address.getLocality();
                                            if (TextUtils.isEmpty(city2)) {
                                                updateCityText(name, textsBean, address.getAdminArea());
                                            } else {
                                                updateCityText(name, textsBean, address.getLocality());
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        }
        boolean needRecover = appendMode;
        appendMode = false;
        copying = false;
        return needRecover;
    }

    /**
     * Settles start and keep time for a new piece, then builds its bar and canvas layout and moves
     * the selection to it. Later rules override earlier ones: placement at the playhead, then
     * appendMode's takeover of the selected piece, then a script module's fixed range.
     */
    private void placeTypeset(final String name, TypesetResolveBean resultBean, boolean enable, boolean material,
                              ScriptJsonBean.ModulesBean modulesBean, boolean restoring) {
        String path = resultBean.getPath();
        float totalDuration = editor.getTotalDuration();
        if (!enable) {
            float duration;
            float startTime;
            // A copy starts where its source ends and keeps the source's keep time.
            if (copying) {
                resultBean.setStartTime(resultBean.getStartTime() + resultBean.getKeepTime());
                resultBean.setTypesetDisplayDuartion(resultBean.getStartTime());
                resultBean.setKeepTime(resultBean.getKeepTime());
            } else {
                // Stickers last their animation length in seconds, at least minDuration (2 s);
                // text layouts last defaultDuration (3 s).
                if (material) {
                    duration = Math.max(ImageSizeUtil.getAnimationDuration(path) / 1000.0f, minDuration);
                } else {
                    duration = defaultDuration;
                }
                startTime = (float) editor.playbackTime;
                // At or past the end the piece becomes a 0.1 s sliver ending at the playhead; when
                // the default length would overrun it is cut to the end; otherwise it starts 0.01
                // s before the playhead, and its end is capped on the edited timeline and mapped
                // back. Example: playhead 9, total 10, text of 3 s gives start 9 and keep 1.
                if (startTime >= totalDuration) {
                    resultBean.setStartTime(startTime - 0.1f);
                    resultBean.setTypesetDisplayDuartion(startTime - 0.1f);
                    resultBean.setKeepTime(0.1f);
                } else if (startTime + duration > totalDuration) {
                    resultBean.setStartTime(startTime);
                    resultBean.setTypesetDisplayDuartion(startTime);
                    resultBean.setKeepTime(totalDuration - startTime);
                } else {
                    resultBean.setStartTime(Math.max(startTime - 0.01f, 0.0f));
                    resultBean.setTypesetDisplayDuartion(Math.max(startTime - 0.01f, 0.0f));
                    float keeptime = editor.speedHelper
                            .toEditedTime(resultBean.getStartTime()) + duration;
                    if (keeptime > editor.speedHelper.toEditedTime(editor.getTotalDuration())) {
                        keeptime = editor.speedHelper.toEditedTime(editor.getTotalDuration());
                    }
                    keeptime = editor.speedHelper.toOriginalTime(keeptime);
                    resultBean.setKeepTime(keeptime - resultBean.getStartTime());
                }
            }
        }
        TypesetResolveBean selected = beansByTag.get(selectedTag);
        if (appendMode && selected != null) {
            resultBean.setStartTime(selected.getStartTime());
            resultBean.setTypesetDisplayDuartion(selected.getTypesetDisplayDuartion());
            if (!material) {
                resultBean.setKeepTime(selected.getKeepTime());
            }
            removeTypeset(selectedTag);
        }
        // Text and sticker modules carry their own time range, which overrides all placement
        // above. The list holds start value, start timescale, duration value and duration
        // timescale, each a number (Gson reads them as Doubles).
        if (moduleMarkedFixed(modulesBean)) {
            CMTimeRange rangeCM = new CMTimeRange(
                    new CMTime(((Number) modulesBean.getTimeRange().get(0)).longValue(),
                            ((Number) modulesBean.getTimeRange().get(1)).longValue()),
                    new CMTime(((Number) modulesBean.getTimeRange().get(2)).longValue(),
                            ((Number) modulesBean.getTimeRange().get(3)).longValue()));
            // the range is as played (toModulesBean): the piece's times are the strip's
            resultBean.setStartTime(editor.speedHelper.toOriginalTime((float) rangeCM.getStartTime().getSecond()));
            resultBean.setTypesetDisplayDuartion(resultBean.getStartTime());
            resultBean.setKeepTime(editor.speedHelper.toOriginalTime((float) rangeCM.getEndTime().getSecond()) - resultBean.getStartTime());
        }
        // Only new pieces are inserted into beansByTag here, directly after the selected one in
        // stacking order.
        if (!enable) {
            insertTypesetOrdered(name, resultBean);
        }
        applyTimingToBean(resultBean);
        // The new bar goes into the track just after the selected piece's bar, matched through the
        // R.id.tagfirst tag; dragIndex stays null when nothing matches, which appends it. This
        // lookup must happen before selectedTag moves to the new name.
        Integer dragIndex = null;
        for (int i = 0; i < editor.listviewDecorate.getChildCount(); i++) {
            if (editor.listviewDecorate.getChildAt(i).getTag(R.id.tagfirst)
                    .toString().equals(selectedTag)) {
                dragIndex = i + 1;
                break;
            }
        }
        selectedTag = name;
        resultBean.setTag(name);
        int blockWidth = (int) (editor.computePosition(resultBean.getStartTime() + resultBean.getKeepTime(), true) - editor.computePosition(resultBean.getStartTime(), true));
        DecorateBlockView blockView = new DecorateBlockView(editor.listviewDecorate, editor, blockWidth, path, material ? BaseBarView.DecorateType.sticker : BaseBarView.DecorateType.text);
        blockView.setBlockId(name);
        blockView.setMaxWidth(editor.getTotalWidth() + editor.screenWidth);
        // The bar's label joins each text's current text, or its default text when that is empty,
        // separated by spaces.
        if (!material && resultBean.getTexts() != null) {
            StringBuilder text = new StringBuilder();
            for (TypesetResolveBean.TextsBean textsBean : resultBean.getTexts()) {
                text.append(TextUtils.isEmpty(textsBean.getCurrentText()) ?
                        textsBean.getDefaultText() : textsBean.getCurrentText()).append(" ");
            }
            blockView.setLabelText(text.toString());
        }
        if (material) {
            blockView.loadThumbFile(path);
        }
        addViewToListAt(name, blockView, resultBean.getStartTime(), enable, dragIndex);
        buildTypesetViews(material, name, enable, resultBean, path, true);
        if (editor.rootAdapter != null) {
            editor.rootAdapter.setSelectedTag(name);
            editor.rootAdapter.notifyDataSetChanged();
            editor.updateTypesetMoreTypes();
        }
        syncTypesetView();
        editor.loadingDialog.dismiss();
        // A new piece that is not restored or replacing makes the playhead seek 0.05 s past its
        // edited display time plus another 0.05 s (0.1 s when that time is 0), which puts the
        // playhead inside the piece's range. Example: display time 4 s at normal speed seeks to
        // 4.1 s.
        if (!TextUtils.isEmpty(selectedTag) && !appendMode) {
            if (!restoring) {
                float keep = editor.speedHelper.toEditedTime(beansByTag
                        .get(selectedTag).getTypesetDisplayDuartion() + 0.05f);
                float time = (float) (keep
                        + (keep == 0 ? 0.1 : 0.05));
                editor.seekTo(time, false);
                editor.computePosition(time, true);
            }
        }
        // Clip thumbnails are reset on the UI thread.
        editor.runOnUiThread(editor::resetChunkThumbnails);
    }

    /**
     * Text and sticker modules (MaterialType TEXT and STICKER) carry a fixed time range.
     */
    private boolean moduleMarkedFixed(ScriptJsonBean.ModulesBean modulesBean) {
        return modulesBean != null && (modulesBean.getType() == MaterialType.TEXT.getValue()
                || modulesBean.getType() == MaterialType.STICKER.getValue());
    }

    /**
     * Anchors a bean to clips so its times can be recomputed after clips change: the clip holding
     * the start (id, fraction from getClipProgress, clip length) and, for texts, stickers and
     * effects, the clip holding the end. Returns at once when already anchored, so callers clear
     * InsertChunkId to re-anchor. Example: clips of 4 s and 6 s with start 5 pick index 1; a start
     * past every clip leaves index 0.
     */
    public void applyTimingToBean(TypesetResolveBean resultBean) {
        if (resultBean.getInsertChunkId() != null) {
            return;
        }
        float chunkEnd = 0;
        int index = 0;
        for (int i = 0; i < editor.timeline.getChunkCount(); i++) {
            chunkEnd += editor.getChunkTime(i);
            if (chunkEnd >= resultBean.getStartTime()) {
                index = i;
                break;
            }
        }
        resultBean.setChunkScale(editor.getClipProgress(resultBean.getStartTime(), index, -1.0));
        Chunk chunk = editor.timeline.getChunk(index);
        resultBean.setInsertChunkId(chunk.getChunkId());
        resultBean.setOriginalDuration(chunk.getTimeRange().getDuration().getSecond());
        String type = resultBean.getType();
        if (type.equals("2") || type.equals("6") || type.equals("7")) {
            chunkEnd = 0;
            float endTime = resultBean.getStartTime() + resultBean.getKeepTime();
            for (int i = 0; i < editor.timeline.getChunks().size(); i++) {
                chunkEnd += editor.getChunkTime(i);
                if (chunkEnd >= endTime) {
                    Chunk endChunk = (Chunk) editor.timeline.getChunks().get(i);
                    String endChunkId = endChunk.getChunkId();
                    float endChunkScale = editor.getClipProgress(endTime, i, -1.0);
                    resultBean.setEndInsertChunkId(endChunkId);
                    resultBean.setEndChunkScale(endChunkScale);
                    resultBean.setEndOriginalDuration(endChunk.getTimeRange().getDuration().getSecond());
                    break;
                }
            }
        }
    }

    /**
     * Builds the canvas layout for a piece: a MyRelativeLayout sized from the bean's bounds times
     * the preview ratios and scale, holding one image view for a sticker, one per existing image
     * file for a text layout, and one TypesetTextView per text. needLanjie starts as passed, turns
     * false for any image or text whose lock is 1, and is handed to setUnLock.
     */
    private void buildTypesetViews(boolean material, final String tag, boolean enable, TypesetResolveBean resultBean,
                                   String path, boolean needLanjie) {
        TypesetAllViewBean viewBean = new TypesetAllViewBean();
        viewBean.setSticker(material);
        MyRelativeLayout relativeLayout = new MyRelativeLayout(editor);
        relativeLayout.setTag(tag);
        relativeLayout.setClipChildren(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Copies and enabled pieces keep the pixel centers already on the bean; new pieces convert
        // the design center from dp to pixels and store it. Either way Xxx and Yyy receive the
        // top-left margin. Example: center 187.5 dp, width 100 dp, ratio 1, scale 1, density 3
        // gives a left margin of dp2px(137.5), about 412 px.
        if (enable || copying) {
            int centerX = (int) (resultBean.getCenterX() - DensityUtils.dp2px(editor,
                    (float) (
                            resultBean.getBounds()[2] * widthRatio * resultBean
                                    .getChangeRatio()
                                    / 2)));
            int centerY = (int) (resultBean.getCenterY() - DensityUtils.dp2px(editor,
                    (float) (
                            resultBean.getBounds()[3] * heightRatio * resultBean
                                    .getChangeRatio()
                                    / 2)));
            layoutParams.leftMargin = centerX;
            beansByTag.get(tag).setXxx(centerX);
            layoutParams.topMargin = centerY;
            beansByTag.get(tag).setYyy(centerY);
        } else {
            int leftMargin = DensityUtils.dp2px(editor, (float) (
                    resultBean.getCenter()[0] * widthRatio - (
                            resultBean.getBounds()[2] * widthRatio / 2D) * resultBean
                            .getChangeRatio()));
            beansByTag.get(tag).setXxx(leftMargin);
            beansByTag.get(tag).setCenterX(DensityUtils.dp2px(editor, (float) (
                    resultBean.getCenter()[0] * widthRatio)));
            layoutParams.leftMargin = leftMargin;
            int topMargin = DensityUtils.dp2px(editor, (float) (
                    resultBean.getCenter()[1] * heightRatio - (
                            resultBean.getBounds()[3] * heightRatio / 2D)
                            * resultBean.getChangeRatio()));
            beansByTag.get(tag).setYyy(topMargin);
            beansByTag.get(tag).setCenterY(DensityUtils.dp2px(editor, (float) (
                    resultBean.getCenter()[1] * heightRatio)));
            layoutParams.topMargin = topMargin;
        }
        relativeLayout.setLayoutParams(layoutParams);
        Log.e(logTag, "leftMargin:" + layoutParams.leftMargin + " topMargin:" + layoutParams.topMargin);
        relativeLayout.setSizeDp((float) (resultBean.getBounds()[2] * widthRatio * resultBean.getChangeRatio()),
                (float) (resultBean.getBounds()[3] * heightRatio * resultBean.getChangeRatio()));
        relativeLayout.setRotation(resultBean.getRrr());
        viewBean.setRelativeLayout(relativeLayout);
        // A sticker shows its file through Fresco with animation autoplay off; updatePreviewImage
        // sets the frame for the playhead on this view instead.
        if (material) {
            MyImageView myImageView = new MyImageView(editor);
            Uri uri = new Uri.Builder().scheme("file").path(path).build();
            myImageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(false).build());
            List<TypesetResolveBean.ImagesBean> imagesBeans = resultBean.getImages();
            TypesetResolveBean.ImagesBean defaultImageBean = null;
            // With no image entries, one is made that fills the layout, written back in design dp
            // with ratios and scale divided out, so layoutSelected can scale it later like any
            // other entry.
            if (imagesBeans == null) {
                List<TypesetResolveBean.ImagesBean> ways = new ArrayList<>();
                defaultImageBean = new TypesetResolveBean.ImagesBean();
                defaultImageBean.setCenter("{" + DensityUtils.px2dp(editor,
                        relativeLayout.fixedWidth / 2 / widthRatio / resultBean.getChangeRatio()) + ", " + DensityUtils.px2dp(editor,
                        relativeLayout.fixedHeight / 2 / heightRatio / resultBean.getChangeRatio()) + "}");
                defaultImageBean.setBounds("{{0, 0}, {" + DensityUtils.px2dp(editor,
                        relativeLayout.fixedWidth / widthRatio / resultBean.getChangeRatio()) + ", " +
                        DensityUtils.px2dp(editor,
                                relativeLayout.fixedHeight / heightRatio / resultBean.getChangeRatio()) + "}}");
                ways.add(defaultImageBean);
                resultBean.setImages(ways);
            } else {
                defaultImageBean = imagesBeans.get(0);
            }
            float defWidth = (float) (defaultImageBean.getBounds()[2] * widthRatio * resultBean
                    .getChangeRatio());
            float defHeight = (float) (defaultImageBean.getBounds()[3] * heightRatio * resultBean.getChangeRatio());
            myImageView.setFixedSize(defWidth, defHeight);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(
                    DensityUtils.dp2px(editor, (int) ((defaultImageBean.getCenter()[0] - defaultImageBean
                            .getBounds()[2] / 2D) * widthRatio * resultBean.getChangeRatio())),
                    DensityUtils.dp2px(editor, (int) ((defaultImageBean.getCenter()[1] - defaultImageBean
                            .getBounds()[3] / 2D) * heightRatio * resultBean.getChangeRatio())),
                    0, 0);
            int padding = DensityUtils.dp2px(this.editor, 1.0f);
            relativeLayout.setPadding(padding, padding, padding, padding);
            relativeLayout.addView(myImageView, lp);
            viewBean.getMyImageViews().add(myImageView);
            DensityUtils.dp2px(editor, defWidth);
            ScreenUtils.getScreenWidth(editor);
            DensityUtils.dp2px(editor, defHeight);
            ScreenUtils.getScreenHeight(editor);
            // The editing background is drawn only on sticker layouts that are not enabled.
            if (!enable) {
                relativeLayout.setBackgroundResource(R.drawable.bg_typeset_editor);
            }
        }
        if (resultBean.getImages() != null && !material) {
            int i = 0;
            for (TypesetResolveBean.ImagesBean imagesBean : resultBean.getImages()) {
                File webpFile = new File(path + File.separator
                        + imagesBean.getName()
                        + ".webp");
                File pngFile = new File(path + File.separator
                        + imagesBean.getName()
                        + ".png");
                // Each image entry is loaded from its name with .webp, or else .png; an entry with
                // neither file gets no view, but still advances i, so bounds stay aligned with
                // getImages().
                if (webpFile.exists() || pngFile.exists()) {
                    MyImageView myImageView = new MyImageView(editor);
                    myImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    if (webpFile.exists()) {
                        Bitmap bm = BitmapUtils.decodeFile(path + File.separator
                                + imagesBean.getName()
                                + ".webp");
                        myImageView.setImageBitmap(bm);
                    } else if (pngFile.exists()) {
                        Bitmap bm = BitmapUtils.decodeFile(path + File.separator
                                + imagesBean.getName()
                                + ".png");
                        myImageView.setImageBitmap(bm);
                    }
                    myImageView.setFixedSize((float) (
                            resultBean.getImages().get(i).getBounds()[2] * widthRatio * resultBean.getChangeRatio()),
                            (float) (resultBean.getImages().get(i).getBounds()[3] * heightRatio * resultBean
                                    .getChangeRatio()));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(
                            DensityUtils.dp2px(editor, (int) ((imagesBean.getCenter()[0] - imagesBean
                                    .getBounds()[2] / 2D) * widthRatio
                                    * resultBean.getChangeRatio())),
                            DensityUtils.dp2px(editor, (int) ((imagesBean.getCenter()[1] - imagesBean
                                    .getBounds()[3] / 2D) * heightRatio
                                    * resultBean.getChangeRatio())),
                            0, 0);
                    relativeLayout.addView(myImageView, lp);
                    viewBean.getMyImageViews().add(myImageView);
                }
                needLanjie = imagesBean.getLock() == 1 ? false : needLanjie;
                i++;
            }
        }
        if (resultBean.getTexts() != null) {
            int i = 0;
            // Font files found in the layout folder are used when the bean carries no font list;
            // otherwise the font is matched by normalised name against the list saved in prefs
            // under "fonts".
            Map<String, String> scanFontFilesList = FontUtils.scanFontFiles(path);
            for (TypesetResolveBean.TextsBean textsBean : resultBean.getTexts()) {
                TypesetTextView textView = new TypesetTextView(editor);
                textView.setTag(R.id.tag_second, tag + ":" + i);
                textView.setTag(R.id.tag_third, textsBean);
                textView.setTag(R.id.tag_fourth, DensityUtils.dp2px(editor, (float) (heightRatio * textsBean
                        .getBounds()[3])) + "");
                String showText = TypesetUtils.getDisplayText(editor, textsBean, textView, false);
                String lock = (String) textsBean.getType().get("lock");
                if (!TextUtils.isEmpty(lock) && "1".equals(textsBean.getType().get("lock"))) {
                    needLanjie = false;
                }
                if (!TextUtils.isEmpty(textsBean.getFontName())) {
                    if (resultBean.getFonts() == null || resultBean.getFonts().size() == 0) {
                        String font = scanFontFilesList.get(textsBean.getFontName());
                        if (!TextUtils.isEmpty(font) && new File(font).exists()) {
                            textView.setTypeface(Typeface.createFromFile(font));
                            textView.setTag(R.id.tag_first, font);
                        }
                    } else {
                        List<FontInfo> fonts = GsonUtils.fromJsonToList((String) PrefsUtils.getValue(editor, "fonts", ""), new TypeToken<List<FontInfo>>() {
                        }.getType());
                        if (fonts != null) {
                            for (FontInfo fontInfo : fonts) {
                                if (fontInfo.getFontName().equals(FontUtils.normalizeFontName(textsBean.getFontName()))) {
                                    textView.setTypeface(Typeface.createFromFile(fontInfo.getPath()));
                                    textView.setTag(R.id.tag_first, fontInfo.getPath());
                                }
                            }
                        }
                    }
                }
                // 设置当前text的翻转和旋转信息
                if (1 == Float.parseFloat(textsBean.getFlipHorizontal())) {
                    textView.setRotationY(180);
                }
                if (1 == Float.parseFloat(textsBean.getFlipVertical())) {
                    textView.setRotationX(180);
                }
                // The file's rotation is negated for fresh layouts and kept as it is for copies
                // and enabled ones; the result is written back to the bean, and toModulesBean
                // negates it again when saving.
                float rotation;
                if (copying || enable) { // 复制 或者 创建
                    rotation = Float.parseFloat(textsBean.getRotation());
                } else {
                    rotation = -Float.parseFloat(textsBean.getRotation());
                }
                if (0 != rotation) {
                    textView.setRotation(rotation);
                    resultBean.getTexts().get(i).setRotation("" + rotation);
                }

                float textSize = Float.parseFloat(textsBean.getPointSize());
                int[] color = textsBean.getTextColor();
                // The color array is stored as red, green, blue, alpha, while Color.argb takes
                // alpha first, hence the index order.
                textView.setTextColor(Color.argb(color[3], color[0], color[1], color[2]));
                // Text size and kerning scale with widthRatio times the piece's scale, line height
                // with heightRatio times the scale.
                textView.setTextSize(textSize * widthRatio * resultBean.getChangeRatio());
                int alignment = (int) Float.parseFloat(textsBean.getAlignment());
                int alignmentV = (int) Float.parseFloat(textsBean.getVerticalAlignment());
                textView.setAlignment(alignment);
                textView.setVerticalAlignment(alignmentV);
                if (!TextUtils.isEmpty(textsBean.getKern())) {
                    textView.setKern(Float.parseFloat(textsBean.getKern()) * widthRatio * resultBean.getChangeRatio());
                }

                float lh = Float.parseFloat(textsBean.getLineHeight());
                if (lh > 0) {
                    textView.setPlistLineHeight(lh * heightRatio * resultBean.getChangeRatio());
                }
                textView.setTag(R.id.tag_sixth, textsBean.getDefaultText());
                textView.setTag(R.id.tag_seven, textsBean.getCurrentText() == null ? "" : textsBean.getCurrentText());
                int lameg = (int) -((textView.getMeasuredHeight() - textsBean.getBounds()[3]) / 2D);
                Log.e("uuuuuu", lameg + "======");
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(
                        DensityUtils.dp2px(editor, (int) ((textsBean.getCenter()[0] - textsBean.getBounds()[2] / 2D)
                                * widthRatio * resultBean.getChangeRatio())),
                        DensityUtils.dp2px(editor, (int) ((textsBean.getCenter()[1] - textsBean.getBounds()[3] / 2D)
                                * heightRatio * resultBean.getChangeRatio())),
                        0, 0);
                textView.setTextBean(textsBean, widthRatio * resultBean.getChangeRatio());
                // A tap opens EditorTypesetTextActivity with the font path, default and current
                // text, the tag and the text bean, under request code 1004; the tag in the form
                // tag:i lets the result find this text view.
                textView.setClickListener(new TypesetTextView.TextClickListener() {
                    @Override
                    public void onTextClick(TypesetTextView v) {
                        Intent intent = new Intent(editor, EditorTypesetTextActivity.class);
                        intent.putExtra("path", (String) v.getTag(R.id.tag_first));
                        intent.putExtra("defaulttext", (String) v.getTag(R.id.tag_sixth));
                        intent.putExtra("currenttext", (String) v.getTag(R.id.tag_seven));
                        intent.putExtra("tag", (String) v.getTag(R.id.tag_second));
                        intent.putExtra("bean", (TypesetResolveBean.TextsBean) v.getTag(R.id.tag_third));
                        editor.startActivityForResult(intent, 1004);
                    }
                });
                relativeLayout.addView(textView, lp);
                textView.setSize((int) (textsBean.getBounds()[2] * widthRatio * resultBean.getChangeRatio()),
                        (int) (textsBean.getBounds()[3] * heightRatio * resultBean.getChangeRatio()));
                textView.measure(0, 0);
                textView.setTextContent(showText);
                viewBean.getMyTextViews().add(textView);
                i++;
            }
        }
        relativeLayout.setUnLock(needLanjie);
        // Enabled pieces are added hidden and locked with the selection cleared; others are left
        // open for editing.
        if (enable) {
            selectedTag = "";
            relativeLayout.setVisibility(View.INVISIBLE);
            viewBean.getRelativeLayout().setLanjie(true);
            viewBean.getRelativeLayout().enabled = false;
        } else {
            viewBean.getRelativeLayout().setLanjie(false);
        }
        editor.textEditViewRl.addView(relativeLayout);
        // Stickers hand their gestures to the canvas container, which is allowed to take them;
        // text layouts receive the listener themselves and the container's handling is turned off.
        if (material) {
            editor.textEditViewRl.setMyRelativeListener(relativeLayoutListener);
            editor.textEditViewRl.setCanable(true);
            relativeLayout.enabled = false;
        } else {
            relativeLayout.setMyRelativeListener(relativeLayoutListener);
            editor.textEditViewRl.setCanable(false);
        }
        viewBeans.put(tag, viewBean);
    }

    /**
     * Null when nothing is selected, which makes the click handler toggle playback. Example at
     * normal speed: start 2 s with keep 3 s gives a range from 2.01 s lasting 2.99 s.
     */
    private CMTimeRange getSelectedCMTimeRange() {
        TypesetResolveBean bean = beansByTag.get(selectedTag);
        CMTimeRange cmTimeRange = null;
        if (bean != null) {
            float start = editor.speedHelper.toEditedTime(bean.getStartTime() + 0.01f);
            float keep = editor.speedHelper
                    .toEditedTime(bean.getKeepTime() + bean.getStartTime()) - start;
            cmTimeRange = new CMTimeRange(new CMTime(start), new CMTime(keep));
        }
        return cmTimeRange;
    }

    /**
     * Stickers pause through pauseForEdit, other pieces through pausePlayback.
     */
    private void updateSelectionState() {
        TypesetResolveBean bean = beansByTag.get(selectedTag);
        if (bean != null && bean.isStickerType()) {
            editor.pauseForEdit();
        } else {
            editor.pausePlayback();
        }
    }

    /**
     * Rebuilds beanList from the map and sorts it with the bean's own ordering; nothing happens
     * before rootAdapter exists.
     */
    public void sortTypesets() {
        if (editor.rootAdapter != null) {
            beanList.clear();
            for (String key : beansByTag.keySet()) {
                beanList.add(beansByTag.get(key));
            }
            Collections.sort(beanList);
            editor.updateTypesetMoreTypes();
            editor.filterTypesetList();
        }
    }

    /**
     * Re-lays the selected piece after its scale changed. The center is read from the current
     * layout so it stays fixed, then size and margins are recomputed around it from bounds and the
     * new scale, and every image and text child is resized and moved the same way.
     */
    private void layoutSelected() {
        float ratio = beansByTag.get(selectedTag).getChangeRatio();
        MyRelativeLayout myRelativeLayout = viewBeans.get(selectedTag).getRelativeLayout();
        double width = beansByTag.get(selectedTag).getBounds()[2] * widthRatio;
        int height = (int) (beansByTag.get(selectedTag).getBounds()[3] * heightRatio * ratio);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) myRelativeLayout.getLayoutParams();
        int centerX = linearParams.leftMargin + myRelativeLayout.getWidth() / 2;
        int centerY = linearParams.topMargin + myRelativeLayout.getHeight() / 2;
        beansByTag.get(selectedTag).setCenterX(centerX);
        beansByTag.get(selectedTag).setCenterY(centerY);
        float sizeWidth = (int) (width * ratio);
        float sizeHeight = height;
        linearParams.leftMargin = centerX - DensityUtils.dp2px(editor, sizeWidth) / 2;
        linearParams.topMargin = centerY - DensityUtils.dp2px(editor, sizeHeight) / 2;
        beansByTag.get(selectedTag).setXxx(centerX - DensityUtils
                .dp2px(editor, sizeWidth) / 2);
        beansByTag.get(selectedTag).setYyy(centerY - DensityUtils.dp2px(editor, sizeHeight) / 2);
        viewBeans.get(selectedTag).getRelativeLayout().setLayoutParams(linearParams);
        myRelativeLayout.setSizeDp(sizeWidth, sizeHeight);
        for (int j = 0; j < viewBeans.get(selectedTag).getMyImageViews().size(); j++) {
            MyImageView myImageView = viewBeans.get(selectedTag).getMyImageViews().get(j);
            myImageView.setFixedSize((float) (beansByTag.get(selectedTag).getImages().get(j).getBounds()[2] * widthRatio * ratio),
                    (float) (beansByTag.get(selectedTag).getImages().get(j).getBounds()[3] * heightRatio * ratio));
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) myImageView.getLayoutParams();
            imageParams.setMargins(
                    DensityUtils.dp2px(editor, (int) ((beansByTag.get(selectedTag).getImages().get(j)
                            .getCenter()[0] - beansByTag.get(selectedTag).getImages().get(j)
                            .getBounds()[2] / 2D) * widthRatio * ratio)),
                    DensityUtils.dp2px(editor, (int) ((beansByTag.get(selectedTag).getImages().get(j)
                            .getCenter()[1] - beansByTag.get(selectedTag).getImages().get(j)
                            .getBounds()[3] / 2D) * heightRatio * ratio)),
                    0, 0);
            myImageView.setLayoutParams(imageParams);
        }

        for (int j = 0; j < viewBeans.get(selectedTag).getMyTextViews().size(); j++) {
            TypesetTextView textView = viewBeans.get(selectedTag).getMyTextViews().get(j);
            TypesetResolveBean.TextsBean bean = beansByTag.get(selectedTag).getTexts().get(j);
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            textParams.setMargins(DensityUtils.dp2px(
                    editor, (int) ((bean.getCenter()[0] - bean.getBounds()[2]
                            / 2D) * widthRatio * ratio)),
                    DensityUtils.dp2px(editor, (int) ((
                            bean.getCenter()[1] - bean.getBounds()[3] / 2D) * heightRatio * ratio)),
                    0, 0);
            textView.setLayoutParams(textParams);
            textView.setTextBean(bean, widthRatio * ratio);
            textView.setTextSize(Float.parseFloat(bean.getPointSize()) * widthRatio * ratio);
            if (!TextUtils.isEmpty(bean.getKern())) {
                textView.setKern(Float.parseFloat(bean.getKern()) * widthRatio * ratio);
            }

            float lh = Float.parseFloat(bean.getLineHeight());
            if (lh > 0) {
                textView.setPlistLineHeight(lh * heightRatio * ratio);
            }
            textView.setSize((int) (bean.getBounds()[2] * widthRatio * ratio),
                    (int) (bean.getBounds()[3] * heightRatio * ratio));
            textView.refresh();
        }
    }

    public void copyAll() {
        editor.onBackPressedState();
    }

    /** The transition panel's name for clearSelection. */
    public void resetSelection() {
        clearSelection();
    }

    /**
     * Deselects: every layout is locked with setLanjie(true) and disabled, the adapter's selection
     * is cleared, the menu for the piece's type is popped unless copying, and showTypesetAt("")
     * hides every layout.
     */
    public void clearSelection() {
        for (String key : viewBeans.keySet()) {
            viewBeans.get(key).getRelativeLayout().setLanjie(true);
            viewBeans.get(key).getRelativeLayout().enabled = false;
        }
        if (editor.rootAdapter != null) editor.rootAdapter.setSelectedTag("");
        if (!copying) {
            restoreForType(selectedTag);
        }
        showTypesetAt("");
        editor.textEditViewRl.setCanable(false);
    }


    /**
     * Rebuilds a text layout's mediator asset: shows the layout, captures the whole canvas as a
     * bitmap, hides the layout again, nudges the player 0.01 s ahead and registers the image over
     * the piece's edited range with the fixed values 0, 1, 1, 0.5 and 0.5.
     */
    public void showSelected(final String showTag) {
        if (!viewBeans.containsKey(showTag)) return;
        if (editor.textEditViewRl.getWidth() == 0) {
            // not laid out yet (a reopened draft's text at its load): captured once it is
            editor.textEditViewRl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                    if (r > l) {
                        v.removeOnLayoutChangeListener(this);
                        if (!hasAsset(showTag)) {
                            showSelected(showTag);
                        }
                    }
                }
            });
            return;
        }
        viewBeans.get(showTag).getRelativeLayout().setVisibility(View.VISIBLE);
        editor.snapshotBitmap = (BitmapUtils.captureView(editor.textEditViewRl));
        float start = editor.speedHelper
                .toEditedTime(beansByTag.get(showTag).getStartTime());
        float keep = editor.speedHelper
                .toEditedTime(beansByTag.get(showTag).getKeepTime() + beansByTag.get(showTag).getStartTime())
                - start;
        viewBeans.get(showTag).getRelativeLayout().setVisibility(View.INVISIBLE);
        if (editor.player != null) {
            editor.player.seekTo(editor.player.getCurrentTime() + 0.01);
        }
        TypesetResolveBean bean = beansByTag.get(showTag);
        captureAsset(editor.snapshotBitmap, start, keep, 0, 1, 1, 0.5, 0.5, bean);
    }

    /**
     * The bitmap is saved as a temporary PNG named after its hashCode, and that file is registered
     * as the asset.
     */
    private void captureAsset(Bitmap snapshotBitmap, double start, double keep, double xUnit, double yUnit,
                              double wUnit, double hUnit, double rrrUnit, TypesetResolveBean bean) {
        String path = FileUtils.getTempDir() + "temp_" + snapshotBitmap.hashCode() + ".png";
        BitmapUtils.saveBitmap(snapshotBitmap, path);
        setAssetForBean(path, start, keep, xUnit, yUnit, wUnit, hUnit, rrrUnit, bean);
    }

    private void setAssetForBean(String path, double start, double keep, double xUnit, double yUnit
            , double wUnit, double hUnit, double rrrUnit, TypesetResolveBean bean) {
        bean.setAssetId(editor.getEditMediator().addImageAsset(path, start,
                keep, xUnit, yUnit, wUnit, hUnit, rrrUnit));
    }

    /**
     * Registers a sticker with the mediator: its box in pixels comes from the stored pixel center
     * and the bounds times the preview ratios, passed as width and height fractions of the canvas
     * times the scale, with the center as fractions too. Example: bounds 100 dp at ratio 1 and
     * density 3 on a 1080 px canvas give 300 / 1080, about 0.28. The canvas layout is hidden.
     */
    public void loadStickerAsset(String assetName, String bgFatherKey) {
        if (beansByTag.get(bgFatherKey) == null) return;
        if (editor.textEditViewRl.getMeasuredWidth() == 0) {
            // not measured yet (a reopened draft's sticker at its load): laid once it is, as showSelected lays a text
            editor.textEditViewRl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                    if (r > l) {
                        v.removeOnLayoutChangeListener(this);
                        if (!hasAsset(bgFatherKey)) {
                            loadStickerAsset(assetName, bgFatherKey);
                        }
                    }
                }
            });
            return;
        }
        TypesetResolveBean bean = beansByTag.get(bgFatherKey);
        float start = editor.speedHelper.toEditedTime(
                beansByTag.get(bgFatherKey).getStartTime());
        float keep = editor.speedHelper.toEditedTime(
                beansByTag.get(bgFatherKey).getKeepTime()
                        + beansByTag.get(bgFatherKey).getStartTime())
                - start;
        double[] center = {bean.getCenterX(), bean.getCenterY()};
        double bounds[] = bean.getBounds();
        float left = (float) (center[0] - DensityUtils.dp2pxFloat(editor, (float) (bounds[2] / 2D)
                * widthRatio));
        float top = (float) (center[1] - DensityUtils.dp2pxFloat(editor, (float) (bounds[3] / 2D)
                * heightRatio));
        float right = (float) (center[0] + DensityUtils.dp2pxFloat(editor, (float) (bounds[2] / 2D)
                * widthRatio));
        float bottom = (float) (center[1] + DensityUtils.dp2pxFloat(editor, (float) (bounds[3] / 2D)
                * heightRatio));
        float rrr = bean.getRrr();
        float changeRatio = bean.getChangeRatio();
        if (viewBeans.get(bgFatherKey) != null && viewBeans.get(bgFatherKey).getRelativeLayout() != null) {
            viewBeans.get(bgFatherKey).getRelativeLayout().setVisibility(View.INVISIBLE);
        }
        setAssetFromRect(assetName, start, keep, rrr,
                // 缩放比例
                (right - left) * changeRatio / editor.textEditViewRl.getMeasuredWidth(),
                (bottom - top) * changeRatio / editor.textEditViewRl.getMeasuredHeight(),
                center[0] / editor.textEditViewRl.getMeasuredWidth(),
                center[1]
                        / editor.textEditViewRl.getMeasuredHeight(), bean);
    }

    private void setAssetFromRect(String assetName, double start, double keep, double rrr, double scale,
                                  double scale1
            , double xUnit, double yUnit, TypesetResolveBean bean) {
        bean.setAssetId(editor.getEditMediator().addStickerAsset(assetName,
                start, keep, rrr, scale, scale1, xUnit, yUnit));
    }

    /**
     * Serialises a typeset for the script, its type as MaterialType's code (which loadProject reads):
     * "5" AUDIO_RECORD, "8" MUSIC, "9" SOUND_EFFECT, "6" STICKER and "7" AE_EFFECT. Angles are
     * converted from degrees to radians.
     */
    /** The editor's name for toModulesBean (the draft's script modules are built from it). */
    public ScriptJsonBean.ModulesBean buildModule(String tag, TypesetResolveBean bean) {
        return toModulesBean(tag, bean);
    }

    public ScriptJsonBean.ModulesBean toModulesBean(String tag, TypesetResolveBean bean) {
        // Returns null for a null bean. Start is taken on the edited timeline; keep for texts,
        // stickers and effects is measured between edited start and edited end, for other types it
        // is the stored keep time. Only text layouts (type 2) get a text model and font list.
        ScriptJsonBean.ModulesBean modulesBean = null;
        if (bean != null) {
            modulesBean = new ScriptJsonBean.ModulesBean();
            if (bean.getTypesetBean() != null) {
                modulesBean.setId("" + bean.getTypesetBean().getId());
                modulesBean.setUrl(bean.getTypesetBean().getResourceUrl());
                modulesBean.setCover(bean.getTypesetBean().getCoverUrl());
                modulesBean.setCustom(bean.getTypesetBean().getCustom().intValue() != 0);
                modulesBean.setName(bean.getTypesetBean().getName());
                modulesBean.setType(bean.getTypesetBean().getType());
            }
            String type = bean.getType();
            if (type.equals("5") || type.equals("8") || type.equals("9")) {
                // For audio, contentTimeRange holds the edited head trim and the audio length less
                // the tail trim. Example at normal speed: 30 s audio with trims of 2 s and 3 s
                // gives the pair 2 and 27.
                CMTime start = new CMTime(editor.speedHelper
                        .toEditedTime(bean.getStartTailorDuartion()), 1000);
                CMTime end = new CMTime(bean.getAudioDuartion()
                        - bean.getEndTailorDuartion(), 1000);
                CMTimeRange timeRange = new CMTimeRange(start, end);
                int typeType = (type.equals("5") ? MaterialType.AUDIO_RECORD : type.equals("8") ? MaterialType.MUSIC
                        : MaterialType.SOUND_EFFECT).getValue();
                if (type.equals("8") && bean.isVni()) {
                    modulesBean.setUrl(bean.getResourceUrl());
                    modulesBean.setId("" + bean.getId());
                } else if (type.equals("9")) {
                    modulesBean.setUrl(bean.getResourceUrl());
                    modulesBean.setId("" + bean.getId());
                }
                modulesBean.setType(typeType);
                modulesBean.setPath(bean.getPath());
                if (!TextUtils.isEmpty(bean.getName()))
                    modulesBean.setName(bean.getName());
                else
                    modulesBean.setName(bean.getPath().substring(
                            bean.getPath().lastIndexOf(File.separator) + 1, bean.getPath().length()));
                modulesBean.setContentTimeRange(StringUtil2.rangeToList(timeRange));
                modulesBean.setVolume(volumes.containsKey(tag) ? volumes.get(tag).floatValue() : 1.0f);
            }
            float startPrice = editor.speedHelper.toEditedTime(bean.getStartTime());
            CMTime start = new CMTime(startPrice, 1000);
            float keep = 0;
            if (type.equals("2") || type.equals("6") || type.equals("7")) {
                keep = editor.speedHelper.toEditedTime(bean.getKeepTime()
                        + bean.getStartTime()) - startPrice;
            } else {
                keep = bean.getKeepTime();
            }
            if (type.equals("6")) {
                modulesBean.setType(MaterialType.STICKER.getValue());
                modulesBean.setUrl(bean.getResourceUrl());
                modulesBean.setId("" + bean.getId());
                modulesBean.setLocalResource(bean.isLocal());
                modulesBean.setScale(bean.getChangeRatio());
                // Centers are held on the bean in pixels and saved in design dp by dividing out
                // the preview ratios.
                modulesBean.setViewCenter(StringUtil2.pairToList((double) DensityUtils
                                .px2dp(editor, bean.getCenterX() / widthRatio),
                        (double) DensityUtils.px2dp(editor, bean.getCenterY() / heightRatio)));
                modulesBean.setViewSize(StringUtil2.pairToList(bean.getBounds()[2],
                        bean.getBounds()[3]));
                modulesBean.setRotation((float) (bean.getRrr() * Math.PI / 180));
            } else if (type.equals("7")) {
                modulesBean.setId("" + bean.getId());
                modulesBean.setAssetId(bean.getId());
                modulesBean.setType(MaterialType.AE_EFFECT.getValue());
                modulesBean.setUrl(bean.getResourceUrl());
                modulesBean.setCover(bean.getCoverUrl());
            }
            CMTime end = new CMTime(keep, 1000);
            modulesBean.setTimeRange(StringUtil2.rangeToList(new CMTimeRange(start, end)));
            if (type.equals("2")) {
                ScriptJsonBean.ModulesBean.TextModelBean modelBean
                        = new ScriptJsonBean.ModulesBean.TextModelBean();
                modelBean.setBounds(bean.getBounds1());
                modelBean.setCenter(bean.getCenter1());
                // The model path is the separator, the type 2, another separator, then the
                // resource URL up to its first dot.
                modelBean.setPath(File.separator + bean.getType() + File.separator +
                        bean.getTypesetBean().getResourceUrl().split("\\.")[0]);
                modelBean.setViewCenter(StringUtil2.pairToList((double) DensityUtils.px2dp(editor,
                        bean.getCenterX() / widthRatio),
                        (double) DensityUtils.px2dp(editor, bean.getCenterY() / heightRatio)));
                modelBean.setRotation(bean.getRrr() * Math.PI / 180);
                modelBean.setScale(bean.getChangeRatio());
                modelBean.setModelVersion(1);
                List<ScriptJsonBean.ModulesBean.TextModelBean.ImagesBean> imagesBeans = new ArrayList<>();
                if (bean.getImages() != null && bean.getImages().size() > 0) {
                    for (TypesetResolveBean.ImagesBean imagesBean : bean.getImages()) {
                        ScriptJsonBean.ModulesBean.TextModelBean.ImagesBean imagesBean2 = new ScriptJsonBean.ModulesBean.TextModelBean.ImagesBean();
                        imagesBean2.setBounds(imagesBean.getBounds1());
                        imagesBean2.setCenter(imagesBean.getCenter1());
                        imagesBean2.setName(imagesBean.getName());
                        imagesBeans.add(imagesBean2);
                    }
                }
                modelBean.setImages(imagesBeans);
                modulesBean.setTextModel(modelBean);
                List<ScriptJsonBean.ModulesBean.TextModelBean.TextsBean> textsBeans = new ArrayList<>();
                if (bean.getTexts() != null && bean.getTexts().size() > 0) {
                    for (TypesetResolveBean.TextsBean textsBean : bean.getTexts()) {
                        ScriptJsonBean.ModulesBean.TextModelBean.TextsBean textsBean1
                                = new ScriptJsonBean.ModulesBean.TextModelBean.TextsBean();
                        textsBean1.setBounds(textsBean.getBounds1());
                        textsBean1.setCenter(textsBean.getCenter1());
                        textsBean1.setAlignment(Double.parseDouble(textsBean.getAlignment()));
                        if (!TextUtils.isEmpty(textsBean.getCurrentText())) {
                            textsBean1.setCurrentText(textsBean.getCurrentText());
                        }
                        String defaultText = textsBean.getDefaultText();
                        // A trailing newline is dropped from the saved default text.
                        if (defaultText.endsWith("\n")) {
                            textsBean1.setDefaultText(defaultText.substring(0, defaultText.length() - 1));
                        } else {
                            textsBean1.setDefaultText(textsBean.getDefaultText());
                        }
                        textsBean1.setFlipHorizontal(Double.parseDouble(textsBean.getFlipHorizontal()) == 0 ? false : true);
                        textsBean1.setFlipVertical(Double.parseDouble(textsBean.getFlipVertical()) == 0 ? false : true);
                        textsBean1.setFontName(textsBean.getFontName());
                        if (!TextUtils.isEmpty(textsBean.getKern())) {
                            textsBean1.setKern(Double.parseDouble(textsBean.getKern()));
                        }
                        textsBean1.setLineHeight(Double.parseDouble(textsBean.getLineHeight()));
                        textsBean1.setPointSize(Double.parseDouble(textsBean.getPointSize()));
                        // Rotation is negated back, undoing the negation buildTypesetViews applied
                        // to fresh layouts.
                        textsBean1.setRotation(-Double.parseDouble(textsBean.getRotation()));
                        textsBean1.setTextColor(textsBean.getTextColor1());
                        textsBean1.setType(textsBean.getType1());
                        textsBean1.setVerticalAlignment(Double.parseDouble(textsBean.getVerticalAlignment()));
                        textsBeans.add(textsBean1);
                    }
                }
                modelBean.setTexts(textsBeans);
                modulesBean.setTextModel(modelBean);
                List<ScriptJsonBean.ModulesBean.FontData> fontDatas = new ArrayList<>();
                if (bean.getFonts() != null && bean.getFonts().size() > 0) {
                    for (FontInfo fontInfo : bean.getFonts()) {
                        ScriptJsonBean.ModulesBean.FontData fontData = new ScriptJsonBean.ModulesBean.FontData();
                        fontData.setId("" + fontInfo.getId());
                        fontData.setObjectUrl(fontInfo.getResourceUrl());
                        fontDatas.add(fontData);
                    }
                }
                modulesBean.setFont(fontDatas);
            }
        }
        return modulesBean;
    }

    public void showTypesetAt(String pieceTag) {
        selectTypeset(pieceTag, true);
    }

    /**
     * Sets the selection, then updates bars and layouts. In mode 2 refreshPlayback(false) runs
     * first; in mode 1 the clip editor is left, and when both steps ran the update is posted 100
     * ms later. Exceptions thrown by the update are caught and logged.
     */
    public void selectTypeset(final String pieceTag, final boolean refresh) {
        selectedTag = pieceTag;
        if (!StringUtil2.isEmpty(pieceTag)) {
            boolean delayed = false;
            if (editor.mode == 2) {
                refreshPlayback(false);
                delayed = true;
            }
            if (editor.mode == 1) {
                editor.exitChunkEdit();
                if (delayed) {
                    editor.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateViewsVisibility(refresh);
                        }
                    }, 100);
                    return;
                }
            }
        }
        try {
            updateViewsVisibility(refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The presenters' three-argument form: selectState adds nothing to what refresh does here. */
    public void selectTypeset(String pieceTag, boolean refresh, boolean selectState) {
        selectTypeset(pieceTag, refresh);
    }

    /** The transition panel's name for selecting a typeset chunk (same as selectTypeset). */
    public void setTypesetChunk(String pieceTag, boolean refresh, boolean selectState) {
        selectTypeset(pieceTag, refresh, selectState);
    }

    /** The typesets by tag, as the presenters name them. */
    public Map<String, TypesetResolveBean> getTypesetResolveMap() {
        return beansByTag;
    }

    /** The tag of the selected typeset ("" or null when none is selected). */
    public String getTypesetId() {
        return selectedTag;
    }

    /**
     * The bar whose payload equals selectedTag expands and is raised to z 100; others collapse
     * (refresh) or reset and drop to z 0. Only the selected layout becomes visible and unlocked; a
     * selected sticker lets the canvas container take gestures, a selected text handles them
     * itself.
     */
    private void updateViewsVisibility(boolean refresh) {
        for (String key : viewsByTag.keySet()) {
            if (viewsByTag.get(key) != null && TextUtils.equals(
                    (String) viewsByTag.get(key).getPayload(), selectedTag)) {
                viewsByTag.get(key).expandBlock(refresh);
                viewsByTag.get(key).getContentView().setZ(100);
            } else {
                if (refresh) {
                    viewsByTag.get(key).collapse();
                } else {
                    viewsByTag.get(key).reset();
                }
                viewsByTag.get(key).getContentView().setZ(0);
            }
        }

        for (String key : viewBeans.keySet()) {
            MyRelativeLayout myRelativeLayout = viewBeans.get(key).getRelativeLayout();
            if (TextUtils.equals((String) myRelativeLayout.getTag(), selectedTag)) {
                myRelativeLayout.setVisibility(View.VISIBLE);
                myRelativeLayout.setLanjie(false);
                boolean isStickerAsset = viewBeans.get(key).isSticker();
                myRelativeLayout.enabled = !isStickerAsset;
                editor.textEditViewRl.setCanable(isStickerAsset);
            } else {
                myRelativeLayout.setVisibility(View.INVISIBLE);
                myRelativeLayout.setLanjie(true);
                myRelativeLayout.enabled = false;
            }
        }
        syncTypesetView();
    }

    /**
     * While the playhead lies inside the selected text or sticker's range (start excluded, end
     * included), its layout is shown and its mediator asset removed; outside that range the layout
     * is hidden. refreshBeanState or showSelected rebuild the asset later.
     */
    public void syncTypesetView() {
        if (editor.typesetManager.beansByTag == null) return;
        TypesetResolveBean bean = editor.typesetManager.beansByTag.get(selectedTag);
        if (bean != null && (bean.isTextType() || bean.isStickerType()) && viewBeans.get(selectedTag) != null) {
            if (editor.playbackTime > bean.getStartTime()
                    && editor.playbackTime <= bean.getStartTime() + bean.getKeepTime()) {
                viewBeans.get(selectedTag).getRelativeLayout().setVisibility(View.VISIBLE);
                releaseTypesetAsset(bean);
            } else {
                viewBeans.get(selectedTag).getRelativeLayout().setVisibility(View.INVISIBLE);
            }
        }
        sortTypesets();
    }

    /**
     * Effects are removed by bean id; an id of 0 is skipped.
     */
    public void removeAssetById(TypesetResolveBean bean) {
        if (bean != null && bean.getId() != 0) {
            editor.getEditMediator().removeEffect(bean.getId());
        }
    }

    /**
     * Text and sticker assets are removed from the mediator by asset id; other types are left
     * alone.
     */
    private void releaseTypesetAsset(TypesetResolveBean bean) {
        if (bean.isTextType()) {
            releaseText(bean);
        } else if (bean.isStickerType()) {
            releaseSticker(bean);
        }
    }

    private void releaseSticker(TypesetResolveBean bean) {
        editor.getEditMediator().removeEffect(bean.getAssetId());
    }

    private void releaseText(TypesetResolveBean bean) {
        editor.getEditMediator().removeEffect(bean.getAssetId());
    }

    private void releaseVideoAsset(TypesetResolveBean bean) {
        editor.getEditMediator().removeAudio(bean.getAssetId());
    }

    /**
     * Moves the selected layout by the drag delta while keeping at least edgeMargin of it inside
     * its parent: a drag outward when already at an edge is ignored, otherwise the new corner is
     * clamped and both centers move by the clamped delta. Example: parent 1000 px wide, margin 72,
     * left 900, drag +50 gives 950, clamped to 928, so dx is 28.
     */
    private void clampPosition(float x, float y) {
        if (viewBeans.get(selectedTag) == null) return;
        int px = (int) x;
        int py = (int) y;
        MyRelativeLayout rl = viewBeans.get(selectedTag)
                .getRelativeLayout();
        ViewGroup vpAll = (ViewGroup) rl.getParent();
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) rl.getLayoutParams();
        TypesetResolveBean bean = beansByTag.get(selectedTag);
        int viewWidth = rl.getWidth();
        int viewHeight = rl.getHeight();
        float lastX = bean.getXxx();
        float lastY = bean.getYyy();
        int vw = vpAll.getWidth();
        int vh = vpAll.getHeight();
        if (px < 0 && viewWidth + lastX <= edgeMargin) {
            return;
        }
        if (px > 0 && lastX + edgeMargin >= vw) {
            return;
        }
        if (py < 0 && viewHeight + lastY <= edgeMargin) {
            return;
        }
        if (py > 0 && lastY + edgeMargin >= vh) {
            return;
        }
        float newLeft = lastX + px;
        float newTop = lastY + py;
        newLeft = newLeft + edgeMargin > vw ? vw - edgeMargin : newLeft;
        newTop = newTop + edgeMargin > vh ? vh - edgeMargin : newTop;
        newLeft = newLeft + viewWidth < edgeMargin ? edgeMargin - viewWidth : newLeft;
        newTop = newTop + viewHeight < edgeMargin ? edgeMargin - viewHeight : newTop;
        float dx = newLeft - lastX;
        float dy = newTop - lastY;
        bean.setXxx(newLeft);
        bean.setYyy(newTop);
        bean.setCenterX(bean.getCenterX() + dx);
        bean.setCenterY(bean.getCenterY() + dy);
        linearParams.leftMargin = (int) newLeft;
        linearParams.topMargin = (int) newTop;
        viewBeans.get(selectedTag)
                .getRelativeLayout().setLayoutParams(linearParams);
    }

    /**
     * The gesture factor is added as a delta (factor minus 1) instead of multiplied, then clamped
     * to 0.1 through 5. Example: scale 1.2 with factor 1.1 gives 1.3.
     */
    private void scaleTypeset(float factor) {
        if (beansByTag.get(selectedTag) == null) return;
        float ratio = beansByTag.get(selectedTag).getChangeRatio() + factor - 1;
        ratio = ratio < 0.1f ? 0.1f : ratio;
        ratio = ratio > 5.0f ? 5.0f : ratio;
        beansByTag.get(selectedTag).setChangeRatio(ratio);
        layoutSelected();
    }

    /**
     * Texts add the gesture angle to their rotation; stickers take the angle as given.
     */
    private void rotateTypeset(float angle) {
        float rotation = angle;
        if (!viewBeans.get(selectedTag).isSticker()) {
            rotation = angle + beansByTag.get(selectedTag).getRrr();
        }
        beansByTag.get(selectedTag).setRrr(rotation);
        viewBeans.get(selectedTag).getRelativeLayout()
                .setRotation(beansByTag.get(selectedTag).getRrr());
    }


    /**
     * Prepares a looked-up city name: drops a trailing 市 unless the default text ends with 市, shi
     * or SHI; converts to pinyin with capital initials when lang is en; upper-cases for up 1 or
     * capitalises for leadUp 1, saving the result as a city text's default. A non-empty current
     * text still wins on screen; views tagged city under tag_fifth are updated.
     */
    private void updateCityText(String tag, TypesetResolveBean.TextsBean textsBean, String cityName) {
        if ((!textsBean.getDefaultText().endsWith("市") && !textsBean.getDefaultText().endsWith("shi") && !textsBean.getDefaultText().endsWith("SHI")) && !TextUtils.isEmpty(cityName) && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        if (TextUtils.equals((String) textsBean.getType().get("lang"), "en") && !TextUtils.isEmpty(cityName)) {
            try {
                cityName = PinYinTools.getInstance().toPinYin(cityName, "", PinYinTools.Type.FIRSTUPPER);
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty((CharSequence) textsBean.getType().get("up"))) {
            if ("1".equals(textsBean.getType().get("up"))) {
                cityName = cityName.toUpperCase();
            }
            if (!TextUtils.isEmpty((CharSequence) textsBean.getType().get("type"))
                    && TextUtils.equals((CharSequence) textsBean.getType().get("type"), "city")) {
                textsBean.setDefaultText(cityName);
            }
        }
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty((CharSequence) textsBean.getType().get("leadUp"))) {
            if ("1".equals(textsBean.getType().get("leadUp"))) {
                cityName = capitalize(cityName);
            }
            if (!TextUtils.isEmpty((CharSequence) textsBean.getType().get("type"))
                    && TextUtils.equals((CharSequence) textsBean.getType().get("type"), "city")) {
                textsBean.setDefaultText(cityName);
            }
        }
        if (!TextUtils.isEmpty(textsBean.getCurrentText())) {
            cityName = textsBean.getCurrentText();
        } else if (TextUtils.isEmpty(cityName)) {
            cityName = textsBean.getDefaultText();
        } else {
            textsBean.setDefaultText(cityName);
        }
        for (TypesetTextView view : viewBeans.get(tag).getMyTextViews()) {
            if ("city".equals(view.getTag(R.id.tag_fifth))) {
                view.setTextContent(cityName);
                view.setTag(R.id.tag_sixth, cityName);
            }
        }
    }

    /**
     * Callers pass a non-empty string; substring(0, 1) throws StringIndexOutOfBoundsException on
     * an empty one.
     */
    public static String capitalize(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * After delay ms, lets every bar grow to the timeline width plus one screen width.
     */
    public void scrollLabels(int delay) {
        editor.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (String key : viewsByTag.keySet()) {
                    viewsByTag.get(key).setMaxWidth(editor.getTotalWidth() + editor.screenWidth);
                }
            }
        }, delay);
    }


    /**
     * Makes a tag distinct: takes the longest existing bar key containing path and appends "tag",
     * or uses the path itself when none matches, then adds a separator and the engine's asset
     * suffix. Example: path /a with /a/s1 present gives /a/s1tag, a separator and the suffix.
     */
    public String buildTypesetPath(String path) {
        String str = "";
        for (String key : viewsByTag.keySet()) {
            if (path != null && key.contains(path)) {
                if (key.length() > str.length()) {
                    str = key;
                }
            }
        }
        str = TextUtils.isEmpty(str) ? path : str + "tag";
        return str + File.separator + editorEngine.getAssetSuffix();
    }

    public void refreshAll() {
        refreshWith(true);
    }

    public void refreshWith(boolean selectState) {
        refreshTypesetAt("", false, selectState);
    }


    /**
     * Leaves the reorder list: getSelectedKey puts the bars back and picks the first listed piece
     * other than the selection, the selected piece is removed without an audio rebuild, the picked
     * piece is selected, its menus are pushed and the list reopens around it. With nothing picked,
     * the selected piece is removed and the editor returns to mode 0.
     */
    public void showDecorateMenu() {
        editor.pausePlayback();
        String startItemName = getSelectedKey();
        if (startItemName != null &&
                beansByTag.containsKey(startItemName) && beansByTag.get(startItemName) != null) {
            removeTypesetAndSave(selectedTag, false);
            editor.typesetManager.selectTypeset(startItemName, false);
            editor.typesetManager.selectedTag = startItemName;
            String typesetType;
            // The picked bean may have gone in the removal just done; then the selected tag is
            // removed and mode returns to 0.
            if (beansByTag.containsKey(startItemName) && beansByTag.get(startItemName) != null) {
                typesetType = beansByTag.get(startItemName).getType();
            } else {
                removeTypeset(selectedTag);
                editor.setEditMode(0);
                return;
            }
            boolean visual = typesetType.equals("0") || typesetType.equals("2")
                    || typesetType.equals("6") || typesetType.equals("7");
            if (visual) {
                editor.typesetManager.showBottomMenu(true, typesetType.equals("2"), typesetType.equals("7"));
            } else {
                editor.typesetManager.showMenuForType(true, typesetType.equals("5") ? 2 : 0);
            }
            editor.typesetManager.showMenuFor(startItemName);

            for (Map.Entry<String, BaseBarView> entry : editor.typesetManager.viewsByTag.entrySet()) {
                entry.getValue().refreshCover();
            }
        } else {
            removeTypeset(selectedTag);
            editor.setEditMode(0);
        }
    }

    /**
     * Shows the sticker frame for the playhead: frame durations are summed from the edited start,
     * wrapping the sequence, until the sum passes the playhead; more than 300 wraps gives up,
     * which also ends the walk for frames of zero length. Example: 100 ms frames from 2 s with the
     * playhead at 2.25 s pick the third frame.
     */
    public void updatePreviewImage() {
        if (TextUtils.isEmpty(selectedTag) || !beansByTag.containsKey(selectedTag)) {
            return;
        }
        TypesetAllViewBean bean = viewBeans.get(selectedTag);
        if (bean == null || bean.getMyImageViews().size() == 0 || !bean.isSticker()) {
            return;
        }
        MyImageView myImageView = null;
        if (bean.getMyImageViews() != null && bean.getMyImageViews().size() > 0) {
            myImageView = bean.getMyImageViews().get(0);
        }
        List<ThumbnailInfo> paths = getImageSequence(selectedTag);
        if (paths == null || paths.size() == 0) return;
        TypesetResolveBean resultBean = beansByTag.get(selectedTag);
        float start = editor.speedHelper.toEditedTime(resultBean.getStartTime());
        float end = editor.speedHelper
                .toEditedTime(resultBean.getStartTime() + resultBean.getKeepTime());
        double clip = editor.playbackTime;
        if (clip < start || clip > end) {
            return;
        }
        // walk the frame durations, looping the sequence, until the playback time is reached
        int index = 0;
        int loop = 0;
        ThumbnailInfo info;
        while (true) {
            if (index > paths.size() - 1) {
                if (loop++ > 300) {
                    return;
                }
                index = 0;
            }
            info = paths.get(index);
            start = start + info.getDuration() / 1000.0f;
            if (clip <= start) {
                break;
            }
            index++;
        }
        // Decoded frames are shared through BitmapCache, keyed by file path.
        Bitmap bitmap = BitmapCache.getInstance().get(info.getPath());
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeFile(info.getPath());
            BitmapCache.getInstance().put(info.getPath(), bitmap);
        }
        if (myImageView != null) myImageView.setImageBitmap(bitmap);
    }

    private List<ThumbnailInfo> getImageSequence(String selectedTag) {
        return imageSequences.get(selectedTag);
    }

    public void refreshDisplay() {
        refreshWithExclusions(null);
    }

    /**
     * Runs the stacking pass for the top (visual) track, then for the bottom track; tags in reject
     * keep their current offsets.
     */
    public void refreshWithExclusions(final List<String> reject) {
        adjustDecorateOffsets(true, reject);
        adjustDecorateOffsets(false, reject);
    }

    public void adjustDecorateOffsetsAll(boolean top) {
        adjustDecorateOffsets(top, null);
    }

    /**
     * Stacks overlapping bars on one track: walking beansByTag from last to first, a bar whose
     * left margin lies within 5 px of one already seen is shifted 10 px past it, upward on the top
     * track and downward on the bottom. offset starts at 1 to mark no match. Example: three top
     * bars at one left margin get 0, -10 and -20.
     */
    public void adjustDecorateOffsets(boolean top, final List<String> reject) {
        if (beansByTag == null) return;
        List<Integer> leftMargins = new ArrayList<>();
        List<Integer> topMargins = new ArrayList<>();
        ListIterator<Map.Entry<String, TypesetResolveBean>> iterator =
                new ArrayList<>(beansByTag.entrySet()).listIterator(beansByTag.size());
        while (iterator.hasPrevious()) {
            Map.Entry<String, TypesetResolveBean> entry = iterator.previous();
            String assetName = entry.getKey();
            if (reject != null) {
                if (reject.contains(assetName)) {
                    continue;
                }
            }
            String type = beansByTag.get(assetName).getType();
            boolean visual = type.equals("0") || type.equals("2")
                    || type.equals("6") || type.equals("7");
            if (top == visual) {
                BaseBarView barView = viewsByTag.get(assetName);
                if (barView == null) {
                    continue;
                }
                RelativeLayout.LayoutParams linearLayoutParams =
                        (RelativeLayout.LayoutParams) barView.getContentView().getLayoutParams();
                int offset = 1;
                if (leftMargins.size() > 0) {
                    for (int j = 0; j < leftMargins.size(); j++) {
                        if (Math.abs(leftMargins.get(j) - linearLayoutParams.leftMargin) <= 5) {
                            if (top) {
                                offset = Math.min(offset, topMargins.get(j));
                            } else {
                                offset = Math.max(0, topMargins.get(j));
                            }
                        }
                    }
                    if (offset != 1) {
                        if (top) {
                            offset = offset - 10;
                        } else {
                            offset = offset + 10;
                        }
                        barView.setImageTopMargin(offset);
                    } else {
                        barView.setImageTopMargin(0);
                    }
                } else {
                    barView.setImageTopMargin(0);
                }
                leftMargins.add(linearLayoutParams.leftMargin);
                topMargins.add(barView.getImageTopMargin());
            }
        }
    }

    /**
     * The reorder list is vertical with 5 dp spacing, and BaseBarTouchHelperCallback drives its
     * item drags.
     */
    public void setupRecyclerView() {
        layoutManager = new MyLinearLayoutManager(editor);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        editor.recycleviewDecorate.setLayoutManager(layoutManager);
        editor.recycleviewDecorate.addItemDecoration(
                new SpacesItemDecoration(DensityUtils.dp2px(editor, 5.0f)));

        itemTouchHelper = new ItemTouchHelper(new BaseBarTouchHelperCallback(editor));
        itemTouchHelper.attachToRecyclerView(editor.recycleviewDecorate);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        if (layoutManager != null) layoutManager.setScrollEnabled(scrollEnabled);
    }

    /**
     * Opens the reorder list for the pieces on key's track that overlap key in time, key included.
     * Each such bar becomes an item and a blank View takes its place in the track, so
     * applyMenuOrder can return the bars by child index. The top track is walked from its last
     * child and the list stacks from the end.
     */
    public void showMenuFor(String key) {
        if (!beansByTag.containsKey(key)) return;
        List<String> items = new ArrayList<>();
        float startDuration = beansByTag.get(key).getStartTime();
        float keepDuration = beansByTag.get(key).getKeepTime();
        float keyStart = editor.speedHelper.toEditedTime(startDuration);
        String type = beansByTag.get(key).getType();
        float keyEnd = (type.equals("2") || type.equals("6") || type.equals("7")
                ? editor.speedHelper.toEditedTime(keepDuration + startDuration) - keyStart
                : keepDuration) + keyStart;
        boolean visual = type.equals("0") || type.equals("2")
                || type.equals("6") || type.equals("7");
        for (Map.Entry<String, TypesetResolveBean> entry : beansByTag.entrySet()) {
            String entryType = entry.getValue().getType();
            boolean entryVisual = entryType.equals("0") || entryType.equals("2")
                    || entryType.equals("6") || entryType.equals("7");
            if (visual != entryVisual) {
                continue;
            }
            startDuration = entry.getValue().getStartTime();
            keepDuration = entry.getValue().getKeepTime();
            float editedStart = editor.speedHelper.toEditedTime(startDuration);
            if (entryType.equals("2") || entryType.equals("6") || entryType.equals("7")) {
                keepDuration = editor.speedHelper.toEditedTime(keepDuration + startDuration) - editedStart;
            }
            float editedEnd = editedStart + keepDuration;
            // Overlap test on values rounded to two places; pieces that only touch do not overlap.
            // Example: key from 2 to 5 and another from 5 to 7 fails, since 5.00 is not below
            // 5.00.
            if (StringUtil2.round(keyStart, 2) < StringUtil2.round(editedEnd, 2)) {
                if (StringUtil2.round(editedStart, 2) < StringUtil2.round(keyEnd, 2)) {
                    items.add(entry.getKey());
                }
            }
        }
        pendingRefresh = true;
        if (visual) {
            editor.showDecorateBottomLayout();
        } else {
            editor.layoutTitle.setVisibility(View.GONE);
        }
        refreshWithExclusions(items);
        editor.hideEditLayout(false);
        editor.recycleviewDecorate.setVisibility(View.VISIBLE);
        menuItems = new ArrayList<>();
        int scrollPosition = 0;
        CoverView coverView = visual ? editor.listviewDecorate : editor.listviewDecorateBottom;
        for (int i = 0; i < coverView.getChildCount(); i++) {
            int childIndex = visual ? coverView.getChildCount() - 1 - i : i;
            String tag = coverView.getChildAt(childIndex).getTag(R.id.tagfirst).toString();
            if (items.contains(tag)) {
                BaseBarView barView = viewsByTag.get(tag);
                barView.saveOriginalMargin();
                boolean isKey = key.equals(tag);
                barView.setRecordMode(isKey);
                barView.show();
                scrollPosition = isKey ? menuItems.size() : scrollPosition;
                EditorMenuItem editorMenuItem = new EditorMenuItem();
                // textRes holds the item's position in the list; iconRes and level hold the bar's
                // child index in the track.
                editorMenuItem.setTextRes(menuItems.size());
                editorMenuItem.setIconRes(childIndex);
                editorMenuItem.setLevel(childIndex);
                editorMenuItem.setTag(beansByTag.get(tag).getType());
                editorMenuItem.setSelected(isKey);
                editorMenuItem.setBarView(barView);
                editorMenuItem.setTitle(tag);
                menuItems.add(editorMenuItem);
            }
        }
        for (EditorMenuItem item : menuItems) {
            coverView.removeViewAt(item.getIconRes());
            coverView.addView(new View(editor), item.getIconRes());
        }
        if (visual) {
            layoutManager.setStackFromEnd(true);
        }
        menuAdapter = new DecorateRecycleViewAdapter(editor, coverView.getWidth());
        editor.recycleviewDecorate.setAdapter(menuAdapter);
        menuAdapter.setNewData(menuItems);
        editor
                .recycleviewDecorate.scrollToPosition(scrollPosition);
        editor.setEditMode(18);
        editor.imgPublish.setVisibility(View.GONE);
    }

    public String getSelectedKey() {
        return getSelectionOrFirst(true);

    }

    /**
     * When the reorder list is open, closes it, applies its order and returns the first listed
     * tag, or the second when the first is the selection; returns null when the list was not open
     * or is empty.
     */
    public String getSelectionOrFirst(boolean rebuild) {
        String startItemName = null;
        if (pendingRefresh) {
            pendingRefresh = false;
            restoreMenu(menuItems);

            applyMenuMapping(rebuild);

            if (menuItems.size() <= 0) {
                startItemName = null;
            } else {
                startItemName = menuItems.get(0).getTitle();
                if (startItemName.equals(selectedTag) && menuItems.size() > 1) {
                    startItemName = menuItems.get(1).getTitle();
                }
            }
        }
        return startItemName;
    }

    /**
     * Pushes the visual pieces' order from beansByTag to the engine: their asset ids go to
     * reorderAssets and each gets z-index 0, 1, 2 and so on in turn; with rebuild the project is
     * rebuilt 500 ms later.
     */
    public void applyMenuMapping(boolean rebuild) {
        Map<String, TypesetResolveBean> dest = new LinkedHashMap<>();
        for (Map.Entry<String, TypesetResolveBean> entry : beansByTag.entrySet()) {
            String assetName = entry.getKey();
            String entryType = entry.getValue().getType();
            boolean entryVisual = entryType.equals("0") || entryType.equals("2")
                    || entryType.equals("6") || entryType.equals("7");
            if (entryVisual) {
                dest.put(assetName, entry.getValue());
            }
        }
        if (dest.size() > 0) {
            Iterator<Map.Entry<String,
                    TypesetResolveBean>> iterator2 =
                    dest.entrySet().iterator();
            List<Long> ids = new ArrayList<>();
            while (iterator2.hasNext()) {
                Map.Entry<String, TypesetResolveBean> mapping =
                        iterator2.next();
                ids.add(mapping.getValue().getAssetId());
            }
            editor.getEditMediator().reorderAssets(ids);
        }
        if (dest.size() > 0) {
            int zIndex = 0;
            for (Map.Entry<String, TypesetResolveBean> entry : dest.entrySet()) {
                editorEngine.setZIndex(entry.getKey(), zIndex);
                zIndex++;
            }
            if (rebuild) {
                editor.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editor.buildProject(false, false, false, BuildType.BuildType_VIDEO);
                    }
                }, 500);
            }
        }
    }

    public void restoreMenu(List<EditorMenuItem> list) {
        applyMenuOrder(list);
        editor.resetDecoration();
    }

    /**
     * Returns bars from the reorder list and reorders beansByTag to match. The item now at
     * position i takes the child index originally held by the item whose textRes is i, and its bar
     * replaces the blank View there. The track's beans are then resequenced by level, and the
     * other track's beans are appended after them.
     */
    public void applyMenuOrder(List<EditorMenuItem> list) {
        editor.recycleviewDecorate.removeAllViews();
        editor.recycleviewDecorate.setVisibility(View.GONE);
        if (list.size() <= 0) {
            return;
        }
        String key1 = list.get(0).getTag();
        boolean visual = key1.equals("0") || key1.equals("2") || key1.equals("6")
                || key1.equals("7");
        CoverView listviewDecorate = visual ? editor.listviewDecorate : editor.listviewDecorateBottom;
        for (int i = 0; i < list.size(); i++) {
            EditorMenuItem key1Item = list.get(i);
            for (EditorMenuItem item : list) {
                if (key1Item.getTextRes() != i && item.getTextRes() == i) {
                    key1Item.setLevel(item.getIconRes());
                    break;
                }
            }
            viewsByTag.get(key1Item.getTitle()).reset();
            viewsByTag.get(key1Item.getTitle()).setCoverHidden(true);
            RelativeLayout.LayoutParams linearParams =
                    (RelativeLayout.LayoutParams) key1Item
                            .getBarView().getContentView().getLayoutParams();
            key1Item.getBarView().originalLeftMargin = linearParams.leftMargin;
            ViewGroup parentView = (ViewGroup) key1Item
                    .getBarView().getContentView().getParent();
            // The first child of the bar's current parent is removed before the bar goes back into
            // the track.
            if (parentView != null) parentView.removeViewAt(0);
            listviewDecorate.removeViewAt(key1Item.getLevel());
            listviewDecorate.addView(key1Item
                    .getBarView().getContentView(), key1Item.getLevel());
            key1Item.getBarView().setRecordMode(true);
        }
        Map<String, TypesetResolveBean> dest = new LinkedHashMap<>();
        Map<String, TypesetResolveBean> dest1 = new LinkedHashMap<>();
        for (Map.Entry<String, TypesetResolveBean> entry : beansByTag.entrySet()) {
            String entryType = entry.getValue().getType();
            boolean entryVisual = entryType.equals("0") || entryType.equals("2")
                    || entryType.equals("6") || entryType.equals("7");
            if (visual == entryVisual) {
                dest.put(entry.getKey(), entry.getValue());
                continue;
            }
            dest1.put(entry.getKey(), entry.getValue());
        }
        Map<String, TypesetResolveBean> dest2 = new LinkedHashMap<>();
        // dest2 is filled slot by slot: for slot n, the listed piece whose level is n; entries not
        // in the list keep their turn.
        for (Map.Entry<String, TypesetResolveBean> entry : dest.entrySet()) {
            String entryKey = entry.getKey();
            String offsetX = null;
            for (EditorMenuItem editorMenuItem : list) {
                if (editorMenuItem.getTitle().equals(entryKey)) {
                    int level = editorMenuItem.getLevel();
                    if (dest2.size() == level) {
                        offsetX = editorMenuItem.getTitle();
                    } else {
                        for (EditorMenuItem editorMenuItemInner : list) {
                            if (editorMenuItemInner.getLevel()
                                    == dest2.size()) {
                                offsetX = editorMenuItemInner.getTitle();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            if (offsetX == null) {
                dest2.put(entryKey, entry.getValue());
            } else {
                dest2.put(offsetX, dest.get(offsetX));
            }
        }
        for (Map.Entry<String, TypesetResolveBean> entry : dest1.entrySet()) {
            dest2.put(entry.getKey(), entry.getValue());
        }
        // beansByTag is replaced rather than edited, so references to the old map no longer follow
        // changes.
        beansByTag = dest2;
    }

    /**
     * Same overlap test as showMenuFor. The key itself is among the entries checked, so a piece
     * whose rounded edited length is above zero yields true.
     */
    public boolean hasOverlap(String key) {
        if (!beansByTag.containsKey(key)) return false;
        List<String> items = new ArrayList<>();
        float startDuration = beansByTag.get(key).getStartTime();
        float keepDuration = beansByTag.get(key).getKeepTime();
        float keyStart = editor.speedHelper.toEditedTime(startDuration);
        String type = beansByTag.get(key).getType();
        float keyEnd = (type.equals("2") || type.equals("6") || type.equals("7")
                ? editor.speedHelper.toEditedTime(keepDuration + startDuration) - keyStart
                : keepDuration) + keyStart;
        boolean visual = type.equals("0") || type.equals("2")
                || type.equals("6") || type.equals("7");
        for (Map.Entry<String, TypesetResolveBean> entry : beansByTag.entrySet()) {
            String entryType = entry.getValue().getType();
            boolean entryVisual = entryType.equals("0") || entryType.equals("2")
                    || entryType.equals("6") || entryType.equals("7");
            if (visual != entryVisual) {
                continue;
            }
            startDuration = entry.getValue().getStartTime();
            keepDuration = entry.getValue().getKeepTime();
            float editedStart = editor.speedHelper.toEditedTime(startDuration);
            if (entryType.equals("2") || entryType.equals("6") || entryType.equals("7")) {
                keepDuration = editor.speedHelper.toEditedTime(keepDuration + startDuration) - editedStart;
            }
            float editedEnd = keepDuration + editedStart;
            if (StringUtil2.round(keyStart, 2) < StringUtil2.round(editedEnd, 2)) {
                if (StringUtil2.round(editedStart, 2) < StringUtil2.round(keyEnd, 2)) {
                    items.add(entry.getKey());

                }
            }
        }
        return items.size() >= 1 ? true : false;
    }

    /**
     * With show false this closes the volume panel, restoring the saved mode and rebuilding audio.
     */
    public void refreshPlayback(boolean show) {
        setEditMode(null, show);
    }

    /**
     * Opening saves the editor mode and shows the volume menu at the tag's volume (1 by default,
     * the selection when the tag is empty); closing restores the saved mode and rebuilds audio.
     */
    public void setEditMode(String tag, boolean show) {
        if (show) {
            if (TextUtils.isEmpty(tag)) {
                tag = selectedTag;
            }
            float volume = volumes.containsKey(tag) ? volumes.get(tag).floatValue() : 1.0f;
            editor.menusManager.switchMenuGroup(editor.menusManager.musicVolumeMenuViews, true);
            editor.menusManager.setMusicVolume(volume);
            savedMode = editor.mode;
            editor.setEditMode(20);
        }
        if (!show) {
            editor.setEditMode(savedMode);
            editor.buildAudioOnly();
            editor.menusManager.switchMenuGroup(editor.menusManager.musicVolumeMenuViews, false);
        }
    }

    public void setVolumeSelected(float volume) {
        setVolume(selectedTag, volume);
    }

    /** The volume panel's form for the selected track. */
    public void setVolume(float volume) {
        setVolumeSelected(volume);
    }

    /** The volume panel's form for one chunk: chunks are keyed by their id, as in setVolumeAll. */
    public void setVolumeById(String chunkId, float volume) {
        setVolume(chunkId, volume);
    }

    public void setVolume(String tag, float volume) {
        volumes.put(tag, volume);
        editor.timeline.setVolume(tag, volume);
        // A chunk's id sets the chunk. A block's tag (a bean's) sets the block and the engine
        // asset, whichever clip selectedIndex holds (the one under the playhead).
        if (!beansByTag.containsKey(tag)) {
            editor.setChunkVolume(tag, volume);
        } else {
            DecorateBlockView blockView = ((DecorateBlockView) editor.typesetManager.viewsByTag.get(tag));
            if (blockView != null) {
                blockView.setVolumeProgress(volume);
            }
            TypesetResolveBean bean = beansByTag.get(tag);
            if (bean != null) {
                editor.getEditMediator().setVolume(bean.getAssetId(), volume, true);
            }
        }
    }

    /**
     * Sets every clip, keyed by its chunk id, in volumes, the timeline and the editor.
     */
    public void setVolumeAll(float volume) {
        for (int i = 0; i < editor.timeline.getChunks().size(); i++) {
            String tag = editor.timeline.getChunk(i).getChunkId();
            volumes.put(tag, volume);
            editor.timeline.setVolume(tag, volume);
            editor.setChunkVolume(tag, volume);
        }
    }

    public float getVolume(String tag) {
        if (!volumes.containsKey(tag)) return 1;
        return volumes.get(tag).floatValue();
    }

    /**
     * Rebuilds beansByTag with the new entry right after selectedTag's entry, or at the end when
     * no key equals selectedTag.
     */
    public void insertTypesetOrdered(String newAssetName, TypesetResolveBean bean) {
        Map<String, TypesetResolveBean> dest = new LinkedHashMap<>();
        Iterator<Map.Entry<String, TypesetResolveBean>> iterator = beansByTag.entrySet().iterator();
        boolean inserted = false;
        while (iterator.hasNext()) {
            Map.Entry<String, TypesetResolveBean> entry = iterator.next();
            String key1 = entry.getKey();
            dest.put(key1, entry.getValue());
            if (key1.equals(selectedTag)) {
                dest.put(newAssetName, bean);
                inserted = true;
            }
        }
        if (!inserted) dest.put(newAssetName, bean);
        beansByTag = dest;
    }


    /**
     * Re-anchors every bean in beanList to the current clips.
     */
    public void commitAssets() {
        Iterator<TypesetResolveBean> iterator = beanList.iterator();
        while (iterator.hasNext()) {
            TypesetResolveBean bean = iterator.next();
            assignChunkToBean(bean);
        }
    }

    /**
     * Unlike applyTimingToBean this re-anchors even when an anchor exists, and reads the start
     * clip from editor.getChunkTimes. A start on a boundary belongs to the earlier clip; a start
     * past every clip uses clip 0.
     */
    public void assignChunkToBean(TypesetResolveBean bean) {
        float startTime = bean.getStartTime();
        float chunkEnd = 0;
        int index = 0;
        List<Float> durCM = editor.getChunkTimes();
        for (int i = 0; i < durCM.size(); i++) {
            chunkEnd += durCM.get(i);
            if (startTime <= chunkEnd) {
                index = i;
                break;
            }
        }
        bean.setChunkScale(editor.getClipProgress(startTime, index, -1.0));
        Chunk chunk = editor.timeline.getChunk(index);
        bean.setInsertChunkId(chunk.getChunkId());
        bean.setOriginalDuration(chunk.getTimeRange().getDuration().getSecond());
        String type = bean.getType();
        if (type.equals("2") || type.equals("6")
                || type.equals("7")) {
            chunkEnd = 0;
            float endTime = bean.getStartTime() + bean.getKeepTime();
            for (int i = 0; i < editor.timeline.getChunks().size(); i++) {
                chunkEnd += editor.getChunkTime(i);
                if (chunkEnd >= endTime) {
                    Chunk endChunk = (Chunk) editor.timeline.getChunks().get(i);
                    String endChunkId = endChunk.getChunkId();
                    float endChunkScale = editor.getClipProgress(endTime, i, -1.0);
                    bean.setEndInsertChunkId(endChunkId);
                    bean.setEndChunkScale(endChunkScale);
                    bean.setEndOriginalDuration(endChunk.getTimeRange().getDuration().getSecond());
                    break;
                }
            }
        }
    }

    /**
     * Sets the timeline range for tag: start on the edited timeline, end capped at the total and
     * mapped back with toOriginalTime, length measured from the stored start. Example at normal
     * speed: start 8, keep 5, total 10 gives a range from 8 lasting 2.
     */
    public void addRange(TypesetResolveBean bean, String tag) {
        float start = editor.speedHelper.toEditedTime(bean.getStartTime());
        float keep = bean.getKeepTime() + start;
        if (keep > editor.getTotalDuration()) {
            keep = editor.getTotalDuration();
        }
        keep = editor.speedHelper.toOriginalTime(keep);
        float du = keep - bean.getStartTime();
        CMTimeRange cmTimeRange = new CMTimeRange(start, du);
        editor.timeline.setTimeRange(cmTimeRange, tag);
    }


    /**
     * False when no bean exists; otherwise the mediator decides by asset id.
     */
    public boolean hasAsset(String pieceTag) {
        TypesetResolveBean bean = beansByTag.get(pieceTag);
        if (bean == null) return false;
        return editor.getEditMediator().hasAsset(bean.getAssetId());
    }

    // --- added for H1: the editor activity's draft state and decoration-track width ---
    /** Per-clip parameters saved with the draft's edit state (EditorActivity.saveProjectData). */
    public Map chunkParams = new HashMap<>();
    /** The bar being laid out on the effect track, widened with the timeline; null when none. */
    public BaseBarView activeBar;
    // --- added for H3: the speed dialog (and EditorActivity) end text editing with setEditingText("") ---
    public void setEditingText(String tag) {
        // A non-empty tag turns text editing on; an empty or null tag turns it off.
        isTextEditing = !StringUtil2.isEmpty(tag);
    }
}
