/*
 * Builds a vertical layout with the favourites tab strip above a ViewPager of two blank pages and
 * links the two. It checks that selection flows both ways: choosing a tab moves the pager, moving
 * the pager selects the tab, and the selected tab's text takes the accent colour.
 */
package com.kwai.photopick.album.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kwai.photopick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The favourites tab strip: its video/image tabs and their pager stay in step. */
@RunWith(RobolectricTestRunner.class)
public class KwaiVideoTabLayoutTest {

  @Test
  public void tabsAndPagerFollowEachOther() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    KwaiVideoTabLayout tabs = new KwaiVideoTabLayout(activity, null);
    ViewPager pager = new ViewPager(activity);
    pager.setId(View.generateViewId());
    // A minimal adapter of two plain views, enough to give the pager two pages to switch between.
    pager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return 2;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(container.getContext());
        container.addView(page);
        return page;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
    root.addView(tabs);
    // A fixed 400 by 400 size so the pager lays out its pages.
    root.addView(pager, new LinearLayout.LayoutParams(400, 400));
    activity.setContentView(root);

    // Tabs are added before setupWithViewPager; two tabs are expected after setup, matching the
    // adapter's two pages.
    tabs.addTab("Video");
    tabs.addTab("Image");
    tabs.setupWithViewPager(pager);
    assertEquals(2, tabs.getTabLayout().getTabCount());

    tabs.getTabLayout().getTabAt(1).select();
    assertEquals(1, pager.getCurrentItem());
    // Each custom tab view holds its label in tab_item_text.
    TextView image = tabs.getCustomViewList().get(1).findViewById(R.id.tab_item_text);
    assertEquals("Image", image.getText().toString());
    // The selected tab's label shows the accent colour.
    assertEquals(activity.getResources().getColor(R.color.colorAccent), image.getCurrentTextColor());

    // The other direction: the pager's move selects tab 0.
    pager.setCurrentItem(0);
    assertEquals(0, tabs.getTabLayout().getSelectedTabPosition());
  }
}
