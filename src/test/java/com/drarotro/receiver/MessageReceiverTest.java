package com.drarotro.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drarotro.chat.comment.WebViewActivity;
import com.kwai.bigshot.home.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification click broadcast as XG Push sends it to the app reaches the manifest's MessageReceiver,
 * which opens the home screen, then the message's url, and passes a "gift" message on to EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    public static class GiftSubscriber {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    @Test
    public void aClickedGiftNotificationOpensHomeThenItsPageAndPostsTheGiftEvent() {
        Application app = RuntimeEnvironment.getApplication();
        GiftSubscriber subscriber = new GiftSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Intent click = new Intent("com.tencent.android.tpush.EVENT");
            click.setPackage(app.getPackageName());
            click.putExtra("event", "clicked");
            click.putExtra("custom_content", "{\"type\":\"gift\",\"url\":\"https://m.example/gift\"}");
            app.sendBroadcast(click);
            shadowOf(Looper.getMainLooper()).idle();

            // the most recent start comes first: the page, on top of the home screen
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://m.example/gift", page.getStringExtra("url"));
            Intent home = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("create", home.getStringExtra("tabId"));
            assertEquals(1, subscriber.events.size());
            assertEquals("getGiftbags", subscriber.events.get(0));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void aClickedVniLinkOpensItsPageInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent("com.tencent.android.tpush.EVENT");
        click.setPackage(app.getPackageName());
        click.putExtra("event", "clicked");
        click.putExtra("custom_content", "{\"url\":\"vni://krn?bundleId=discovery\"}");
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();

        // a receiver's context has no task of its own: the page needs a new one
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("vni://krn?bundleId=discovery", page.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
