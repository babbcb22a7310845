/*
 * Copies the dependencies an ExportSettingDialogPresenter needs out of a shared root object into
 * its fields. injectWith looks up six entries, five by string key and one by the EditorDialog
 * class. An entry that is absent leaves its field untouched, while one that is present but null
 * throws IllegalArgumentException naming the field. inject, which takes no root, clears all six
 * fields back to null. The constructor fills the key sets with the same six keys that injectWith
 * reads.
 */
package com.kwai.bigshot.videoeditor.export;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.videostudio.ui.dialog.EditorDialog;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.VideoEditMediator;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ExportSettingDialogPresenterInjector implements Injector<ExportSettingDialogPresenter> {
    /**
     * String keys this injector reads from a root, filled once by initKeys.
     */
    private Set<String> stringKeys;

    /**
     * Type keys read from a root; it holds only EditorDialog.class.
     */
    private Set<Class> classKeys;

    public ExportSettingDialogPresenterInjector() {
        initKeys();
    }

    @Override
    public final void injectWith(ExportSettingDialogPresenter target, Object root) {
        if (Injections.has(root,"back_press_listeners")) {
            // Raw cast: an entry of another type fails here with ClassCastException before the
            // null check runs.
            ArrayList back_press_listeners_ =
                    (ArrayList)Injections.get(root,"back_press_listeners") ;
            // A key present with a null value is an error, unlike an absent key, which is simply
            // skipped.
            if (back_press_listeners_ == null) {
                throw new IllegalArgumentException("backPressListeners \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.backPressListeners = back_press_listeners_ ;
        }
        if (Injections.has(root,"editor_activity_view_model")) {
            EditorActivityViewModel editor_activity_view_model_ =
                    (EditorActivityViewModel)Injections.get(root,"editor_activity_view_model") ;
            if (editor_activity_view_model_ == null) {
                throw new IllegalArgumentException("editorActivityViewModel \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.editorActivityViewModel = editor_activity_view_model_ ;
        }
        // This entry is keyed by its class, so the typed get needs no cast.
        if (Injections.has(root, EditorDialog.class)) {
            EditorDialog editor_dialog_ = Injections.get(root, EditorDialog.class);
            if (editor_dialog_ == null) {
                throw new IllegalArgumentException("editorDialog \u4e0d\u80fd\u4e3a\u7a7a");
            }
            target.editorDialog = editor_dialog_;
        }
        if (Injections.has(root,"from")) {
            EditorActivity.From from_ =
                    (EditorActivity.From)Injections.get(root,"from") ;
            if (from_ == null) {
                throw new IllegalArgumentException("from \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.from = from_ ;
        }
        // The key is spelled with a capital T and must match the provider's key exactly, or has
        // returns false and toningItemMap is left as it was.
        if (Injections.has(root,"Toning_item_map")) {
            Map Toning_item_map_ =
                    (Map)Injections.get(root,"Toning_item_map") ;
            if (Toning_item_map_ == null) {
                throw new IllegalArgumentException("toningItemMap \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.toningItemMap = Toning_item_map_ ;
        }
        if (Injections.has(root,"video_editor")) {
            VideoEditMediator video_editor_ =
                    (VideoEditMediator)Injections.get(root,"video_editor") ;
            if (video_editor_ == null) {
                throw new IllegalArgumentException("videoEditor \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.videoEditor = video_editor_ ;
        }
    }

    /**
     * Takes no root and only clears all six fields that injectWith can set, dropping the
     * references the presenter held.
     */
    @Override
    public final void inject(ExportSettingDialogPresenter target) {
        target.backPressListeners = null;
        target.editorActivityViewModel = null;
        target.editorDialog = null;
        target.from = null;
        target.toningItemMap = null;
        target.videoEditor = null;
    }

    /**
     * Called only from the constructor. It records the same keys injectWith checks, in the same
     * order.
     */
    private void initKeys(){
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();
        stringKeys.add("back_press_listeners");
        stringKeys.add("editor_activity_view_model");
        classKeys.add(EditorDialog.class);
        stringKeys.add("from");
        stringKeys.add("Toning_item_map");
        stringKeys.add("video_editor");
    }
}
