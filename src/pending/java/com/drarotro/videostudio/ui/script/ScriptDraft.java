/*
 * A serializable draft record that bundles a script's JSON bean and entity, a topic title, the
 * PhotoBean clip list, subtitle beans, a goods flag, a last-add position and a nested
 * PublishDraft. Java serialization walks every non-null reference here, so each of those object
 * types must itself be serializable for a draft to be written. The accessors are plain get and set
 * pairs with no copying or checks.
 */
package com.drarotro.videostudio.ui.script;

import com.kwai.bigshot.entity.ScriptEntity;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.bean.ScriptSubtitlesBean;

import java.io.Serializable;
import java.util.List;

/**
 * @des 草稿箱
 */

public class ScriptDraft implements Serializable {
    /**
     * A fixed UID lets saved drafts load across compatible field changes. Changing it makes
     * earlier serialized drafts fail to deserialize.
     */
    private static final long serialVersionUID = -6276954701581533741L;
    private ScriptJsonBean scriptJsonBean;
    private ScriptEntity scriptBean;
    private String topicTitle;
    /**
     * Despite its name, this list holds whole PhotoBean objects rather than path strings.
     */
    private List<PhotoBean> videoPathList;
    /**
     * The publish settings stay null until setPublishDraft is called. When present, they are
     * serialized as a nested object along with the draft.
     */
    private PublishDraft publishDraft;
    /**
     * Starts at 0 until set.
     */
    private int lastAddPostion = 0;
    private List<ScriptSubtitlesBean> scriptSubtitlesBeans;

    /**
     * This field is read through isGoods and written through setGoods.
     */
    private boolean isGoods;

    public PublishDraft getPublishDraft() {
        return publishDraft;
    }

    public void setPublishDraft(PublishDraft publishDraft) {
        this.publishDraft = publishDraft;
    }

    public ScriptJsonBean getScriptJsonBean() {
        return scriptJsonBean;
    }

    public void setScriptJsonBean(ScriptJsonBean scriptJsonBean) {
        this.scriptJsonBean = scriptJsonBean;
    }

    public ScriptEntity getScriptBean() {
        return scriptBean;
    }

    public void setScriptBean(ScriptEntity scriptBean) {
        this.scriptBean = scriptBean;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public List<PhotoBean> getVideoPathList() {
        return videoPathList;
    }

    public void setVideoPathList(List<PhotoBean> videoPathList) {
        this.videoPathList = videoPathList;
    }

    public int getLastAddPostion() {
        return lastAddPostion;
    }

    public void setLastAddPostion(int lastAddPostion) {
        this.lastAddPostion = lastAddPostion;
    }

    public List<ScriptSubtitlesBean> getScriptSubtitlesBeans() {
        return scriptSubtitlesBeans;
    }

    public void setScriptSubtitlesBeans(List<ScriptSubtitlesBean> scriptSubtitlesBeans) {
        this.scriptSubtitlesBeans = scriptSubtitlesBeans;
    }

    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }
}
