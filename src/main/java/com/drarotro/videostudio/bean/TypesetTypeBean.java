/*
 * Serializable holder of a typeset category's numeric id and display name, each read and written
 * through a plain getter and setter.
 */
package com.drarotro.videostudio.bean;

/** A category of typesets (text and decoration templates). */
public class TypesetTypeBean implements java.io.Serializable {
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
