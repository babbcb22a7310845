/*
 * Creates MessageButtonView from a hand-built attribute set. It checks that the name attribute
 * lands in the name text and that setUnread formats the unread badge or hides it.
 */
package com.drarotro.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageButtonViewTest {
  @Test
  public void showsItsNameFromXmlAndCapsTheUnreadCount() {
    Context context = RuntimeEnvironment.getApplication();
    // The attribute set carries only the custom name, so every other attribute keeps its default.
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.mbv1_name, "Likes")
        .build();
    MessageButtonView button = new MessageButtonView(context, attrs);
    TextView unread = button.findViewById(R.id.tv_unread);

    assertEquals("Likes", ((TextView) button.findViewById(R.id.tv_name)).getText().toString());
    button.setUnread(120);
    // A count of 120 shows as "99+" instead of the number.
    assertEquals("99+", unread.getText().toString());
    button.setUnread(0);
    // Zero unread hides the badge entirely: GONE, not just empty text.
    assertEquals(View.GONE, unread.getVisibility());
  }
}
