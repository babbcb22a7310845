package com.drarotro.videostudio.bean;

import java.io.Serializable;
import java.util.List;

/** One album folder of the picker: its name, how many items it holds, and the items. */
public class PhotoUpImageBucket implements Serializable {
    private String bucketName;
    private int count;
    private List<PhotoBean> imageList;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PhotoBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<PhotoBean> imageList) {
        this.imageList = imageList;
    }
}
