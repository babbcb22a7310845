/*
 * Registers a single accessor provider for EditorActivity with the shared Accessors instance
 * passed in by the caller.
 */
package com.kwai.bigshot;

import com.smile.gifshow.annotation.provider.v2.Accessors;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.EditorActivityAccessorProvider;

public final class EditorActivityAccessorRegistrar {

    public static final void registerEditorActivity(Accessors accessors
    ) {
        accessors.register(EditorActivity.class, new EditorActivityAccessorProvider());
    }

}
