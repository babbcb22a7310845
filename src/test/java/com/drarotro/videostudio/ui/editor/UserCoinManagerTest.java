/*
 * Checks UserCoinManager's coin records against the app's Context. A record saved with true allows
 * three uses, then refuses until it is saved again. A record saved with false is tied to the
 * groups of its first use, and afterwards it allows only lists that share one of them.
 */
package com.drarotro.videostudio.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCoinManagerTest {

    @Test
    public void coinUnlockAllowsThreeUsesThenRefuses() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been saved for "m1" yet, so use is refused.
        assertFalse(UserCoinManager.canUseCoinRecord(context, "m1", null, "sticker"));
        UserCoinManager.saveCoinRecord(context, "m1", "sticker", true);
        for (int i = 0; i < 3; i++) {
            assertTrue(UserCoinManager.canUseCoinRecord(context, "m1", null, "sticker"));
            UserCoinManager.markCoinRecordUsed(context, "m1", null, "sticker");
        }
        assertFalse(UserCoinManager.canUseCoinRecord(context, "m1", null, "sticker"));
        // Saving the record again starts its count over.
        UserCoinManager.saveCoinRecord(context, "m1", "sticker", true);
        assertTrue(UserCoinManager.canUseCoinRecord(context, "m1", null, "sticker"));
    }

    @Test
    public void lockedRecordOnlyServesTheGroupsOfItsFirstUse() {
        Context context = RuntimeEnvironment.getApplication();
        UserCoinManager.saveCoinRecord(context, "t1", "text", false);
        // The first use ties "t1" to groups a and b.
        UserCoinManager.markCoinRecordUsed(context, "t1", Arrays.asList("a", "b"), "text");
        List<String> overlapping = new ArrayList<>(Arrays.asList("b", "c"));
        // The passed list is trimmed in place to the shared groups, so "b" and "c" leave only "b";
        // that is why the list is a mutable ArrayList.
        assertTrue(UserCoinManager.canUseCoinRecord(context, "t1", overlapping, "text"));
        assertEquals(Arrays.asList("b"), overlapping);
        assertFalse(UserCoinManager.canUseCoinRecord(context, "t1", new ArrayList<>(Arrays.asList("c")), "text"));
    }
}
