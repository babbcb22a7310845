package com.drarotro.videostudio.ui.editor;

import android.content.Context;

import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.Chunk;

import java.util.ArrayList;
import java.util.List;

/**
 * Records that a project was paid for with coins, so VipChecker lets its materials be used: the
 * project's record is saved (unlocked for a limited number of uses, or locked to the groups of
 * its first use) and marked used with the project's clips as its groups.
 */
public class ProjectUnlockHelper {

    public static void markUnlocked(Context context, AVProject project, String projectId, boolean unlocked) {
        if (projectId == null) {
            return;
        }
        UserCoinManager.saveCoinRecord(context, projectId, VipChecker.MATERIAL_TYPE, unlocked);
        List<String> groups = new ArrayList<>();
        if (project != null) {
            for (Chunk chunk : project.getChunks()) {
                groups.add(chunk.getChunkId());
            }
        }
        UserCoinManager.markCoinRecordUsed(context, projectId, groups, VipChecker.MATERIAL_TYPE);
    }
}
