/*
 * Response bean holding a list of NameFlagBean pictures, with a plain getter and setter.
 */
package com.drarotro.bean;

import java.util.List;

public class GifFaceListBean extends RespBean {
    List<NameFlagBean> pictures;

    public List<NameFlagBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<NameFlagBean> pictures) {
        this.pictures = pictures;
    }
}
