/*
 * A Robolectric test of a LoadingView made by its Creator. Showing the empty state attaches and
 * shows its view, and switching to the error state hides the empty view. The error state's retry
 * button then reports the error view to onErrorClick.
 */
package com.kwai.modules.middleware.loadingstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

  @Test
  public void emptyThenErrorStateShowsAndRetries() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    LoadingView loadingView = LoadingView.Creator.create(parent);
    // A one-element array lets the anonymous listener hand the clicked view back to the test.
    View[] clicked = new View[1];
    loadingView.setLoadingListener(new LoadingView.LoadingListenerAdapter() {
      @Override
      public void onErrorClick(View view) {
        clicked[0] = view;
      }
    });

    loadingView.showEmpty(true);
    View empty = loadingView.getEmptyState().getView();
    // The empty view is attached to the LoadingView itself, not to the outer parent.
    assertSame(loadingView, empty.getParent());
    assertEquals(View.VISIBLE, empty.getVisibility());

    loadingView.hideEmpty();
    loadingView.showError(true);
    View error = loadingView.getErrorState().getView();
    assertEquals(View.GONE, empty.getVisibility());
    assertEquals(View.VISIBLE, error.getVisibility());
    ((DefaultErrorState) error).getRetryButton().performClick();
    assertSame(error, clicked[0]);
  }
}
