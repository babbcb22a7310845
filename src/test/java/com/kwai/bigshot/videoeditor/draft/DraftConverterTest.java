/*
 * Feeds ProjectRecords to toDraftModel on a worker thread and checks its output. The first record
 * points at a draft file written here: a Document whose title holds an EditProject as JSON,
 * serialized as protobuf nano bytes. The resulting item must carry the record's id, cover,
 * duration, and update and open times. The second record's draft path names a file that is never
 * created. toDraftModel must return null for it and leave it flagged in the store and absent from
 * the store's list.
 */
package com.kwai.bigshot.videoeditor.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStore;
import com.kwai.bigshot.videoeditor.db.repository.ProjectStoreProvider;
import com.kwai.bigshot.videoeditor.model.EditProject;
import com.kwai.bigshot.videoeditor.model.TimeRange;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.common.json.JsonUtils2;
import com.kwai.editor_module.proto.Document;
import com.kwai.editor_module.proto.Project;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored project becomes the draft box's item with its cover, times and duration; one whose draft
 * file is gone is dropped and flagged deleted in the store, so the box no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftConverterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private <T> T off(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    @Test
    public void storedProjectsBecomeDraftItemsAndMissingOnesAreFlagged() throws Exception {
        Document doc = new Document();
        doc.project = new Project();
        // The project holds one clip of 4200 ms, matching the duration set on the record below.
        doc.title = JsonUtils2.toJson(new EditProject("p1", List.of(
                new VideoTrackData(11L, 0, "/sdcard/a.mp4", new TimeRange(0L, 4200L, 4200L), 4200L))));
        File draft = folder.newFile("p1.draft");
        Files.write(draft.toPath(), MessageNano.toByteArray(doc));

        ProjectRecord record = new ProjectRecord();
        record.setProjectId("p1");
        record.setDataPath(draft.getPath());
        record.setCoverPath("/covers/p1.jpg");
        record.setUpdateTime(1000L);
        record.setOpenTime(5000L);
        record.setDuration(4200L);
        DraftModel item = off(() -> DraftConverterKt.toDraftModel(record));
        assertEquals("p1", item.getProjectId());
        assertEquals("/covers/p1.jpg", item.getCover());
        assertEquals(4200L, item.getDuration());
        // getCTime must return the record's update time (1000) and getUTime its open time (5000),
        // so a mix-up between the two fails here.
        assertEquals(1000L, item.getCTime());
        assertEquals(5000L, item.getUTime());

        ProjectStore store = ProjectStoreProvider.INSTANCE.getStore();
        ProjectRecord gone = new ProjectRecord();
        gone.setProjectId("p2");
        // The path lies in the temporary folder but nothing ever writes it, so this record's draft
        // file is missing.
        gone.setDataPath(new File(folder.getRoot(), "p2.draft").getPath());
        off(() -> {
            // The record is saved first, so the store holds a row for the converter to flag.
            store.saveProject(gone);
            return null;
        });
        assertNull(off(() -> DraftConverterKt.toDraftModel(gone)));
        assertEquals(1, off(() -> store.getProject("p2")).getDeleteFlag());
        // Once flagged, p2 must not appear among the listed records.
        for (ProjectRecord listed : off(() -> store.getAllProjects().blockingGet())) {
            assertNotEquals("p2", listed.getProjectId());
        }
    }
}
