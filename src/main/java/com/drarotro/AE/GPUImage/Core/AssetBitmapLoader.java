/*
 * Decodes image files from the app's bundled assets into Bitmaps through one lazily created shared
 * instance; getInstance must be called before load, because load reads the Context that
 * getInstance stores.
 */
package com.drarotro.AE.GPUImage.Core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {

    private static AssetBitmapLoader instance;
    private static Context context;

    private AssetBitmapLoader() {
    }

    public Bitmap load(String filename) {
        InputStream stream = null;
        try {
            stream = context.getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The Context is kept only on the first call; later calls return the same instance and ignore
     * their argument.
     */
    synchronized public static AssetBitmapLoader getInstance(Context c) {
        if (instance == null) {
            instance = new AssetBitmapLoader();
            context = c;
        }
        return instance;
    }

}
