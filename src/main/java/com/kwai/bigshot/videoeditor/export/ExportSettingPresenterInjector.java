/*
 * Copies the dependencies an ExportSettingPresenter needs out of a shared root object into its
 * fields. injectWith tries six string keys in turn. An absent key leaves its field as it was,
 * while a key present with a null value throws IllegalArgumentException naming the field. inject,
 * which takes no root, clears all six fields to null. The constructor records the same six keys
 * and no type keys.
 */
package com.kwai.bigshot.videoeditor.export;

import com.smile.gifshow.annotation.inject.Injector;
import com.smile.gifshow.annotation.inject.Injections;
import com.drarotro.VNICore.ScriptEffect;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.ui.editor.resprocess.TypesetManager;
import com.drarotro.videostudio.ui.model.EditorActivityViewModel;

import java.util.HashSet;
import java.util.Set;

public final class ExportSettingPresenterInjector implements Injector<ExportSettingPresenter> {
    private Set<String> stringKeys;

    /**
     * Stays empty, because every entry this presenter takes is looked up by string.
     */
    private Set<Class> classKeys;

    public ExportSettingPresenterInjector() {
        initKeys();
    }

    @Override
    public final void injectWith(ExportSettingPresenter target, Object root) {
        if (Injections.has(root,"editor_activity_view_model")) {
            EditorActivityViewModel editor_activity_view_model_ =
                    (EditorActivityViewModel)Injections.get(root,"editor_activity_view_model") ;
            // A present key mapped to null is an error, unlike an absent key, which is skipped.
            if (editor_activity_view_model_ == null) {
                throw new IllegalArgumentException("editorActivityViewModel \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.editorActivityViewModel = editor_activity_view_model_ ;
        }
        if (Injections.has(root,"from")) {
            EditorActivity.From from_ =
                    (EditorActivity.From)Injections.get(root,"from") ;
            if (from_ == null) {
                throw new IllegalArgumentException("from \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.from = from_ ;
        }
        if (Injections.has(root,"get_item_id")) {
            String get_item_id_ =
                    (String)Injections.get(root,"get_item_id") ;
            if (get_item_id_ == null) {
                throw new IllegalArgumentException("getItemId \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.getItemId = get_item_id_ ;
        }
        // The key editor_product_id fills productId, so the key and field names differ; a provider
        // has to use exactly this key.
        if (Injections.has(root,"editor_product_id")) {
            String editor_product_id_ =
                    (String)Injections.get(root,"editor_product_id") ;
            if (editor_product_id_ == null) {
                throw new IllegalArgumentException("productId \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.productId = editor_product_id_ ;
        }
        if (Injections.has(root,"type_set_manager")) {
            TypesetManager type_set_manager_ =
                    (TypesetManager)Injections.get(root,"type_set_manager") ;
            if (type_set_manager_ == null) {
                throw new IllegalArgumentException("typesetManager \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.typesetManager = type_set_manager_ ;
        }
        // The cast to ScriptEffect throws ClassCastException for an entry of another type, before
        // the null check runs.
        if (Injections.has(root,"video_effect")) {
            ScriptEffect video_effect_ =
                    (ScriptEffect)Injections.get(root,"video_effect") ;
            if (video_effect_ == null) {
                throw new IllegalArgumentException("videoEffect \u4e0d\u80fd\u4e3a\u7a7a") ;
            }
            target.videoEffect = video_effect_ ;
        }
    }

    /**
     * Clears every field that injectWith can set and reads nothing from any root.
     */
    @Override
    public final void inject(ExportSettingPresenter target) {
        target.editorActivityViewModel = null;
        target.from = null;
        target.getItemId = null;
        target.productId = null;
        target.typesetManager = null;
        target.videoEffect = null;
    }

    /**
     * Called only from the constructor. It lists the same six keys injectWith checks, in the same
     * order.
     */
    private void initKeys(){
        stringKeys = new HashSet<>();
        classKeys = new HashSet<>();
        stringKeys.add("editor_activity_view_model");
        stringKeys.add("from");
        stringKeys.add("get_item_id");
        stringKeys.add("editor_product_id");
        stringKeys.add("type_set_manager");
        stringKeys.add("video_effect");
    }
}
