/*
 * Checks that KrnHostConfig.isTestChannel reports true when the default preferences hold "test"
 * under channel_release.
 */
package com.kwai.bigshot.krn.bridge;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.kwai.bigshot.channel.ChannelReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The app info KRN reads from the app's host settings. */
@RunWith(RobolectricTestRunner.class)
public class KrnHostConfigTest {

    @Test
    public void testChannelIsReportedAsTestChannel() {
        Application application = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is in place before KrnHostConfig reads it.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putString("channel_release", "test").commit();
        // Robolectric keeps static fields across tests, so channelName is set here rather than
        // left over from an earlier test.
        ReflectionHelpers.setStaticField(ChannelReader.class, "channelName", "");

        assertTrue(new KrnHostConfig(application).isTestChannel());
    }
}
