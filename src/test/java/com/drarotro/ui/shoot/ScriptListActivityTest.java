package com.drarotro.ui.shoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarotro.R;
import com.kwai.bigshot.entity.ScriptEntity;
import com.kwai.bigshot.model.TemplateChannelBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The template channel list and feed screen: its tabs and its recommended list come from the local server. */
@RunWith(RobolectricTestRunner.class)
public class ScriptListActivityTest {

    @Test
    public void showsTheServersChannelsAndRecommendedTemplates() throws Exception {
        // The app's init modules (network among them) finish in the background at start.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("AppInit-async")) {
                thread.join(10000);
            }
        }
        ScriptListActivity activity = Robolectric.buildActivity(ScriptListActivity.class).setup().get();
        ScriptListFragment list = (ScriptListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_01);

        ScriptListDetailFragment recommended = null;
        long end = System.currentTimeMillis() + 10000;
        while ((recommended == null || recommended.adapter == null || recommended.adapter.getData().isEmpty()) && System.currentTimeMillis() < end) {
            // Runs what is due on the main thread (replies, layout) and lets the requests' threads work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            for (Fragment page : list.getChildFragmentManager().getFragments()) {
                TemplateChannelBean channel = (TemplateChannelBean) page.getArguments().getSerializable("catesBean");
                // -2 is the recommended tab, the one shown first.
                if (channel.getId() == -2L) {
                    recommended = (ScriptListDetailFragment) page;
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> titles = new ArrayList<>();
        for (ScriptEntity script : recommended.adapter.getData()) {
            titles.add(script.getTitle());
        }

        // The recommended and collected tabs first, then the server's channels.
        assertEquals(4, list.mScriptTabLayout.getTabCount());
        assertEquals("Popular", list.mScriptTabLayout.getTitleView(2).getText().toString());
        assertEquals("Vlog", list.mScriptTabLayout.getTitleView(3).getText().toString());
        assertEquals(List.of("Summer trip", "Birthday wishes", "Weekly vlog"), titles);
        TextView firstTitle = recommended.adapter.findViewHolderAt(0).getView(R.id.tv_script_title);
        assertEquals("Summer trip", firstTitle.getText().toString());
    }
}
