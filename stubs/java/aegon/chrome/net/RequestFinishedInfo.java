/*
 * Stand-in for the Aegon network stack (a native Cronet build that no registry serves): what the
 * stack reports about one finished request, with its timing metrics.
 */
package aegon.chrome.net;

import java.util.Date;

public abstract class RequestFinishedInfo {

    public abstract String getUrl();

    /** Null when the request succeeded. */
    public abstract Exception getException();

    /** Null when no timing was taken. */
    public abstract Metrics getMetrics();

    public abstract static class Metrics {
        public abstract Date getRequestStart();

        public abstract Date getConnectStart();

        public abstract Date getConnectEnd();

        public abstract Date getSendingEnd();

        public abstract Date getResponseStart();

        public abstract Date getRequestEnd();
    }
}
