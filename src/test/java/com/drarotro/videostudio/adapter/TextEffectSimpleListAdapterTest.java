/*
 * Checks that TextEffectSimpleListAdapter, with two effects given only a cover file name, lays out
 * as two children in a horizontal list of 1080 by 300 px.
 */
package com.drarotro.videostudio.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.videostudio.bean.LayoutsBean;
import com.facebook.soloader.SoLoader;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEffectSimpleListAdapterTest {

  private static LayoutsBean effect(String cover) {
    LayoutsBean bean = new LayoutsBean();
    bean.setCover(cover);
    return bean;
  }

  @Test
  public void attachedListShowsItsEffects() {
    // The rows hold Fresco views; a phone creates the manifest's Fresco provider at start.
    SoLoader.setInTestMode();
    // Fresco's provider is set up, with SoLoader in test mode, before the activity and its rows
    // are built.
    Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

    list.setAdapter(new TextEffectSimpleListAdapter(activity, Arrays.asList(effect("a.png"), effect("b.png"))));
    // A measure and layout are needed for the list to create its rows; until then getChildCount is
    // 0.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 300);

    // One child per effect, so both rows fit in the 1080 px width.
    assertEquals(2, list.getChildCount());
  }
}
