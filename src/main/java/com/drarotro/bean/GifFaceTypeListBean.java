/*
 * Response bean holding the picture_categories list; its elements are untyped Object values that
 * callers must cast.
 */
package com.drarotro.bean;

import java.util.List;

public class GifFaceTypeListBean extends RespBean {

    List<Object> picture_categories;

    public List<Object> getPicture_categories() {
        return picture_categories;
    }

    public void setPicture_categories(List<Object> picture_categories) {
        this.picture_categories = picture_categories;
    }
}
