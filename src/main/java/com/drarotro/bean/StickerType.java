/*
 * Response type holding a categorys list of untyped Object elements, so callers must cast or
 * convert each entry.
 */
package com.drarotro.bean;

import java.util.List;

public class StickerType extends RespBean {
    private List<Object> categorys;

    public List<Object> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Object> categorys) {
        this.categorys = categorys;
    }
}
