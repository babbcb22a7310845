/*
 * Response type wrapping one TopicBean, returned as stored.
 */
package com.drarotro.bean;

public class TopicListBean extends RespBean {

    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }
}
