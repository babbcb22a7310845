/*
 * Pairs a view with its Fresco drawee hierarchy and controller, with getters and setters for both
 * and a check of whether the holder is attached.
 */
package com.kwai.modules.imageloader;

import android.view.View;

public interface ImageHolder<DH extends com.facebook.drawee.interfaces.DraweeHierarchy> {
    DH getHierarchy();

    void setHierarchy(DH hierarchy);

    void setController(com.facebook.drawee.interfaces.DraweeController controller);

    boolean isAttached();

    com.facebook.drawee.interfaces.DraweeController getController();

    View getView();
}
