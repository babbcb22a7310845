package com.drarotro.videostudio.ui.editor.transcode;

import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.videostudio.ui.editor.EditorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The editor's clip strip over the timeline: it hands the strip one volume and one speed per
 * clip, keeps the selected clip marked, plays at a time and finds the clip under a time. New
 * clips go in through the editor's ChunkEditor.
 */
public class TypesetAdapter {
    private final EditorActivity activity;
    private final VideoEngine timeline;

    public TypesetAdapter(EditorActivity activity, VideoEngine timeline) {
        this.activity = activity;
        this.timeline = timeline;
    }

    /** The clips' items are drawn again (after a toning change). */
    public void refresh() {
        activity.rootAdapter.notifyDataSetChanged();
    }

    /** The clip's playback speed; 1 when none was set. */
    public float getSpeed(int index) {
        return timeline.getChunkSpeed(index);
    }

    /** The player goes to the time; playback starts there unless the timeline is being dragged. */
    public void playAt(float currentTime, boolean isDragging) {
        activity.player.seekTo(currentTime);
        if (!isDragging) {
            activity.startPlayback();
        }
    }

    /** The index of the clip playing at the time; past the end, the given current index. */
    public int getPositionAt(double currentTime, int currentClipIndex) {
        float end = 0;
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            end += activity.getChunkTime(i);
            if (currentTime < end) {
                return i;
            }
        }
        return currentClipIndex;
    }

    /** The clips changed (a split): the strip is filled again. */
    public void notifyDataChanged() {
        refreshAll();
    }

    /** The strip marks the editor's selected clip again. */
    public void refreshSelection() {
        activity.rootAdapter.setSelectedPosition(activity.selectedIndex);
    }

    /** Selects the clip at the position on the strip. */
    public void selectClip(int position) {
        activity.selectedIndex = position;
        activity.rootAdapter.setSelectedPosition(position);
    }

    /** Fills the strip from the timeline: one item per clip, with its volume and its speed. */
    public void refreshAll() {
        List<Float> volumes = new ArrayList<>();
        List<Float> speeds = new ArrayList<>();
        for (int i = 0; i < timeline.getChunkCount(); i++) {
            volumes.add(timeline.getChunk(i).getVolume());
            speeds.add(getSpeed(i));
        }
        activity.rootAdapter.setVolumes(volumes);
        activity.rootAdapter.setSpeeds(speeds);
    }

    /** Inserts the videos as clips at the selected position, with the filters to copy (path to filter name). */
    public void addClips(List<String> paths, Map<String, String> filterModels, ChunkType type) {
        activity.chunkEditor.insertChunks(paths, filterModels, type);
    }
}
