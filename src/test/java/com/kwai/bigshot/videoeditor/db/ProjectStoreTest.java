package com.kwai.bigshot.videoeditor.db;

import static org.junit.Assert.assertEquals;

import com.kwai.bigshot.videoeditor.db.entity.DeleteReason;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStore;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider;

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
        return worker.submit(call).get();
    }

    private static ProjectRecord record(String id, long openTime) {
        ProjectRecord record = new ProjectRecord();
        record.setProjectId(id);
        record.setOpenTime(openTime);
        record.setDataPath("/drafts/" + id + ".draft");
        return record;
    }

    @Test
    public void savedProjectsAreListedUntilDeleted() throws Exception {
        ProjectStore store = ProjectStoreProvider.INSTANCE.getStore();
        off(() -> {
            store.saveProject(record("a", 100));
            store.saveProject(record("b", 200));
            return null;
        });
        assertEquals(2, off(() -> store.getAllProjects().blockingGet()).size());

        store.deleteProject("a");
        long deadline = System.currentTimeMillis() + 5000;
        List<ProjectRecord> listed = off(() -> store.getAllProjects().blockingGet());
        while (listed.size() != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            listed = off(() -> store.getAllProjects().blockingGet());
        }
        assertEquals(1, listed.size());
        assertEquals("b", listed.get(0).getProjectId());
        ProjectRecord deleted = off(() -> store.getProject("a"));
        assertEquals(1, deleted.getDeleteFlag());
        assertEquals(DeleteReason.MANUAL_DELETE, deleted.getDeleteReason());
    }
}
