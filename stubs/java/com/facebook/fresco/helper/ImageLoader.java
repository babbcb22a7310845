/*
 * Stand-in for fresco-helper's ImageLoader (com.facebook.fresco.helper, not served by a
 * registry): loads an image into a SimpleDraweeView through Fresco, from a url, a file or a
 * drawable resource, optionally resized. Only the members the app calls.
 */
package com.facebook.fresco.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        loadImage(view, url, 0, 0);
    }

    public static void loadImage(SimpleDraweeView view, String url, int reqWidth, int reqHeight) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        load(view, Uri.parse(url), reqWidth, reqHeight);
    }

    public static void loadFile(SimpleDraweeView view, String filePath, int reqWidth, int reqHeight) {
        if (view == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        load(view, Uri.fromFile(new File(filePath)), reqWidth, reqHeight);
    }

    public static void loadDrawable(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        load(view, new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), 0, 0);
    }

    private static void load(SimpleDraweeView view, Uri uri, int reqWidth, int reqHeight) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (reqWidth > 0 && reqHeight > 0) {
            builder.setResizeOptions(new ResizeOptions(reqWidth, reqHeight));
        }
        ImageRequest request = builder.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    // --- ErrorStateView's animated picture from the app's assets, with a listener ---
    public static void loadAssetDrawable(com.facebook.drawee.view.DraweeView<?> view, String filename,
            com.facebook.drawee.controller.ControllerListener<com.facebook.imagepipeline.image.ImageInfo> listener) {
        if (view == null || TextUtils.isEmpty(filename)) {
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(
                        new Uri.Builder().scheme("asset").path(filename).build()).build())
                .setControllerListener(listener)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
