package com.drarotro.videostudio.bean;

/** A filter category tab: its name and whether it is the selected one (selectType 1). */
public class FilterTypeBean implements java.io.Serializable {
    private String name;
    private int selectType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

}
