/*
 * Groups the views of one typeset item: a container layout, its image views and text views, plus
 * sticker and Vni flags. The constructor starts both view lists empty. The setters may replace
 * them with any list, including null.
 */
package com.drarotro.videostudio.bean;

import com.drarotro.videostudio.view.MyImageView;
import com.drarotro.videostudio.view.MyRelativeLayout;
import com.drarotro.videostudio.view.TypesetTextView;

import java.util.ArrayList;
import java.util.List;

public class TypesetAllViewBean {
    private MyRelativeLayout relativeLayout;
    private List<MyImageView> myImageViews;
    private List<TypesetTextView> myTextViews;
    private boolean isSticker;
    private boolean isVni;

    /**
     * Creates empty lists so callers can add views right away without a null check.
     */
    public TypesetAllViewBean() {
        myImageViews = new ArrayList<>();
        myTextViews = new ArrayList<>();
    }

    public MyRelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public void setRelativeLayout(MyRelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
    }

    public List<MyImageView> getMyImageViews() {
        return myImageViews;
    }

    /**
     * Replaces the list reference; the constructor's list is then dropped.
     */
    public void setMyImageViews(List<MyImageView> myImageViews) {
        this.myImageViews = myImageViews;
    }

    public List<TypesetTextView> getMyTextViews() {
        return myTextViews;
    }

    public void setMyTextViews(List<TypesetTextView> myTextViews) {
        this.myTextViews = myTextViews;
    }

    public boolean isSticker() {
        return isSticker;
    }

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    public boolean isVni() {
        return isVni;
    }

    public void setVni(boolean vni) {
        isVni = vni;
    }
}
