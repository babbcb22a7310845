/*
 * Hands a heap dump file to PerfConfig's LogUploader under the "hprof" kind; nothing happens when
 * no uploader is set or the file is missing.
 */
package kuaishou.perf.oom.upload;

import java.io.File;

import kuaishou.perf.core.LogUploader;
import kuaishou.perf.core.PerfConfig;
import kuaishou.perf.oom.util.OOMUtils;

/** Sends the hprof file through the configured LogUploader, with retry. */
public class DefaultHprofUploader implements HprofUploader {
    @Override
    public void upload(File file) {
        LogUploader uploader = PerfConfig.getInstance().getUploader();
        if (uploader == null || file == null || !file.exists()) {
            return;
        }
        // Outcomes are only logged, and a failure is marked for report so it also reaches the APM
        // log.
        uploader.uploadWithRetry(file, "hprof", "zip").subscribe(
                ok -> OOMUtils.log("HprofUploader", "upload " + file.getName() + ": " + ok, false),
                e -> OOMUtils.log("HprofUploader", "upload failed: " + e, true));
    }
}
