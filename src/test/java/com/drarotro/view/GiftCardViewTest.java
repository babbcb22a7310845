/*
 * Builds a bare FrameLayout holding views under the ids GiftCardView binds and runs the generated
 * ButterKnife binding over it. It then checks that tapping the close and sure views calls the
 * matching listener methods, in that order. The binding finds its views and attaches click
 * listeners when it is constructed, so every view must carry its id before the binding is created.
 */
package com.drarotro.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarotro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

@RunWith(RobolectricTestRunner.class)
public class GiftCardViewTest {

  /**
   * Sets the id before adding the view so the binding's id lookups on the card can find it, and
   * returns the view so the test can click it.
   */
  private static View add(FrameLayout card, View view, int id) {
    view.setId(id);
    card.addView(view);
    return view;
  }

  @Test
  public void closeAndSureReachTheListener() {
    // An earlier test's click may leave ButterKnife's shared debounce off, its re-enable lost with that test's looper.
    ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    Context context = RuntimeEnvironment.getApplication();
    FrameLayout card = new FrameLayout(context);
    // The content and logo views are added so the binding has these views to find too; only close
    // and sure are clicked.
    add(card, new GradientTextView(context, null), R.id.txt_content);
    add(card, new ImageView(context), R.id.img_logo);
    View close = add(card, new ImageView(context), R.id.img_close);
    View sure = add(card, new GradientTextView(context, null), R.id.btn_sure);
    GiftCardView giftCard = new GiftCardView();
    // Constructing the binding is what wires the card's fields and click listeners; the instance
    // itself is not kept.
    new GiftCardView_ViewBinding(giftCard, card);
    List<String> calls = new ArrayList<>();
    giftCard.setListener(new GiftCardView.GiftCardListener() {
      @Override public void onCloseClicked() { calls.add("close"); }
      @Override public void onSureClicked() { calls.add("sure"); }
    });

    close.performClick();
    shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the main looper has run
    sure.performClick();

    // Each click reaches its listener once, close before sure.
    assertEquals(Arrays.asList("close", "sure"), calls);
  }
}
