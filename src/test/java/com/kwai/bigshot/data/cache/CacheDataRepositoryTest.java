/*
 * Checks the preference-backed category repository that CategoryRepositoryProvider supplies. The
 * main-thread scheduler is swapped for trampoline, so work queued on it runs inline before
 * blockingGet returns. One test saves a transition entry at index 1 and reads indexes 1 and 2; the
 * other fills the lookup and search caches, then clears.
 */
package com.kwai.bigshot.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.kwai.bigshot.model.LookupCategoryData;
import com.kwai.bigshot.model.SearchSugInfo;
import com.kwai.bigshot.model.TransitionCategoryData;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The category cache in preferences: per-index transition entries, and clear() touching only search history. */
@RunWith(RobolectricTestRunner.class)
public class CacheDataRepositoryTest {

    @Before
    public void setUp() {
        // Trampoline runs queued work on the calling thread; tearDown puts the default handler
        // back so later tests are not affected.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void transitionCategoriesAreStoredPerIndex() {
        CategoryRepository repository = CategoryRepositoryProvider.INSTANCE.getRepository();
        TransitionCategoryData saved = new TransitionCategoryData(new ArrayList<>());
        repository.saveTransitionCategory(1, saved);

        // A read of the saved index returns an equal object.
        assertEquals(saved, repository.getTransitionCategory(1).blockingGet());
        try {
            repository.getTransitionCategory(2).blockingGet();
            fail("index 2 was never saved");
        } catch (IllegalArgumentException expected) {
            assertEquals("Cannot find Cache", expected.getMessage());
        }
    }

    @Test
    public void clearDropsSearchHistoryOnly() {
        CategoryRepository repository = CategoryRepositoryProvider.INSTANCE.getRepository();
        repository.saveLookupCategory(new LookupCategoryData(new ArrayList<>()));
        repository.saveSearchSug(new SearchSugInfo(Arrays.asList("beach", "sunset")));
        assertEquals(Arrays.asList("beach", "sunset"), repository.getSearchSug().getKeywords());

        repository.clear();

        // After clear, the search suggestions read as null.
        assertNull(repository.getSearchSug());
        // The cache still counts as valid after clear, so the lookup entry saved above was left in
        // place.
        assertTrue(repository.isCacheValid());
    }
}
