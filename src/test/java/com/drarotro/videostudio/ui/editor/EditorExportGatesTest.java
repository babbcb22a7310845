package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.ui.payment.VipCardActivity;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.account.User;
import com.kwai.component.account.data.TokenInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issues 10/12: the editor's export settings, and the VIP and coin gates in front of paid materials. */
@RunWith(RobolectricTestRunner.class)
public class EditorExportGatesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void logOut() {
        // the account manager outlives the test
        AccountManager.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVipStickerIsRefusedToASignedInUserWhoIsNotVip() throws Exception {
        AccountManager.getInstance().saveToken(new TokenInfo("api-token", "sec", "pass-token", "1001"));
        User user = new User();
        user.userId = "1001";
        AccountManager.getInstance().updateUserInfo(user);
        EditorActivity editor = EditorMaterialPanelsTest.open(folder);
        EditorPanelsTest.tapMenu(editor, 4);
        Fragment panel = editor.getSupportFragmentManager().findFragmentById(R.id.layout_tab);
        // the server's second sticker channel, "VIP": its "Crown" sticker is charged
        Fragment vipPage = panel.getChildFragmentManager().getFragments().get(1);
        RecyclerView list = vipPage.getView().findViewById(R.id.recycleview);
        EditorPanelsTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_popup_texteffect_content_rl).performClick();
        EditorActivityTest.idle();
        panel.getView().findViewById(R.id.btn_sure).performClick();
        EditorActivityTest.idle();
        assertEquals(VipCardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(panel.isHidden());
    }
}
