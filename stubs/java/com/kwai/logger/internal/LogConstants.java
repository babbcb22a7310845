// Stand-in for the KwaiLog SDK's LogConstants: keys of the upload events it reports.
package com.kwai.logger.internal;

import java.util.Locale;

public final class LogConstants {
    private LogConstants() {
    }

    public enum LogEventKey {
        OBIWAN_BEFORE_BEGIN_UPLOAD,
        OBIWAN_DID_UPLOAD_SUCCEED,
        OBIWAN_DID_UPLOAD_FAILED;

        public String getEventKey() {
            return name().toLowerCase(Locale.US);
        }
    }
}
