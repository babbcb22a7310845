package com.drarotro.videostudio.ui.editor.callback;

import com.kwai.common.util.CollectionUtils;
import com.kwai.editor_module.proto.Vector3;
import com.kwai.report.logging.ReportLogger;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.view.RulerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class AdjustSpeedListener implements RulerView.ItemChangeListener {

    EditorActivity activity;
    public boolean handled;

    public AdjustSpeedListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int i, float v) {
        ReportLogger.logInfo("AdjustSpeedListener", "onItemChanged -> index:" + i + ", value:" + v);
        // Speed changes apply only in editState 4.
        if (activity.mode != 4)
            return;

        activity.pausePlayback();
        // The speed panel's points (a point at each clip's start, and the ones added): mode 1 changes
        // just the point that starts the part under the playhead. Otherwise every point takes index
        // i and a single speed applies to all.
        List<EffectSpeedPoint> points = activity.gestureHelper.speedPoints;
        if (activity.lastScrollX == 1) {   //分段变速
            // the playhead's time on the points' (unsped) timeline, to hundredths as the panel compares them
            double time = StringUtil2.round(activity.gestureHelper.toTimelineTime(activity.getCurrentTime()), 2);
            int selected = 0;
            while (selected < points.size() - 1 && StringUtil2.round(points.get(selected + 1).getTime(), 2) <= time) {
                selected++;
            }
            points.get(selected).setIndex(i);
            activity.gestureHelper.updatePointSpeed(selected, v);
        } else {
            for (EffectSpeedPoint item : points) {
                item.setIndex(i);
            }
            activity.gestureHelper.setAllSpeeds(v);
        }
        // The speed reaches the mediator before the panel shows it and the preview refreshes.
        applySpeed(v);
        // a speed moves no point: the markers stay as laid out, where the add/delete button reads them
        activity.gestureHelper.show(false);
        activity.gestureHelper.clearCache();
        activity.updateTimeFromSpeedCover(false);

        // Set after any applied change and never reset in this class.
        handled = true;
    }

    private void applySpeed(float v) {
        VideoEditMediator mediator = activity.getEditMediator();
        if (mediator == null)
            return;

        if (activity.lastScrollX == 1) {   //分段变速
            // In part speed mode, each chunk's transition type and duration in seconds go along,
            // in chunk order.
            ArrayList<Vector3> vqgetVector = activity.gestureHelper.toTimeScales(activity.gestureHelper.speedPoints);
            List<Pair<Integer, Double>> transitions = new ArrayList<>();
            for (Chunk chunk : activity.timeline.getProject().getChunks()) {
                transitions.add(new Pair<>(TransitionStyle.convertTransitionStyleToEditSDKTransitionType(chunk.getTransitionStyle()), chunk.getTransitionDuration().getSecond()));
            }
            mediator.adjustPartPlaySpeed(vqgetVector, transitions, true);
        } else {
            mediator.adjustGlobalPlaySpeed(v, true);
        }
        // Transitions are reapplied after either kind of speed change.
        applyTransitions(activity.timeline.getChunks());
    }

    /**
     * An empty list or missing mediator does nothing. Chunk i's transition is applied with
     * fromIndex i - 1, so the first chunk's transition is never applied. Null, None or
     * durationless transitions are skipped.
     */
    private void applyTransitions(List<Chunk> chunkes) {
        if (CollectionUtils.isEmpty(chunkes)) {
            return;
        }
        VideoEditMediator mediator = activity.getEditMediator();
        if (mediator == null)
            return;

        for (int i = 0; i < chunkes.size(); i++) {
            Chunk chunk = chunkes.get(i);
            TransitionStyle type = chunk.getTransitionStyle();
            CMTime dur = chunk.getTransitionDuration();
            if (type != null && type != TransitionStyle.VNITransitionTypeNone && dur != null) {
                int toType = TransitionStyle.convertTransitionStyleToEditSDKTransitionType(type);
                int fromIndex = i - 1;
                if (fromIndex >= 0) {
                    mediator.applySpeedChange(fromIndex, toType, dur.getSecond(), true, activity.timeline.getProject());
                }
            }
        }
    }

    @Override
    public void onDragEnd() {

    }
}
