/*
 * JvmMonitor.check returns a reason only after the configured number of polls in a row exceed a
 * limit. With a count of 3, the 0.5 poll breaks the heap run, and when both runs reach 3 on the
 * same poll it returns "heap". With a count of 2, 1000 twice gives "fd".
 */
package kuaishou.perf.oom.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JvmMonitorTest {
    @Test
    public void thresholdCountsOnlyConsecutivePollsOver() {
        JvmMonitor monitor = new JvmMonitor();
        monitor.init(0.8f, 900, 750, 3, 15000, threshold -> { });
        assertNull(monitor.check(0.85f, 10, 10));
        assertNull(monitor.check(0.9f, 10, 10));
        assertNull(monitor.check(0.5f, 10, 10));
        assertNull(monitor.check(0.9f, 901, 10));
        assertNull(monitor.check(0.9f, 950, 10));
        assertEquals("heap", monitor.check(0.9f, 990, 10));

        JvmMonitor fdMonitor = new JvmMonitor();
        fdMonitor.init(0.8f, 900, 750, 2, 15000, threshold -> { });
        assertNull(fdMonitor.check(0.1f, 1000, 10));
        assertEquals("fd", fdMonitor.check(0.1f, 1000, 10));
    }
}
