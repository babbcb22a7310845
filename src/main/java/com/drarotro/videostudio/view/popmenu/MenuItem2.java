/*
 * Plain menu entry holding a caller-chosen code, the displayed title and an icon resource id.
 */
package com.drarotro.videostudio.view.popmenu;

public class MenuItem2 {
    public String title;
    public int iconResId;
    public int code;

    public MenuItem2(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
