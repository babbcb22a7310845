/*
 * Applies clip edits (insert, duplicate, delete, trim, split, reverse and zoom) to the
 * ScriptEffect project and keeps the activity's per-chunk side state in step with it. That side
 * state is chunkWidths and chunkRatios (index-aligned with the chunks), tailors (trim records
 * keyed by chunk id), toningItems, floatParams and the typeset manager's volumes and beans, plus
 * the playback controller's assets. An edit usually changes the project first, then the player
 * asset, then the side tables keyed by the old or new chunk id, and only then asks the activity to
 * refresh the timeline, thumbnails, typeset and progress, some of it on delayed posts. Trims live
 * as start and end seconds in Tailor records: getTrimPixelOffset turns a drag into seconds and
 * updates them, and trimChunk turns them into the chunk's source range. applyZoom sets one scale
 * on all of chunkRatios and recomputes every width, and scrollToTimeInternal scrolls the strip so
 * that a given time sits under the centre playhead.
 */
package com.drarotro.videostudio.ui.editor.resprocess;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kwai.bigshot.widget.menu.EditorState;
import com.kwai.common.util.CollectionUtils;
import com.kwai.editor_module.watermark.WaterMarkComponent;
import com.kwai.modules.toast.Toaster;
import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.ChunkScreenActionType;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.ScriptEffect;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.exceptions.InvalidVideoSourceException;
import com.drarotro.VNICore.utils.FrameDecoder;
import com.drarotro.videostudio.bean.FilterItemBean;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.paths.FilePaths;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorRootAdapter;
import com.drarotro.videostudio.ui.editor.UserCoinManager;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.dialog.VniDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles chunk editing operations: insert, delete, duplicate, trim,
 * split, reverse, zoom, and all toning/filter copy logic.
 */
public class ChunkEditor {

    /**
     * The owner of every shared list, view and controller this class reads or changes; nothing
     * here keeps its own copy of that state.
     */
    private EditorActivity activity;
    /**
     * The chunk model; its indexes are the ones chunkWidths, chunkRatios and the player's assets
     * are kept aligned with.
     */
    private ScriptEffect project;
    /**
     * Built without a Looper argument, so it posts to the thread that built this editor, which
     * must have a Looper.
     */
    private android.os.Handler handler;
    /** Toning items map; refreshed from the activity by resetToningMap(). */
    private Map<String, ToningItemBean> toningItems;

    public ChunkEditor(EditorActivity activity, ScriptEffect project) {
        this.activity = activity;
        this.project = project;
        // Holds the activity's map object itself, so puts and removes here are what the activity
        // sees until it swaps in another map.
        this.toningItems = activity.toningItems;
        this.handler = new android.os.Handler();
    }

    /** Refreshes the toning items reference from the activity. */
    public void resetToningMap() {
        this.toningItems = activity.toningItems;
    }

    /**
     * Insert one or more chunks at the selected position.
     *
     * @param paths       video file paths to insert
     * @param copyFilters path → filter-name map for tone copying (may be null)
     * @param item        chunk type for the inserted chunks (may be null)
     */
    public void insertChunks(List<String> paths, Map<String, String> copyFilters, ChunkType item) {
        // The chunk under the playhead, the one the insertion point is chosen around.
        int insertAfterIndex = activity.currentClipIndex;
        double currentTime = activity.getCurrentTime(true);

        // Live list from the activity; entries are added and removed here in step with chunks.
        List<Double> ratios = activity.chunkRatios;
        if (paths != null && paths.size() > 0) {
            // Worked on as a copy, because failed paths are removed from it below and the caller's
            // list must stay as it was.
            paths = new ArrayList<>(paths);
            // The playhead's offset inside the current chunk in timeline time; for chunk 0, which
            // starts at zero, the current time already is that offset.
            double start = (insertAfterIndex > 0) ? (currentTime - activity.speedController.toTimelineTime((float) project.getChunk(insertAfterIndex).getTimelineStart().getSecond())) : currentTime;
            double duration = project.getChunkDuration(insertAfterIndex);
            // A playhead in the first half of the current chunk inserts before it (at its index),
            // otherwise after it. In a 4 s chunk, 1 s in gives 3 >= 2, so the chunks go before it.
            // At 3 s in, 1 < 2, so they go after it.
            if ((duration - start) >= duration / 2) {
                insertAfterIndex -= 1;
            }
            for (int i = 0; i < paths.size(); i++) {
                // Inserted paths take consecutive indexes after the insertion point, so they keep
                // the order they came in.
                int index = insertAfterIndex + i + 1;
                // All entries of chunkRatios hold the same value, because applyZoom sets them
                // together. Appending a copy of the first keeps one entry per chunk regardless of
                // position.
                ratios.add(ratios.get(0));
                String path = paths.get(i);
                try {
                    // Paths under the image directory become 2 s chunks with a zoom-in screen
                    // action; other paths go through the typed or plain insert below.
                    if (path.startsWith(FilePaths.ctsVniImgDir)) {
                        project.insertChunk(path, index); project.setChunkRange(index, new CMTimeRange(CMTime.zeroTime(), new CMTime(2.0F)));
                        Chunk chunk = project.getChunk(index);
                        if (chunk.getPath().startsWith(FilePaths.ctsVniImgDir)) {
                            chunk.setScreenActionType(ChunkScreenActionType.ChunkScreenActionType_Zoom_In);
                        }
                    } else {
                        // A typed insert always registers a player asset, while a plain insert
                        // registers one only when the new chunk has audio, carrying its volume.
                        if (item != null) {
                            project.insertTypedChunk(paths.get(i), index, item);
                            long newAssetId = activity.getPlaybackController().addAsset(index, path);
                            project.getChunk(index).setAssetId(newAssetId);
                            activity.buildVideoOnly();
                        } else {
                            project.insertChunk(paths.get(i), index);
                            if (project.getChunk(index).hasAudio()) {
                                float volume = project.getChunk(index).getVolume();
                                long newAssetId = activity.getPlaybackController().addAssetWithVolume(index, path, volume, project.getProject());
                                project.getChunk(index).setAssetId(newAssetId);
                                activity.buildVideoOnly();
                            }
                        }
                    }
                } catch (InvalidVideoSourceException e) {
                    // On a bad source the ratio just appended is dropped and the path removed, and
                    // i steps back so the next path takes the same index; afterwards paths lists
                    // only the chunks really inserted, which the loops below rely on when they map
                    // paths.get(i) to insertAfterIndex + i + 1.
                    e.printStackTrace();
                    Log.e("AE_COMMON", "a3", e);
                    ratios.remove(ratios.size() - 1);
                    paths.remove(i);
                    i--;
                }
            }

            // The timeline is refreshed before widths are read, so getChunkWidth sees the new
            // chunks.
            activity.refreshTimeline();

            // Each new chunk gets its width at its own index, keeping chunkWidths aligned with the
            // project, and a default toning entry that a copied filter may replace below.
            for (int i = 0; i < paths.size(); i++) {
                int index = insertAfterIndex + i + 1;
                int width = activity.getChunkWidth(index);
                activity.chunkWidths.add(index, width);
                toningItems.put(project.getChunk(index).getChunkId(), new ToningItemBean());
            }

            // Only inserted paths that are keys of copyFilters get toning values, copied field by
            // field from the entry under key "0" when that entry exists and is not null.
            if (copyFilters != null) {
                for (int i = 0; i < paths.size(); i++) {
                    int index = insertAfterIndex + i + 1;
                    for (String k : copyFilters.keySet()) {
                        if (paths.get(i).equals(k)) {
                            FilterItemBean fb = new FilterItemBean();
                            fb.setName(copyFilters.get(k));
                            fb.setValue(100);
                            // The charge is looked up by the filter name the map gives for this
                            // path.
                            fb.setCharge(FrameDecoder.getInstance(activity).getFilterCharge(copyFilters.get(k)));
                            if (toningItems.containsKey("0") && toningItems.get("0") != null) {
                                ToningItemBean md = new ToningItemBean();
                                md.setLightValue(toningItems.get("0").getLightValue());
                                md.setContrastValue(toningItems.get("0").getContrastValue());
                                md.setColorTemperatureValue(toningItems.get("0").getColorTemperatureValue());
                                md.setSaturationValue(toningItems.get("0").getSaturationValue());
                                md.setShadowValue(toningItems.get("0").getShadowValue());
                                md.setHighlightValue(toningItems.get("0").getHighlightValue());
                                toningItems.put(project.getChunk(index).getChunkId(), md);
                            }
                        }
                    }
                }
            }
            // Thumbnails, decorate width, scroll, typeset and widths are rebuilt only after all
            // chunks and side entries exist.
            activity.resetChunkThumbnails();
            activity.refreshDecorateWidth();
            activity.scrollDelayed(200);
            activity.typesetManager.refreshTypesetAt("", false, false);
            activity.refreshChunkWidths();

            // refreshProgress runs 200 ms later on this editor's handler, after the refreshes
            // above have been requested.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.refreshProgress();
                }
            }, 200);
        }
    }

    /** Duplicate the selected chunk (copy and paste). */
    public void duplicateChunk() throws IOException {
        final int sourceIndex = activity.selectedIndex;
        // With no clip selected Copy does nothing, as Split and Delete do.
        if (sourceIndex < 0) {
            return;
        }
        // Live lists and map from the activity; the copy's entries are added to them directly.
        ArrayList<Integer> widths = activity.chunkWidths;
        List<Double> ratios = activity.chunkRatios;
        Map<String, Float> chunkParams = activity.floatParams;

        // The code below treats the copy as sitting right after the source, at sourceIndex + 1.
        project.copyChunk(sourceIndex);
        activity.refreshTimeline();

        // The player duplicates the source's asset by index; the id it returns belongs to the copy
        // at sourceIndex + 1.
        long newAssetId = activity.getPlaybackController().duplicateAsset(sourceIndex, project.getProject());

        int pos = sourceIndex + 1;
        // The copy takes the source's width at its own position, so chunkWidths stays
        // index-aligned with the project.
        widths.add(pos, widths.get(sourceIndex));
        ratios.add(ratios.get(0));

        // The source id keys the trim, parameter, toning and volume entries that are copied to the
        // new id below.
        String picSrcId = project.getChunk(sourceIndex).getChunkId();
        Chunk chunk = project.getChunk(pos);
        chunk.setAssetId(newAssetId);
        activity.buildVideoOnly();
        String chunkId = chunk.getChunkId();

        // The first trim record of the source is copied under the copy's id; the loop ends right
        // after the add, so the list is not walked again once changed.
        for (Tailor t : activity.tailors) {
            if (!TextUtils.equals(picSrcId, t.getChunkId())) {
                continue;
            }
            Tailor tn = new Tailor();
            tn.setStartTailorDuration(t.getStartTailorDuration());
            tn.setEndTailorDuration(t.getEndTailorDuration());
            tn.setDuration(t.getDuration());
            tn.setChunkId(chunkId);
            activity.tailors.add(tn);
            break;
        }

        activity.resetChunkThumbnails();

        // Per-chunk float parameters follow the copy only when the source has one.
        if (chunkParams != null && chunkParams.containsKey(picSrcId)) {
            chunkParams.put(project.getChunk(pos).getChunkId(), chunkParams.get(picSrcId));
        }
        activity.refreshFilters();

        // A missing source entry is created first, so the reads below always find an object.
        if (toningItems.get(picSrcId) == null) {
            toningItems.put(picSrcId, new ToningItemBean());
        }
        // A fresh bean gets the six toning values, so the two chunks never share one object and
        // later edits to either stay apart.
        ToningItemBean toningItem = new ToningItemBean();
        toningItem.setColorTemperatureValue(toningItems.get(picSrcId).getColorTemperatureValue());
        toningItem.setHighlightValue(toningItems.get(picSrcId).getHighlightValue());
        toningItem.setShadowValue(toningItems.get(picSrcId).getShadowValue());
        toningItem.setSaturationValue(toningItems.get(picSrcId).getSaturationValue());
        toningItem.setContrastValue(toningItems.get(picSrcId).getContrastValue());
        toningItem.setLightValue(toningItems.get(picSrcId).getLightValue());
        String newChunkId = project.getChunk(pos).getChunkId();
        toningItems.put(newChunkId, toningItem);

        // The source's volume, when set, is copied under the new id.
        if (activity.typesetManager.volumes.containsKey(picSrcId)) {
            activity.typesetManager.volumes.put(newChunkId, activity.typesetManager.volumes.get(picSrcId));
        }

        // Views and typeset are refreshed only after every side table holds the copy.
        activity.updateTailorViews();
        activity.rootAdapter.notifyDataSetChanged();
        activity.updateTimeRuler();
        activity.refreshDecorateWidth();
        activity.typesetManager.refreshTypesetAt("", false, false);
        activity.refreshProgress();
        // The copy, not the source, ends up selected.
        activity.selectChunk(pos);
        ((WaterMarkComponent) activity.getEditorController().getPlugin("water_mark")).applyWaterMark();
    }

    /** Delete a chunk at the given index, with a confirmation dialog when necessary. */
    public void deleteChunk(final int index) {
        // The last remaining chunk is never removed; a toast is shown instead.
        if (project.getChunkCount() == 1) {
            ToastUtils.show(activity, activity.getString(R.string.del_chunk_error));
        } else {
            // The check is run over the default-type chunks twice: once with all of them, then
            // without the one at index.
            List<String> chunkIds = new ArrayList<>();
            for (Chunk chunk : project.getChunks()) {
                if (chunk.getChunkType() == ChunkType.ChunkType_Default) {
                    chunkIds.add(chunk.getChunkId());
                }
            }
            // When the check passes with all chunks but fails once this one is gone, the user
            // confirms the removal in a dialog; in every other case the chunk is removed at once.
            if (UserCoinManager.canUseCoinRecord(activity, activity.timeline.getProjectId(), chunkIds, activity.getChunkId())) {
                chunkIds.clear();
                for (int i = 0; i < project.getChunks().size(); i++) {
                    if (i != index) {
                        Chunk chunk = project.getChunks().get(i);
                        if (chunk.getChunkType() == ChunkType.ChunkType_Default) {
                            chunkIds.add(chunk.getChunkId());
                        }
                    }
                }
                if (UserCoinManager.canUseCoinRecord(activity, activity.timeline.getProjectId(), chunkIds, activity.getChunkId())) {
                    removeChunk(index);
                } else {
                    // Only onSure removes the chunk; cancelling leaves the project as it was.
                    VniDialog dialog = new VniDialog(activity);
                    dialog.setListener(new VniDialog.VniDialogListener() {
                        @Override
                        public void onSure() {
                            removeChunk(index);
                        }
                        @Override
                        public void onCancel() {}
                    });
                    dialog.show();
                    dialog.updateContent("",activity.getString(R.string.text_del_chunk_content), activity.getString(R.string.text_del_chunk_cancel), activity.getString(R.string.text_del_chunk_ok));
                }
            } else {
                removeChunk(index);
            }
        }
    }

    /**
     * Removes one chunk and every side entry keyed by its index or id, then rebuilds the strip;
     * does nothing when the index is out of range.
     */
    private void removeChunk(int selectedChunkIndex) {
        if (project.getChunks().size() > 0) {
            if (selectedChunkIndex >= 0 && selectedChunkIndex < project.getChunks().size()) {
                // The trim handles and duration label belong to the selection that is about to go
                // away, so they are hidden first.
                activity.btnLeft.setVisibility(View.INVISIBLE);
                activity.btnRight.setVisibility(View.INVISIBLE);
                activity.btnLeftShape.setVisibility(View.INVISIBLE);
                activity.btnRightShape.setVisibility(View.INVISIBLE);
                activity.txtChunkDuration.setVisibility(View.INVISIBLE);
                activity.tailorButtonsVisible = false;
                if (selectedChunkIndex < activity.chunkWidths.size()) {
                    // The width goes now with the project chunk and the player's track (an edit
                    // right after the delete finds them index-aligned), the scale after 350 ms.
                    activity.chunkWidths.remove(selectedChunkIndex);
                }

                // The id is read while the chunk still exists; it keys the trim, parameter and
                // toning entries removed below.
                String chunkId = project.getChunk(selectedChunkIndex).getChunkId();
                // Only the first record for this id is removed, and the loop ends at once so the
                // changed list is not walked again.
                for (Tailor t : activity.tailors) {
                    if (TextUtils.equals(chunkId, t.getChunkId())) {
                        activity.tailors.remove(t);
                        break;
                    }
                }

                // The player asset is removed by index, the project's chunk below.
                activity.getPlaybackController().removeAsset(selectedChunkIndex, project.getProject());
                activity.floatParams.remove(chunkId);
                activity.buildVideoOnly();
                // The toning entry is removed only when the map exists and holds the id.
                if (toningItems != null && toningItems.containsKey(chunkId)) {
                    toningItems.remove(chunkId);
                }

                // Read before the removal, so its timeline range still describes the
                // deleted chunk when effects in that span are removed.
                final Chunk deleteChunk = project.getChunk(selectedChunkIndex);
                // No clip is selected until the list, laid out again, selects the one under the playhead.
                activity.selectedIndex = -1;
                // When the activity is in mode 1, the editor returns to mode 0, hides the trim
                // controls again and clears the adapter's selection before choosing which menu to
                // show.
                if (activity.mode == 1) {
                    activity.setEditMode(0);
                    activity.btnLeft.setVisibility(View.INVISIBLE);
                    activity.btnRight.setVisibility(View.INVISIBLE);
                    activity.btnLeftShape.setVisibility(View.INVISIBLE);
                    activity.btnRightShape.setVisibility(View.INVISIBLE);
                    activity.txtChunkDuration.setVisibility(View.INVISIBLE);
                    activity.rootAdapter.clearSelection();
                    if (activity.selectedIndex != -1) {
                        activity.menusManager.setMenuListener(EditorState.ChunkSelected.INSTANCE);
                    } else {
                        activity.menusManager.resetMenu();
                    }
                }

                // Typeset items in the deleted chunk's timeline span are removed before the chunk,
                // while that span is still known.
                activity.typesetManager.removeInRange(deleteChunk.getTimelineStart().getSecond(), deleteChunk.getTimelineEnd().getSecond(), false);
                // Only after this call do project indexes shift down by one past the deleted
                // chunk.
                project.removeChunk(selectedChunkIndex);
                activity.refreshTimeline();
                // The strip's list drops the clip with the project.
                activity.resetChunkThumbnails();
                activity.rootAdapter.notifyDataSetChanged();
                // Two delayed posts, 150 ms here and then 200 ms on the activity's handler, so the
                // rest runs about 350 ms after the removal.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.typesetManager.refreshTypesetAt("", false, false);
                                activity.refreshProgress();
                                // A ratio entry is dropped to keep one per chunk; all entries hold
                                // the same scale, so which index is removed does not change the
                                // values.
                                if (selectedChunkIndex < activity.chunkRatios.size()) {
                                    activity.chunkRatios.remove(selectedChunkIndex);
                                }
                                activity.rootAdapter.notifyDataSetChanged();
                                activity.updateTimeRuler();
                                activity.scrollDelayed(200);
                                activity.refreshDecorateWidth();
                                activity.updatePlayButton(!activity.isPlaying);
                                activity.typesetManager.refreshAll();
                            }
                        }, 200);
                    }
                }, 150);
            }
        }
    }

    /**
     * Calculate pixel offset for trimming, using tailor data for validation.
     *
     * @return the clamped pixel offset, 0 when the full distance applies, or -1 if trim is not possible
     */
    public int getTrimPixelOffset(float originX, int index, int cellWidth, int into) {
        // Converts the pixel drag into source seconds: 50 px on a 500 px cell of a 10 s source is
        // 1 s. A positive drag lengthens the cell and gives back that many seconds of trim.
        float pixelsPerDuration = (float) (originX / activity.getChunkWidth(index) * project.getSourceDuration(index));
        float startTailorDuration = 0;
        float endTailorDuration = 0;
        // The chunk's current start and end trims, zero when it has no record.
        for (Tailor t : activity.tailors) {
            if (TextUtils.equals(project.getChunk(index).getChunkId(), t.getChunkId())) {
                startTailorDuration = t.getStartTailorDuration();
                endTailorDuration = t.getEndTailorDuration();
                break;
            }
        }
        float durationOffset = 0;
        int pixelOffset = 0;
        // An into value of 0 works on the start trim; any other value works on the end trim.
        if (into == 0) {
            // With no start trim left, a lengthening drag has nothing to give back, so the trim is
            // refused.
            if (startTailorDuration == 0 && pixelsPerDuration > 0) {
                return -1;
            }
            // A drag that asks for more than the remaining trim is cut to that trim, and the pixel
            // offset scales down with it: 0.5 s left against a 1 s, 50 px drag gives 25 px and 0.5
            // s.
            if (startTailorDuration < pixelsPerDuration) {
                durationOffset = startTailorDuration;
                pixelOffset = (int) (durationOffset / pixelsPerDuration * originX);
                pixelsPerDuration = startTailorDuration;
            }
        } else {
            if (endTailorDuration == 0 && pixelsPerDuration > 0) {
                return -1;
            }
            if (endTailorDuration < pixelsPerDuration) {
                durationOffset = endTailorDuration;
                pixelOffset = (int) (durationOffset / pixelsPerDuration * originX);
                pixelsPerDuration = endTailorDuration;
            }
        }

        // Refused when the played length after this change would be under 0.6 s: a 1 s chunk
        // shortened by 0.5 s leaves 0.5 s.
        if (getEffectiveDuration(index) + pixelsPerDuration < 0.6) {
            return -1;
        }

        String chunkId = project.getChunk(index).getChunkId();
        Tailor tailor = null;
        boolean hasItem = false;
        for (Tailor t : activity.tailors) {
            if (TextUtils.equals(chunkId, t.getChunkId())) {
                hasItem = true;
                tailor = t;
                break;
            }
        }

        // A chunk with no record yet gets one, and it is added to the list only after its value is
        // set.
        if (tailor == null) {
            tailor = new Tailor();
            tailor.setChunkId(chunkId);
        }
        if (into == 0) {
            // The trim goes down by the drag's seconds, so a negative (shortening) drag makes it
            // grow.
            float dd = tailor.getStartTailorDuration() - pixelsPerDuration;
            tailor.setStartTailorDuration(dd);
        } else {
            tailor.setEndTailorDuration(tailor.getEndTailorDuration() - pixelsPerDuration);
        }
        if (!hasItem) {
            activity.tailors.add(tailor);
        }
        // 0 when the whole drag applied, a positive pixel count when it was cut to the remaining
        // trim.
        return pixelOffset;
    }

    /**
     * Trim the selected chunk from one end by the given pixel distance.
     *
     * @param distance  pixel offset from drag
     * @param direction 0 = trim start, otherwise trim end
     */
    public void trimChunk(float distance, int direction) {
        int index = activity.selectedIndex;
        // A start trim needs the cell's view holder, whose strip is shifted below; without it the
        // call returns.
        if (direction == 0 && activity.thumbnailListview.findViewHolderForAdapterPosition(index) == null) {
            return;
        }
        int originLength = activity.getChunkWidth(index);
        int minDuration = EditorActivity.MIN_CHUNK_WIDTH;
        // The drag is truncated to whole pixels before the width and the seconds are worked out
        // from it.
        distance = (int) distance;
        // The cell's proposed width after the drag, used when the drag is not cut.
        originLength += distance;
        // This call also updates the chunk's trim record, so the trims read below already include
        // this drag.
        int tailorPixel = getTrimPixelOffset(distance, index, originLength, direction);
        if (tailorPixel >= 0) {
            // When the drag was cut, the width is read again (getChunkWidth takes the updated
            // trims off) and the strip moves only by the pixels that fitted.
            if (tailorPixel > 0) {
                originLength = activity.getChunkWidth(index);
                distance = tailorPixel;
            }
            // The cell never drops under the minimum width, whatever the drag.
            originLength = Math.max(originLength, minDuration);

            float startDuration = 0;
            float endDuration = 0;
            for (int i = 0; i < activity.tailors.size(); i++) {
                Tailor tailor = activity.tailors.get(i);
                if (TextUtils.equals(project.getChunk(index).getChunkId(), tailor.getChunkId())) {
                    startDuration = tailor.getStartTailorDuration();
                    endDuration = tailor.getEndTailorDuration();
                    break;
                }
            }
            // The range uses a millisecond timescale. It starts after the start trim and lasts the
            // source minus both trims. A 10 s source trimmed by 1.5 s and 2 s plays from 1.5 s for
            // 6.5 s; a split part's source starts where the part does.
            CMTimeRange target = new CMTimeRange(new CMTime(project.getChunk(index).getSourceRange().getStartTime().getSecond() + startDuration, 1000L),
                    new CMTime(project.getSourceDuration(index) - startDuration - endDuration, 1000L));
            project.setChunkRange(index, target);

            Chunk chunk = project.getChunk(index);
            // The player seeks to the edge being trimmed, so the preview shows the new first or
            // last frame.
            if (activity.player != null) {
                if (direction == 0) {
                    activity.player.seekTo(chunk.getTimelineStart().getSecond());
                } else {
                    activity.player.seekTo(chunk.getTimelineEnd().getSecond());
                }
            }

            View view = activity.layoutManager.findViewByPosition(index);
            if (view != null) {
                ViewUtils.setViewWidth(view, originLength);
                if (direction == 0) {
                    // For a start trim the thumbnail strip inside the cell slides by the drag, but
                    // never further left than its width minus the minimum width; the audio wave
                    // takes the same margin.
                    EditorRootAdapter.RootHolder holder = (EditorRootAdapter.RootHolder) activity.thumbnailListview.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        FrameLayout.LayoutParams playerLeftParams = (FrameLayout.LayoutParams) holder.recyclerview.getLayoutParams();
                        int marginOffset;
                        if (Math.abs(playerLeftParams.leftMargin + distance) > (holder.recyclerview.getWidth() - minDuration)) {
                            marginOffset = -(holder.recyclerview.getWidth() - minDuration);
                        } else {
                            marginOffset = (int) distance;
                        }
                        playerLeftParams.leftMargin += marginOffset;

                        holder.recyclerview.setLayoutParams(playerLeftParams);
                        RelativeLayout.LayoutParams sonParam = (RelativeLayout.LayoutParams) holder.audioWave.getLayoutParams();
                        sonParam.leftMargin = playerLeftParams.leftMargin;
                        holder.audioWave.setLayoutParams(sonParam);
                    }
                }
                // The cell's left edge in list coordinates: half the screen, where the first chunk
                // starts, plus the widths of the chunks before it.
                int left = activity.screenWidth / 2;
                for (int i = 0; i < index; i++) {
                    left = left + activity.getChunkWidth(i);
                }
                // Each handle is set half its width over the cell's edge: a 40 px left handle sits
                // 20 px left of the edge, and the right one 20 px inside the right edge.
                int btnXFix = activity.btnLeft.getWidth() / 2;
                int btnXFixRight = activity.btnRight.getWidth() / 2;
                ViewUtils.setLeftMargin(activity.btnLeft, left - activity.btnLeft.getWidth() + btnXFix);
                ViewUtils.setLeftMargin(activity.btnLeftShape, left - activity.btnLeftShape.getWidth() + btnXFix);
                int btnMarginRight = left + originLength - btnXFixRight;
                ViewUtils.setLeftMargin(activity.btnRight, btnMarginRight);
                ViewUtils.setLeftMargin(activity.btnRightShape, btnMarginRight);
                activity.showChunkDuration();
                if (direction == 0) {
                    // After a start trim the list scrolls by the same distance the strip moved.
                    // That brings the clip before under the playhead, which moves the selection
                    // there. It goes back to the trimmed clip, so the drag's next moves and its end
                    // trim this clip too.
                    activity.thumbnailListview.scrollBy((int) distance, 0);
                    activity.selectedIndex = index;
                    activity.rootAdapter.setSelectedPosition(index);
                }
                activity.updateTailorViews();
            }
        }
        // The adapter is told of the trim even when it was refused above.
        activity.rootAdapter.onTrim(direction);

        // Update typeset positions
        for (String key : activity.typesetManager.beansByTag.keySet()) {
            TypesetResolveBean tb = activity.typesetManager.beansByTag.get(key);
            tb.getType();
            float localStartTime = activity.getTimelineTime(tb.getInsertChunkId(), tb.getChunkScale(), tb.getOriginalDuration());
            float limitStartTime = activity.getClipStartTime(tb.getInsertChunkId());
            if (localStartTime < limitStartTime) localStartTime = limitStartTime;
            limitStartTime = activity.getClipEndTime(tb.getInsertChunkId());
            if (localStartTime > limitStartTime) localStartTime = limitStartTime;
            tb.setStartTime(localStartTime);
            activity.typesetManager.updateTypesetAt(key, false);
        }
    }

    /** Returns the chunk's duration without its trimmed start and end. */
    public float getEffectiveDuration(int index) {
        // Trims of the first record for this chunk's id, zero when there is none.
        float startTailorDuration = 0;
        float endTailorDuration = 0;
        for (int i = 0; i < activity.tailors.size(); i++) {
            Tailor tailor = activity.tailors.get(i);
            if (TextUtils.equals(project.getChunk(index).getChunkId(), tailor.getChunkId())) {
                startTailorDuration = tailor.getStartTailorDuration();
                endTailorDuration = tailor.getEndTailorDuration();
                break;
            }
        }
        // An 8 s source trimmed 1 s at the start and 0.5 s at the end gives 6.5 s.
        return (float) (project.getSourceDuration(index) - startTailorDuration - endTailorDuration);
    }

    /** Returns the chunk's trimmed start and end together, in pixels. */
    public int getTailorPixels(int index) {
        // Zero for a chunk with no trim record; otherwise each trim is turned into pixels by
        // getTailorWidth at this chunk's index.
        int startTailorPixel = 0;
        int endTailorPixel = 0;
        for (int i = 0; i < activity.tailors.size(); i++) {
            Tailor tailor = activity.tailors.get(i);
            if (TextUtils.equals(project.getChunk(index).getChunkId(), tailor.getChunkId())) {
                float startTailorDuration = tailor.getStartTailorDuration();
                float endTailorDuration = tailor.getEndTailorDuration();
                startTailorPixel = activity.getTailorWidth(startTailorDuration, index);
                endTailorPixel = activity.getTailorWidth(endTailorDuration, index);
                break;
            }
        }
        return startTailorPixel + endTailorPixel;
    }

    /** Split the selected chunk into two at the current playhead position. */
    public void divideChunk() {
        // The split waits 200 ms when playback had to be paused and runs at once otherwise, so it
        // reads a settled playhead.
        boolean playing = activity.pausePlayback();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = activity.selectedIndex;
                int rootViewWidth = activity.screenWidth;
                final Map<String, Float> volumes = activity.typesetManager.volumes;
                activity.imgEdit.setProgress(0f);
                View leftView = activity.layoutManager.findViewByPosition(index);
                // Without the selected chunk's view there is no position to split at, and nothing
                // changes.
                if (leftView == null) {
                    return;
                }
                // The split falls at the playhead, the centre of the root view. The chunk's left
                // edge is clamped to the centre, and the part before it is capped at the view
                // width. With a 1080 px root and a 600 px chunk starting at 300 px, 240 px lie
                // before the playhead. A 5 s chunk (the part that plays, a split part's own) then
                // splits at 2 s.
                int chunkViewDisplayWidth = leftView.getLeft();
                int playerWidth = rootViewWidth / 2;
                if (chunkViewDisplayWidth > playerWidth) chunkViewDisplayWidth = playerWidth;
                int leftWidth = Math.min(playerWidth - chunkViewDisplayWidth, leftView.getWidth());
                float effectiveDuration = (float) project.getChunkDuration(index);
                float divisionTime = leftWidth * 1.f / leftView.getWidth() * effectiveDuration;
                // Both parts must be at least 0.6 s long, the same minimum the trims keep;
                // otherwise a toast is shown and nothing changes.
                if (divisionTime < 0.6 || effectiveDuration - divisionTime < 0.6) {
                    Toaster.showShortRes(R.string.cannot_edit);
                    return;
                }
                // Split at the division time on a millisecond timescale; the second part becomes
                // index + 1.
                project.splitChunk(index, new CMTime(divisionTime, 1000L));
                activity.refreshTimeline();

                Chunk frontChunk = project.getChunks().get(index);
                Chunk newChunk = project.getChunks().get(index+1);
                CMTime frontST = frontChunk.getTimeRange().getStartTime();
                CMTime frontDuration = frontChunk.getTimeRange().getDuration();
                CMTime newST = newChunk.getTimeRange().getStartTime();
                CMTime newDuration = newChunk.getTimeRange().getDuration();
                // The player splits the front asset using the two parts' own ranges and returns
                // the id of the second part's asset.
                long newAssetId = activity.getPlaybackController().splitAsset(
                        index, frontST.getSecond(),
                        frontDuration.getSecond(),
                        newST.getSecond(),
                        newDuration.getSecond());
                Log.w("Orin", "chunkEditForMenu divisionVideo new assetId="+newAssetId);
                newChunk.setAssetId(newAssetId);
                activity.buildVideoOnly();

                // One more chunk needs one more ratio; all entries hold the same scale.
                activity.chunkRatios.add(activity.chunkRatios.get(0));

                String frontChunkId = project.getChunk(index).getChunkId();
                String newChunkId = project.getChunk(index + 1).getChunkId();
                float left = 0;
                // Sum of the earlier chunks' times, the split chunk's timeline start; left +
                // divisionTime is the split point on the timeline.
                for (int i = 0; i < index; i++) {
                    left = left + activity.getChunkTime(i);
                }

                for (TypesetResolveBean tb : activity.typesetManager.beansByTag.values()) {
                    // Items anchored to the front part that start after the split point move to
                    // the new part, with their scale recomputed against index + 1.
                    if (frontChunkId.equals(tb.getInsertChunkId())) {
                        if (tb.getStartTime() > (left + divisionTime)) {
                            float scale = activity.getClipProgress(tb.getStartTime(), index + 1, tb.getOriginalDuration());
                            tb.setChunkScale(scale);
                            tb.setInsertChunkId(newChunkId);
                        }
                    }
                    String type = tb.getType();
                    // For items of type "2", "6" or "7" whose end is anchored to the front part
                    // and lies past the split point, the end anchor moves to the first chunk whose
                    // running end time reaches the item's end.
                    if (type.equals("2") || type.equals("6") || type.equals("7")) {
                        if (frontChunkId.equals(tb.getEndInsertChunkId())) {
                            float totalDuration = 0;
                            if ((tb.getStartTime() + tb.getKeepTime()) > (divisionTime + left)) {
                                totalDuration = tb.getStartTime() + tb.getKeepTime();
                                float duration = 0;
                                for (int i = 0; i < activity.timeline.getChunks().size(); i++) {
                                    duration += activity.getChunkTime(i);
                                    if (duration >= totalDuration) {
                                        Chunk c = activity.timeline.getChunks().get(i);
                                        String endInsertChunkId = c.getChunkId();
                                        float endChunkScale = activity.getClipProgress(totalDuration, i, -1d);
                                        tb.setEndInsertChunkId(endInsertChunkId);
                                        tb.setEndChunkScale(endChunkScale);
                                        tb.setEndOriginalDuration(c.getSourceRange().getDuration().getSecond());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The new part takes the front part's volume and a fresh toning entry.
                if (volumes.containsKey(frontChunkId)) {
                    volumes.put(newChunkId, volumes.get(frontChunkId));
                }

                if (toningItems != null) {
                    toningItems.put(project.getChunk(index + 1).getChunkId(), new ToningItemBean());
                }

                // The front's trim record is split: the new part keeps the end trim and the front
                // loses it, while the record's duration is shared by the split ratio (240 px of
                // 600 give the front 0.4 and the new part 0.6). The new record gets no start trim
                // set here.
                for (Tailor t : activity.tailors) {
                    if (!TextUtils.equals(frontChunkId, t.getChunkId())) {
                        continue;
                    }
                    Tailor tn = new Tailor();
                    tn.setEndTailorDuration(t.getEndTailorDuration());
                    float originWidth = t.getDuration() - leftWidth * 1.f / leftView.getWidth() * t.getDuration();
                    float newWidth = leftWidth * 1.f / leftView.getWidth() * t.getDuration();
                    tn.setDuration(originWidth);
                    tn.setChunkId(project.getChunk(index + 1).getChunkId());
                    activity.tailors.add(tn);
                    t.setEndTailorDuration(0);
                    t.setDuration(newWidth);
                    break;
                }
                // each part's cell is as wide as its own length, as a clip's at the load, plus its
                // trims, which getChunkWidth takes off
                activity.chunkWidths.set(index, activity.getCellWidth(activity.timeline.getChunkDuration(index)) + getTailorPixels(index));
                activity.chunkWidths.add(index + 1, activity.getCellWidth(activity.timeline.getChunkDuration(index + 1)) + getTailorPixels(index + 1));
                activity.updateTailorViews();
                // A zero distance keeps the scale as it is but recomputes every width, and
                // forceApply skips the zoom's own scroll.
                applyZoom(0, true);
                int displayWidth = activity.updateCoverWidths();
                ViewUtils.setLayoutWidth(activity.layoutTransition, displayWidth + rootViewWidth);
                activity.updateTimeRuler();
                for (int i = 0; i <= index; i++) {
                    activity.getChunkWidth(i);
                }
                // The front part stays selected after the split.
                activity.selectClipPosition(index);
                activity.thumbnailListview.scrollBy(0, 0);
                // the parts' cells can be wider than the clip's was: the strip goes back to the player's time
                activity.thumbnailListview.scrollBy(-activity.getTotalWidth(), 0);
                activity.thumbnailListview.scrollBy(Math.round(activity.getWidthAtTime(activity.getCurrentTime())), 0);
            }
        }, playing ? 200 : 0);
    }

    /** Reverse the selected chunk. */
    public void reverseCurrentChunk() {
        // With no chunk selected nothing is reversed.
        int index = activity.selectedIndex;
        if (index == -1) return;
        activity.pausePlayback();
        // Toggles the flag and passes the new state to the edit mediator under the chunk's asset
        // id.
        project.getChunk(index).setReverseVideo(!project.getChunk(index).isReversed());
        activity.getEditMediator().setReversed(project.getChunk(index).getAssetId(), project.getChunk(index).isReversed());
        String sId = project.getChunk(index).getChunkId();
        activity.refreshTimeline();
        activity.resetChunkThumbnails();
        // Reversed play swaps what counts as the start and the end, so the trims are swapped to
        // match.
        swapTailors(sId);
    }

    /**
     * Swaps the first record's start and end trims for this chunk and, when its cell is on screen,
     * resets the cell's width and the strip's left offset to the new start trim.
     */
    public void swapTailors(String chunkId) {
        for (Tailor t : activity.tailors) {
            if (TextUtils.equals(chunkId, t.getChunkId())) {
                float startTailorDuration = t.getStartTailorDuration();
                float endTailorDuration = t.getEndTailorDuration();
                t.setStartTailorDuration(endTailorDuration);
                t.setEndTailorDuration(startTailorDuration);
                break;
            }
        }
        for (int i = 0; i < activity.tailors.size(); i++) {
            Tailor tailor = activity.tailors.get(i);
            if (TextUtils.equals(chunkId, tailor.getChunkId())) {
                float startTailorDuration = tailor.getStartTailorDuration();
                float endTailorDuration = tailor.getEndTailorDuration();
                int pos = getChunkPosition(chunkId);
                View view = activity.layoutManager.findViewByPosition(pos);
                if (view != null) {
                    ViewUtils.setViewWidth(view, activity.getChunkWidth(pos));
                    // Offset is minus the start trim's share of the width: 2 s of a 10 s source on
                    // a 500 px cell gives -100 px, applied to both the strip and the audio wave.
                    if (startTailorDuration >= 0) {
                        EditorRootAdapter.RootHolder holder = (EditorRootAdapter.RootHolder) activity.thumbnailListview.findViewHolderForAdapterPosition(pos);
                        if (holder != null) {
                            int chunkWidth = activity.getChunkWidth(pos);
                            int offset = -(int) (startTailorDuration / project.getSourceDuration(pos) * chunkWidth);
                            ViewUtils.setFrameLeftMargin(holder.recyclerview, offset);
                            ViewUtils.setLeftMargin(holder.audioWave, offset);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Looks up the chunk's current index by id; -1 when the id is not in the project.
     */
    private int getChunkPosition(String chunkId) {
        for (int p = 0; p < project.getChunkCount(); p++) {
            if (TextUtils.equals(chunkId, project.getChunk(p).getChunkId())) {
                return p;
            }
        }
        return -1;
    }

    // ========== Zoom Logic ==========

    public int scrollToTime(double time, int addOffset) {
        // Takes the speed curve into account whenever speed points exist.
        return scrollToTimeInternal(time, addOffset, false);
    }

    /**
     * Scrolls the strip so that time lands under the screen centre and returns the pixels
     * scrolled, or 0 when it cannot place the time; forceNoSpeed uses plain chunk times even when
     * speed points exist.
     */
    public int scrollToTimeInternal(double time, int addOffset, boolean forceNoSpeed) {
        boolean hasSpeedChange = activity.gestureHelper.speedPoints.size() > 0;
        boolean featureSpeed = hasSpeedChange && !forceNoSpeed;

        // the chunk that holds the time (the last one for a time past the end)
        int index = 0;
        // Durations add up until one passes the time; the loop stops at the last chunk, so any
        // later time falls in it.
        for (double end = 0; index < project.getChunkCount() - 1; index++) {
            end += featureSpeed ? activity.gestureHelper.getScaledDuration(index) : activity.getChunkTime(index);
            if (time < end) break;
        }
        int originWidth = activity.screenWidth;
        // With no chunk, it only seeks to the play time.
        if (project.getChunkCount() <= index) {
            activity.seekTo((double) project.getPlayTime(), false);
            return 0;
        }

        // Start time of the found chunk, built the same way (scaled or plain) as the search above,
        // so the two agree.
        float chunkEffectTime = 0;
        for (int i = 0; i < index; i++) {
            if (featureSpeed) {
                chunkEffectTime += activity.gestureHelper.getScaledDuration(i);
            } else {
                chunkEffectTime += activity.getChunkTime(i);
            }
        }
        float relativeTime = (float) (time - chunkEffectTime);
        double effect = 1d;
        if (featureSpeed) {
            effect = activity.gestureHelper.getScaledDuration(index);
        } else {
            effect = activity.getChunkTime(index);
        }
        // A zero-length chunk would divide by zero below, so nothing scrolls.
        if (effect == 0) {
            return 0;
        }
        // A 1 s offset in a 4 s chunk (as played, at its speed) shown 400 px wide is 100 px.
        float scrollOffset = (float) (relativeTime / effect * activity.getChunkWidth(index));
        View v = activity.layoutManager.findViewByPosition(index);
        if (v == null) {
            return 0;
        }
        int leftEdge = v.getLeft();
        int playMiddleX = originWidth / 2;
        // The chunk's left edge is clamped to the playhead at the centre; when it already lies off
        // screen to the left, the extra offset is dropped.
        if (leftEdge > playMiddleX) {
            leftEdge = playMiddleX;
        } else if (leftEdge < 0) {
            addOffset = 0;
        }
        // Pixels of the chunk already left of the playhead; the scroll is the target offset minus
        // these. A target of 100 px with the chunk's left at 440 of a 1080 px screen needs no
        // scroll.
        int chunkLeftImaginary = (playMiddleX - leftEdge);
        int adjustScroll = (int) StringUtil2.round(scrollOffset, 0) - chunkLeftImaginary + addOffset;
        activity.thumbnailListview.scrollBy(adjustScroll, 0);
        // Cover widths and the transition layout are resized, since the scroll changes what is on
        // screen.
        int displayWidth = activity.updateCoverWidths();
        ViewUtils.setLayoutWidth(activity.layoutTransition, displayWidth + originWidth);
        activity.updateTimeRuler();
        return adjustScroll;
    }

    /**
     * Synchronized so that two zoom calls never interleave their writes to the shared ratio and
     * width lists.
     */
    public synchronized void applyZoom(float dis, boolean forceApply) {
        List<Double> ratios = activity.chunkRatios;
        if (CollectionUtils.isEmpty(ratios)) {
            return;
        }
        int minWidth = EditorActivity.MIN_CHUNK_WIDTH;
        // All entries hold one shared scale, so the first entry stands for all of them.
        double origin = ratios.get(0);
        // 5.0 is the highest scale, so zooming in further is ignored.
        if (origin == 5.0 && dis > 0) {
            return;
        }

        float unit = 300;
        // A drag of 300 dp doubles the scale and one of -150 dp halves it; the result is capped at
        // 5.0 below.
        double percent = dis / DensityUtils.dpToPx(activity, unit) + 1.f;
        double scale = origin * percent;
        // The scale before this change is kept on the activity.
        activity.lastScale = origin;
        scale = Math.min(scale, 5.0);
        // Every entry gets the new scale, keeping the all-equal rule the inserts and splits rely
        // on when they copy entry 0.
        for (int i = 0; i < ratios.size(); i++) {
            ratios.set(i, scale);
        }
        for (int i = 0; i < project.getChunkCount(); i++) {
            // The chunk's width at the new scale, plus its trims at that scale (getChunkWidth takes them off).
            int oldWidth = activity.getChunkRealWidth(i);
            int tailorPixel = getTailorPixels(i);
            oldWidth += tailorPixel;
            // The visible part is held at the minimum width at least, while the trim pixels stay
            // on top of it.
            if (oldWidth - tailorPixel < minWidth) {
                oldWidth = minWidth + tailorPixel;
            }
            activity.chunkWidths.set(i, oldWidth);
        }
        activity.resetChunkThumbnails();
        // A forced zoom leaves the scroll and selection as they are; otherwise the strip is
        // brought back to the current time without the speed curve and the clip under the playhead
        // is reselected.
        if (!forceApply) {
            // The cells laid out at their new widths first, so the playhead's cell is read where it now stands.
            activity.thumbnailListview.scrollBy(0, 0);
            scrollToTimeInternal(activity.getCurrentTime(), 0, true);
            activity.selectClipPosition(activity.selectedIndex);
        }
        // the speed panel's markers and parts (its points are gestureHelper's), in its Single clip tab only
        if (activity.mode == 4 && activity.lastScrollX == 1) {
            activity.gestureHelper.redrawPoints();
            activity.gestureHelper.updateCoverView();
        }
        // Every typeset item is laid out again at the new scale.
        for (String k : activity.typesetManager.beansByTag.keySet()) {
            activity.typesetManager.updateTypesetAt(k, true);
        }
    }
}
