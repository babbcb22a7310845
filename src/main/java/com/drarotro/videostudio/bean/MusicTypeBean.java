package com.drarotro.videostudio.bean;

/** A music category tab. */
public class MusicTypeBean implements java.io.Serializable, com.kwai.bigshot.model.CategoryInfo {
    private long id;
    private String name;
    private int order;
    /** How the category is charged; MaterialRepositoryImpl sets it from the stored material's state; a server channel carries none and is SYSTEM. */
    private com.kwai.bigshot.materialcenter.model.FeeType feeType = com.kwai.bigshot.materialcenter.model.FeeType.SYSTEM;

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

    public com.kwai.bigshot.materialcenter.model.FeeType getFeeType() {
        return feeType;
    }

    public void setFeeType(com.kwai.bigshot.materialcenter.model.FeeType feeType) {
        this.feeType = feeType;
    }

    // --- added for MAT: the manage screen lists music channels as CategoryInfo
    @Override
    public String getCatagoryId() {
        return String.valueOf(id);
    }

    @Override
    public String getCatagoryName() {
        return name;
    }

    @Override
    public com.kwai.bigshot.materialcenter.model.FeeType getCatagoryFeeType() {
        return feeType;
    }
}
