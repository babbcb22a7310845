package kuaishou.perf.oom.analysis;

import java.io.Serializable;

/**
 * What is known about a heap dump when it is handed to the analysis: the threshold that triggered it,
 * the process (as "currentActivity") and the app's running time in seconds.
 */
public class AnalysisParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public String reason;
    public String currentActivity;
    public String elapsedSeconds;
}
