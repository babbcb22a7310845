package com.kwai.bigshot.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarotro.R;
import com.drarotro.ui.mine.newmine.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.kwai.bigshot.home.fragment.MainCreateFragment;
import com.drarotro.start.ProcessStart;
import com.kwai.bigshot.krn.KrnVniFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its tabs (create, templates and materials as KRN pages, profile) switch when tapped; the drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndTheDrawerOpens() throws Exception {
        ProcessStart.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragmentManager tabs = main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager();
        Fragment create = tabs.findFragmentByTag("create");
        assertTrue(create instanceof MainCreateFragment);
        assertNotNull("no create entry", main.findViewById(R.id.main_create_img_add));
        assertNotNull("no drafts list", main.findViewById(R.id.main_create_draft_more));

        TabLayout tabLayout = main.findViewById(R.id.main_tab_layout);
        String[] ids = {"template", "material", "profile", "create"};
        Class<?>[] kinds = {KrnVniFragment.class, KrnVniFragment.class, MineFragment.class, MainCreateFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tabLayout.getTabAt((i + 1) % 4).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment shown = tabs.findFragmentByTag(ids[i]);
            assertTrue(ids[i], kinds[i].isInstance(shown) && !shown.isHidden());
            for (String other : ids) {
                Fragment f = tabs.findFragmentByTag(other);
                assertTrue(other + " still shown", other.equals(ids[i]) || f == null || f.isHidden());
            }
        }

        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        main.findViewById(R.id.main_create_img_menu).performClick();
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            drawer.computeScroll(); // the frames Robolectric does not draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue("drawer closed", drawer.isDrawerOpen(Gravity.LEFT));
    }
}
