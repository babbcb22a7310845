package com.kwai.modules.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.drarotro.stubserver.StubServer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.soloader.SoLoader;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoImageLoaderStrategy;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** ImageLoader2 finds the Fresco strategy (ServiceLoader) and a load reaches it; the pipeline fetches and decodes a server picture. */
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

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the PNG as a phone does
  public void aPictureFromTheServerIsDecoded() throws Exception {
    SoLoader.setInTestMode();
    Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    DataSource<?> source = Fresco.getImagePipeline()
        .fetchDecodedImage(ImageRequest.fromUri(StubServer.start() + "files/img/cover.png"), null);
    // A fetch that dies on its thread never finishes: counted, not waited for without end.
    for (int i = 0; i < 1000 && !source.isFinished(); i++) {
      Thread.sleep(10);
    }
    assertTrue("not finished, or failed: " + source.getFailureCause(), source.hasResult());
    assertEquals(64, ((CloseableImage) ((CloseableReference<?>) source.getResult()).get()).getWidth());
  }
}
