/*
 * Extends RespBean with a single extra field, the cates list of TypesetTypeBean entries.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.bean.RespBean;

import java.util.List;

public class TypesetTypeListBean extends RespBean {

    private List<TypesetTypeBean> cates;

    public List<TypesetTypeBean> getCates() {
        return cates;
    }

    public void setCates(List<TypesetTypeBean> cates) {
        this.cates = cates;
    }

}
