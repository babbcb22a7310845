/*
 * Keeps a sorted list of speed-change points on the original timeline. Every add, move, rescale
 * and removal is copied into activity.timeline, which stores the inverse factor, and the derived
 * caches are cleared afterwards. Read methods divide each piece's original length by its speed
 * across the points, plus a synthetic end point, to get edited durations. They also convert
 * between pixel positions on the chunk thumbnail strip and edited time. The UI side places a
 * draggable TiaosuBar marker for each point after the first seven children of listviewCover, and
 * updateButtons decides whether adding or removing a point applies at the current play time.
 * applyToEditor pushes the result to the edit mediator, either per part or as one global speed.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.VNICore.Model.SpeedModel;
import com.drarotro.VNICore.Model.Transition.TransitionStyle;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.videostudio.view.TiaosuBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class SpeedEditHelper {
    public int selectedIndex = 0;

    EditorActivity activity;

    public SpeedEditHelper(EditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Points stay in the order Collections.sort gives them, and the loops below read that order as
     * ascending time. A point's list index is also the index of its speed model in
     * activity.timeline, so both lists must always change together.
     */
    public List<EffectSpeedPoint> speedPoints = new ArrayList<>();


    /**
     * Rebuilds the points from SDK models, whose scale is the inverse of the displayed speed: a
     * stored 0.5 becomes speed 2, and the ruler slot is looked up from that speed.
     */
    public void addSpeedPoints(ArrayList<SpeedModel> speedModels) {
        if (speedModels == null || speedModels.isEmpty()) {
            return;
        }
        for (int i = 0; i < speedModels.size(); i++) {
            SpeedModel speedModel = speedModels.get(i);
            float speedScale = 1F / speedModel.getScale();
            int index = RulerView.speedToIndex(speedScale);
            addSpeedPoint(speedModel.getTime().getSecond(), speedScale, index);
        }
    }

    /**
     * time uses the same units as getTotalDuration, and scale stores the point's fraction of the
     * total, e.g. 5 of 20 gives 0.25. The point is added and the list re-sorted. Its new list
     * index is then used as the insertion index in the timeline, so both lists stay aligned.
     */
    public void addSpeedPoint(double time, float speedScale, int position) {
        CMTime cmTime = new CMTime(time);
        SpeedModel speedModel = new SpeedModel(cmTime, speedScale);
        EffectSpeedPoint point = new EffectSpeedPoint();
        point.setTimeScaleModel(speedModel);
        point.setScale((float) (time / activity.getTotalDuration()));
        point.setIndex(position);

        speedPoints.add(point);
        Collections.sort(speedPoints);

        int index = speedPoints.indexOf(point);

        // SDK存储倍数反向
        SpeedModel timelineModel = new SpeedModel(cmTime, 1 / point.getSpeedScale());
        activity.timeline.addSpeedModel(timelineModel, index);

        clearCache();
    }


    /**
     * Moves the point at index to a new time without re-sorting, so the new time has to stay
     * between its neighbours, which the drag handler checks.
     */
    public void setSpeedPointTime(int index, double time) {
        CMTime newTime = new CMTime(time);
        // 保存信息
        EffectSpeedPoint point = speedPoints.get(index);

        point.getTimeScaleModel().setTime(newTime);
        point.setScale((float) (time / activity.getTotalDuration()));// 更新 scale

        activity.timeline.setSpeedModelTime(index, newTime);

        clearCache();
    }

    /**
     * The point keeps the displayed speed, while the timeline gets 1/scale: speed 2 is stored
     * there as 0.5.
     */
    public void setSpeedPointScale(int index, float scale) {
        EffectSpeedPoint point = speedPoints.get(index);
        point.getTimeScaleModel().setScale(scale);

        // SDK存储倍数反向
        activity.timeline.setSpeedModelScale(index, 1 / scale);

        clearCache();
    }

    /**
     * Removes the point at the same index from both lists, so later indices still match.
     */
    public void removeSpeedPoint(int index) {
        speedPoints.remove(index);

        activity.timeline.removeSpeedModel(index);

        clearCache();
    }

    /**
     * Gives every point the same speed and copies the inverse to each timeline model by index.
     */
    public void setAllSpeedScales(float scale) {
        for (int i = 0; i < speedPoints.size(); i++) {
            EffectSpeedPoint point = speedPoints.get(i);
            point.getTimeScaleModel().setScale(scale);

            // SDK存储倍数反向
            activity.timeline.setSpeedModelScale(i, 1 / scale);
        }

        clearCache();
    }


    // 转换为原时间轴轴: through the points the Speed panel holds (AdjustSpeedController)
    public float toOriginalTime(float timeOrg) {
        return activity.gestureHelper.toTimelineTime(timeOrg);
    }

    // 将原时间轴转化到变速时间轴
    public float toEditedTime(float time) {
        return activity.gestureHelper.toSourceTime(time);
    }

    /**
     * Returns the points plus a synthetic end point at the total duration with speed 1. The end
     * point is added only when it lies after the last real point or when there are no points, so
     * every piece has a closing boundary. While speedCacheEnabled is set, the same list object is
     * returned until clearCache runs.
     */
    public List<EffectSpeedPoint> getPointsWithEnd() {
        List<EffectSpeedPoint> result;
        if (activity.speedCacheEnabled && cachedPoints != null) {
            result = cachedPoints;
        } else {
            result = new ArrayList<>();
            result.addAll(speedPoints);

            EffectSpeedPoint pointEnd = new EffectSpeedPoint();

            pointEnd.setTimeScaleModel(new SpeedModel(new CMTime(activity.getTotalDuration()), 1F));
            if (!speedPoints.isEmpty()) {
                EffectSpeedPoint lastPoint = speedPoints.get(speedPoints.size() - 1);
                if (pointEnd.getTime() > lastPoint.getTime()) {
                    result.add(pointEnd);
                }
            } else {
                result.add(pointEnd);
            }

            cachedPoints = result;
        }

        return result;
    }

    private List<EffectSpeedPoint> cachedPoints;

    // originalTime 之前的所有点
    public float computeEditedTime(List<EffectSpeedPoint> toPoints, float originalTime) {
        // With no points, or at time zero, there is no speed change to apply, so the input is
        // returned unchanged.
        if (speedPoints.size() == 0 || originalTime == 0) {
            return originalTime;
        }
        List<EffectSpeedPoint> points = toPoints;
        if (points == null) {
            points = getPointsWithEnd();
        }
        float time = 0F;
        for (int i = 1; i < points.size(); i++) {
            if (StringUtil2.round(points.get(i).getTime(), 2) >= StringUtil2.round(originalTime, 2)) {
                // point 到 time 的变速值
                time += ((float) originalTime - points.get(i - 1).getTime()) / points.get(i - 1).getSpeedScale();
                break;
            } else {
                // 最大时间轴点到 point 的变速值
                time += (points.get(i).getTime() - points.get(i - 1).getTime()) / points.get(i - 1).getSpeedScale();
            }
        }
        return time;
    }

    // 第 index 段在变速时间轴上的时长
    public double getSegmentDuration(int index) {
        if (speedPoints.size() == 0) {
            return activity.getChunkTime(index);
        }
        if (activity.speedCacheEnabled && durationCache.containsKey(index)) {
            return durationCache.get(index);
        }
        double timeStart = 0;
        for (int i = 0; i < index; i++) {
            timeStart += activity.getChunkTime(i);
        }
        double timeEnd = timeStart + activity.getChunkTime(index);
        List<EffectSpeedPoint> points = getPointsWithEnd();
        double time = 0;
        int startPos = 0;
        // Finds the last point strictly before the chunk start; if there is none, startPos stays
        // 0.
        for (int i = points.size() - 1; i >= 0; i--) {
            if (StringUtil2.round(points.get(i).getTime(), 2) < StringUtil2.round(timeStart, 2)) {
                startPos = i;
                break;
            }
        }
        int endPos = startPos;
        // Advances to the first point at or past the chunk end, or to the last point.
        for (int i = startPos + 1; i < points.size(); i++) {
            endPos = i;
            if (StringUtil2.round(points.get(i).getTime(), 2) >= StringUtil2.round(timeEnd, 2)) {
                break;
            }
        }
        for (int i = startPos; i <= endPos; i++) {
            if (i + 1 <= endPos) {
                // Example: chunk 5 to 15, points 0 (speed 1), 10 (speed 2), end 20: (10-5)/1 +
                // (15-10)/2 = 7.5.
                double start = (i == startPos) ? timeStart : points.get(i).getTime();
                time += (Math.min(points.get(i + 1).getTime(), timeEnd) - start) / points.get(i).getSpeedScale();
            }
        }
        durationCache.put(index, time);// cache
        return time;
    }

    public void refreshCoverLayout() {
        AdjustSpeedCoverView layout = activity.adjustSpeedCoverLayout;
        layout.setData(activity, speedPoints, activity.lastScrollX);
    }

    // 根据时间轴时间判断播放段位置
    public int getSegmentIndexAt(float ptsYellowMs) {
        if (ptsYellowMs == 0) {
            return 0;
        }
        double preTimeEdit = 0;// 编辑时间轴
        double preTimeOrg = 0; // 原时间轴
        int preTotalWidth = 0;
        List<EffectSpeedPoint> points = getPointsWithEnd();
        for (int i = 0; i < activity.timeline.getChunkCount(); i++) {
            double durationEdit = getSegmentDuration(i);
            double durationOrg = activity.getChunkTime(i);
            preTimeEdit += durationEdit;
            preTimeOrg += durationOrg;
            int widthDuration = activity.getChunkWidth(i);
            preTotalWidth += widthDuration;
            if (preTimeEdit >= ptsYellowMs) { // 找到当前段位
                float currentX = 0F;
                boolean isFirstSpeedChunk = true;
                for (int j = 0; j < points.size(); j++) {
                    float timeEdited = computeEditedTime(points, (float) (points.get(j).getTime()));
                    float end = 0;
                    if (j > 0) {
                        // end is the pixel width of the piece from the previous point to this one,
                        // clipped at the chunk's original end and scaled by the chunk's pixels per
                        // unit of original time.
                        end = (float) ((Math.min(points.get(j).getTime(), preTimeOrg) - points.get(j - 1).getTime()) / durationOrg * widthDuration);
                    }
                    // This point is at or past the chunk end in edited time. Add the share of the
                    // last piece lying between ptsYellowMs and the chunk end, or the whole piece
                    // if it starts after ptsYellowMs.
                    if (StringUtil2.round(timeEdited, 2) >= StringUtil2.round(preTimeEdit, 2)) {
                        if (computeEditedTime(points, (float) points.get(j - 1).getTime()) >= ptsYellowMs) {
                            currentX += end;
                            break;
                        }
                        currentX = (float) (currentX + (preTimeEdit - ptsYellowMs) / (Math.min(timeEdited, preTimeEdit) - computeEditedTime(points, (float) points.get(j - 1).getTime())) * end);
                        break;
                    } else if (timeEdited >= ptsYellowMs && timeEdited < preTimeEdit) {
                        if (isFirstSpeedChunk) {
                            if (j == 0) {
                                continue;
                            }
                            float factorTemp = (timeEdited - ptsYellowMs) / (timeEdited - computeEditedTime(points, (float) points.get(j - 1).getTime()));
                            float xTemp = end;
                            currentX += factorTemp * xTemp;
                            isFirstSpeedChunk = false;
                        } else {
                            currentX += end;
                        }
                    }
                }
                return (int) (preTotalWidth - currentX);
            }
        }
        // When ptsYellowMs lies beyond all chunks, the full strip width is returned.
        return preTotalWidth;
    }

    /**
     * Shows the speed overlay and hides both decoration lists; update true also rebuilds the
     * markers from speedPoints.
     */
    public void show(boolean update) {
        activity.adjustSpeedCoverLayout.setVisibility(View.VISIBLE);
        activity.setViewVisible(false, activity.listviewDecorate);
        activity.setViewVisible(false, activity.listviewDecorateBottom);
        AdjustSpeedCoverView layout = activity.adjustSpeedCoverLayout;
        layout.setData(activity, speedPoints, activity.lastScrollX);

        if (update) {
            rebuildMarkers();
        }
        updateButtons();
    }

    /**
     * Markers sit at half the screen width plus each point's position. The start and end markers
     * are disabled. Each interior marker stores its point's list index through setSpeed, and the
     * drag handler reads it back.
     */
    public void rebuildMarkers() {
        removeMarkers();

        addSpeedMarker(activity.screenWidth / 2, 0, false);
        for (int i = 1; i < speedPoints.size(); i++) {
            EffectSpeedPoint point = speedPoints.get(i);
            int x = (int) (activity.screenWidth / 2 + activity.computePosition((float) point.getTime(), true));
            addSpeedMarker(x, i, true);
        }
        addSpeedMarker(activity.screenWidth / 2 + activity.getTotalWidth(), speedPoints.size(), false);
    }

    public void removeMarkers() {
        // The first seven children of listviewCover are kept and only markers appended after them
        // are removed, so markers must be added after those children.
        int base = 7;
        if (activity.listviewCover.getChildCount() > base) {
            activity.listviewCover.removeViews(base, activity.listviewCover.getChildCount() - base);
        }
    }

    /**
     * The time parameter carries the point index that onDrag later reads back with getSpeed.
     */
    private void addSpeedMarker(int x, int time, boolean isEnabled) {
        TiaosuBar bar = new TiaosuBar(activity);
        bar.setEnabled(isEnabled);
        bar.setSpeed(time);
        bar.setListener(new TiaosuBar.TiaosuBarCallback() {
            @Override
            public boolean onDrag(float move) {
                // Reading prePoint needs index ≥ 1, which rebuildMarkers gives to every enabled
                // interior marker.
                final int index = bar.getSpeed();
                EffectSpeedPoint point = speedPoints.get(index);
                EffectSpeedPoint prePoint = speedPoints.get(index - 1);
                float nextTime = index < speedPoints.size() - 1 ? (float) speedPoints.get(index + 1).getTime() : activity.getTotalDuration();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bar.getRootView().getLayoutParams();
                int draggedX = params.leftMargin + activity.barOffset;
                // Converts the dragged x, less the half-screen origin, back to original time.
                float mTime = activity.getTimeAtWidth(draggedX + move - activity.screenWidth / 2);
                // Rejects moves that would bring the point within 1 of the next point (or the
                // total duration) or of the previous point. This keeps the list order intact, so
                // no re-sort is needed.
                if (nextTime - mTime < 1F) {
                    return false;
                }
                if ((float) (mTime - prePoint.getTime()) < 1F) {
                    return false;
                }

                // The point is updated and the cover redrawn first; setSpeedPointTime then copies
                // the time to the timeline and clears the caches.
                point.getTimeScaleModel().setTime(new CMTime(mTime));
                point.setScale(mTime / activity.getTotalDuration());
                refreshCoverLayout();
                activity.updateSpeedPreview(false);
                setSpeedPointTime(index, point.getTime());
                return true;
            }

            @Override
            public void onRelease() {
                // Only on release is the result pushed to the editor; dragging updates the preview
                // alone.
                activity.clipCallback.handled = true;
                updateButtons();
                applyToEditor();
            }
        });
        View layout = bar.getRootView();
        activity.listviewCover.addView(layout);
        ViewUtils.setLeftMargin(layout, x - activity.barOffset);
    }

    /**
     * Reverses show and removes the markers, leaving speedPoints and the timeline as they are.
     */
    public void hide() {
        activity.adjustSpeedCoverLayout.setVisibility(View.GONE);
        activity.setViewVisible(true, activity.listviewDecorate);
        activity.setViewVisible(true, activity.listviewDecorateBottom);

        removeMarkers();
    }

    /**
     * Edited duration per chunk index, filled by getSegmentDuration and emptied by clearCache.
     */
    private Map<Integer, Double> durationCache = new HashMap<>();

    // 将缩略图横向位置转换为变速时间轴时间
    public float getTimeOfSegment(int index) {
        if (index == 0) {
            return 0;
        }
        List<EffectSpeedPoint> points = getPointsWithEnd();
        double time = 0, timeEdit, timeOrg = 0;
        float timeBefore = 0F;
        boolean isTargetTimeFound = false;
        int widthSoFar = 0;
        int i = 0;
        int width = 0;
        for (; i < activity.timeline.getChunkCount(); i++) {
            width = activity.getChunkWidth(i);
            widthSoFar += width;
            if (widthSoFar >= index) {
                // width now becomes the offset of x inside chunk i.
                width = width - (widthSoFar - index);
                break;
            }
        }
        // 没有段覆盖该位置时回到第一段
        if (i >= activity.timeline.getChunkCount()) {
            i = 0;
            width = 0;
        }
        for (int j = 0; j < i; j++) {
            timeBefore = (float) (timeBefore + getSegmentDuration(j));
            timeOrg += activity.getChunkTime(j);
        }
        int widthOrg = activity.getChunkWidth(i);
        double durationOrg = activity.getChunkTime(i);
        double timeEnd = StringUtil2.round(timeOrg + durationOrg, 2);
        float currentX = 0F;
        for (int j = 1; j < points.size(); j++) {
            double currentTimeOrg = StringUtil2.round(points.get(j).getTime(), 2);
            // The first piece inside the chunk starts at the chunk's original start instead of at
            // the previous point.
            double prevTimeOrg = isTargetTimeFound ? points.get(j - 1).getTime() : timeOrg;
            if (currentTimeOrg >= StringUtil2.round(prevTimeOrg, 2) && currentTimeOrg < timeEnd) {
                double chunkWidth = (points.get(j).getTime() - prevTimeOrg) / durationOrg * widthOrg;
                currentX = (float) (currentX + chunkWidth);
                timeEdit = (points.get(j).getTime() - prevTimeOrg) / points.get(j - 1).getSpeedScale();
                time += timeEdit;
                if (currentX > width) {
                    time -= (currentX - width) / chunkWidth * timeEdit;
                    break;
                }
                isTargetTimeFound = true;
            }
            // For a piece crossing the chunk end, only the part up to timeEnd counts.
            if (currentTimeOrg >= timeEnd) {
                double chunkWidth = (timeEnd - prevTimeOrg) / durationOrg * widthOrg;
                float endX = (float) (currentX + chunkWidth);
                timeEdit = (timeEnd - prevTimeOrg) / points.get(j - 1).getSpeedScale();
                time += timeEdit;
                if (endX > width) {
                    time -= (endX - width) / chunkWidth * timeEdit;
                }
                break;
            }
        }
        return (float) (timeBefore + time);
    }

    /**
     * Removes the point selected by updateButtons, which records positions from 1 upward, so a
     * previous point exists for the ruler to show its speed.
     */
    public void deleteSelectedPoint() {
        if (selectedView != null) {
            removeSpeedPoint(selectedPosition);

            AdjustSpeedCoverView layout = activity.adjustSpeedCoverLayout;
            layout.setData(activity, speedPoints, activity.lastScrollX);

            rebuildMarkers();

            ruler.setSelectedIndex(speedPoints.get(selectedPosition - 1).getIndex(), true);

            selectedView = null;
            selectedPosition = -1;
            updateButtons();
            activity.updateSpeedPreview(false);
            activity.buildAndPreview();
        }
    }

    public View selectedView;
    public int selectedPosition;

    private RulerView ruler;

    /**
     * Splits the piece holding the current play time by adding a point there with the same speed
     * and ruler slot. Playback stays the same until the new piece gets another speed.
     */
    public void applyCurrentSpeed() {
        // 基本满足播放点与第一个变速点才能点击变速（在播放点位）情况
        float mTime = activity.getCurrentTime();
        for (int i = 0; i < speedPoints.size(); i++) {
            EffectSpeedPoint point1 = speedPoints.get(i);
            double maxMTime = i == speedPoints.size() - 1 ? activity.getTotalDuration() : speedPoints.get(i + 1).getTime();
            if (point1.getTime() <= mTime && maxMTime > mTime) {
                addSpeedPoint(mTime, point1.getSpeedScale(), point1.getIndex());
                activity.adjustSpeedCoverLayout.setData(activity, speedPoints, activity.lastScrollX);
                rebuildMarkers();
                break;
            }
        }
        // Buttons are refreshed 100 ms later instead of inline, because updateButtons reads
        // on-screen marker positions, including the marker just added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateButtons();
            }
        }, 100);
    }

    /**
     * Must follow every change to speedPoints. Otherwise getPointsWithEnd and getSegmentDuration
     * return stale values while speedCacheEnabled is set.
     */
    public void clearCache() {
        cachedPoints = null;
        durationCache.clear();
    }

    /**
     * True when all neighbouring points share one speed; an empty or single-point list counts as
     * uniform.
     */
    public boolean isUniformSpeed() {
        boolean isUniformChangeSpeed = true;
        for (int j = 0; j <= speedPoints.size() - 1; j++) {
            float v = speedPoints.get(j).getSpeedScale();
            int next = j + 1;
            if (next <= speedPoints.size() - 1) {

                if (v != speedPoints.get(next).getSpeedScale()) {
                    isUniformChangeSpeed = false;
                }
            }
        }
        return isUniformChangeSpeed;
    }

    // 应用变速信息到编辑界面
    public void applyToEditor() {
        VideoEditMediator controller = activity.getEditMediator();
        if (controller == null) return;

        if (activity.lastScrollX == 1) {
            ArrayList<com.kwai.editor_module.proto.Vector3> list = buildEditSegments(speedPoints);
            List<Pair<Integer, Double>> transitions = new ArrayList<>();
            for (Chunk chunk : activity.timeline.getProject().getChunks()) {
                transitions.add(new Pair<>(TransitionStyle.convertTransitionStyleToEditSDKTransitionType(chunk.getTransitionStyle()), chunk.getTransitionDuration().getSecond()));
            }
            controller.adjustPartPlaySpeed(list, transitions, true);
        } else if (speedPoints.size() > 0) {
            controller.adjustGlobalPlaySpeed(speedPoints.get(0).getSpeedScale(), true);
        }

        activity.handler.postDelayed(() -> seekToCurrent(), 2000);
    }

    private void seekToCurrent() {
        float ptsEditedMs = toEditedTime((float) activity.playbackTime);
        activity.seekToTime((double) ptsEditedMs, false);
    }

    // 构造编辑器可接受的变速段格式
    public ArrayList<com.kwai.editor_module.proto.Vector3> buildEditSegments(List<EffectSpeedPoint> effectList) {
        ArrayList<com.kwai.editor_module.proto.Vector3> result = new ArrayList<>();

        VideoEditMediator controller = activity.getEditMediator();
        if (controller == null || effectList == null || effectList.isEmpty()) {
            return result;
        }
        double totalDuration = controller.getDuration();
        for (int i = 0; i < effectList.size(); i++) {
            EffectSpeedPoint effect = effectList.get(i);
            com.kwai.editor_module.proto.Vector3 speedPoint = new com.kwai.editor_module.proto.Vector3();
            speedPoint.x = effect.getTime();
            speedPoint.z = effect.getSpeedScale();

            if (i < effectList.size() - 1) {
                speedPoint.y = effectList.get(i + 1).getTime() - speedPoint.x;
            } else {
                speedPoint.y = totalDuration - speedPoint.x;
            }
            result.add(speedPoint);
        }
        return result;
    }

    /**
     * Seeds a point at 0 and one at each inner chunk boundary, all at speed 1 with the same fixed
     * ruler slot. It then adds a marker at the start and at each chunk's right edge, and the last
     * marker is disabled. Marker i+1 pairs with the point at the end of chunk i, in list order.
     */
    public void addSpeedMarkers() {

        addSpeedPoint(0, 1F, 12);

        // start border
        addSpeedMarker(activity.screenWidth / 2, 0, false);

        // chunks
        int markerLeft = 0;
        float originalTimeCount = 0;
        for (int i = 0; i < activity.timeline.getChunkCount(); i++) {
            markerLeft += activity.getChunkWidth(i);
            int x = activity.screenWidth / 2 + markerLeft;

            originalTimeCount += activity.getChunkTime(i);
            if (i < activity.timeline.getChunkCount() - 1) {
                addSpeedPoint(originalTimeCount, 1F, 12);
            }
            boolean isEnabled = i < activity.timeline.getChunkCount() - 1;
            addSpeedMarker(x, i + 1, isEnabled);
        }
    }

    /**
     * Decides the state of the add/remove speed panel. It is hidden when lastScrollX is 0. It
     * offers "add" when the play time is inside a piece and at least 0.25 from both of its bounds.
     * It offers "remove" when an interior marker sits within 2*barOffset left of screen centre.
     * Otherwise it is shown dimmed to 0.3 alpha and cannot be clicked.
     */
    public void updateButtons() {
        // 变速按钮是否可显
        if (activity.lastScrollX == 0) {
            speedPanel.setVisibility(View.GONE);
            setMargins(speedBar, 27, 27);
            return;
        }

        // 基本满足播放点与第一个变速点才能点击变速（在播放点位）情况
        float mTime = activity.getCurrentTime();
        boolean panelShown = false;
        for (int i = 0; i < speedPoints.size(); i++) {
            double startTime = speedPoints.get(i).getTime();
            double endTime = i == speedPoints.size() - 1 ? activity.getTotalDuration() : speedPoints.get(i + 1).getTime();
            if (startTime <= mTime && endTime > mTime && mTime - startTime >= 0.25 && endTime - mTime >= 0.25) {
                speedHint.setText(activity.getString(R.string.add_speed));
                speedPanel.setVisibility(View.VISIBLE);
                speedPanel.setAlpha(1F);
                speedPanel.setClickable(true);
                setMargins(speedBar, 0, 0);
                panelShown = true;
                break;
            }
        }
        int base = 7;// children before the speed markers
        // Skips the start marker (i starts at 1) and the end marker; child i+base is the marker of
        // point i, in the order the markers were added.
        for (int i = 1; i < activity.listviewCover.getChildCount() - base - 1; i++) {
            View child = activity.listviewCover.getChildAt(i + base);
            int[] pointG = new int[2];
            child.getLocationOnScreen(pointG);
            if (pointG[0] > activity.screenWidth / 2 || pointG[0] < activity.screenWidth / 2 - activity.barOffset * 2) {
                continue;
            }
            // A point at the total duration cannot be removed, and selection is recorded only for
            // removable points.
            if (!(StringUtil2.round(speedPoints.get(i).getTime(), 2) >= StringUtil2.round(activity.getTotalDuration(), 2))) {
                speedHint.setText(activity.getString(R.string.remove_speed));
                speedPanel.setVisibility(View.VISIBLE);
                speedPanel.setAlpha(1F);
                speedPanel.setClickable(true);
                setMargins(speedBar, 0, 0);
                selectedView = child;
                selectedPosition = i;
                panelShown = true;
            }
            // Stops at the first marker near the centre, whether or not it was removable.
            break;
        }

        if (!panelShown) {
            if (activity.lastScrollX == 0) {
                speedPanel.setVisibility(View.GONE);
                setMargins(speedBar, 27, 27);
            } else {
                speedPanel.setVisibility(View.VISIBLE);
                speedPanel.setAlpha(0.3F);
                speedPanel.setClickable(false);
                setMargins(speedBar, 0, 0);
            }
        }
    }

    public void setSpeedPanel(LinearLayout speedPanel) {
        this.speedPanel = speedPanel;
    }

    public void setSpeedBar(RelativeLayout speedBar) {
        this.speedBar = speedBar;
    }

    public void setSpeedHint(TextView speedHint) {
        this.speedHint = speedHint;
    }

    public void setRuler(RulerView ruler) {
        this.ruler = ruler;
    }

    private LinearLayout speedPanel;
    private RelativeLayout speedBar;
    private TextView speedHint;

    /**
     * Margins are given in dp and converted to pixels for the activity's density.
     */
    private void setMargins(RelativeLayout view, int topMarginDp, int bottomMarginDp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(activity, topMarginDp);
        params.bottomMargin = DensityUtils.dpToPx(activity, bottomMarginDp);
        view.setLayoutParams(params);
    }


}
