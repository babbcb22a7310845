/*
 * Declares paired accessors Realm uses for a sticker configuration: four float edge values, a
 * scale and a rotation angle, plus a RealmList of StickerModelVo objects.
 */
package io.realm;

import com.drarotro.VNICore.Model.saveModel.StickerModelVo;

public interface StickerConfigVoRealmProxyInterface {
    public float realmGet$left();
    public void realmSet$left(float value);
    public float realmGet$top();
    public void realmSet$top(float value);
    public float realmGet$right();
    public void realmSet$right(float value);
    public float realmGet$bottom();
    public void realmSet$bottom(float value);
    public float realmGet$scale();
    public void realmSet$scale(float value);
    public float realmGet$rotationAngle();
    public void realmSet$rotationAngle(float value);
    /**
     * The list holds links to separately stored StickerModelVo objects, not inline copies.
     */
    public RealmList<StickerModelVo> realmGet$stickerModelVos();
    public void realmSet$stickerModelVos(RealmList<StickerModelVo> value);
}
