/*
 * Places VideoTrackView children in a row and refreshes them. createTrack registers each view with
 * the shared HolderRegistry and with this click listener. refresh lays the tracks out, updates
 * their positions, then calls releaseHolders on the registry. LayoutHandler lets a message with
 * what 1 trigger refresh from the message queue.
 */
package com.kwai.photopick.album.ui.widget.timeline;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TrackLayout implements View.OnClickListener {
    private final TimeAxis host;
    private final Rect tmpRect;
    private int scrollOffset;
    private boolean offsetEnabled;
    private final List<VideoTrackView> tracks;
    private HolderRegistry trackHelper;
    private final LayoutHandler handler;

    public TrackLayout(TimeAxis timeAxis, boolean z) {
        this.tracks = new ArrayList<>();
        this.handler = new LayoutHandler(this);
        this.tmpRect = new Rect();
        this.scrollOffset = 0;
        this.offsetEnabled = false;
        this.trackHelper = new HolderRegistry();
        this.host = timeAxis;
    }

    static class LayoutHandler extends WeakHandler<TrackLayout> {
        LayoutHandler(TrackLayout layout) {
            super(layout);
        }

        @Override
        public void handleMessage(Message message) {
            TrackLayout layout = getOwner();
            // Removing other queued 1 messages folds several requests into one refresh; a null
            // owner means nothing runs.
            if (layout != null && message.what == 1) {
                removeMessages(1);
                layout.refresh();
            }
        }
    }


    public VideoTrackView createTrack(Context context, TimeLineData.VideoTrack track) {
        VideoTrackView view = VideoTrackView.Companion.create(context, track, this.trackHelper);
        this.tracks.add(view);
        view.setOnClickListener(this);
        return view;
    }

    public boolean isEmpty() {
        return this.tracks.isEmpty();
    }

    public List<VideoTrackView> getTracks() {
        return this.tracks;
    }

    public void clearTracks() {
        this.tracks.clear();
        // Also drops any queued refresh so it cannot run against the emptied list.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void refresh() {
        layoutTracks();
        updateTracks();
        this.trackHelper.releaseHolders(false);
    }

    private void layoutTracks() {
        int i;
        // Tracks start at scrollOffset only when offsetEnabled is set, otherwise at 0.
        if (this.offsetEnabled) {
            i = this.scrollOffset;
        } else {
            i = 0;
        }
        for (VideoTrackView view : this.tracks) {
            TimeLineData.VideoTrack data = view.getData();
            view.setData(data);
            int measureWidth = (int) view.measureWidth(data.getLength());
            LayoutUtils.setBounds(view, i, measureWidth);
            // Each track is placed 10 px after the previous one. Example: widths 200 and 300 give
            // bounds starting at 0 and 210.
            i += measureWidth + 10;
        }
    }

    public void updateTracks() {
        for (VideoTrackView videoTrackView : getTracks()) {
            videoTrackView.refreshPosition();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {

    }

    int getContentRight() {
        if (this.tracks.isEmpty()) {
            return 0;
        }
        // The last track is the rightmost because layoutTracks places them in list order.
        return LayoutUtils.getBounds(this.tracks.get(this.tracks.size() - 1), this.tmpRect).right;
    }
}
