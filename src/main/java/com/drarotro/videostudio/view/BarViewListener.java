/*
 * Declares the callbacks a BaseBarView owner receives: selection, moves by a time offset, scaling,
 * visibility toggles, removal, renaming, text and path changes, confirm and cancel, plus a
 * measureOffset hook that takes a raw x and a down x.
 */
package com.drarotro.videostudio.view;

import android.view.View;

public interface BarViewListener {
    void onBarSelected(BaseBarView baseBarView);

    void onBarMoved(BaseBarView baseBarView, int offsetTime);

    void onBarScaled(BaseBarView baseBarView, float progress);

    void onBarToggled(BaseBarView baseBarView, boolean visible);

    void onBarRemoved(BaseBarView baseBarView);

    void onBarRenamed(BaseBarView baseBarView, String oldText, String newText);

    void onTextChanged(String text);

    void onPathChanged(String path);

    boolean onBarConfirm(BaseBarView baseBarView, boolean fromKeyboard, String text );

    void onCancel();

    float measureOffset(View view, int rawX, int downX);
}
