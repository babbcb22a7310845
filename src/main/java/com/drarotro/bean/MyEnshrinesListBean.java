/*
 * Response bean holding the enshrines list as untyped Object elements.
 */
package com.drarotro.bean;

import java.util.List;

public class MyEnshrinesListBean extends RespBean {

    List<Object> enshrines;

    public List<Object> getEnshrines() {
        return enshrines;
    }

    public void setEnshrines(List<Object> enshrines) {
        this.enshrines = enshrines;
    }
}
