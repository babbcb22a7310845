/*
 * Categories of failure that travel alongside a CrashInfo to listeners.
 */
package kuaishou.perf.sdk.crash;

public enum CrashType {
    UNKNOWN1,
    CRASH,
    EXCEPTION,
    ANR,
    NATIVE_CRASH,
    OOM
}
