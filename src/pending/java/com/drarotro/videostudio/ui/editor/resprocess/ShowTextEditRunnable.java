/*
 * A posted task that makes the editor's text-edit panel visible and then updates the selected
 * video text with the stored value.
 */
package com.drarotro.videostudio.ui.editor.resprocess;

import android.view.View;

class ShowTextEditRunnable implements Runnable {

    final TypesetManager manager;
    final float value;

    ShowTextEditRunnable(TypesetManager manager, float value) {
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void run() {
        manager.editor.textEditViewRl.setVisibility(View.VISIBLE);
        manager.updateSelectedVideoText(value);
    }
}
