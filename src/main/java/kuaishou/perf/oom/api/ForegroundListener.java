/*
 * Single no-argument callback that implementers use to react to a foreground event.
 */
package kuaishou.perf.oom.api;

public interface ForegroundListener {

    void onForeground();
}
