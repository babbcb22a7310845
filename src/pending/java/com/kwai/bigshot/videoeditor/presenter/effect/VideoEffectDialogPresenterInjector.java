package com.kwai.bigshot.videoeditor.presenter.effect;

import com.smile.gifshow.annotation.inject.b;
import com.smile.gifshow.annotation.inject.e;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills VideoEffectDialogPresenter's listener list, editor view model and EditorDialog from the
 * context object.
 */
public final class VideoEffectDialogPresenterInjector implements b<VideoEffectDialogPresenter> {
    private Set<String> requiredKeys;
    private Set<Class> requiredTypes;

    public VideoEffectDialogPresenterInjector() {
        initFields();
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(VideoEffectDialogPresenter videoEffectDialogPresenter, Object obj) {
        if (e.b(obj, "back_press_listeners")) {
            ArrayList arrayList = (ArrayList) e.a(obj, "back_press_listeners");
            if (arrayList == null) {
                throw new IllegalArgumentException("backPressListeners 不能为空");
            }
            videoEffectDialogPresenter.backPressListeners = arrayList;
        }
        if (e.b(obj, "editor_activity_view_model")) {
            EditorActivityViewModel editorActivityViewModel = (EditorActivityViewModel) e.a(obj, "editor_activity_view_model");
            if (editorActivityViewModel == null) {
                throw new IllegalArgumentException("editorActivityViewModel 不能为空");
            }
            videoEffectDialogPresenter.editorActivityViewModel = editorActivityViewModel;
        }
        if (e.b(obj, EditorDialog.class)) {
            EditorDialog editorDialog = e.a(obj, EditorDialog.class);
            if (editorDialog == null) {
                throw new IllegalArgumentException("editorDialog 不能为空");
            }
            videoEffectDialogPresenter.editorDialog = editorDialog;
        }
    }

    @Override // com.smile.gifshow.annotation.inject.b
    public final void a(VideoEffectDialogPresenter videoEffectDialogPresenter) {
        videoEffectDialogPresenter.backPressListeners = null;
        videoEffectDialogPresenter.editorActivityViewModel = null;
        videoEffectDialogPresenter.editorDialog = null;
    }

    private void initFields() {
        // Holds the two keys and one type read above. Adding a lookup means adding its key or type
        // here too.
        this.requiredKeys = new HashSet();
        this.requiredTypes = new HashSet();
        this.requiredKeys.add("back_press_listeners");
        this.requiredKeys.add("editor_activity_view_model");
        this.requiredTypes.add(EditorDialog.class);
    }
}
