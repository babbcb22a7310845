/*
 * Holds one script record filled by Gson. Most fields map by their own names, and four take the
 * JSON keys given in @SerializedName. Every field has a setter, and some getters reshape the
 * stored value. The URL getters turn stored paths into full addresses through MediaUrlUtils or
 * UrlBuilder, but return null or empty values unchanged. Integer flags are read as booleans,
 * duration is kept as text and parsed on each read, and postInfo is created on first access so the
 * getter does not return null.
 */
package com.drarotro.bean;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.utils.MediaUrlUtils;
import com.drarotro.utils.StringUtils;
import com.drarotro.videostudio.util.StringUtil2;

import java.io.Serializable;
import java.util.List;

public class ScriptBean implements Serializable {

    private String id;
    private String title;
    private String desc;
    private String coverUrl;
    private int post_count;
    private String objectUrl;
    /**
     * Kept as the raw text from the JSON; getDuration parses it on every call instead of storing a
     * number.
     */
    private String duration;
    /**
     * May be null after deserialization; getPostInfo fills it with a placeholder on first read.
     */
    private VideoBean postInfo;
    private List<ScriptResBean> resourcInfoList;
    private UserInfo userInfo;

    private int seneorSource;
    private String cateName;
    private boolean isShowEveryDayType = false;
    @Deprecated
    private int isPay;

    @Deprecated
    private int isCharge;

    private String resourceMd5;

    private String resourceId;

    private String resourceUrl;

    private int cutCount;

    private String isSimple;

    private String from_id;

    private String from_user_name;

    private List<VideoBean> posts;

    /**
     * Raw integer from the isVip key; getIsVip counts only the value 1 as true.
     */
    @SerializedName("isVip")
    private int isVip;

    /**
     * Raw integer from is_todayfree. Unlike isVip, any non-zero value reads as true, so a stored 2
     * gives true here but false for isVip.
     */
    @SerializedName("is_todayfree")
    private int isTodayFree;

    private boolean showEmptyScriptTip = false;
    private String emptyScriptTip;

    @SerializedName("leastScript")
    private LeastScript leastScript;

    /**
     * Raw integer from is_collection; getIsCollection reads any non-zero value as true.
     */
    @SerializedName("is_collection")
    private int isCollection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleScroll() {
        // Joins four copies of the title with four spaces between them, so "Hi" becomes "Hi    Hi
        // Hi    Hi".
        return title + "    " + title + "    " + title + "    " + title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverUrl() {
        // Null or empty values come back unchanged, so callers can still test for emptiness. Any
        // other value goes through MediaUrlUtils.resolveUrl on every call, and the result is not
        // cached.
        return StringUtils.isEmpty(coverUrl) ? coverUrl : MediaUrlUtils.resolveUrl(coverUrl);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPost_count() {
        return post_count;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public float getDuration() {
        float parsedDuration = 0;
        try {
            // Float.parseFloat throws on null, empty or non-numeric text, and the catch below
            // leaves the result at 0. For example, "12.5" gives 12.5 and "abc" gives 0.
            parsedDuration = Float.parseFloat(duration);
        } catch (Exception e) {
        }
        return parsedDuration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCutCount() {
        return cutCount;
    }

    public void setCutCount(int cutCount) {
        this.cutCount = cutCount;
    }

    public VideoBean getPostInfo() {
        // Creates a VideoBean with orientation 2 and stores it in the field, so later calls return
        // the same instance and changes made to it stay on this bean.
        if (postInfo == null) {
            postInfo = new VideoBean();
            postInfo.setOrientation(2);
        }

        return postInfo;
    }

    public void setPostInfo(VideoBean postInfo) {
        this.postInfo = postInfo;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public void setFrom_user_name(String from_user_name) {
        this.from_user_name = from_user_name;
    }

    public String getObjectUrl() {
        // Empty input is returned as it is, with no URL building and no log entry.
        if (StringUtil2.isEmpty(objectUrl)) {
            return objectUrl;
        }
        String result = "";
        // The suffix check lowercases the path first, so "clip.MP4" also takes the media branch.
        // Any other ending, or none, is built as an image URL.
        if (objectUrl.toLowerCase().endsWith(".mp4")) {
            result = UrlBuilder.mediaUrl(objectUrl);
        } else {
            result = UrlBuilder.imageUrl(objectUrl);
        }
        // Writes the category name and the built URL to the debug log each time a URL is built.
        Log.d("ScriptBean", "getObject_url->" + cateName + ", " + result);
        return result;
    }

    public void setObjectUrl(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    public List<ScriptResBean> getResourcInfoList() {
        return resourcInfoList;
    }

    public void setResourcInfoList(List<ScriptResBean> resourcInfoList) {
        this.resourcInfoList = resourcInfoList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LeastScript getLeastScript() {
        return leastScript;
    }

    public void setLeastScript(LeastScript leastScript) {
        this.leastScript = leastScript;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public List<VideoBean> getPosts() {
        return posts;
    }

    public void setPosts(List<VideoBean> posts) {
        this.posts = posts;
    }

    public boolean getIsVip() {
        return isVip==1;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }


    public boolean getIsTodayFree() {
        return isTodayFree != 0;
    }

    public void setIsTodayFree(int isTodayFree) {
        this.isTodayFree = isTodayFree;
    }

    public boolean getIsCollection() {
        return isCollection != 0;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isShowEveryDayType() {
        return isShowEveryDayType;
    }

    public void setShowEveryDayType(boolean showEveryDayType) {
        isShowEveryDayType = showEveryDayType;
    }

    public boolean isShowEmptyScriptTip() {
        return showEmptyScriptTip;
    }

    public void setShowEmptyScriptTip(boolean showEmptyScriptTip) {
        this.showEmptyScriptTip = showEmptyScriptTip;
    }

    public String getEmptyScriptTip() {
        return emptyScriptTip;
    }

    public void setEmptyScriptTip(String emptyScriptTip) {
        this.emptyScriptTip = emptyScriptTip;
    }

    public int getSeneorSource() {
        return seneorSource;
    }

    public void setSeneorSource(int seneorSource) {
        this.seneorSource = seneorSource;
    }

    /**
     * Starts as "-2" rather than null, so getCateId returns that value until setCateId replaces
     * it.
     */
    private String cateId = "-2";

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
