package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.bean.enumBean.PayType;
import com.drarotro.ui.payment.PayStateEvent;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.kwai.bigshot.account.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Issue 10: the coin gate in front of paid effects, open once the project is unlocked with coins. */
@Config(instrumentedPackages = "com.kwai.bigshot.videoeditor.effect") // downloads, so a sandbox of its own
@RunWith(RobolectricTestRunner.class)
public class EditorCoinGateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void logOut() {
        AccountManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPaidEffectIsRefusedUntilTheProjectIsUnlockedWithCoins() throws Exception {
        EditorExportGatesTest.signInNonVip();
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorMaterialPanelsTest.tapMenu(editor, 6);
        RecyclerView effects = editor.recycleviewAEEffect;
        // the server's second effect, "Glitch", is charged: held down without VIP, the VIP page opens
        effects.scrollToPosition(1);
        EditorPanelsTest.layout(effects);
        View glitch = effects.findViewHolderForAdapterPosition(1).itemView;
        glitch.performLongClick();
        EditorActivityTest.idle();
        EditorExportGatesTest.assertVipScreenStarted();

        // the pay screen's answer once coins were deducted for this project
        EventBus.getDefault().post(new PayStateEvent(true, 1, PayType.PayType_DEDUCTION_COINS));
        EditorActivityTest.idle();
        glitch.performLongClick();
        EditorActivityTest.idle();
        glitch.dispatchTouchEvent(EditorPanelsTest.touch(MotionEvent.ACTION_UP, 10));
        EditorActivityTest.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TypesetResolveBean effect = editor.typesetManager.beansByTag.values().iterator().next();
        assertTrue(effect.getResourceUrl().endsWith("mat5002.zip"));
    }
}
