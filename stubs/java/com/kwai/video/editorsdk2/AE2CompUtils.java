// A stand-in for the EditorSdk2 engine's AE2 composition helpers (native): external resources are
// appended to the project, skipping a refId that is already there.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AE2CompUtils {
    private AE2CompUtils() {
    }

    public static void addAE2ExternalResourceToProject(EditorSdk2.VideoEditorProject project,
                                                       EditorSdk2Ae2.AE2ScriptResourceItem[] items) {
        if (project == null || items == null) return;
        List<EditorSdk2Ae2.AE2ScriptResourceItem> all = new ArrayList<>(Arrays.asList(project.ae2ExternalResources));
        for (EditorSdk2Ae2.AE2ScriptResourceItem item : items) {
            boolean present = false;
            for (EditorSdk2Ae2.AE2ScriptResourceItem old : all) {
                if (!old.refId.isEmpty() && old.refId.equals(item.refId)) present = true;
            }
            if (!present) all.add(item);
        }
        project.ae2ExternalResources = all.toArray(new EditorSdk2Ae2.AE2ScriptResourceItem[0]);
    }
}
