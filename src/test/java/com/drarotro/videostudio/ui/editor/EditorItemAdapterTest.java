/*
 * Checks that the thumbnail strip's adapter counts the chunks it is given and binds the first
 * chunk's bitmap into its cell's image view. Fresco is set up first, because the cell's image is a
 * Fresco view.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.facebook.soloader.SoLoader;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The thumbnail strip's adapter shows one cell per chunk it is given, with the chunk's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class EditorItemAdapterTest {

    @Test
    public void givenChunksAreCountedAndTheirThumbnailsShown() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's shared context is set before the adapter and its views are built.
        AppGlobals.setGlobalContext(app);
        // The cell's image is a Fresco view; Fresco's native libraries cannot load on the JVM.
        SoLoader.setInTestMode();
        // Starts the provider that initializes Fresco, since Robolectric does not start content
        // providers on its own.
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");

        VideoChunkBean first = new VideoChunkBean();
        first.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        EditorItemAdapter adapter = new EditorItemAdapter();
        // The second chunk has no bitmap; it is only counted.
        adapter.setData(Arrays.asList(first, new VideoChunkBean()));

        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        BitmapDrawable shown = (BitmapDrawable) ((EditorItemAdapter.ItemHolder) holder).imageView.getDrawable();
        // The very bitmap object the chunk holds is shown in the cell.
        assertSame(first.getBitmap(), shown.getBitmap());
    }
}
