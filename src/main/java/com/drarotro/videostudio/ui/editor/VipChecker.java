package com.drarotro.videostudio.ui.editor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a user without VIP may still use the paid materials of a project: each paid material
 * the project uses must be unlocked by a coin record (UserCoinManager, kept per material type),
 * used within the project's own materials as its group. Nothing paid in use means nothing to
 * unlock, and no signed-in user means nothing is unlocked.
 */
public class VipChecker {

    public static final String MATERIAL_TYPE = "project";

    public static boolean isUnlocked(Context context, List<String> projectMaterials,
                                     List<String> usedMaterialIds, String userId) {
        if (userId == null || usedMaterialIds == null || usedMaterialIds.isEmpty()) {
            return false;
        }
        for (String materialId : usedMaterialIds) {
            List<String> groups = projectMaterials == null ? null : new ArrayList<>(projectMaterials);
            if (!UserCoinManager.canUseCoinRecord(context, materialId, groups, MATERIAL_TYPE)) {
                return false;
            }
        }
        return true;
    }
}
