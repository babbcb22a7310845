/*
 * Clicks a PageListView's footer twice and counts how often the load callback runs.
 */
package com.drarotro.videostudio.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.drarotro.start.ProcessStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The paged list asks its listener for the next page from the footer. */
@RunWith(RobolectricTestRunner.class)
public class PageListViewTest {

    @Test
    public void aLoadThatEndsWithinOnLoadMoreStillLetsTheNextLoadRun() throws Exception {
        ProcessStart.providers(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageListView list = new PageListView(activity, Robolectric.buildAttributeSet().build());
        int[] loads = {0};
        list.setClickCallBack(() -> {
            loads[0]++;
            // Calling setHasMore inside the callback ends the load before performClick returns,
            // which is the case the second click checks.
            list.setHasMore(true); // a cached page answers at once
        });
        // The footer is read by reflection rather than through an accessor.
        View footer = ReflectionHelpers.getField(list, "footerView");

        footer.performClick();
        footer.performClick();

        // Two clicks give two loads: the load that finished inside the first callback does not
        // block the second.
        assertEquals(2, loads[0]);
    }
}
