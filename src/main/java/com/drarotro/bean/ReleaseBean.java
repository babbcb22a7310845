/*
 * Response bean for a posted item: the VideoBean post, its topic id, reply and like counts, and
 * two reply lists.
 */
package com.drarotro.bean;

import java.util.List;

public class ReleaseBean extends RespBean {
    private VideoBean post;
    private String topic_id;
    /**
     * Counts are primitive ints, so a field missing from the response leaves them at 0.
     */
    private int reply_count;
    private int like_count;
    /**
     * Both reply lists use a wildcard type, so callers read their elements as Object and cast
     * them.
     */
    private List<?> video_replies;
    private List<?> png_replies;

    public VideoBean getPost() {
        return post;
    }

    public void setPost(VideoBean post) {
        this.post = post;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public List<?> getVideo_replies() {
        return video_replies;
    }

    public void setVideo_replies(List<?> video_replies) {
        this.video_replies = video_replies;
    }

    public List<?> getPng_replies() {
        return png_replies;
    }

    public void setPng_replies(List<?> png_replies) {
        this.png_replies = png_replies;
    }


}
