package com.kwai.bigshot.newmine.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotro.R;
import com.drarotro.start.StubLogin;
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

/** Messages: the profile page's message icon opens MyMsgActivity, whose entries open the likes and the system messages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.kwai.bigshot.newmine.msg")
public class MyMsgActivityTest {

    @Test
    public void theProfilesMessageIconOpensTheMessagesAndTheirEntries() throws Exception {
        AppGlobals.setGlobalContext(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(FrescoInitializer.class, "com.drarotro.fresco-init");
        StubLogin.as("1001", "secret123");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance("0", true, true)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ((View) home.findViewById(R.id.iv_message).getParent()).performClick();
        Intent messages = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MyMsgActivity.class.getName(), messages.getComponent().getClassName());

        MyMsgActivity msg = Robolectric.buildActivity(MyMsgActivity.class, messages).setup().get();
        msg.findViewById(R.id.btn_message_like).performClick();
        assertEquals(MsgLikeActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        msg.findViewById(R.id.btn_message_system).performClick();
        assertEquals(MsgAdminActivity.class.getName(), shadowOf(msg).getNextStartedActivity().getComponent().getClassName());
        msg.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(msg).getResultCode());
        AccountManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
