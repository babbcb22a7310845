// Stand-in for the OOM-killer library's HprofDumpHacker. The library forks the process and dumps
// the heap in the child, so the app is not frozen while the hprof is written (the ipc file is the
// child's channel). Without native fork, the heap is dumped in-process with Debug.dumpHprofData.
package com.kuaishou.oomkiller.dump;

import android.os.Debug;

import java.io.IOException;

public class HprofDumpHacker {
    /** Whether dumps can be taken here: always, the dump being in-process. */
    public boolean initForkDump() {
        return true;
    }

    public void forkDump(String hprofPath, String ipcPath) throws IOException {
        Debug.dumpHprofData(hprofPath);
    }
}
