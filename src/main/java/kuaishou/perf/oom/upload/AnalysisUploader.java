package kuaishou.perf.oom.upload;

import java.io.File;

/**
 * Sends a file of the OOM monitor (the analysis JSON) to the APM server.
 */
public interface AnalysisUploader {
    void upload(File file);
}
