/*
 * Response bean holding a list of LayoutsBean. Its accessors are named getEffects and setEffects
 * but read and write the layouts field.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.bean.RespBean;

import java.util.List;

public class LayoutList extends RespBean {

    List<LayoutsBean> layouts;

    public List<LayoutsBean> getEffects() {
        return layouts;
    }

    public void setEffects(List<LayoutsBean> layouts) {
        this.layouts = layouts;
    }

}
