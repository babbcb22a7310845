package kuaishou.perf.oom.upload;

import java.io.File;

/**
 * Sends a file of the OOM monitor (a heap dump) to the APM server.
 */
public interface HprofUploader {
    void upload(File file);
}
