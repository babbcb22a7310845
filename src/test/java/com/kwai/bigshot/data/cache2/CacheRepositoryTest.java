/*
 * Checks that the database cache from RemoteDataSourceProvider files template pages by page number
 * and page size. The save runs on an io thread and blockingAwait holds the test until it ends, so
 * the reads that follow see the row.
 */
package com.kwai.bigshot.data.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.kwai.bigshot.model.TemplatesData;

import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database cache keeps template pages under their own page ids, and a page is read back from where it was saved. */
@RunWith(RobolectricTestRunner.class)
public class CacheRepositoryTest {

    @Before
    public void setUp() {
        // Work aimed at the main thread runs inline on the test thread; the handler is reset after
        // each test.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void savedTemplatePageIsReadBackAndOtherPagesMiss() {
        RemoteDataSource cache = RemoteDataSourceProvider.INSTANCE.getApi();
        TemplatesData saved = new TemplatesData(new ArrayList<>(), new ArrayList<>());
        // The database store refuses the main thread.
        Completable.fromAction(() -> cache.saveTemplates(1, 20, saved))
                .subscribeOn(Schedulers.io()).blockingAwait();

        // Page 1 at size 20 returns an object equal to the one saved under the same key.
        assertEquals(saved, cache.getTemplates(1, 20).blockingFirst());
        try {
            // Page 2 with the same size misses, which shows that the page number is part of the
            // key.
            cache.getTemplates(2, 20).blockingFirst();
            fail("page 2 was never saved");
        } catch (IllegalArgumentException expected) {
            // A miss is reported as IllegalArgumentException with this message.
            assertEquals("Cannot find Cache", expected.getMessage());
        }
    }
}
