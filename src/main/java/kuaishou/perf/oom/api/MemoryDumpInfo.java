/*
 * Read-only accessors for a memory dump's file path, size, process name and timestamp.
 */
package kuaishou.perf.oom.api;

public interface MemoryDumpInfo {

    String getFilePath();

    long getFileSize();

    String getProcessName();

    long getTimestamp();

}
