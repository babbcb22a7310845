/*
 * Sets the two static log flags to opposite values, so a setter that turned the wrong flag would
 * fail one of the checks.
 */
package com.kwai.chat.kwailink.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each setter turns the flag that its getter reads. */
public class MyLogSwitchTest {

    @Test
    public void debugAndFileSettersTurnTheirOwnFlags() {
        MyLogSwitch.setDebugEnabled(false);
        MyLogSwitch.setFileEnabled(true);

        assertFalse(MyLogSwitch.isDebugEnabled());
        assertTrue(MyLogSwitch.isFileEnabled());
        // Debug is turned back on because the flags are static and would carry over into any later
        // test in the same JVM.
        MyLogSwitch.setDebugEnabled(true);
    }
}
