/*
 * Carries one video post's data: ids, author, counts, flags and media URLs, with Gson mapping the
 * snake_case keys named in @SerializedName. Several flags arrive as ints and are exposed as
 * booleans. isRecommend, getIsTop and getIsMember are true only for 1, while getIsRefer accepts
 * any nonzero value. Cover URLs are computed on each call. A non-empty cover goes through
 * UrlBuilder.imageUrl. Otherwise a frame URL is derived from objectUrl, the checked cover start
 * and a size suffix chosen by orientation.
 */
package com.drarotro.bean;

import com.google.gson.annotations.SerializedName;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.utils.MediaUrlUtils;
import com.drarotro.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class VideoBean implements Serializable {
    private String id;
    @SerializedName("is_member")
    private int isMember;
    private String userId;
    private String userAvatar;
    private String userName;
    private boolean isFollowed;
    private boolean isForbid;
    /**
     * Starts as a fresh VideoSpan with its 180 by 180 defaults, so getVideoSpan returns non-null
     * unless the span is replaced with null.
     */
    private VideoSpan videoSpan = new VideoSpan();
    private String objectUrl;
    private String objectType;
    private String duration;
    private String title;
    private String gifUrl;
    private String topic_id;
    private String likeCount;
    private String replyCount;
    private String member;
    private int isRecommend;
    private int isTop;

    public void setForbid(boolean forbid) {
        isForbid = forbid;
    }

    public boolean isForbid() {
        return isForbid;
    }

    private String parentId;
    private int privacy;
    private int isRefer;
    private int orientation;
    @SerializedName("is_up_text")
    private int isUpText;
    private String cover;
    private double proportion;
    private boolean is_liked;
    private boolean is_enshrined;
    private String createdAtDesc;
    private String user_identity;

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    public boolean isHasFriendLike() {
        return hasFriendLike;
    }

    public void setHasFriendLike(boolean hasFriendLike) {
        this.hasFriendLike = hasFriendLike;
    }

    @SerializedName("has_friend_like")
    private boolean hasFriendLike;
    /**
     * A non-empty cover goes through UrlBuilder.imageUrl. Otherwise the URL is built from
     * objectUrl plus a suffix made of the cover start and a small size; with coverStart "0.5" and
     * orientation 1, the suffix is "0.5/h/240/w/426".
     */
    public String getCover() {
        if (StringUtils.isEmpty(cover)) {
            // Only orientation 1 puts h before w; every other value, including 0, takes the
            // /w/240/h/426 form. This reads the raw objectUrl field, which may be null, not
            // getObjectUrl.
            if (orientation == 1)
                return MediaUrlUtils.buildMediaUrl(objectUrl, getCoverStart()+"/h/240/w/426");
            else
                return MediaUrlUtils.buildMediaUrl(objectUrl, getCoverStart()+"/w/240/h/426");
        }
        else
        return UrlBuilder.imageUrl(cover);
    }

    /**
     * Makes the same choice as getCover with a larger size suffix, for example "0.5/w/720/h/1280"
     * for any orientation other than 1.
     */
    public String getCoverBig() {

        if (StringUtils.isEmpty(cover)){
            if (orientation == 1)
            return MediaUrlUtils.buildMediaUrl(objectUrl, getCoverStart()+"/h/720/w/1280");
            else
            return MediaUrlUtils.buildMediaUrl(objectUrl, getCoverStart()+"/w/720/h/1280");
        }
        else
            return UrlBuilder.imageUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private TopicBean topic;
    /**
     * Kept as text; getCoverStart checks it on each read rather than when it is set.
     */
    private String coverStart = "0.5";

    /**
     * Returns the stored text unchanged when it parses to a float above zero, such as "1.2".
     * Otherwise it returns "0.5". Zero, negatives and "NaN" fail the comparison, while non-numeric
     * text and null throw inside the try and are caught.
     */
    public String getCoverStart() {
        try {
            if (Float.valueOf(coverStart) > 0){
                return coverStart;
            }else {
                return "0.5";
            }
        }catch (Exception e){
            return "0.5";
        }

    }


    public void setCoverStart(String coverStart) {
        this.coverStart = coverStart;
    }

    /**
     * True only for exactly 1; getIsRecommend returns the raw int for callers that need other
     * values.
     */
    public boolean isRecommend() {
        return isRecommend == 1;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never returns null; a null objectUrl reads as an empty string.
     */
    public String getObjectUrl() {
        return objectUrl==null ? "":objectUrl;
    }

    public void setObjectUrl(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    /**
     * Maps a raw orientation of 0 to 1 and any other value to 2, so a raw 1 becomes 2. This is a
     * different scale from the raw value that getCover tests.
     */
    public int getVideoOrientation() {
        return orientation==0 ? 1 : 2;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    /**
     * Any nonzero value counts as true, unlike the flags read through isRecommend, getIsTop and
     * getIsMember, which require exactly 1.
     */
    public boolean getIsRefer() {
        return isRefer != 0;
    }

    public void setIsRefer(int isRefer) {
        this.isRefer = isRefer;
    }

    public VideoSpan getVideoSpan() {
        return videoSpan;
    }

    public void setVideoSpan(VideoSpan videoSpan) {
        this.videoSpan = videoSpan;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCreatedAtDesc() {
        return createdAtDesc;
    }

    public void setCreatedAtDesc(String createdAtDesc) {
        this.createdAtDesc = createdAtDesc;
    }

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    public boolean getIsTop() {
        return isTop == 1;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public double getProportion() {
        return proportion;
    }

    public void setProportion(double proportion) {
        this.proportion = proportion;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isIs_enshrined() {
        return is_enshrined;
    }

    public void setIs_enshrined(boolean is_enshrined) {
        this.is_enshrined = is_enshrined;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public String getFriend_like() {
        return friend_like;
    }

    public void setFriend_like(String friend_like) {
        this.friend_like = friend_like;
    }

    private String friend_like;

    public boolean isVertical() {
        return isVertical;
    }

    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    /**
     * Defaults to true on each new instance and is not derived from orientation.
     */
    private boolean isVertical = true;

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    @SerializedName("rec_time")
    private String recTime;

    private ScriptBean script;

    public ScriptBean getScript() {
        return script;
    }

    public void setScript(ScriptBean script) {
        this.script = script;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    /**
     * Package-private, unlike most fields, so code in this package can read it without the getter.
     */
    List<CommentBean> comments;
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Only 1 maps to true; Gson fills the int from the is_member key.
     */
    public boolean getIsMember() {
        return isMember == 1;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }
}
