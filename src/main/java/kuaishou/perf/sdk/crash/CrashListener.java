/*
 * Callback that receives a crash's details together with its category.
 */
package kuaishou.perf.sdk.crash;

public interface CrashListener {
    void onCrash(CrashInfo crashInfo, CrashType crashType);
}
