/*
 * Response type holding a TopicBean with two VideoBean lists, refers and posts. No getter supplies
 * a default, so a missing field stays null.
 */
package com.drarotro.bean;

import java.util.List;

public class TopicDetailBean extends RespBean {
    List<VideoBean> refers;
    TopicBean topic;
    List<VideoBean> posts;

    public List<VideoBean> getRefers() {
        return refers;
    }

    public void setRefers(List<VideoBean> refers) {
        this.refers = refers;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public List<VideoBean> getPosts() {
        return posts;
    }

    public void setPosts(List<VideoBean> posts) {
        this.posts = posts;
    }
}
