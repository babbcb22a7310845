package com.drarotro.utils.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The emoji pager's pages can be taken down again, as a pager does with a page past its offscreen limit. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Test
    public void aBuiltPageIsRemovedWhenThePagerLetsItGo() {
        // The grid's cells are not drawn: their WebP pictures need Fresco's native decoder, which the build lacks.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        new EmojiPanel(activity, emoji -> { }, pager, new LinearLayout(activity)).selectPage(0);
        PagerAdapter adapter = pager.getAdapter();
        Object page = adapter.instantiateItem(pager, 0);
        assertEquals(1, pager.getChildCount());

        adapter.destroyItem(pager, 0, page);

        assertEquals(0, pager.getChildCount());
    }
}
