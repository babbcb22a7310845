package com.drarotro.videostudio.bean;

/** A music category tab. */
public class MusicTypeBean implements java.io.Serializable {
    private long id;
    private String name;
    private int order;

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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
