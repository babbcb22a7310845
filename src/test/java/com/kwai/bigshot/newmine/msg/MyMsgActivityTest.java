/*
 * One test walks the message flow from end to end. MineFragment is hosted in a bare
 * AppCompatActivity, with a freshly reset StubServer and a stubbed login. The message tip is
 * polled until it shows. The icon's click is read back as a recorded intent, and that intent
 * builds MyMsgActivity. The system entry's label, icon and unread count are checked, and each
 * entry's click is checked as a recorded start. Finishing must give RESULT_OK, and logging out
 * must hide the tip once the main looper has run.
 */
package com.kwai.bigshot.newmine.msg;

import static com.kwai.bigshot.account.LocalPassport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotro.R;
import com.drarotro.start.StubLogin;
import com.drarotro.stubserver.StubServer;
import com.drarotro.ui.mine.newmine.MineFragment;
import com.drarotro.ui.mine.newmine.msg.MsgAdminActivity;
import com.drarotro.ui.mine.newmine.msg.MsgLikeActivity;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.modules.AppGlobals;
import com.kwai.modules.imageloader.impl.strategy.fresco.FrescoInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Messages: the profile page's message icon, its tip showing while the server holds unread messages, opens MyMsgActivity with their counts; its entries open the likes and the system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.bigshot.newmine.msg")
public class MyMsgActivityTest {

    @Test
    public void theProfilesMessageIconOpensTheMessagesAndTheirEntries() throws Exception {
        // The global context and the image loader's provider are set up before any view is
        // inflated. The server is reset before logging in so that state from other tests does not
        // carry into the unread count.
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        StubServer.reset();
        StubLogin.as("1001", "secret123");
        // commitNow adds the fragment at once, so its views exist before the tip is looked up.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance("0", true, true)).commitNow();
        // The server's two official messages are unread: the tip shows.
        assertTrue(waitFor(() -> home.findViewById(R.id.mine_rtv_msg_tip).getVisibility() == View.VISIBLE));

        ((View) home.findViewById(R.id.iv_message).getParent()).performClick();
        // The icon starts its screen for a result, so the start is read from the for-result
        // record.
        Intent messages = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MyMsgActivity.class.getName(), messages.getComponent().getClassName());

        // Building from the recorded intent gives MyMsgActivity the extras the icon put in it.
        MyMsgActivity msg = Robolectric.buildActivity(MyMsgActivity.class, messages).setup().get();
        View system = msg.findViewById(R.id.btn_message_system);
        assertEquals("System messages", ((TextView) system.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(((ImageView) system.findViewById(R.id.image)).getDrawable());
        // "2" matches the two unread official messages that made the tip show.
        assertEquals("2", ((TextView) system.findViewById(R.id.tv_unread)).getText().toString());
        msg.findViewById(R.id.btn_message_like).performClick();
        assertEquals(MsgLikeActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        msg.findViewById(R.id.btn_message_system).performClick();
        assertEquals(MsgAdminActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        msg.finish();
        // The result code is read only after finish(), which is what sets it on the shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(msg).getResultCode());
        AccountManager.getInstance().logout();
        // Idling runs the work posted by logout, so the fragment has reacted before the tip's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.mine_rtv_msg_tip).getVisibility());
    }
}
