/*
 * Plain mutable holder for one editor menu entry: a string tag, a text resource id and a literal
 * title, an icon resource id, an integer level, an attached bar view and a selected flag. Every
 * property has a getter and a setter except the selected flag, which has only a setter here.
 */
package com.drarotro.videostudio.ui.editor.menu;

import com.drarotro.videostudio.view.BaseBarView;

public class EditorMenuItem {

    private String tag;
    private int textRes;
    private String title;
    private int iconRes;
    private int level;
    /**
     * Bar view tied to this entry; the item only holds the reference and neither creates nor
     * releases it.
     */
    private BaseBarView barView;
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public BaseBarView getBarView() {
        return barView;
    }

    public void setBarView(BaseBarView barView) {
        this.barView = barView;
    }
}
