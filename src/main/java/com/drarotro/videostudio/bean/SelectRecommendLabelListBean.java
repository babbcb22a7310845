/*
 * Response bean holding a list of SelectRecommendLabelBean. Its getTopics and setTopics accessors
 * read and write the recommend field.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.bean.RespBean;

import java.util.List;

public class SelectRecommendLabelListBean extends RespBean {

    private List<SelectRecommendLabelBean> recommend;

    public List<SelectRecommendLabelBean> getTopics() {
        return recommend;
    }

    public void setTopics(List<SelectRecommendLabelBean> recommend) {
        this.recommend = recommend;
    }
}
