// Stand-in for the OOM-killer library's HprofDumpHacker. The library forks the process and dumps
// the heap in the child, so the app is not frozen while the hprof is written (the ipc file is the
// child's channel). Without native fork, the heap is dumped in-process with Debug.dumpHprofData;
// on a JVM host, where that writes nothing, with the JVM's own heap dump.
package com.kuaishou.oomkiller.dump;

import android.os.Debug;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;

public class HprofDumpHacker {
    /** Whether dumps can be taken here: always, the dump being in-process. */
    public boolean initForkDump() {
        return true;
    }

    public void forkDump(String hprofPath, String ipcPath) throws IOException {
        Debug.dumpHprofData(hprofPath);
        File hprof = new File(hprofPath);
        // The JVM's dump refuses a file that exists.
        if (hprof.length() == 0 && hprof.delete()) {
            ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(hprofPath, true);
        }
    }
}
