/*
 * Checks SpeedMath's mapping between source time and played time over speed segments, each given
 * as x start, y length and z speed. Converting one way and then back must return the starting
 * time, and a null segment list leaves time unchanged.
 */
package com.kwai.editor_module.feature.speed;

import static org.junit.Assert.assertEquals;

import com.kwai.editor_module.proto.Vector3;

import org.junit.Test;

public class SpeedMathTest {
    private static Vector3 segment(double start, double length, double speed) {
        Vector3 v = new Vector3();
        v.x = start;
        v.y = length;
        v.z = speed;
        return v;
    }

    private final Vector3[] speeds = {segment(0, 4, 2), segment(4, 6, 1), segment(10, 3, 0.5)};

    @Test
    public void adjustedAndOriginalTimeAreInverse() {
        // Source time 7 plays at 5: the first 4 s at 2x take 2 s, then 3 s of the next segment at
        // 1x take 3 s.
        assertEquals(5.0, SpeedMath.INSTANCE.toAdjustedTime(7, speeds), 1e-9);
        for (double t : new double[]{0.5, 4, 7, 11.5}) {
            double adjusted = SpeedMath.INSTANCE.toAdjustedTime(t, speeds);
            assertEquals(t, SpeedMath.INSTANCE.toOriginalTime(adjusted, speeds), 1e-9);
        }
        // 13 s of source at 2x, 1x and 0.5x plays for 2 + 6 + 6 = 14 s.
        assertEquals(13.0, SpeedMath.INSTANCE.toOriginalTime(14, speeds), 1e-9);
        assertEquals(3.0, SpeedMath.INSTANCE.toAdjustedTime(3, null), 1e-9);
    }
}
