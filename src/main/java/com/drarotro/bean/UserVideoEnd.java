/*
 * Extends RespBean with an untyped list of layouts, which is stored and returned as given.
 */
package com.drarotro.bean;

import java.util.List;

public class UserVideoEnd extends RespBean{

    private List<Object> layouts;

    public List<Object> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<Object> layouts) {
        this.layouts = layouts;
    }
}
