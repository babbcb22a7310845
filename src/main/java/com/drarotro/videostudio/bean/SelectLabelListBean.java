/*
 * Response bean carrying a list of SelectLabelBean topics, exposed through a plain getter and
 * setter.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.bean.RespBean;

import java.util.List;

public class SelectLabelListBean extends RespBean {

    private List<SelectLabelBean> topics;

    public List<SelectLabelBean> getTopics() {
        return topics;
    }

    public void setTopics(List<SelectLabelBean> topics) {
        this.topics = topics;
    }
}
