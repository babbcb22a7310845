/*
 * Builds the player debug info view on the application context and renders a DebugInfo that holds
 * only a play URL. It then checks the shown text, the JSON-like snapshot and the mode switch.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.kwai.player.debuginfo.model.DebugInfo;
import com.kwai.video.kwaiplayer_debug_tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KwaiPlayerDebugInfoViewTest {

    @Test
    public void rendersTheVodInfoAndTheSwitchHidesIt() {
        KwaiPlayerDebugInfoView view = new KwaiPlayerDebugInfoView(RuntimeEnvironment.getApplication());
        view.setExtraAppInfo("retry: 0");
        DebugInfo debugInfo = new DebugInfo();
        debugInfo.mPlayUrl = "http://127.0.0.1/v.mp4";
        view.render(debugInfo);

        TextView info = view.findViewById(R.id.tv_debug_info);
        // With mIsLive left unset, the text must begin with the vod label, contain the URL's file
        // name and end with the extra app info that was set before render.
        String text = info.getText().toString();
        assertTrue(text, text.startsWith("vod"));
        assertTrue(text, text.contains("v.mp4") && text.endsWith("retry: 0"));
        assertTrue(view.getDebugInfoSnapshot().contains("\"mIsLive\": false"));

        TextView toggle = view.findViewById(R.id.tv_switch_mode);
        // The first click hides the info text and changes the toggle's label; the second click is
        // made without checking its effect.
        toggle.performClick();
        assertEquals(View.GONE, info.getVisibility());
        assertEquals("开", toggle.getText().toString());
        toggle.performClick();
    }
}
