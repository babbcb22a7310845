/*
 * Opens the debug screen and reads NetworkConfig's API base URL, once after a spinner choice and
 * once after only opening it.
 */
package com.kwai.bigshot.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.drarotro.R;
import com.kwai.bigshot.net.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug host switch: the host chosen in the spinner becomes the app's server host; opening it changes none. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void choosingAHostSetsTheServerHost() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.sp_sever_host)).setSelection(2);
        // Idling runs the spinner's selection callback, which sets the host.
        shadowOf(Looper.getMainLooper()).idle();

        // Index 2 in the spinner maps to this base URL.
        assertEquals("https://rc-server.example/api/v1/", NetworkConfig.INSTANCE.getApiBaseUrl());
    }

    @Test
    public void openingKeepsTheServerHost() {
        // The URL is read before the screen opens, so the check holds whatever host earlier state
        // set.
        String host = NetworkConfig.INSTANCE.getApiBaseUrl();
        Robolectric.buildActivity(DebugActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host, NetworkConfig.INSTANCE.getApiBaseUrl());
    }
}
