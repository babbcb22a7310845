/*
 * Adds two records to a LogRecordBuffer, flushes it twice into a FileLogWriter on a temporary
 * folder, and reads back the single log file. Both records must appear exactly once, so the second
 * flush must not write them again.
 */
package com.kwai.chat.kwailink.debug.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.chat.components.logging.writer.FileLogConfig;
import com.kwai.chat.components.logging.writer.FileLogWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Log records whose file write failed are kept and written, once, on the next flush. */
public class LogRecordBufferTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void keptRecordsAreWrittenOnceOnFlush() throws Exception {
        File dir = folder.newFolder("link-log");
        // The test relies only on the folder and the ".log" suffix, and expects exactly one file
        // to appear in the folder.
        FileLogWriter writer = new FileLogWriter(new FileLogConfig(dir, 3, 64 * 1024, 8192,
                "KwaiLink.File.Tracer", 1000, 10, ".log", 0));
        LogRecordBuffer buffer = new LogRecordBuffer(2);
        // Level 4 is expected to print as "I" and level 16 as "E", with the last two fields before
        // the time forming "[link:7]".
        buffer.add(4, "SM", "connect 127.0.0.1:6443", null, "link", 7, 1000L);
        buffer.add(16, "SM", "handshake timeout", null, "link", 7, 2000L);

        buffer.flush(writer);
        buffer.flush(writer);

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("I [link:7] SM: connect 127.0.0.1:6443"));
        assertTrue(text, text.contains("E [link:7] SM: handshake timeout"));
        // Two lines in all: one per record, with no repeats from the second flush.
        assertEquals(2, text.split("\n").length);
    }
}
