package com.drarotro.videostudio.bean;

/** A label that can be chosen for a work. */
public class SelectLabelBean implements java.io.Serializable {
    private long id;
    private String name;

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

}
