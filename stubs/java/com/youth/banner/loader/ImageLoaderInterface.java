/*
 * Stand-in for the youth banner library's ImageLoaderInterface (com.youth.banner, not served by a
 * registry): makes the view of one banner page and shows one item in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
