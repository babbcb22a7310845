/*
 * Response bean with two topic lists, admin_topics and hot_topics, each of untyped Object elements
 * that callers must cast.
 */
package com.drarotro.bean;

import java.util.List;

public class RecommendHotTopicListBean extends RespBean {

    List<Object> admin_topics;
    List<Object> hot_topics;

    public List<Object> getAdmin_topics() {
        return admin_topics;
    }

    public void setAdmin_topics(List<Object> admin_topics) {
        this.admin_topics = admin_topics;
    }

    public List<Object> getHot_topics() {
        return hot_topics;
    }

    public void setHot_topics(List<Object> hot_topics) {
        this.hot_topics = hot_topics;
    }
}
