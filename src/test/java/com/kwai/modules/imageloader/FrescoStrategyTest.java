package com.kwai.modules.imageloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.soloader.SoLoader;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoImageLoaderStrategy;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ImageLoader2 finds the Fresco strategy (ServiceLoader) and a load reaches it; nothing is fetched. */
@RunWith(RobolectricTestRunner.class)
public class FrescoStrategyTest {

  @Test
  public void loadGoesThroughFrescoStrategy() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Android creates the manifest's providers when the process starts; Robolectric leaves that to the test.
    // Fresco's native libraries cannot load on the JVM.
    SoLoader.setInTestMode();
    Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    ImageLoader2 loader = ImageLoader2.getInstance(app);
    java.lang.reflect.Field f = ImageLoader2.class.getDeclaredField("strategy");
    f.setAccessible(true);
    assertTrue(f.get(loader) instanceof FrescoImageLoaderStrategy);

    SimpleDraweeView view = new SimpleDraweeView(app);
    ImageRequest2 request = ImageRequest2.builder()
        .setUri(Uri.parse("http://127.0.0.1/a.png"))
        .setSize(64, 64)
        .build();
    ImageLoader2.load(view, request);

    assertTrue(view.getTag(FrescoResourceIds.Id.fresco_request_option) instanceof ImageOptions);
    assertTrue(view.getController() instanceof PipelineDraweeController);
    assertNotNull(view.getHierarchy());
  }
}
