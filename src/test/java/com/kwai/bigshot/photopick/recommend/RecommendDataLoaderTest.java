/*
 * Points the app's network config at StubServer and forces RxAndroid main-thread work onto
 * trampoline. It then loads recommendations through RecommendDataLoader and MaterialRepositoryImpl
 * and checks both the emitted data and what was cached. The first test reads the cache through
 * CategoryRepositoryProvider directly. The second loads the video type and then the picture type
 * on one repository, and checks that the video entry survives the later write.
 */
package com.kwai.bigshot.photopick.recommend;

import static org.junit.Assert.assertEquals;

import com.drarotro.stubserver.StubServer;
import com.kwai.bigshot.data.MaterialRepositoryImpl;
import com.kwai.bigshot.data.cache.CategoryRepositoryProvider;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.model.RecommendCategoryData;
import com.kwai.bigshot.model.RecommendCategoryInfo;
import com.kwai.bigshot.net.NetworkConfig;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The album's recommended videos: read from the server stand-in through the data layer, then kept in the category cache. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDataLoaderTest {

    @Before
    public void setUp() {
        // StubServer.start() returns the host handed to NetworkConfig, so the loader's requests in
        // these tests go to it.
        NetworkConfig.INSTANCE.setServerHost(StubServer.start());
        // Trampoline runs steps scheduled on the main thread inline, so blockingFirst on the test
        // thread does not wait on a main-thread hop.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void videoRecommendationsComeFromTheServerAndAreCached() {
        RecommendDataLoader loader =
                new RecommendDataLoader(MaterialEntityType.VIDEO.getValue(), new MaterialRepositoryImpl());

        // blockingFirst takes only the first emission; the three false flags and null are passed
        // as they stand.
        RecommendCategoryData data = loader.getData2(false, false, false, null).blockingFirst();

        RecommendCategoryInfo clips = data.getMaterials().get(0);
        assertEquals("Clips", clips.getName());
        assertEquals("Waves", clips.getMaterials().get(0).getName());
        RecommendCategoryData cached =
                CategoryRepositoryProvider.INSTANCE.getRepository().getRecommendCategory(MaterialEntityType.VIDEO.getValue()).blockingGet();
        assertEquals("Clips", cached.getMaterials().get(0).getName());
    }

    @Test
    public void eachTypeReadsItsOwnCachedRecommendations() {
        MaterialRepositoryImpl repository = new MaterialRepositoryImpl();
        new RecommendDataLoader(MaterialEntityType.VIDEO.getValue(), repository)
                .getData2(false, false, false, null).blockingFirst();
        // The picture load runs after the video load on the same repository; if both types shared
        // one cache slot, this write would replace the video entry checked below.
        new RecommendDataLoader(MaterialEntityType.PICTURE.getValue(), repository)
                .getData2(false, false, false, null).blockingFirst();

        RecommendCategoryData videos =
                repository.getRecommendCategoriesPage(MaterialEntityType.VIDEO.getValue()).blockingFirst().getData();
        assertEquals("Clips", videos.getMaterials().get(0).getName());
    }
}
