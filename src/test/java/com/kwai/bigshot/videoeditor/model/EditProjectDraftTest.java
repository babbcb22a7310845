/*
 * Writes a draft and a cover file to a temporary folder, then reads three records through
 * EditProjectKt.toEditProject. One record points at the good draft, one at a file that does not
 * exist, and one at a file that is not a draft. Each read runs on a worker thread via
 * offMainThread. The two failing reads are expected to return null and set a delete reason on the
 * record passed in.
 */
package com.kwai.bigshot.videoeditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.nano.MessageNano;
import com.kwai.bigshot.videoeditor.db.entity.DeleteReason;
import com.kwai.bigshot.videoeditor.db.entity.ProjectRecord;
import com.kwai.common.json.JsonUtils2;
import com.kwai.editor_module.proto.Document;
import com.kwai.editor_module.proto.Project;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A draft as EditProjectManager.saveProject writes it (the project JSON in a Document's title, the
 * file named by the record's DataPath, a separate JPEG cover) is read back from the record; a
 * missing or unreadable draft file marks the record's delete reason instead.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProjectDraftTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedDraftIsReadBackFromItsDataPathAndBadFilesAreMarked() throws Exception {
        List<VideoTrackData> tracks = new ArrayList<>();
        tracks.add(new VideoTrackData(11L, 0, "/sdcard/a.mp4", new TimeRange(0L, 3000L, 3000L), 3000L));
        EditProject saved = new EditProject("p1", tracks);
        Document doc = new Document();
        doc.project = new Project();
        // The whole project, with its tracks, travels as JSON in the title, while the Project
        // message stays empty.
        doc.title = JsonUtils2.toJson(saved);
        File draft = folder.newFile("p1.draft");
        Files.write(draft.toPath(), MessageNano.toByteArray(doc));
        File cover = folder.newFile("2026_12_14_10_00_00.jpg");
        // These bytes only need to form a file that is not a valid serialized Document, and the
        // same file later serves as the broken draft.
        Files.write(cover.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});

        ProjectRecord record = record(draft.getPath());
        record.setCoverPath(cover.getPath());
        // The loaded project's version is expected to come from this record field, not from the
        // draft.
        record.setVersion(1);
        EditProject loaded = offMainThread(() -> EditProjectKt.toEditProject(record));
        assertEquals("p1", loaded.getProjectId());
        assertEquals(List.of(11L), loaded.getVideoTrackIds());
        assertEquals(1, loaded.getVersion());

        ProjectRecord missing = record(new File(folder.getRoot(), "gone.draft").getPath());
        assertNull(offMainThread(() -> EditProjectKt.toEditProject(missing)));
        assertEquals(DeleteReason.DRAFT_MISS, missing.getDeleteReason());

        // Pointing the data path at the cover file gives a file that exists but cannot be parsed,
        // so the expected reason is PARSER_FAIL rather than DRAFT_MISS.
        ProjectRecord broken = record(cover.getPath());
        assertNull(offMainThread(() -> EditProjectKt.toEditProject(broken)));
        assertEquals(DeleteReason.PARSER_FAIL, broken.getDeleteReason());
    }

    /**
     * Sets only the project id and data path; the caller adds the cover and version where a case
     * needs them.
     */
    private static ProjectRecord record(String dataPath) {
        ProjectRecord record = new ProjectRecord();
        record.setProjectId("p1");
        record.setDataPath(dataPath);
        return record;
    }

    /** Reading a draft is refused on the main thread, as the editor does it on a worker. */
    private static <T> T offMainThread(Callable<T> work) throws Exception {
        // A fresh single-thread executor per call; get() blocks until the work ends and rethrows
        // any exception it threw, wrapped in an ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get();
        } finally {
            // Shut down in finally so the worker thread ends even when the work fails.
            worker.shutdown();
        }
    }
}
