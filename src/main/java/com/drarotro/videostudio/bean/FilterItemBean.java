/*
 * A plain serializable holder for one filter entry: setters store values and getters read them
 * back, with no checks, defaults or derived values.
 */
package com.drarotro.videostudio.bean;

/** One filter of the filter panel: its name, title (category), cover, download url, local picture, value and selection. */
public class FilterItemBean implements java.io.Serializable {
    /**
     * Every String field starts as null and every int as 0 until a setter runs, so readers should
     * allow for both.
     */
    private String name;
    private String title;
    private String cover;
    private String url;
    private String picPath;
    private int value;
    /**
     * selectType is stored as given; no value is checked.
     */
    private int selectType;
    /**
     * False until setCharge is called; isCharge follows the JavaBean naming for booleans.
     */
    private boolean charge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
