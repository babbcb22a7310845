/*
 * Response bean wrapping a single NimBean.
 */
package com.drarotro.bean;

public class NimDataBean extends RespBean {

    private NimBean nim;

    public NimBean getNim() {
        return nim;
    }

    public void setNim(NimBean nim) {
        this.nim = nim;
    }
}
