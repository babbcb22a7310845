/*
 * Places background music and sound-effect clips on the editor timeline as DecorateBlockView
 * blocks in listviewDecorateBottom. Each block is paired with a TypesetResolveBean in
 * typesetManager under a tag built by buildTypesetPath. addMusic places a new clip, insertClip
 * adds a bean right after the clip it was copied from, and splitMusic cuts the selected clip at
 * the playhead into two beans sharing one file but with different start and end tailor durations.
 * addTrackView builds and positions the block for an existing bean. Times go between original and
 * edited time through speedHelper, then to pixels with getWidthAtTime, offset by half the screen
 * width.
 */
package com.drarotro.videostudio.ui.editor.util;

import android.widget.RelativeLayout;

import com.drarotro.R;
import com.drarotro.VNICore.Model.TrackClip;
import com.drarotro.videostudio.bean.MusicBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.BaseBarView;
import com.drarotro.videostudio.view.DecorateBlockView;

/**
 * 音乐轨道管理
 *
 */

public class MusicTrackManager {
    private EditorActivity editor;

    public MusicTrackManager(EditorActivity editor) {
        this.editor=editor;
    }

    /** Adds the music at the playhead with the given volume. */
    public void addMusicTrack(MusicBean bean, int musicType, float volume) {
        // The volume is stored after addMusic, which assigns the tag used here and removes any
        // volume already stored under it.
        addMusic(bean, musicType, editor.getCurrentTime());
        editor.typesetManager.volumes.put(bean.getTag(), volume);
    }

    public void addMusic(MusicBean bean,int musicType,float startX) {
        // Mode 19 is set before the block is built.
        editor.setEditMode(19);
        // startX is an edited time such as the playhead; it is stored as original time.
        float typesetDisplayDuartion=editor.speedHelper.toOriginalTime(startX);
        // The duration string must parse as a float number of seconds, or parseFloat throws.
        float bgMusicDuartion = Float.parseFloat(bean.getDuration());
        float leftX = editor.computePosition(typesetDisplayDuartion,true);
        float endX = editor.getWidthAtTime(editor.speedHelper.toEditedTime(typesetDisplayDuartion)+bgMusicDuartion);
        float blockWidth = endX-leftX;
        String localPath=bean.getPath();
        String bgKey=editor.typesetManager.buildTypesetPath(localPath);
        bean.setTag(bgKey);
        // Any volume left under this tag is removed.
        if(editor.typesetManager.volumes.containsKey(bgKey)){
            editor.typesetManager.volumes.remove(bgKey);
        }
        // musicType 0 makes a background-music block; any other value makes a sound-effect block.
        final DecorateBlockView block = new DecorateBlockView(editor.layoutCover, editor,(int) blockWidth,localPath,musicType==0? BaseBarView.DecorateType.bgMusic: BaseBarView.DecorateType.soundEffect);
        block.setBlockId(bgKey);
        String title=bean.getTitle();
        block.setTitle(title);
        editor.listviewDecorateBottom.addView(block.getContentView());
        editor.typesetManager.viewsByTag.put(bgKey, block);
        // The first margin centres a 32 dp block on the start position.
        int leftPadding = (int) leftX + editor.screenWidth / 2;
        int blockWidth2=DensityUtils.dp2px(editor, 32f);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) block.getContentView().getLayoutParams();
        layoutparams.leftMargin = leftPadding-blockWidth2/2;
        block.getContentView().setLayoutParams(layoutparams);

        TypesetResolveBean newBean = new TypesetResolveBean();
        newBean.setId(bean.getId());
        newBean.setStartTime(typesetDisplayDuartion);
        newBean.setName(title);
        newBean.setTypesetDisplayDuartion(typesetDisplayDuartion);
        newBean.setKeepTime(bgMusicDuartion);
        newBean.setAudioDuartion(bgMusicDuartion);
        newBean.setPath(localPath);
        // Type "8" marks music and "9" sound effects; insertClip and splitMusic read this back to
        // pick the block type.
        newBean.setType(musicType==0? "8": "9");
        newBean.setTag(bgKey);
        newBean.setVni(bean.getId()>0);
        newBean.setResourceUrl(bean.getResourceUrl());

        float startTimeX=editor.speedHelper.toEditedTime(newBean.getStartTime());
        float totalTimeX = editor.getTotalDuration();
        float totalTimeNewX=editor.speedHelper.toEditedTime(totalTimeX);
        // A clip running past the end gets its overhang as end tailor, e.g. a start at 8 s, 5 s
        // kept and a 10 s total give 3 s.
        if (newBean.getKeepTime() + startTimeX > totalTimeNewX) {
            float endTailorDuartion=startTimeX+newBean.getKeepTime()-totalTimeNewX;
            newBean.setEndTailorDuartion(endTailorDuartion);
        }
        editor.typesetManager.beansByTag.put(bgKey, newBean);
        editor.typesetManager.assignChunkToBean(newBean);
        editor.typesetManager.selectedTag=bgKey;
        editor.typesetManager.beanList.add(newBean);
        editor.typesetManager.refreshPlayback(false);
        onTrackChanged(bgKey,localPath);
    }

    public void insertClip(TypesetResolveBean bean,String path,long clipAssetId) {
        // Mode 20 is left by restoring the mode typesetManager saved.
        if (editor.mode == 20){
            editor.setEditMode(editor.typesetManager.savedMode);
        }

        // The clip starts where the bean ended: its edited start plus keepTime, mapped back to
        // original time, e.g. a start at 2 s keeping 3 s moves to 5 s.
        float startTimeX=editor.speedHelper.toOriginalTime(editor.speedHelper.toEditedTime(bean.getStartTime())+bean.getKeepTime());
        bean.setStartTime(startTimeX);
        bean.setTypesetDisplayDuartion(startTimeX);
        startTimeX=editor.speedHelper.toEditedTime(bean.getStartTime());
        float totalTimeX = editor.getTotalDuration();
        // Any overhang past the total is added to the end tailor already present.
        if (bean.getKeepTime() + startTimeX > totalTimeX) {
            bean.setEndTailorDuartion(bean.getEndTailorDuartion()+startTimeX+bean.getKeepTime()-totalTimeX);
        }
        editor.typesetManager.insertTypesetOrdered(path, bean);
        editor.typesetManager.beanList.add(bean);
        Integer insertPos = null;
        // The new view goes right after the selected clip's view; with no match the index stays
        // null and addTrackView appends.
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            String bindKey=editor.listviewDecorateBottom.getChildAt(i).getTag(R.id.tagfirst).toString();
            if(bindKey.equals(editor.typesetManager.selectedTag)){
                insertPos=i+1;
                break;
            }
        }
        addTrackView(bean, path, false, insertPos,bean.getType().equals("8")?0:1);
        // Seeks just inside the new clip: 0.05 s is added before conversion and another 0.05 s
        // after, or 0.1 s when the converted start is 0.
        startTimeX = editor.speedHelper.toEditedTime(bean.getTypesetDisplayDuartion() + 0.05f);
        float startX = (float) (startTimeX == 0 ? startTimeX + 0.1 : startTimeX + 0.05);
        editor.scrollToTime(startX, false);
        editor.seekToTime(startX, true);
        editor.typesetManager.showTypesetAt(path);
        editor.addAudioTrack(path,clipAssetId, bean);
        // The selected clip's volume is copied before selectedTag moves to the new path.
        editor.typesetManager.setVolume(path, editor.typesetManager.getVolume(editor.typesetManager.selectedTag));
        editor.typesetManager.selectedTag = path;
        editor.typesetManager.assignChunkToBean(bean);
    }

    //切割音乐
    public void splitMusic(){
        // The cut uses the playhead's edited time, while the right part's start comes from
        // editor.playbackTime.
        double playheadX = editor.getCurrentTime();
        float newStartTime=(float) editor.playbackTime;

        TypesetResolveBean oldbean=editor.typesetManager.beansByTag.get(editor.typesetManager.selectedTag);
        if(oldbean==null){
            return;
        }
        float startTimeX=editor.speedHelper.toEditedTime(oldbean.getStartTime());
        float endTimeX=oldbean.getKeepTime()+startTimeX;
        // Rejects a playhead outside the clip, or one leaving either part under a second, e.g. a
        // clip from 4 s to 9 s accepts cuts from 5 s to 8 s.
        if(playheadX<startTimeX||playheadX>endTimeX){
            ToastUtils.show(editor,"分割时间不在音乐时间内");
            return;
        }
        if(playheadX-startTimeX<1||endTimeX-playheadX<1){
            ToastUtils.show(editor,"分割后时间不能小于1秒");
            return;
        }
        if (editor.mode == 20) {
            editor.setEditMode(editor.typesetManager.savedMode);
        }
        float beforeSplitEndTailorDuartion=oldbean.getEndTailorDuartion();
        // The left part keeps audio up to the cut, e.g. 10 s of audio, a 1 s start tailor and a
        // cut 3 s in give a 6 s end tailor.
        oldbean.setEndTailorDuartion((float) (oldbean.getAudioDuartion() - oldbean.getStartTailorDuartion() - (playheadX - startTimeX)));
        DecorateBlockView leftBlocks = (DecorateBlockView) editor.typesetManager.viewsByTag.get(editor.typesetManager.selectedTag);
        int type = oldbean.getType().equals("8") ? 0 : 1;
        // The left view is rebuilt at the same index so its width reflects the new end tailor.
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            if (editor.listviewDecorateBottom.getChildAt(i) == leftBlocks.getContentView()) {
                editor.listviewDecorateBottom.removeViewAt(i);
                addTrackView(oldbean, editor.typesetManager.selectedTag, true, i, type);
                break;
            }
        }

        TypesetResolveBean bean = new TypesetResolveBean();
        bean.setId(oldbean.getId());
        bean.setStartTime(newStartTime-0.01f);
        bean.setName(oldbean.getName());
        bean.setTypesetDisplayDuartion(newStartTime);
        // The right part starts at the cut plus the old start tailor and inherits the old end
        // tailor, e.g. 1 s + 3 s gives 4 s, and with 0 s end tailor it keeps 6 s of 10 s.
        bean.setStartTailorDuartion((float) (playheadX - startTimeX+oldbean.getStartTailorDuartion()));
        bean.setAudioDuartion(oldbean.getAudioDuartion());
        bean.setEndTailorDuartion(beforeSplitEndTailorDuartion);
        bean.setKeepTime(oldbean.getAudioDuartion() - bean.getStartTailorDuartion()-bean.getEndTailorDuartion());
        bean.setPath(oldbean.getPath());
        bean.setType(oldbean.getType());
        String key = editor.typesetManager.buildTypesetPath(bean.getPath());
        bean.setTag(key);
        editor.typesetManager.beanList.add(bean);
        editor.typesetManager.insertTypesetOrdered(key, bean);

        // The right part's view goes right after the left part's.
        Integer insertPos = null;
        for (int i = 0; i < editor.listviewDecorateBottom.getChildCount(); i++) {
            String bindKey = editor.listviewDecorateBottom.getChildAt(i).getTag(R.id.tagfirst).toString();
            if (bindKey.equals(editor.typesetManager.selectedTag)) {
                insertPos = i + 1;
                break;
            }
        }
        addTrackView(bean, key, true, insertPos,type);
        editor.typesetManager. showTypesetAt(key);
        // The left clip's audio is bound again with its shortened end tailor.
        editor.bindTypesetAudio(editor.typesetManager.selectedTag,oldbean,false);
        TrackClip clip=editor.typesetManager.getAssetOf(editor.typesetManager.selectedTag);
        // The asset is split at the playhead's time; with no asset, 0 is used as the id.
        long beforeSplitClipAssetId=0;
        if(clip!=null){
            beforeSplitClipAssetId=editor.getEditMediator().splitAsset(clip.getTimeOffset(),playheadX);
        }
        editor.addAudioTrack(key,beforeSplitClipAssetId, bean);
        bean.setAssetId(beforeSplitClipAssetId);
        // The right part takes the left part's volume before selectedTag moves to the right part.
        editor.typesetManager.setVolume(key, editor.typesetManager.getVolume(editor.typesetManager.selectedTag));
        editor.typesetManager.selectedTag = key;
        editor.typesetManager.assignChunkToBean(bean);
    }

    //导入音乐片段浮层
    public void addTrackView(TypesetResolveBean bean, String key, boolean is_rebuild_edit_return_path, Integer orderIndex,int type) {
        // The width covers keepTime from the edited-time start; a true rebuild flag resets the
        // block, and a null index appends it at the end.
        String path = bean.getPath();
        float pathduration = bean.getKeepTime();
        float lefttime = editor.speedHelper.toEditedTime(bean.getStartTime());
        float endt = pathduration + lefttime;
        float endX = editor.getWidthAtTime(endt);
        float startX = editor.getWidthAtTime(lefttime);
        int blockwidth = (int) (endX - startX);
        DecorateBlockView block=new DecorateBlockView(editor.layoutCover, editor,blockwidth,path,type==0? BaseBarView.DecorateType.bgMusic: BaseBarView.DecorateType.soundEffect);
        block.setBlockId(key);
        block.setTitle(bean.getName());

        if (orderIndex == null) {
            editor.listviewDecorateBottom.addView(block.getContentView());
        } else {
            editor.listviewDecorateBottom.addView(block.getContentView(), orderIndex);
        }
        if (is_rebuild_edit_return_path) {
            block.reset();
        }
        editor.typesetManager.viewsByTag.put(key, block);
        int blockLeft = (int) editor.getWidthAtTime(lefttime) + editor.screenWidth / 2;
        ViewUtils.setLeftMargin(block.getContentView(), blockLeft - block.getEdgePadding());
    }

    /**
     * 背景音乐或音效变更
     * @param tag
     * @param path
     */
    public void onTrackChanged(String tag,String path){
    }

}
