package com.kwai.modules.imageloader;

import android.view.View;

/**
 * Exposes the view, hierarchy and controller. DH fixes the hierarchy type.
 */
public interface ImageHolder<DH extends com.facebook.drawee.d.b> {
    DH getHierarchy();

    void setHierarchy(DH hierarchy);

    void setController(com.facebook.drawee.d.a_2 controller);

    boolean isAttached();

    com.facebook.drawee.d.a_2 getController();

    View getView();
}
