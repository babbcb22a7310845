/*
 * Hands an analysis file to PerfConfig's LogUploader under the "analysis" kind and logs the
 * outcome. When no uploader is set or the file is missing, it returns quietly.
 */
package kuaishou.perf.oom.upload;

import java.io.File;

import kuaishou.perf.core.LogUploader;
import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.oom.util.OOMUtils;

/** Sends the analysis file through the configured LogUploader, with retry. */
public class DefaultAnalysisUploader implements AnalysisUploader {
    @Override
    public void upload(File file) {
        LogUploader uploader = PerfConfig.getInstance().getUploader();
        if (uploader == null || file == null || !file.exists()) {
            return;
        }
        // Outcomes are only logged: success to logcat alone, failure with report set so it also
        // reaches the APM log.
        uploader.uploadWithRetry(file, "analysis", "zip").subscribe(
                ok -> OOMUtils.log("AnalysisUploader", "upload " + file.getName() + ": " + ok, false),
                e -> OOMUtils.log("AnalysisUploader", "upload failed: " + e, true));
    }
}
