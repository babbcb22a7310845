/*
 * Checks how CMTime converts a value over a time scale into seconds and milliseconds, and how a
 * CMTimeRange end is computed from start and duration in mixed scales. It also checks that a saved
 * CMTimeRangeVo keeps each part's own scale, using the text form of a TimeMapping.
 */
package com.drarotro.VNICore.Time;

import static org.junit.Assert.assertEquals;

import com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo;
import com.drarotro.VNICore.Model.saveModel.CMTimeVo;

import org.junit.Test;

public class CMTimeTest {
    @Test
    public void timesConvertBetweenScales() {
        // 900 over a scale of 600 is 1.5 s, or 1500 ms, and it equals CMTime(1.5) even though it
        // is built from a value and a scale.
        CMTime t = new CMTime(900, 600);
        assertEquals(1.5, t.getSecond(), 1e-9);
        assertEquals(1500, t.getMs());
        assertEquals(new CMTime(1.5), t);
        // Start 1000/1000 = 1 s plus duration 1250/500 = 2.5 s gives an end of 3.5 s = 3500 ms.
        CMTimeRange range = new CMTimeRange(new CMTime(1000, 1000), new CMTime(1250, 500));
        assertEquals(3500, range.getEndTime().getMs());
    }

    @Test
    public void savedRangeComesBackWithItsScales() {
        CMTimeVo start = new CMTimeVo();
        start.setValue(1000);
        start.setTimeScale(1000);
        CMTimeVo duration = new CMTimeVo();
        duration.setValue(5000);
        duration.setTimeScale(2000);
        CMTimeRangeVo vo = new CMTimeRangeVo();
        vo.setStartTime(start);
        vo.setDuration(duration);
        // The duration keeps its own scale: 5000/2000 = 2.5 s.
        CMTimeRange range = vo.cmTimeRange();
        assertEquals(2.5, range.getDuration().getSecond(), 1e-9);
        // The text form shows milliseconds with thousands separators. The source runs from 1000 to
        // 1000 + 2500 = 3500, and the target from 0 to 2500.
        assertEquals("CMTimeMapping{source:1,000-3,500, target:0-2,500}",
                new TimeMapping(range, new CMTimeRange(CMTime.zeroTime(), range.getDuration())).toString());
    }
}
