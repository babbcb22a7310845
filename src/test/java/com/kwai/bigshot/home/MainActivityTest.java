/*
 * Starts the home activity after ProcessStart and idles the main looper so the start work can
 * finish, then checks its tabs, layout, drawer and the screens its buttons open. Tab pages live in
 * the child fragment manager of the "home" fragment and are found there by tag. openHome() also
 * drains the starts that happened on its own, so assertStarts sees only the intent from its own
 * click. The link test goes through RouterActivity, whose started intent builds the home screen.
 */
package com.kwai.bigshot.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarotro.R;
import com.drarotro.ui.mine.newmine.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.kwai.bigshot.home.fragment.MainCreateFragment;
import com.drarotro.start.ProcessStart;
import com.drarotro.chat.comment.WebViewActivity;
import com.drarotro.ui.shoot.ScriptListActivity;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.bigshot.krn.KrnVniFragment;
import com.kwai.bigshot.login.LoginActivity;
import com.kwai.bigshot.photopick.PhotoPickActivity;
import com.kwai.bigshot.router.RouterActivity;
import com.kwai.bigshot.setting.SettingActivity;
import com.kwai.bigshot.ui.search.SearchActivity;
import com.kwai.bigshot.videoeditor.draft.DraftActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its tabs (create with its entries, templates and materials as KRN pages, profile), a link's sub tab and the drawer's items. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndTheDrawerOpens() throws Exception {
        ProcessStart.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets delayed start work and fragment transactions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tab fragments are children of the "home" fragment, not of the activity.
        FragmentManager tabs = main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager();
        Fragment create = tabs.findFragmentByTag("create");
        assertTrue(create instanceof MainCreateFragment);
        assertNotNull("no create entry", main.findViewById(R.id.main_create_img_add));
        assertNotNull("no drafts list", main.findViewById(R.id.main_create_draft_more));

        TabLayout tabLayout = main.findViewById(R.id.main_tab_layout);
        String[] ids = {"template", "material", "profile", "create"};
        Class<?>[] kinds = {KrnVniFragment.class, KrnVniFragment.class, MineFragment.class, MainCreateFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // (i + 1) % 4 clicks tabs 1, 2, 3 and then 0, so the loop visits template, material
            // and profile and ends back on create.
            tabLayout.getTabAt((i + 1) % 4).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment shown = tabs.findFragmentByTag(ids[i]);
            assertTrue(ids[i], kinds[i].isInstance(shown) && !shown.isHidden());
            // Each other tab must be hidden or never created, so only one page shows at a time.
            for (String other : ids) {
                Fragment f = tabs.findFragmentByTag(other);
                assertTrue(other + " still shown", other.equals(ids[i]) || f == null || f.isHidden());
            }
        }

        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        main.findViewById(R.id.main_create_img_menu).performClick();
        // Up to 60 steps of 16 ms, about 960 ms in all, before the drawer must count as open.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            // computeScroll advances the drawer's slide a step at a time.
            drawer.computeScroll(); // the frames Robolectric does not draw
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue("drawer closed", drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void createEntriesOpenTheirScreens() throws Exception {
        MainActivity main = openHome();
        assertStarts(main, main.findViewById(R.id.main_create_img_add), PhotoPickActivity.class);
        assertTrue("the drafts link has a word", ((TextView) main.findViewById(R.id.main_create_draft_more)).length() > 0);
        assertStarts(main, main.findViewById(R.id.main_create_draft_more), DraftActivity.class);
        // With no user logged in, the vip entry leads to LoginActivity.
        assertStarts(main, main.findViewById(R.id.vip_icon_ly), LoginActivity.class); // logged out
    }

    @Test
    public void createScreenButtonsShowTheirArt() throws Exception {
        MainActivity main = openHome();
        int[] buttons = {R.id.main_create_img_add, R.id.main_create_img_menu, R.id.main_create_img_vip};
        for (int id : buttons) {
            View button = main.findViewById(id);
            String name = main.getResources().getResourceEntryName(id);
            // A width or height of zero means the button never got laid out with its art.
            assertTrue(name + " has no size", button.getWidth() > 0 && button.getHeight() > 0);
        }
    }

    @Test
    public void tabPagesFillTheHomeAboveTheBottomTabs() throws Exception {
        MainActivity main = openHome();
        View home = main.findViewById(R.id.content_frame);
        View pages = main.findViewById(R.id.main_tab_container);
        View tabs = main.findViewById(R.id.main_tab_layout);
        // The pages start at the same top as the home frame, so nothing sits above them.
        assertEquals("a bar above the tab pages", top(home), top(pages));
        // The tabs start exactly where the pages end: with pages at top 0 and height 880, the tabs
        // must start at 880.
        assertEquals("the tabs over the pages", top(pages) + pages.getHeight(), top(tabs));
        // The tabs also end at the home frame's bottom: with home at 0 and height 1000, tabs at
        // 880 need a height of 120.
        assertEquals("the tabs not at the bottom", top(home) + home.getHeight(), top(tabs) + tabs.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void templateAndMaterialTabsHostTheirKrnBundles() throws Exception {
        MainActivity main = openHome();
        FragmentManager tabs = main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager();
        TabLayout tabLayout = main.findViewById(R.id.main_tab_layout);
        // Each pair gives a tab's fragment tag and the KRN bundle id it must launch; the material
        // tab hosts the discovery bundle.
        String[][] tabBundles = {{"template", "template"}, {"material", "discovery"}};
        for (int i = 0; i < tabBundles.length; i++) {
            // Tab index i + 1 skips create at index 0, giving template and then material.
            tabLayout.getTabAt(i + 1).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment page = tabs.findFragmentByTag(tabBundles[i][0]);
            assertTrue(tabBundles[i][0], page instanceof KrnVniFragment && page.isAdded() && page.getView() != null);
            // The bundle id is read from the launch model that was put in the fragment's
            // arguments.
            LaunchModel model = page.getArguments().getParcelable(KrnVniFragment.KEY_LAUNCH_MODEL);
            assertEquals(tabBundles[i][1], model.getBundleId());
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = openHome();
        // The drawer's rows come from the view of the "navigation" fragment.
        View drawer = main.getSupportFragmentManager().findFragmentByTag("navigation").getView();
        int[] items = {R.id.imgUser, R.id.nav_search, R.id.nav_video_list, R.id.nav_settings, R.id.ll_feedback};
        Class<?>[] screens = {LoginActivity.class, SearchActivity.class, ScriptListActivity.class,
                SettingActivity.class, WebViewActivity.class};
        for (int i = 0; i < items.length; i++) {
            View item = drawer.findViewById(items[i]);
            // The text check applies only when the row itself is a TextView; other rows pass it.
            assertTrue("a row with no words", !(item instanceof TextView) || ((TextView) item).length() > 0);
            assertTrue("a row with no height", item.getHeight() > 0);
            assertStarts(main, item, screens[i]);
        }
    }

    @Test
    public void aLinksSubTabReachesItsKrnPage() throws Exception {
        ProcessStart.run();
        // A deep link to the material tab with sticker as its sub tab.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vni://main?tabId=material&subTabId=sticker"));
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, link).setup().get();
        // RouterActivity only starts the next screen, so its recorded intent builds MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager()
                .findFragmentByTag("material");
        LaunchModel model = page.getArguments().getParcelable(KrnVniFragment.KEY_LAUNCH_MODEL);
        // The sub tab reaches the material page as a subTabId initial property of its launch
        // model.
        assertEquals("sticker", model.getInitialProperties().getString("subTabId"));
    }

    private static MainActivity openHome() throws Exception {
        ProcessStart.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pops recorded starts until none is left; the loop body is empty on purpose.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened by itself
        }
        return main;
    }

    private static void assertStarts(MainActivity main, View button, Class<?> screen) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Compares class names and gives null when nothing started, so a click that opens no
        // screen fails with null as the actual value.
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
