/*
 * Stand-in for the youth banner library's ImageLoader (com.youth.banner, not served by a
 * registry): the app's banner pages are views it inflates itself, so the page type is View; the
 * default page is a plain ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public View createImageView(Context context) {
        return new ImageView(context);
    }
}
