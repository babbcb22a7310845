package com.drarotro.videostudio.ui.editor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a user without VIP may still use the paid materials of a project: the project must be
 * unlocked by the coin record that ProjectUnlockHelper keeps under its id (UserCoinManager, type
 * MATERIAL_TYPE), used within the project's own clips as its group. Nothing paid in use means
 * nothing to unlock, and no signed-in user means nothing is unlocked.
 */
public class VipChecker {

    public static final String MATERIAL_TYPE = "project";

    public static boolean isUnlocked(Context context, String projectId, List<String> projectChunks,
                                     List<String> usedMaterialIds, String userId) {
        if (userId == null || usedMaterialIds == null || usedMaterialIds.isEmpty()) {
            return false;
        }
        return UserCoinManager.canUseCoinRecord(context, projectId, new ArrayList<>(projectChunks), MATERIAL_TYPE);
    }
}
