/*
 * Checks ProjectStore, as the provider hands it out, through its save, list, delete and get calls.
 * The blocking store calls run on a single worker thread via off(). listedIds collects and sorts
 * the listed project ids, so the listing order does not matter. After a delete, the test polls the
 * list until the id drops out. It then reads the row back to see that it is kept, with its delete
 * flag and reason.
 */
package com.kwai.bigshot.videoeditor.db;

import static org.junit.Assert.assertEquals;

import com.kwai.bigshot.videoeditor.db.entity.DeleteReason;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStore;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The drafts' store over the edit database: saved projects are listed, and a deleted one is kept
 * as a row marked MANUAL_DELETE but no longer listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectStoreTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private <T> T off(Callable<T> call) throws Exception {
        // Blocks until the worker has run the call; a failure inside it comes back wrapped in an
        // ExecutionException.
        return worker.submit(call).get();
    }

    private static ProjectRecord record(String id, long openTime) {
        ProjectRecord record = new ProjectRecord();
        record.setProjectId(id);
        record.setOpenTime(openTime);
        record.setDataPath("/drafts/" + id + ".draft");
        return record;
    }

    private List<String> listedIds(ProjectStore store) throws Exception {
        List<String> ids = new ArrayList<>();
        for (ProjectRecord record : off(() -> store.getAllProjects().blockingGet())) {
            ids.add(record.getProjectId());
        }
        // Sorting makes the comparison independent of the order in which the store lists projects.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void savedProjectsAreListedUntilDeleted() throws Exception {
        ProjectStore store = ProjectStoreProvider.INSTANCE.getStore();
        off(() -> {
            store.saveProject(record("a", 100));
            store.saveProject(record("b", 200));
            return null;
        });
        assertEquals(List.of("a", "b"), listedIds(store));

        // The delete is called from the test thread and its effect is polled for, for up to five
        // seconds, before the final checks.
        store.deleteProject("a");
        long deadline = System.currentTimeMillis() + 5000;
        while (listedIds(store).contains("a") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(List.of("b"), listedIds(store));
        ProjectRecord deleted = off(() -> store.getProject("a"));
        assertEquals(1, deleted.getDeleteFlag());
        assertEquals(DeleteReason.MANUAL_DELETE, deleted.getDeleteReason());
    }
}
