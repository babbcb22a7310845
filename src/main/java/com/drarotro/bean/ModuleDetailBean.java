/*
 * Response bean wrapping a single ReservedBean as data.
 */
package com.drarotro.bean;

public class ModuleDetailBean extends RespBean {

    ReservedBean data;

    public ReservedBean getData() {
        return data;
    }

    public void setData(ReservedBean data) {
        this.data = data;
    }
}
