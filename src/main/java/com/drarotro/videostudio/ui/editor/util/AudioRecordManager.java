/*
 * Drives voice recording on the editor timeline. startRecording first checks that at least a
 * second is left after the playhead. It then hides non-audio decoration rows and adds a narrow
 * block keyed by a new file path to decorateViews and typesetManager.viewsByTag, before starting
 * the recorder and playback. While recording, updateCurrentDuration stretches that block from
 * baseOffset to the playhead. stopRecording reads the file's duration, builds a type "5" bean,
 * resizes the block and binds the audio after two delays. The active block is whichever one
 * getRecordingPath finds expanded first, which stopRecording, updateCurrentDuration,
 * cancelRecording and stopAndRestore depend on.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.kwai.bigshot.utils.PathUtil;
import com.kwai.editor_module.editor.feature.record.RecordService;
import com.kwai.report.ReportManager;
import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.DecorateBlockView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 音频录制管理
 *
 */

public class AudioRecordManager {

    EditorActivity editor;
    MenusManager menus;
    public Map<String,Object> extras = new HashMap<>();
    /**
     * Keys are recording file paths, also used in typesetManager.viewsByTag and beanMap. Insertion
     * order matters because getRecordingPath returns the first expanded block.
     */
    public Map<String, DecorateBlockView> decorateViews = new LinkedHashMap<String, DecorateBlockView>();//音频装饰Views
    /**
     * Reads editor.menusManager at construction, so the activity must have created it before
     * building this manager.
     */
    public AudioRecordManager(EditorActivity editor) {
        this.editor=editor;
        this.menus=editor.menusManager;
    }

    /**
     * Undoes the recording layout: edit mode 1, editing unlocked, record flags off, every
     * decoration row and the cover list visible again, then the onRecordEnd hook.
     */
    public void resetEditorViews() {
        editor.setEditMode(1);
        editor.unlockEditing();
        editor.hideEditLayout(true);
        editor.chuck.setAudioRecord(false);
        editor.rootAdapter.setRecordMode(false);
        for (int i = 0; i < editor.listviewDecorate.getChildCount(); i++) {
            editor.listviewDecorate.getChildAt(i).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            editor.listviewDecorateBottom.getChildAt(i).setVisibility(View.VISIBLE);
        }
        editor.listviewCover.setVisibility(View.VISIBLE);
        onRecordEnd();
    }

    /**
     * Empty hook that resetEditorViews calls last; overriding it is the way to react to the end of
     * a recording session.
     */
    public void onRecordEnd(){}

    /** The editor's names for the recording steps (the activity calls them under these). */
    public void pause() {
        // Pausing ends the recording outright; a later startRecord opens a new file rather than
        // resuming this one.
        stopRecording();
    }

    public void stopRecord() {
        stopRecording();
    }

    public void startRecord() {
        startRecording();
    }

    public void cancelRecord() {
        cancelRecording();
    }

    /** Leaves the recording layout, collapsing the recorded block. */
    public void completeRecord() {
        stopAndRestore();
    }

    public void finishRecord() {
        stopAndRestore();
    }

    /** Lays out the recording screen before a recording starts. */
    public void setRecordUi(boolean restore) {
        // True restores the editing layout; false only applies the recording layout through
        // finishRecording, without starting the recorder.
        if (restore) {
            resetEditorViews();
        } else {
            finishRecording();
        }
    }

    /**
     * Called repeatedly while recording so the block keeps growing with the playhead.
     */
    public void updateRecordLength() {
        updateCurrentDuration();
    }

    /** A saved recording from the project, at its stored volume (1 when none is stored). */
    public void addAudioDecorate(TypesetResolveBean bean, com.drarotro.VNICore.Model.TrackType track) {
        // The volume is looked up by the bean's path, the same key restoreRecord stores it under
        // in typesetManager.volumes.
        restoreRecord(bean, editor.typesetManager.getVolume(bean.getPath()));
    }

    /**
     * 结束录音
     */
    public void stopRecording() {
        // Runs only when a recorder exists and is recording, so a second stop, or a stop with no
        // session, does nothing.
        if(editor.getAudioRecorder()!=null&&editor.getAudioRecorder().isRecording()){
            editor.unlockEditing();
            editor.getAudioRecorder().stopRecording2();
            editor.getEditorViewModel().fireTintLevel(0); // the record panel's next press records again
            reportRecordOff();
            editor.pausePlayback();
            editor.isPlayingCover=false;
            editor.setEditMode(0);
            editor.chuck.setAudioRecord(false);
            // The path is the first expanded block; startRecording collapsed the older blocks
            // before adding the new one, so this is normally the block just recorded.
            final String path=getRecordingPath();
            decorateViews.get(path).showTailor();
            // Pushes the bottom decoration list 82 dp down, the same margin finishRecording
            // applies.
            ViewUtils.setMargins(editor.listviewDecorateBottom, 0, DensityUtils.dp2px(editor, 82f), 0, 0);
            final DecorateBlockView block=decorateViews.get(path);
            block.setTitleVisible(true);
            float duration = 0;
            // The duration comes from the first track whose MIME type starts with audio/,
            // converted from microseconds, e.g. 4,500,000 µs gives 4.5 s.
            MediaExtractor mex = new MediaExtractor();
            try {
                mex.setDataSource(path);
                MediaFormat format = null;
                for (int i = 0; i < mex.getTrackCount(); i++) {
                    MediaFormat trackFormat = mex.getTrackFormat(i);
                    String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio/")) {
                        mex.selectTrack(i);
                        format = trackFormat;
                        break;
                    }
                }
                if (format == null) {
                    mex.release();
                }
                if (format != null) {
                    duration = format.getLong(MediaFormat.KEY_DURATION) / 1000000f;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback when the file cannot be read: wall-clock time since playback started,
                // taken from the startTime field, e.g. 3,200 ms gives 3.2 s.
                duration = (System.currentTimeMillis() - startTime) / 1000f;
            } finally {
                mex.release();
            }
            // Turns the block's left edge back into a timeline position by removing the
            // half-screen offset and adding marginPx, then into a time; this local startTime
            // shadows the field from here on.
            float leftTime = block.getContentView().getLeft() - editor.screenWidth / 2 + editor.marginPx;
            double startTime = editor.getTimeAtWidth(leftTime);
            final TypesetResolveBean bean = new TypesetResolveBean();
            bean.setStartTime((float) startTime);
            bean.setTypesetDisplayDuartion((float) startTime);
            bean.setKeepTime((float) startTime);
            bean.setAudioDuartion(duration);
            bean.setPath(path);
            // Recordings are stored as type "5", and the file path serves as tag and as key in
            // beansByTag, viewsByTag and decorateViews.
            bean.setType("5");
            bean.setTag(path);
            editor.typesetManager.beansByTag.put(path, bean);
            editor.typesetManager.selectedTag = path;
            editor.typesetManager.beanList.add(bean);
            // The width spans the edited-time start plus the audio duration, e.g. a start of 2 s
            // with 3 s of audio covers the widths at 2 s and 5 s.
            final float startx = editor.speedHelper.toEditedTime(bean.getStartTime());
            float endt = startx + bean.getAudioDuartion();
            float starttime = editor.getWidthAtTime(startx);
            float endtime = editor.getWidthAtTime(endt);
            block.setBlockWidth((int) (endtime - starttime));
            block.reset();
            // Scroll and seek run 200 ms later and the audio binding 300 ms after that, so the
            // asset is attached only once the timeline sits at the clip start.
            editor.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    editor.scrollToTime(startx, true);
                    editor.seekToTime(startx, true);
                    editor.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editor.bindAudioAsset(path, bean);
                            editor.typesetManager.assignChunkToBean(bean);
                        }
                    }, 300L);
                }
            }, 200L);
        }
    }

    private void reportRecordOn() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "on");
        ReportManager.reportClickEvent("RECORD", params);
    }

    private void reportRecordOff() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "off");
        ReportManager.reportClickEvent("RECORD", params);
    }

    /**
     * 录音导入片段浮层
     */
    public void restoreRecord(TypesetResolveBean bean,float percent){
        // The bean is registered in beansByTag, beanList and volumes under its path before its
        // view is built; the block's width covers keepTime from the edited-time start.
        String key=bean.getPath();
        editor.typesetManager.beansByTag.put(key,bean);
        editor.typesetManager.beanList.add(bean);
        editor.typesetManager.volumes.put(key,percent);
        float pathduration = bean.getKeepTime();
        float lefttime = editor.speedHelper.toEditedTime(bean.getStartTime());
        float endt = pathduration + lefttime;
        float endX = editor.getWidthAtTime(endt);
        float startX = editor.getWidthAtTime(lefttime);
        int blockwidth = (int) (endX - startX);
        final DecorateBlockView block = new DecorateBlockView(editor.layoutCover, editor,blockwidth,key, BaseBarView.DecorateType.audioRecord);
        editor.listviewDecorateBottom.addView(block.getContentView());
        block.setBlockId(key);
        block.setBlockWidth(blockwidth);
        block.setTitle("录音");
        block.setVolumeProgress(percent);
        block.reset();
        decorateViews.put(key, block);
        editor.typesetManager.viewsByTag.put(key, block);
        // The left margin is the start width plus half the screen minus the block's edge padding,
        // the same placement MusicTrackManager.addTrackView uses.
        int blockLeft = (int) editor.getWidthAtTime(lefttime) + editor.screenWidth / 2;
        ViewUtils.setLeftMargin(block.getContentView(), blockLeft - block.getEdgePadding());
    }
    /**
     * Called before a new block is added, so older recording blocks are collapsed when
     * getRecordingPath looks for an expanded one.
     */
    public void stopAllRecordViews(){
        for (DecorateBlockView block:decorateViews.values()){
            block.collapse();
        }
    }

    /**
     * Wall-clock milliseconds taken just after playback starts; read only by stopRecording's
     * fallback duration.
     */
    private long startTime;//预录制开始时间
    /**
     * Timeline width at the playhead when recording started; updateCurrentDuration subtracts it to
     * get the recorded width.
     */
    int baseOffset;

    /**
     * 开始录音
     */
    public void startRecording() {
        // Needs at least one second of edited time after the playhead, e.g. a total of 10 s with
        // the playhead at 9.4 s leaves 0.6 s, so only the notice is shown.
        if(editor.speedHelper.toEditedTime(editor.getTotalDuration())- editor.getCurrentTime()<1){
            ToastUtils.show(editor,editor.getString(R.string.record_notice));
            return;
        }
        reportRecordOn();
        editor.pausePlayback();
        editor.setEditMode(8);
        editor.lockEditing();
        editor.rootAdapter.setRecordMode(true);
        stopAllRecordViews();
        editor.hideTypesetMoreList();
        editor.chuck.setAudioRecord(true);
        // Hides each child not tagged "audioDecorateView", untagged children included, in both
        // decoration rows.
        for (int i = 0; i < editor.listviewDecorate.getChildCount(); i++) {
            View child = editor.listviewDecorate.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("audioDecorateView", child.getTag().toString())) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            View child = editor.listviewDecorateBottom.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("audioDecorateView", child.getTag().toString())) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // Each start writes to a new file named by the current milliseconds in the audio material
        // directory.
        final String recordPath = PathUtil.INSTANCE.getAudioMaterialDir() + System.currentTimeMillis() + ".mp4";
        final DecorateBlockView block = new DecorateBlockView(editor.layoutCover, editor, 0,recordPath, BaseBarView.DecorateType.audioRecord);
        editor.listviewDecorateBottom.addView(block.getContentView());
        // A Z of 100 lifts the new block above earlier recording blocks, which are set back to 0.
        block.getContentView().setZ(100);
        for (DecorateBlockView blockView:decorateViews.values()){
            blockView.getContentView().setZ(0);
        }
        block.setBlockId(recordPath);
        block.hideTailor();
        block.setTitle("录音");
        block.setTitleVisible(false);
        editor.typesetManager.viewsByTag.put(recordPath, block);
        decorateViews.put(recordPath,block);
        // The current edited time is turned back into original time before conversion to a width,
        // the same measure updateCurrentDuration uses.
        baseOffset=(int) editor.getWidthAtTime(editor.speedHelper.toOriginalTime(editor.getCurrentTime()));
        int blockWidth=DensityUtils.dp2px(editor, 32f);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) block.getContentView().getLayoutParams();
        // Centers the initial 32 dp block on the playhead, half the screen in as restoreRecord
        // places a block (stopRecording reverses this offset).
        layoutparams.leftMargin = baseOffset + editor.screenWidth / 2 - blockWidth / 2;
        block.getContentView().setLayoutParams(layoutparams);
        editor.isPlayingCover=true;
        block.volumView.setVisibility(View.VISIBLE);
        Log.d("startAudioRecord", " audiofilePath:" + recordPath);
        editor.getAudioRecorder().startRecording(recordPath, new RecordService.RecordCallback() {
            @Override
            public void onStopped() {}
            @Override
            public void onAudioLevel(final int amplitude) {
                // Each amplitude reaches the block's level meter by way of the UI thread.
                editor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        block.setVolumeLevel(amplitude);
                    }
                });
            }
        });
        editor.getEditorViewModel().fireTintLevel(1); // the record panel's next press stops
        // If playback cannot start, the new block and its map entries are removed, the
        // recording flags are cleared and the editor views are restored.
        try{
            editor.startPlayback();
            // Set only after startPlayback returns, so the fallback duration counts from the start
            // of playback.
            startTime = System.currentTimeMillis();
        }catch (Exception ae){
            ae.printStackTrace();
            ToastUtils.show(editor,editor.getString(R.string.error_record));
            cancelRecording();
            resetEditorViews();
        }
    }

    /**
     * Applies the recording layout without recording: edit mode 8, editing locked, non-audio rows
     * and the cover list hidden, and the 82 dp offset applied.
     */
    public void finishRecording(){
        editor.pausePlayback();
        editor.setEditMode(8);
        editor.lockEditing();
        for (int i = 0; i < editor.listviewDecorate.getChildCount(); i++) {
            View child = editor.listviewDecorate.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("audioDecorateView", child.getTag().toString())) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            View child = editor.listviewDecorateBottom.getChildAt(i);
            if (child.getTag() == null || !TextUtils.equals("audioDecorateView", child.getTag().toString())) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        ViewUtils.setMargins(editor.listviewDecorateBottom, 0, DensityUtils.dp2px(editor, 82f), 0, 0);
        editor.listviewCover.setVisibility(View.INVISIBLE);
        editor.rootAdapter.setRecordMode(true);
    }

    /**
     * 录制时更新装饰view长度
     */
    public void updateCurrentDuration(){
        // The width is the playhead's width minus baseOffset, e.g. a baseOffset of 300 px with the
        // playhead at 420 px gives 120 px; with no expanded block it returns.
        String recordPath=getRecordingPath();
        if(recordPath==null){
            return;
        }
        DecorateBlockView block=decorateViews.get(recordPath);
        block.setBlockWidth((int) editor.getWidthAtTime(editor.speedHelper.toOriginalTime(editor.getCurrentTime()))-baseOffset);
    }


    /**
     * Stops the recorder without creating a bean, then removes the active block from the layout
     * and from both maps before clearing the recording flags.
     */
    public void cancelRecording() {
        editor.getAudioRecorder().stopRecording2();
        final String recordPath=getRecordingPath();
        if (!StringUtil2.isEmpty(recordPath)) {
            editor.listviewDecorateBottom.removeView(decorateViews.get(recordPath).getContentView());
            decorateViews.remove(recordPath);
            editor.typesetManager.viewsByTag.remove(recordPath);
        }
        editor.setEditMode(0);
        editor.getEditorViewModel().fireTintLevel(0);
        editor.isPlayingCover=false;
        editor.chuck.setAudioRecord(false);
    }

    /**
     * A null path finds no block in the map, so only the layout is reset.
     */
    public void stopAndRestore(){
        DecorateBlockView block=decorateViews.get(getRecordingPath());
        if(block!=null&&block.isExpanded()) {
            block.collapse();
        }
        resetEditorViews();
    }

    /**
     *删除录音及数据
     */
    public void removeRecord(String path){
        // Removes the views and the bean, since removeData is true.
        removeRecordAndData(path,true);
    }
    /**
     * The path is taken in this order: the argument, the expanded recording block, then the first
     * expanded view in typesetManager.viewsByTag. If it is still null or empty, nothing happens. When
     * removeData is false, the bean stays in beanMap.
     */
    public void removeRecordAndData(String path,boolean removeData) {
        if(path==null){
            path=getRecordingPath();
        }
        if(path==null){
            for (String key:editor.typesetManager.viewsByTag.keySet()){
                if(editor.typesetManager.viewsByTag.get(key).isExpanded()){
                    path=key;
                    break;
                }
            }
        }
        if(StringUtil2.isEmpty(path)){
            return;
        }
        // A recording block sits in both maps, so both removals run for it, while a music block is
        // only in viewsByTag.
        if(decorateViews.containsKey(path)){
            editor.listviewDecorateBottom.removeView(decorateViews.get(path).getContentView());
            decorateViews.remove(path);
        }
        if(editor.typesetManager.viewsByTag.containsKey(path)){
            editor.listviewDecorateBottom.removeView(editor.typesetManager.viewsByTag.get(path).getContentView());
            editor.typesetManager.viewsByTag.remove(path);
        }
        editor.setEditMode(0);
        if(removeData) {
            editor.typesetManager.beansByTag.remove(path);
        }
        // Afterwards, the selection is cleared with an empty tag, decoration widths are recomputed
        // and typesetManager drops the path.
        editor.typesetManager.showTypesetAt("");
        editor.refreshDecorateWidth();
        editor.typesetManager.removeAndRefresh(path);
    }

    /**
     * Walks decorateViews in insertion order and returns the first expanded key, or null when none
     * is expanded, which callers treat as no active recording.
     */
    public String getRecordingPath(){
        for (String key: decorateViews.keySet()){
            if (decorateViews.get(key).isExpanded()) {
                return key;
            }
        }
        return null;
    }
}
