/*
 * Checks MaterialRepository through two instances on one context whose user ids are fixed by
 * overriding getUserId2: adds, lookups by type and id, sort orders, the markAdded flags, removal,
 * and that one user never sees the other's rows. Every repository call is submitted to a single
 * worker thread and waited on, so the test thread blocks until each call is done.
 */
package com.kwai.bigshot.material.db.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kwai.bigshot.material.db.entity.MaterialEntity;
import com.kwai.bigshot.material.db.entity.MaterialEntityType;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The material centre's per-user store: added materials are found again, ordered after 100000, and kept apart per user. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRepositoryTest {

    /**
     * One worker per test instance. tearDown stops it so no thread outlives the test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private static MaterialRepository storeOf(Context context, String userId) {
        // Overriding getUserId2 is what keys each instance to its own user, so alice and bob share
        // the context but not their rows.
        return new MaterialRepository(context) {
            @Override
            public String getUserId2() {
                return userId;
            }
        };
    }

    private <T> T off(Callable<T> call) throws Exception {
        // get() blocks for the result and rethrows any failure from the worker, wrapped in an
        // ExecutionException, so the test fails on it.
        return worker.submit(call).get();
    }

    @Test
    public void addedMaterialsAreFoundInOrderAndOnlyForTheirUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MaterialRepository alice = storeOf(context, "alice");
        MaterialRepository bob = storeOf(context, "bob");
        int sticker = MaterialEntityType.STICKER.getValue();

        List<MaterialEntity> stickers = off(() -> {
            alice.add(sticker, "s1", "Cat", "http://cover/1", 0);
            alice.add(sticker, "s2", "Dog", "http://cover/2", 1);
            // The reads happen on the same worker call as the adds, so they see both rows.
            return alice.findByType(sticker);
        });
        assertEquals(2, stickers.size());
        // The first add gets sort order 100001 and the second 100002.
        assertEquals(100_001, (int) off(() -> alice.find(sticker, "s1").getSortOrder()));
        assertEquals(100_002, (int) off(() -> alice.find(sticker, "s2").getSortOrder()));

        // markAdded answers with one arg per input, in the same order, and flags whether each one
        // is stored: s2 was added, s3 never was.
        List<MaterialRepository.MaterialArg> marked = off(() -> alice.markAdded(Arrays.asList(
                new MaterialRepository.MaterialArg(sticker, "s2", false),
                new MaterialRepository.MaterialArg(sticker, "s3", false))));
        assertTrue(marked.get(0).isAdded());
        assertFalse(marked.get(1).isAdded());

        // bob does not see s1, although alice added it.
        assertFalse(off(() -> bob.contains(sticker, "s1")));
        off(() -> {
            alice.remove(sticker, "s1");
            // The Callable has to return a value, so the call that only removes returns null.
            return null;
        });
        assertFalse(off(() -> alice.contains(sticker, "s1")));
        assertTrue(off(() -> alice.contains(sticker, "s2")));
    }
}
