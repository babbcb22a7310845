/*
 * A serializable holder whose fields follow the server's record, including the snake_case
 * is_charge and is_pay names, alongside local download state; setters store values unchecked and
 * nothing is derived.
 */
package com.drarotro.videostudio.bean;

/** A text or decoration template (layout) as the server lists it, with its download progress. */
public class LayoutsBean implements java.io.Serializable {
    /**
     * id is a long, so ids beyond the int range fit.
     */
    private long id;
    private String name;
    private String cover;
    private String url;
    private int type;
    /**
     * custom, type, is_charge and is_pay are ints kept as given; this class gives none of their
     * values a meaning.
     */
    private int custom;
    /**
     * downLoadType starts at 0, unlike MusicBean's downloadType, which starts at 1.
     */
    private int downLoadType;
    private int is_charge;
    private int is_pay;
    /**
     * progress starts at 0 and is stored as given, with no 0..100 clamp.
     */
    private int progress;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public int getDownLoadType() {
        return downLoadType;
    }

    public void setDownLoadType(int downLoadType) {
        this.downLoadType = downLoadType;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

}
