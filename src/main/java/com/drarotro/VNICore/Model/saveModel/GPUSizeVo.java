/*
 * Stores a width and height in Realm and converts them to a FrameSize through gpuSize, copying the
 * two ints unchanged.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.AE.GPUImage.Core.FrameSize;

import io.realm.RealmObject;

public class GPUSizeVo extends RealmObject {
    private String id;
    private int width;
    private int height;

    public GPUSizeVo() {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public FrameSize gpuSize() {
        return new FrameSize(getWidth(), getHeight());
    }
}
