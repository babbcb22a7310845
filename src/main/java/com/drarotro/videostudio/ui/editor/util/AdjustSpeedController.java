/*
 * Keeps a time-sorted list of speed points, each an unscaled timeline time plus a speed value that
 * durations are divided by, for the editor's speed panel. Each add, move, speed change or removal
 * is mirrored at the same index into editor.timeline and clears the duration caches. Conversions
 * between unscaled positions, sped-up time and pixel offsets sum each gap between consecutive
 * points divided by the earlier point's speed; getPointsWithTail closes the list at the total
 * duration. Marker bars placed in editor.listviewCover after its first five children let points be
 * dragged, and a drag's release sends the points to the mediator.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.editor_module.proto.Vector3;
import com.drarotro.VNICore.Model.SpeedModel;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.videostudio.view.TiaosuBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Marker views, speedPoints and editor.timeline are kept in step by index: marker i and timeline
 * point i both stand for speedPoints entry i.
 */
public class AdjustSpeedController {
    /**
     * Shared editor whose views, timeline and duration and width helpers every method here reads
     * or replaces.
     */
    EditorActivity editor;
    public int scrollOffset = 0;
    /**
     * Re-sorted after every add, so index order is time order. The drag check and the one-second
     * gap rule in updateButtonState keep moved points in order, since updatePointTime does not
     * re-sort.
     */
    public List<EffectSpeedPoint> speedPoints = new ArrayList<>();
    /**
     * Scaled duration per clip position, filled by getScaledDuration, read only when
     * editor.speedCacheEnabled, and emptied by clearCache after any change to the points.
     */
    private Map<Integer, Double> speedCache = new HashMap<>();
    public AdjustSpeedController(EditorActivity editor){
        this.editor = editor;
    }
    /**
     * The speed panel hands over its own views: the add/remove label, the ruler and the title
     * panel then stand where the editor's were, the bar is kept for the panel.
     */
    public RelativeLayout speedBar;
    /**
     * Replaces the editor's own field, so the later visibility and text changes in
     * updateButtonState land on this label.
     */
    public void setSpeedHint(TextView speedHint){
        editor.btnTiaosu = speedHint;
    }
    public void setRuler(RulerView ruler){
        editor.rulerView = ruler;
    }
    public void setSpeedPanel(LinearLayout speedPanel){
        editor.adjustSpeedTitleLayout = speedPanel;
    }
    public void setSpeedBar(RelativeLayout speedBar){
        this.speedBar = speedBar;
    }
    /**
     * Null or empty input adds nothing. Each model's scale is inverted before use, so a model
     * scale of 0.5 becomes a speed of 2.0. Without a ruler, the ruler index defaults to 12.
     */
    public void initPoints(ArrayList<SpeedModel> timeScaleModels){
        if(timeScaleModels == null || timeScaleModels.isEmpty()){
            return;
        }
        RulerView rulerView = editor.rulerView;
        for(int i = 0 ; i < timeScaleModels.size() ; i++){
            SpeedModel timeScaleModel = timeScaleModels.get(i);
            float speedScale = 1.0f/timeScaleModel.getScale();
            int index = 12;
            if(rulerView != null){
                index = rulerView.getIndexForSpeed(speedScale);
            }
            double time = timeScaleModel.getTime().getSecond();
            addSpeedPoint(time,speedScale,index);
        }
    }
    /**
     * Tailed copy of speedPoints built by getPointsWithTail, reused while caching is on and
     * dropped by clearCache.
     */
    private List<EffectSpeedPoint> cachedPoints;
    /**
     * The point's scale field gets its share of the total duration, e.g. time 5 s of 20 s gives
     * 0.25. After sorting, the new point's list position is the index used for the timeline
     * insert, so both sequences stay aligned.
     */
    public void addSpeedPoint(double time, float scale,int index){
        CMTime timeModel = new CMTime(time);
        SpeedModel timeScaleModel = new SpeedModel(timeModel, scale);
        EffectSpeedPoint speedPoint = new EffectSpeedPoint();
        speedPoint.setTimeScaleModel(timeScaleModel);
        speedPoint.setScale((float) (time / editor.getTotalDuration()));
        speedPoint.setIndex(index);
        speedPoints.add(speedPoint);
        Collections.sort(speedPoints);
        int indexOfNew = speedPoints.indexOf(speedPoint);
        // The timeline receives the reciprocal of the point's speed, the same inversion initPoints
        // applied on the way in.
        SpeedModel speedModel = new SpeedModel(timeModel,1.0f/speedPoint.getSpeedScale());
        editor.timeline.insertPoint(speedModel,indexOfNew);
        clearCache();
    }
    /**
     * The point keeps its list slot, so the new time must still lie between its neighbours. The
     * onDrag check enforces that before calling here.
     */
    public void updatePointTime(int index,double time){
        CMTime timeModel = new CMTime(time);
        EffectSpeedPoint speedPoint = speedPoints.get(index);
        speedPoint.getTimeScaleModel().setTime(timeModel);
        speedPoint.setScale((float) (time / editor.getTotalDuration()));
        editor.timeline.updatePointTime(index,timeModel);
        clearCache();
    }

    /**
     * Index must be valid. The point stores the speed as given, and the timeline gets its
     * reciprocal.
     */
    public void updatePointSpeed(int index,float speedScale){
        EffectSpeedPoint speedPoint = speedPoints.get(index);
        speedPoint.getTimeScaleModel().setScale(speedScale);
        editor.timeline.updatePointSpeed(index,1.0f/speedScale);
        clearCache();
    }
    /**
     * Removes the same index from both lists. A marker view is not removed here, so callers redraw
     * the markers afterwards.
     */
    public void removePoint(int index){
        speedPoints.remove(index);
        editor.timeline.removePoint(index);
        clearCache();
    }
    /**
     * Sets every point to the same speed, pushing each reciprocal to the timeline at its own
     * index, then clears the caches once.
     */
    public void setAllSpeeds(float speedScale){
        for(int i =0 ;i< speedPoints.size();i++){
            speedPoints.get(i).getTimeScaleModel().setScale(speedScale);
            editor.timeline.updatePointSpeed(i,1.0f/speedScale);
        }
        clearCache();
    }
    /**
     * Turns a pixel offset across the clip chunks into elapsed sped-up time. Take chunk widths 100
     * and 150 and an offset of 180: the running width reaches 250 at chunk 1, so frameInSegment is
     * 150 - (250 - 180) = 80. An offset beyond the total width never breaks the loop, leaving
     * chunk 0 and frame 0.
     */
    public float getElapsedAt(int scrollOffset){
        float currentScrollFrame = 0;
        if(scrollOffset == 0){
            return 0;
        }
        List<EffectSpeedPoint> pointsWithTail = getPointsWithTail();
        boolean isFirstPoint = true;
        //计算该帧位于哪一个片段，以及在片段内的帧偏移
        int videoSegmentIndex = 0;
        int videoTotalCount = 0;
        int frameInSegment = 0;
        for(int i = 0 ;i < editor.timeline.getChunkCount();i++){
            int count = editor.getChunkWidth(i);
            videoTotalCount = videoTotalCount+count;
            if( videoTotalCount >= scrollOffset){
                videoSegmentIndex = i;
                frameInSegment = count - (videoTotalCount - scrollOffset);
                break;
            }
        }
        // Earlier clips contribute whole: their scaled lengths to videoTransitionTotal and their
        // unscaled lengths to videoTotal, which is this clip's start.
        double pointTotalTime = 0;
        double videoTotal = 0;//前置片段的源时间总和
        float videoTransitionTotal = 0;//前置片段变速后的时间总和
        for(int i = 0 ;i < videoSegmentIndex ;i++){
            videoTransitionTotal = (float) (videoTransitionTotal + getScaledDuration(i));
            videoTotal += editor.getClipDuration(i);
        }
        int currentVideoFrameCount = editor.getChunkWidth(videoSegmentIndex);
        double currentTimelineTime = editor.getClipDuration(videoSegmentIndex);
        // Clip end is rounded to two decimals, like the point times compared against it, so tiny
        // float drift does not move a point across the boundary.
        double segmentEnd = StringUtil2.round(videoTotal + currentTimelineTime, 2);
        //遍历该片段中所有编辑点，累加到目标帧为止的变速后时间
        for(int i = 1 ;i < pointsWithTail.size();i++) {
            double currentTime = StringUtil2.round(pointsWithTail.get(i).getTime(), 2);
            double lastTime = isFirstPoint ? videoTotal : pointsWithTail.get(i - 1).getTime();
            if (currentTime >= StringUtil2.round(lastTime, 2) && currentTime < segmentEnd) {
                // Gap length converted to pixels at this clip's rate: a 2.5 s gap in a 10 s clip
                // drawn 200 px wide is 50 px.
                double frameCount = (pointsWithTail.get(i).getTime() - lastTime) / currentTimelineTime * currentVideoFrameCount;
                currentScrollFrame = (float) (currentScrollFrame + frameCount);
                double pointTime = (pointsWithTail.get(i).getTime() - lastTime) / pointsWithTail.get(i - 1).getSpeedScale();
                pointTotalTime += pointTime;
                // On overshoot, the excess pixels remove a proportional share of the gap's time.
                // With 120 px reached, a target of 80, a 50 px gap and 1.25 s, that is 40 / 50 *
                // 1.25 = 1.0 s.
                if (currentScrollFrame > frameInSegment) {
                    pointTotalTime -= (currentScrollFrame - frameInSegment) / frameCount * pointTime;
                    break;
                }
                isFirstPoint = false;
            }
            // A point still inside the clip keeps the walk going. A point at or past the clip end
            // means the rest of the clip, from the last counted time to the clip end, runs at the
            // previous point's speed. That span is added and trimmed in the same way, and the walk
            // stops.
            if (currentTime < segmentEnd) {
                continue;
            }
            double leftTime = segmentEnd - lastTime;
            double frameCount = leftTime / currentTimelineTime * currentVideoFrameCount;
            float currentTotal = (float) (currentScrollFrame + frameCount);
            double pointTime = leftTime / pointsWithTail.get(i - 1).getSpeedScale();
            pointTotalTime += pointTime;
            if (currentTotal > frameInSegment) {
                pointTotalTime -= (currentTotal - frameInSegment) / frameCount * pointTime;
            }
            break;
        }
        return (float) (videoTransitionTotal + pointTotalTime);
    }
    /**
     * Scaled length of one clip. With no points it is the clip's own length. Example: the clip
     * spans 0–10 with points at 0 (speed 1) and 4 (speed 2) and a tail at 10, giving 4 / 1 + 6 / 2
     * = 7.
     */
    public double getScaledDuration(int position) {
        if (speedPoints.size() == 0) {
            return editor.getClipDuration(position); // 无变速
        }
        if (editor.speedCacheEnabled && speedCache.containsKey(position)) {
            return speedCache.get(position).doubleValue();
        }
        // 1. 计算该片段在时间轴上的起止时间
        double originStart = 0;
        for (int i = 0; i < position; i++) {
            originStart += editor.getClipDuration(i);
        }
        double originEnd = originStart + editor.getClipDuration(position);

        // 2. 找到时间轴上落在该片段内的点（包含前后控制点）
        List<EffectSpeedPoint> pointsWithTail = getPointsWithTail();

        int segmentStartIndex = 0;
        int segmentEndIndex = pointsWithTail.size() - 1;

        // 找到片段开始前的最后一个点
        for (int i = pointsWithTail.size() - 1; i >= 0; i--) {
            // Strictly-before comparison: a point exactly at the clip start is not chosen, so the
            // first piece runs from the clip start to that point with zero length, and the point's
            // own speed then applies.
            if (StringUtil2.round(pointsWithTail.get(i).getTime(), 2)  < StringUtil2.round(originStart, 2) ) {
                segmentStartIndex = i;
                break;
            }
        }

        // 找到片段结束处或之后的第一个点
        for (int i = segmentStartIndex + 1; i < pointsWithTail.size(); i++) {
            if (StringUtil2.round(pointsWithTail.get(i).getTime(), 2) >= StringUtil2.round(originEnd, 2)) {
                segmentEndIndex = i;
                break;
            }
        }

        // 3. 计算缩放后的总时长
        double scaledDuration = 0;
        for (int i = segmentStartIndex; i <= segmentEndIndex; i++) {
            if (i + 1 <= segmentEndIndex) {
                // The first piece starts at the clip start, not at the earlier point. Later pieces
                // end at the clip end at the latest.
                double currentTime = i == segmentStartIndex ? originStart : pointsWithTail.get(i).getTime();
                double nextTime = pointsWithTail.get(i + 1).getTime();

                double actualEnd = Math.min(nextTime, originEnd);
                double speed = pointsWithTail.get(i).getSpeedScale();
                scaledDuration += (actualEnd - currentTime) / speed;
            }
        }
        // Stored even when caching is off. It is only read back while editor.speedCacheEnabled is
        // set.
        speedCache.put(position,scaledDuration);
        return scaledDuration;

    }
    public void updateCoverView(){
        editor.adjustSpeedCoverLayout.setData(editor, speedPoints, editor.getTotalWidth());
    }

    /**
     *  根据变速后的时间计算源视频的帧位置
     */
    public int toSourceFrame(float timelineFrames){
        if(timelineFrames == 0){
            return 0;
        }
        List<EffectSpeedPoint> pointsWithTail = getPointsWithTail();
        double videoTransitionTotal = 0;//变速后片段时间总和
        double videoTotal = 0;//片段源时间总和
        int frameCountTimeline = 0;
        for(int i = 0;i<editor.timeline.getChunkCount();i++){
            double timelineCount = getScaledDuration(i);
            double currentTimelineTime = editor.getClipDuration(i);
            videoTransitionTotal += timelineCount;
            videoTotal += currentTimelineTime;
            int frameCount = editor.getChunkWidth(i);
            frameCountTimeline += frameCount;
            if(videoTransitionTotal >= timelineFrames){
                float speedFrame = 0;
                boolean isFirst = true;
                for(int j = 0;j<pointsWithTail.size();j++){
                    // The point's time mapped by mapToSourceTime, i.e. the sped-up elapsed time at
                    // that point.
                    float time = mapToSourceTime(pointsWithTail,(float) pointsWithTail.get(j).getTime());
                    //上一个编辑点到这个编辑点之间的帧数
                    float timePoint = 0;
                    if(j>0){
                        timePoint = (float) ((Math.min(pointsWithTail.get(j).getTime(),videoTotal)-pointsWithTail.get(j-1).getTime()) /currentTimelineTime*frameCount);
                    }
                    // The first point at or past the clip's scaled end closes the walk. If the
                    // previous point is already past the target, the whole gap is added. Otherwise
                    // only the share of the gap lying after the target is added.
                    if(StringUtil2.round(time,2) >= StringUtil2.round(videoTransitionTotal,2) ){
                        if(mapToSourceTime(pointsWithTail,(float) pointsWithTail.get(j-1).getTime()) >= timelineFrames){
                            speedFrame = speedFrame + timePoint;
                            break;
                        }
                        speedFrame =(float) (speedFrame+ (videoTransitionTotal-timelineFrames)/(Math.min(time,videoTransitionTotal)-mapToSourceTime(pointsWithTail,(float) pointsWithTail.get(j-1).getTime()))*timePoint);
                        break;
                    }
                    // Points between the target and the clip end: the first adds only its share
                    // after the target, and each later one adds its whole gap width.
                    if(time >= timelineFrames && time < videoTransitionTotal){
                        if(isFirst){
                            if(j != 0){
                                speedFrame += (time - timelineFrames)/(time - mapToSourceTime(pointsWithTail,(float) pointsWithTail.get(j-1).getTime()))*timePoint;
                                isFirst = false;
                            }
                        } else {
                            speedFrame = speedFrame + timePoint;
                        }
                    }
                }
                return (int) (frameCountTimeline-speedFrame);
            }
        }
        return frameCountTimeline;
    }
    /**
     *  根据时间线时间计算源视频时间
     */
    public float toSourceTime(float timelineFrames){
        return mapToSourceTime(null,timelineFrames);

    }
    /**
     *  根据时间线时间计算源视频时间
     */
    public float mapToSourceTime(List<EffectSpeedPoint> pointsWithTail,float timelineFrames){
        float sourceTime = 0f;
        if(speedPoints.size() == 0 || timelineFrames == 0){
            return timelineFrames;
        }
        if(pointsWithTail == null){
            pointsWithTail = getPointsWithTail();
        }
        for(int j = 1;j<pointsWithTail.size();j++){
            if(StringUtil2.round(pointsWithTail.get(j).getTime(),2) >= StringUtil2.round(timelineFrames,2)){
                sourceTime = (float) (sourceTime+ (timelineFrames-pointsWithTail.get(j-1).getTime())/pointsWithTail.get(j-1).getSpeedScale());
                break;
            }
            sourceTime = (float) (sourceTime+ (pointsWithTail.get(j).getTime()-pointsWithTail.get(j-1).getTime())/pointsWithTail.get(j-1).getSpeedScale());
        }
        return sourceTime;
    }
    /**
     *  源视频时间计算时间线时间
     */
    public float toTimelineTime(float sourceFrames){
        if(speedPoints.size() == 0 || sourceFrames == 0){
            return sourceFrames;
        }
        float timelineTime = 0f;
        List<EffectSpeedPoint> pointsWithTail = getPointsWithTail();
        for(int i = 1;i<pointsWithTail.size();i++){
            EffectSpeedPoint p = pointsWithTail.get(i);
            float value = toSourceTime((float) p.getTime());
            if(StringUtil2.round(value,2) >= StringUtil2.round(sourceFrames,2)){
                float scale = (sourceFrames - toSourceTime((float) pointsWithTail.get(i-1).getTime()))/(value - toSourceTime((float) pointsWithTail.get(i-1).getTime()));
                timelineTime = (float) (((p.getTime() - pointsWithTail.get(i-1).getTime()) *scale)
                        +pointsWithTail.get(i-1).getTime());
                break;
            }
        }
        return timelineTime;
    }

    /**
     * Seeds a point at 0 and one at each interior clip boundary, all at speed 1 and ruler index
     * 12, adding to any points already present. A marker is placed at the start, at each boundary
     * and at the end. The marker index equals the point index, and the end marker's index equals
     * the point count.
     */
    public void buildCoverViews() {
        int totalOffset = 0;
        float totalTime = 0;
        addSpeedPoint(0,1,12);
        addCoverView(editor.screenWidth / 2, 0, false);
        for (int i = 0; i < editor.timeline.getChunkCount(); i++) {
            totalOffset+= editor.getChunkWidth(i);
            int currentOffset = editor.screenWidth/2+totalOffset;
            totalTime += editor.getClipDuration(i);
            if(i<editor.timeline.getChunkCount() -1) {
                addSpeedPoint(totalTime,1,12);
            }
            addCoverView(currentOffset, i + 1,i < (editor.timeline.getChunkCount() - 1));
        }
    }

    /**
     * A marker is enabled only when hasNext is set, so callers leave the first and last markers
     * unenabled. The index given to setSpeed is what onDrag reads back as the point position.
     */
    private void addCoverView(int x, int index,boolean hasNext) {
        TiaosuBar tiaosuBar = new TiaosuBar(editor);
        tiaosuBar.setEnabled(hasNext);
        tiaosuBar.setSpeed(index);
        tiaosuBar.setListener(new TiaosuBar.TiaosuBarCallback() {
            @Override
            public boolean onDrag(float dis) {
                // Position must be at least 1 for the previous-point lookup. The marker at index 0
                // is created with hasNext false.
                int position = tiaosuBar.getSpeed();
                //当前位置
                EffectSpeedPoint currentPoint = speedPoints.get(position);
                //上一个位置
                EffectSpeedPoint lastPoint = speedPoints.get(position-1);
                //下一个位置
                float next = position<speedPoints.size()-1?(float) speedPoints.get(position+1).getTime():editor.getTotalDuration();
                //竖条左边距加拖动距离，减去屏幕中线偏移后换算为秒数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tiaosuBar.getRootView().getLayoutParams();
                int margin = layoutParams.leftMargin+ DensityUtils.dp2px(editor, 10.0f);
                // Marker's left edge plus 10 dp plus the drag distance, less half the screen
                // width, is turned into a time, since the timeline's zero sits at the screen
                // centre.
                float mSecond = editor.getTimeAtWidth(margin + dis - editor.screenWidth / 2);
                //与下一个时间的差值
                float deltaNext = next-mSecond;
                // A move is refused (false) if it would come within 1 s of the next point, or of
                // the total duration for the last point, or of the previous point. With neighbours
                // at 2 s and 8 s, 7.5 s is refused and 5 s is accepted.
                if(deltaNext < 1.0f){
                    return false;
                }
                //与上一个时间的差值
                float deltaLast = (float) (mSecond-lastPoint.getTime());
                if(deltaLast < 1.0f){
                    return false;
                }
                // The time is set on the point before redraw and preview, and updatePointTime then
                // passes the same time on to the timeline and clears the caches.
                currentPoint.getTimeScaleModel().setTime(new CMTime(mSecond));
                currentPoint.setScale(mSecond/editor.getTotalDuration());
                //刷新Cover重画竖条
                editor.adjustSpeedCoverLayout.setData(editor, speedPoints, editor.getTotalWidth());
                editor.updateSpeedPreview(false);
                updatePointTime(position, currentPoint.getTime());
                return true;
            }

            @Override
            public void onRelease() {
                editor.isEditLocked = true;
                updateButtonState();
                // the engine takes the moved point at the lift, not at each step of the drag
                commitSpeedPoints();
            }
        });
        // Markers are appended after listviewCover's existing children, which updateButtonState
        // and clearCoverViews rely on by skipping the first five.
        View controlView = tiaosuBar.getRootView();
        editor.listviewCover.addView(controlView);
        ViewUtils.setPosX(controlView, x - editor.barOffset);
    }

    /**
     * Marker and point index found under the centre line by updateButtonState; deleteSelectedPoint
     * uses and then resets them.
     */
    public View selectedView;
    public int selectedIndex;
    /**
     * 更新按钮状态
     * */
    public void updateButtonState(){
        // Zero total width hides the label and skips both checks.
        if(editor.getTotalWidth() == 0){
            editor.btnTiaosu.setVisibility(View.INVISIBLE);
            return;
        }
        boolean isFind = false;
        float time = editor.getCurrentTime();
        //在中线是否有竖条
        for (int i = 0; i < speedPoints.size(); i++) {
            EffectSpeedPoint currentPoint = speedPoints.get(i);
            double nextTime;
            if(i == speedPoints.size()-1){
                nextTime = editor.getTotalDuration();
            }else {
                nextTime = speedPoints.get(i + 1).getTime();
            }
            //如果中间位置在两个竖条之间，且在上一个变速点后1S和下一个变速点前1S之间，则可以添加竖条
            if(currentPoint.getTime() <= time && nextTime > time
                    && time - currentPoint.getTime() >= 1.0f && nextTime - time >= 1.0f){
                editor.btnTiaosu.setText("添加变速");
                editor.btnTiaosu.setVisibility(View.VISIBLE);
                isFind = true;
                break;
            }
        }
        boolean isDelete = false;
        //遍历中间线在哪个竖条上
        int coverCount = editor.listviewCover.getChildCount() - 5;
        for(int i = 1; i < coverCount - 1; i++){
            View view = editor.listviewCover.getChildAt(i + 5);
            int [] location = new int[2];
            view.getLocationOnScreen(location);
            if(location[0] <= editor.screenWidth /2 && location[0] >= editor.screenWidth /2 - editor.barOffset *2){
                if(StringUtil2.round(speedPoints.get(i).getTime(),2)  < StringUtil2.round(editor.getTotalDuration(),2)){
                    editor.btnTiaosu.setText("删除变速");
                    editor.btnTiaosu.setVisibility(View.VISIBLE);
                    isDelete = true;
                    selectedView = view;
                    selectedIndex = i;
                }
                break;
            }
        }
        if(!isFind && !isDelete){
            editor.btnTiaosu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示变速页面
     * */
    public void show(boolean isFirstShow){
        // Both decoration lists are hidden while the panel shows. Markers are rebuilt only on the
        // first show, and the label is refreshed every time.
        editor.adjustSpeedCoverLayout.setVisibility(View.VISIBLE);
        editor.setListVisible(false, editor.listviewDecorate);
        editor.setListVisible(false, editor.listviewDecorateBottom);
        editor.adjustSpeedCoverLayout.setData(editor, speedPoints, editor.getTotalWidth());
        if(isFirstShow){
            redrawPoints();
        }
        updateButtonState();
    }
    /**
     * 重新画竖条
     * */
    public void redrawPoints(){
        // Markers are rebuilt from speedPoints: the start and end markers are not enabled and
        // interior ones are. The end marker's index equals the point count, matching
        // buildCoverViews.
        clearCoverViews();
        addCoverView(editor.screenWidth / 2, 0, false);
        for(int i = 1;i<speedPoints.size();i++){
            EffectSpeedPoint point = speedPoints.get(i);
            int offset= (int) (editor.screenWidth /2 + editor.computePosition((float) point.getTime(),true));
            addCoverView( offset,i,true);
        }
        addCoverView(editor.screenWidth / 2+editor.getTotalWidth(), speedPoints.size(), false);
        // the button reads the markers' screen places once they are laid out, as after an add
        editor.listviewCover.postDelayed(this::updateButtonState, 100L);
    }

    /**
     * 删除竖条
     * */
    public void clearCoverViews() {
        // The first five children of listviewCover are kept, and only the markers added after them
        // are removed.
        if (editor.listviewCover.getChildCount() > 5) {
            editor.listviewCover.removeViews(5, editor.listviewCover.getChildCount() - 5);
        }
    }

    /**
     * 隐藏变速页面
     * */
    public void hide(){
        // Undoes show: hides both speed layouts, brings back the decoration lists and removes the
        // markers.
        editor.adjustSpeedTitleLayout .setVisibility(View.GONE);
        editor.adjustSpeedCoverLayout.setVisibility(View.GONE);
        editor.setListVisible(true, editor.listviewDecorate);
        editor.setListVisible(true, editor.listviewDecorateBottom);
        clearCoverViews();
    }

    /**
     * 删除当前位置变速点
     * */
    public void deleteSelectedPoint() {
        // selectedIndex comes from the updateButtonState loop, which starts at 1, so the previous
        // point used for the ruler selection exists after removal.
        if (selectedView != null) {
            removePoint(selectedIndex);
            editor.adjustSpeedCoverLayout.setData(editor, speedPoints, editor.getTotalWidth());
            redrawPoints();
            editor.rulerView.selectIndex(speedPoints.get(selectedIndex-1).getIndex(), true);
            selectedView = null;
            selectedIndex = -1;
            updateButtonState();
            editor.updateSpeedPreview(false);
            editor.buildAndPreview();
        }
    }

    /**
     * 在当前位置添加变速点
     * */
    public void addPointAtCursor() {
        // Splits the gap holding the centre time. The new point copies the enclosing point's speed
        // and ruler index. Times before the first point or at or past the total duration add
        // nothing.
        float time = editor.getCurrentTime();
        for (int i = 0; i < speedPoints.size(); i++) {
            EffectSpeedPoint currentPoint = speedPoints.get(i);
            double nextTime;
            if (i == speedPoints.size() - 1) {
                nextTime = editor.getTotalDuration();
            } else {
                nextTime = speedPoints.get(i + 1).getTime();
            }
            //如果中间位置在两个竖条之间
            if (currentPoint.getTime() <= time && nextTime > time) {
                addSpeedPoint(time, currentPoint.getSpeedScale(), currentPoint.getIndex());
                editor.adjustSpeedCoverLayout.setData(editor, speedPoints, editor.getTotalWidth());
                redrawPoints();
                break;
            }
        }
        // Delay lets the redrawn markers be laid out before the label check reads their screen
        // places. The Handler runs on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateButtonState();
            }
        }, 100L);
    }
    /**
     * Called after every change to the points, since both caches depend on point times and speeds.
     */
    public void clearCache() {
        cachedPoints = null;
        speedCache.clear();
    }
    /**
     * Example: points at 0 and 5 with a 12 s total give 0, 5, 12. No tail is added when the last
     * point is at or past the total duration. The cached list is shared between callers.
     */
    public List<EffectSpeedPoint> getPointsWithTail() {
        if(editor.speedCacheEnabled &&cachedPoints != null){
            return cachedPoints;
        }
        List<EffectSpeedPoint> pointsWithTail = new ArrayList<>();
        pointsWithTail.addAll(speedPoints);
        EffectSpeedPoint tailPoint = new EffectSpeedPoint();
        tailPoint.setTimeScaleModel(new SpeedModel(new CMTime(editor.getTotalDuration()), 1.0f));
        if(!speedPoints.isEmpty()){
            EffectSpeedPoint lastPoint =  speedPoints.get(speedPoints.size() - 1);
            if (tailPoint.getTime() > lastPoint.getTime()) {
                pointsWithTail.add(tailPoint);
            }
        } else {
            pointsWithTail.add(tailPoint);
        }
        cachedPoints = pointsWithTail;
        return pointsWithTail;
    }

    /**
     * Compares each adjacent pair for exact equality. An empty or one-point list counts as
     * uniform.
     */
    public boolean isUniformSpeed() {
        boolean isUniform = true;
        for (int i = 0; i <= speedPoints.size() - 1;) {
            float currentSpeed = speedPoints.get(i).getSpeedScale();
            i++;
            if (i <= speedPoints.size() - 1 && currentSpeed != speedPoints.get(i).getSpeedScale()) {
                isUniform = false;
            }
        }
        return isUniform;
    }

    /**
     * Sends every point, converted by toTimeScales, to the mediator. Without a mediator, nothing
     * is sent.
     */
    public void commitSpeedPoints() {
        VideoEditMediator mediator = editor.getEditMediator();
        if (mediator == null) {
            return;
        }

        ArrayList<Vector3> speeds = toTimeScales(speedPoints);
        mediator.adjustPartPlaySpeed(speeds,true);
    }
    /**
     * Each point becomes a segment running to the next point's time; the last runs to the
     * timeline's unsped length, the points' timeline. No mediator or no points gives an empty list.
     */
    public ArrayList<Vector3> toTimeScales(List<EffectSpeedPoint> midPoints) {
        // Example: points at 0 (speed 2) and 4 (speed 1) with a 10 s total give (0, 4, 2) and (4,
        // 6, 1), where x is the start, y the length and z the speed.
        ArrayList<Vector3> timeScales = new ArrayList<>();
        VideoEditMediator mediator = editor.getEditMediator();
        if (mediator == null || midPoints == null || midPoints.isEmpty()) {
            return timeScales;
        }
        double originDuration = editor.getTotalDuration();
        for (int i = 0; i < midPoints.size(); i++) {
            EffectSpeedPoint point = midPoints.get(i);
            Vector3 seg = new Vector3();

            // 计算time
            seg.x = point.getTime();

            // 计算scale
            seg.z = point.getSpeedScale();

            // 计算duration
            if (i < midPoints.size() - 1) {
                seg.y = midPoints.get(i + 1).getTime() - seg.x;
            } else {
                seg.y = originDuration - seg.x;
            }
            timeScales.add(seg);
        }
        return  timeScales;
    }
}
