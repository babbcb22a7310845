/*
 * Persists a sticker layer's bounding edges, rotation, scale and list of stickers.
 * getStickerConfig turns these into a LayerInfo, converting every StickerModelVo into a
 * StickerModel in list order.
 */
package com.drarotro.VNICore.Model.saveModel;

import com.drarotro.VNICore.Model.LayerInfo;
import com.drarotro.VNICore.Model.StickerModel;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class StickerConfigVo extends RealmObject {
    private float top;
    private float left;
    private float bottom;
    private float right;
    private float rotationAngle;
    private float scale;
    private RealmList<StickerModelVo> stickerModelVos;

    /**
     * Rotation 0 and scale 1 mean a freshly created record describes an unrotated, unscaled layer.
     */
    public StickerConfigVo(){
        this.rotationAngle = 0;
        this.scale = 1;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public RealmList<StickerModelVo> getStickerModelVos() {
        return stickerModelVos;
    }

    public void setStickerModelVos(RealmList<StickerModelVo> stickerModelVos) {
        this.stickerModelVos = stickerModelVos;
    }

    /**
     * Each stored sticker is converted and collected in list order, so an empty list gives a layer
     * with no stickers. The edges are passed as left, top, right, bottom, which is not the order
     * the fields are declared in, so keep that order when editing the call.
     */
    public LayerInfo getStickerConfig() {
        List<StickerModel> stickerModels = new ArrayList<>();
        for (StickerModelVo sticker : getStickerModelVos()) {
            stickerModels.add(sticker.getStickModel());
        }
        return new LayerInfo(getLeft(), getTop(), getRight(), getBottom(), getRotationAngle(), getScale(), stickerModels);
    }
}
