/*
 * Response type pairing a TopicBean with one refer entry and an others list, both typed as
 * UnusedBean. All three are returned as stored and are null when absent from the JSON.
 */
package com.drarotro.bean;

import java.util.List;

public class TopicDeatilForIdBean extends RespBean {
    TopicBean topic;
    UnusedBean refer;
    List<UnusedBean> others;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public UnusedBean getRefer() {
        return refer;
    }

    public void setRefer(UnusedBean refer) {
        this.refer = refer;
    }

    public List<UnusedBean> getOthers() {
        return others;
    }

    public void setOthers(List<UnusedBean> others) {
        this.others = others;
    }
}
