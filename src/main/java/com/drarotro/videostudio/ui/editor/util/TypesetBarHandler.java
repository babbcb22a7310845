/*
 * Reacts to gestures on the editor's typeset timeline bars, such as scaling, moving, toggling,
 * selecting, confirming and removing. Each handler turns the bar view's pixel edges into seconds
 * through the activity and writes them into the TypesetResolveBean stored under the bar's tag. It
 * then asks the activity's TypesetManager to reassign chunks, rebuild views and redraw. The bean
 * map, views, selectedTag, menu state, edit mode and handler all belong to the activity and its
 * typesetManager, so every change made here is seen there directly.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.view.BarViewListener;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.TypesetTextView;

import java.util.List;
import java.util.Map;

public class TypesetBarHandler implements BarViewListener {
    private EditorActivity activity;
    /**
     * This is the same map object as typesetManager.beansByTag, taken at construction, so bean
     * edits here reach the manager without copying.
     */
    private Map<String, TypesetResolveBean> typesetBeans;
    private TypesetManager timeline;
    public TypesetBarHandler(EditorActivity activity) {
        this.activity = activity;
        this.typesetBeans = activity.typesetManager.beansByTag;
        this.timeline = activity.typesetManager;
    }

    @Override
    public void onBarScaled(final BaseBarView selectedView, float by) {
        // Scrolling stays off during scaling; the end of onBarToggled turns it back on.
        activity.pausePlayback();
        timeline.setScrollEnabled(false);
    }

    @Override
    public void onBarToggled(final BaseBarView selectedView, boolean isExpanded) {
        String bindTag = selectedView.getPayload().toString();
        try {
            // Converts the bar's left edge into a timeline x measured from the screen centre and
            // shifted by marginPx. With left 700, screenWidth 1080 and marginPx 30, this gives
            // 190, which getTimeAtWidth then turns into seconds; negative times clamp to 0.
            float screenX = timeline.viewsByTag.get(bindTag).getContentView().getLeft() - activity.screenWidth / 2 + activity.marginPx;
            float time = (float) activity.getTimeAtWidth(screenX);
            if (time <= 0) {
                time = 0;
            }
            TypesetResolveBean timelineBean = typesetBeans.get(bindTag);
            timelineBean.setStartTime(time);
            // Start time and TypesetDisplayDuartion get the same value here; onBarConfirm later
            // seeks to the smaller of the two.
            timelineBean.setTypesetDisplayDuartion(time);
            String tag = selectedView.getPayload().toString();
            String path = selectedView.getTitle();
            switch (selectedView.getDecorateType()) {
                case text:
                    if(isExpanded) {
                        List<TypesetTextView> myTextViews = timeline.viewBeans.get(tag).getMyTextViews();
                        for (TypesetTextView myText : myTextViews) {
                            myText.setBackground(null);
                        }
                        timeline.showSelected(tag);
                    }
                    break;
                case special:
                    timeline.addRange(timelineBean, tag);
                    break;
                case sticker:
                    if(isExpanded){
                        timeline.loadStickerAsset(path, tag);
                    }
                    break;
                case decoration:
                    // A decoration shorter than its video grows to the video length, but never
                    // past the project end. With total 20, start 15 and videoTime 8, only 5 s
                    // remain, so keepTime becomes 5.
                    if (timelineBean.getKeepTime() < timelineBean.getVideoTime()){
                        float aviableTime = activity.getTotalDuration() - time;
                        if (aviableTime > timelineBean.getVideoTime()){
                            timelineBean.setKeepTime(timelineBean.getVideoTime());
                        }else{
                            timelineBean.setKeepTime(aviableTime);
                        }
                    }
                    break;
                case soundEffect:
                case bgMusic:
                case audioRecord:
                    // temp is the audible length after both trims, and chunkEnd is the edited-time
                    // start plus temp. If chunkEnd passes the total at two decimals, the excess is
                    // added to the end trim, capped so both trims together never exceed the audio
                    // length. For example, audio 10, start trim 1, end trim 0 and edited start 15
                    // against a total of 20 give an end of 24 and an end trim of 4.
                    float temp = timelineBean.getAudioDuartion() - timelineBean.getStartTailorDuartion() - timelineBean.getEndTailorDuartion();
                    float chunkEnd = activity.speedHelper.toEditedTime(timelineBean.getStartTime()) + temp;
                    if(StringUtil2.round(chunkEnd,2) > StringUtil2.round(activity.getTotalDuration(),2)){
                        float endDisCrimination = chunkEnd - activity.getTotalDuration();
                        float endTempResult = (endDisCrimination + timelineBean.getEndTailorDuartion());
                        timelineBean.setEndTailorDuartion(timelineBean.getStartTailorDuartion() + endTempResult > timelineBean.getAudioDuartion() ? timelineBean.getAudioDuartion() - timelineBean.getStartTailorDuartion() : endTempResult);
                    }
                    break;
            }
            // These steps run after the bean changes, in order: chunk assignment, view rebuild,
            // sync and redraw. An exception anywhere above is caught and printed, and the
            // remaining steps, including re-enabling scroll, are skipped.
            timeline.assignChunkToBean(timelineBean);
            timeline.removeAndRefresh(bindTag);
            timeline.syncTypesetView();
            timeline.refreshDisplay();
            timeline.setScrollEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(String newText) {
        // Drag reordering only starts while the manager has a refresh pending.
        if (!timeline.pendingRefresh){
            return;
        }
        int postion = -1;
        // The loop does not break, so when several menu titles equal newText, the last one wins.
        for (int i = 0; i< timeline.menuItems.size(); i++){
            if (timeline.menuItems.get(i).getTitle().equals(newText)){
                postion = i;
            }
        }
        if (postion != -1){
            RecyclerView.ViewHolder viewHolder = activity.recycleviewDecorate.findViewHolderForAdapterPosition(postion);
            // A position whose holder is not currently bound in the RecyclerView cannot be
            // dragged, so nothing happens.
            if (viewHolder == null){
                return;
            }
            timeline.itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onBarSelected(final BaseBarView view) {
        // Selection is ignored entirely while the activity is in mode 4.
        if (this.activity.mode == 4){
            return;
        }
        final boolean isPlaying = activity.pausePlayback();
        activity.imgPublish.setVisibility(View.GONE);
        activity.materialManageBtn.setVisibility(View.GONE);
        // If playback was running, the work waits 200 ms; otherwise it is still posted to the
        // handler rather than run inline. By the time it runs, an expanded bar is left alone.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(view.isExpanded()){
                    return;
                }
                if(activity.typesetManager.pendingRefresh){
                    activity.typesetManager.getSelectionOrFirst(false);
                }
                String tag = (String) view.getPayload();
                // The tag is selected with the second argument true only when the manager reports
                // no overlap for it.
                timeline.selectTypeset(tag, !timeline.hasOverlap(tag));
                timeline.showMenuFor(timeline.selectedTag);
                switch (view.getDecorateType()){
                    case text:
                        timeline.showBottomMenu(true, true, false);
                        break;
                    case sticker:
                        timeline.showBottomMenu(true, true, false);
                        break;
                    case special:
                        timeline.showBottomMenu(true, true, true);
                        break;
                    case decoration:
                        timeline.showBottomMenu(true, false, false);
                        break;
                    case bgMusic:
                    case soundEffect:
                    case audioRecord:
                        // Audio bars map to menu types bgMusic 0, soundEffect 1 and audioRecord 2.
                        int type = 0;
                        if(view.getDecorateType() == BaseBarView.DecorateType.bgMusic){
                            type = 0;
                        }else if(view.getDecorateType() == BaseBarView.DecorateType.soundEffect){
                            type = 1;
                        }else if(view.getDecorateType() == BaseBarView.DecorateType.audioRecord){
                            type = 2;
                        }
                        timeline.showMenuForType(true, type);
                        break;
                }
            }
        }, isPlaying?200:0);
    }

    @Override
    public float measureOffset(View v, int maxLeftAvaliableTime, int offsetX) {
        int offsetStart = 0;
        int offsetEnd = 0;
        if(offsetX == 0){
            int screenX = v.getLeft() - activity.screenWidth / 2 + activity.marginPx;
            int remainder = screenX - maxLeftAvaliableTime;
            offsetStart = screenX;
            offsetEnd = remainder;
        }else{
            int screenX = v.getRight() - activity.screenWidth / 2 - activity.marginPx;
            int remainder = screenX + maxLeftAvaliableTime;
            offsetStart = screenX;
            offsetEnd = remainder;
        }
        double result = 0;
        if(activity.gestureHelper.speedPoints.size() > 0){
            double startTime = activity.gestureHelper.getElapsedAt(offsetStart);
            double endTime = activity.gestureHelper.getElapsedAt(offsetEnd);
            result = startTime - endTime;
        }else{
            double startTime = activity.getTimeAtWidth((float) offsetStart);
            double endTime = activity.getTimeAtWidth((float) offsetEnd);
            result = startTime - endTime;
        }
        if(offsetX == 1){
            result = - result;
        }
        return (float)result;
    }

    @Override
    public void onBarMoved(BaseBarView selectedView, int offsetX) {
        activity.pausePlayback();
        // The bean is looked up by the manager's selectedTag, not by selectedView's payload.
        String moveBindtag = timeline.selectedTag;
        TypesetResolveBean timelineBean = typesetBeans.get(moveBindtag);
        if (timelineBean == null){
            return;
        }
        // offsetX 0 means the left edge moved, so start time is recomputed from the bar's left
        // edge as in onBarToggled.
        if (offsetX == 0) {
            float screenX = timeline.viewsByTag.get(moveBindtag).getContentView().getLeft() - activity.screenWidth / 2 + activity.marginPx;
            double time = activity.getTimeAtWidth(screenX);
            if (time <= 0){
                time = 0;
            }
            timelineBean.setStartTime((float) time);
            timelineBean.setTypesetDisplayDuartion((float) time);
            // A keepTime of 0 makes the bar run to the project end; otherwise the end comes from
            // the bar's right edge, its left x plus its measured width less two margins.
            if(timelineBean.getKeepTime() == 0){
                timelineBean.setKeepTime(activity.getTotalDuration() - timelineBean.getStartTime());
            }else{
                float endTime = screenX + timeline.viewsByTag.get(moveBindtag).getContentView().getMeasuredWidth() - activity.marginPx - activity.marginPx;
                timelineBean.setKeepTime((float) ((activity.getTimeAtWidth(endTime) - timelineBean.getStartTime())));//持续时间
            }
        } else {
            // When the right edge moves, start time stays fixed and only keepTime is recomputed
            // from the right edge.
            float textLeft = timeline.viewsByTag.get(moveBindtag).getContentView().getLeft() - activity.screenWidth / 2 + activity.marginPx;
            float screenX = textLeft + timeline.viewsByTag.get(moveBindtag).getContentView().getMeasuredWidth() - activity.marginPx - activity.marginPx;
            timelineBean.setKeepTime((float) ((activity.getTimeAtWidth(screenX) - timelineBean.getStartTime())));//持续时间
        }
        String cbType = timelineBean.getType();
        // For types "2", "6" and "7", the chunk where the bar ends is recorded by summing chunk
        // times until the sum reaches start plus keep. With chunks of 4, 6 and 5 s and an end of 8
        // s, the sum reaches 10 at index 1. If the end lies beyond every chunk, no end chunk is
        // set.
        if (cbType.equals("2")
                || cbType.equals("6")
                || cbType.equals("7")) {
            float targetTime = timelineBean.getStartTime() + timelineBean.getKeepTime();
            float duration = 0;
            for (int i = 0; i < activity.timeline.getChunks().size(); i++) {
                duration += activity.getChunkTime(i);
                if (duration >= targetTime) {
                    Chunk chunk = (Chunk) activity.timeline.getChunks().get(i);
                    String targetChunkId = chunk.getChunkId();
                    float scale = activity.getClipProgress(targetTime, i, -1.0);
                    timelineBean.setEndInsertChunkId(targetChunkId);
                    timelineBean.setEndChunkScale(scale);
                    timelineBean.setEndOriginalDuration(chunk.getTimeRange().getDuration().getSecond());
                    break;
                }
            }
        }
    }

    @Override
    public boolean onBarConfirm(BaseBarView view, boolean isDelete, final String bindTag) {
        try {
            activity.pausePlayback();
            if (!isDelete) {
                // Text and sticker bars refresh their text and restore the editor background on
                // their clickable text views, then fall through to the decoration and special
                // branch.
                switch (view.getDecorateType()){
                    case text:
                    case sticker:
                        activity.timeline.refreshText(bindTag);
                        if(timeline.viewBeans.get(bindTag) != null && timeline.viewBeans.get(bindTag).getMyTextViews() != null){
                            List<TypesetTextView> myTextViews = timeline.viewBeans.get(bindTag).getMyTextViews();
                            for(TypesetTextView typesetTextView : myTextViews){
                                if(typesetTextView.isClickable()){
                                    typesetTextView.setBackgroundResource(R.drawable.bg_typeset_editor);
                                }
                            }
                        }
                        // falls through
                    case decoration:
                    case special:
                        // In mode 8, transition icons are reset first and mode 9 is set 100 ms
                        // later instead of at once.
                        if (this.activity.mode == 8){
                            activity.resetTransitionIcons();
                            activity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.setEditMode(9);
                                }
                            },100);
                        }else{
                            activity.setEditMode(9);
                        }
                        break;
                    case soundEffect://音效
                    case bgMusic://背景音乐
                        activity.setEditMode(19);
                        break;
                    case audioRecord://录制音乐
                        if(activity.isPlayingCover){
                            return false;
                        }
                        activity.setEditMode(19);
                        break;
                }
                // After 100 ms, seeks and scrolls to 0.05 s past the smaller of start time and
                // TypesetDisplayDuartion, converted to edited time by speedHelper.
                activity.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (typesetBeans.get(bindTag).getStartTime() > typesetBeans.get(bindTag).getTypesetDisplayDuartion()) {
                            float time = (typesetBeans.get(bindTag).getTypesetDisplayDuartion() + 0.05f);
                            float proportionTime = activity.speedHelper.toEditedTime(time);
                            activity.scrollToTime(proportionTime, true);
                            activity.seekToTime(proportionTime, true);
                        } else {
                            float proportionTime = activity.speedHelper.toEditedTime((typesetBeans.get(bindTag).getStartTime() + 0.05f));
                            activity.scrollToTime(proportionTime, true);
                            activity.seekToTime(proportionTime, true);
                        }
                    }
                }, 100);
            } else {
                // On delete, text bars still refresh their text, and every type except special
                // becomes the selected tag.
                if (view.getDecorateType() == BaseBarView.DecorateType.text) {
                    activity.timeline.refreshText(bindTag);
                }
                if(view.getDecorateType() != BaseBarView.DecorateType.special){
                    this.activity.typesetManager.selectedTag = bindTag;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBarRemoved(BaseBarView view) {
        String removeTag = (String) view.getPayload();
        switch (view.getDecorateType()){
            case text:
                // Text views lose the background that onBarConfirm gave them.
                if (timeline.viewBeans.get(removeTag) != null){
                    List<TypesetTextView> myTextViews = timeline.viewBeans.get(removeTag).getMyTextViews();
                    for(TypesetTextView typesetTextView : myTextViews){
                        typesetTextView.setBackground(null);
                    }
                }
                // Only when the manager holds no asset for the tag is the bar shown again and the
                // menu mapping reapplied.
                if (!timeline.hasAsset(removeTag)){
                    timeline.showSelected(removeTag);
                    timeline.applyMenuMapping(false); // laid again last: back to its place in beansByTag
                }
                break;
            case sticker:
                if (!timeline.hasAsset(removeTag)){
                    String path = view.getTitle();
                    timeline.loadStickerAsset(path, removeTag);
                    timeline.applyMenuMapping(false); // laid again last: back to its place in beansByTag
                }
                break;
            case audioRecord:
                // Removing a recording returns to mode 0 only when nothing is selected and the
                // activity is not in mode 8.
                if(this.activity.mode != 8 && TextUtils.isEmpty(timeline.selectedTag)){
                    activity.setEditMode(0);
                }
                break;
            default:
                // Other bar types return to mode 0 and disable the text edit area once nothing is
                // selected.
                if(TextUtils.isEmpty(timeline.selectedTag)){
                    activity.setEditMode(0);
                    activity.textEditViewRl.setCanable(false);
                }
                break;
        }
    }

    @Override
    public void onBarRenamed(BaseBarView view, String oldName, String newName) {

    }

    @Override
    public void onCancel() {
        timeline.refreshDisplay();
    }

    @Override
    public void onPathChanged(String path) {
        timeline.updateTypeset(path);
    }
}
