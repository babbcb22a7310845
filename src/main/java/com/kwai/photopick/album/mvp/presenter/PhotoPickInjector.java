/*
 * Copies values looked up by string key from a context object into fields of an
 * AlbumPickPresenter, and can reset those fields. For each of eight keys, injectWith changes a
 * field only when Injections.has reports the key. It then casts the value to the field's type and
 * throws IllegalArgumentException if the value is null. An absent key therefore leaves the field
 * untouched, while a key that is present with a null value fails fast. inject sets the same eight
 * fields back to null or 0, and the instance initializer fills a key set with the same eight names
 * when the injector is built.
 */
package com.kwai.photopick.album.mvp.presenter;

import com.kwai.photopick.album.entity.params.PickMode;
import com.kwai.photopick.album.entity.params.SelectMode;
import com.smile.gifshow.annotation.inject.Injections;
import com.smile.gifshow.annotation.inject.Injector;
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PhotoPickInjector implements Injector<AlbumPickPresenter> {
    /**
     * Holds the eight key names that injectWith looks up. It is filled once by initKeys.
     */
    private Set<String> keys;
    private Set<Class> injectedClasses;

    {
        // Instance initializer, so the key sets exist before any constructor body runs.
        initKeys();
    }

    @Override
    public final void injectWith(AlbumPickPresenter albumPickPresenter, Object obj) {
        // The same pattern repeats for every key. A missing key skips the field, a null value
        // throws, and anything else is cast and assigned.
        if (Injections.has(obj, "default_material_id")) {
            String str = (String) Injections.get(obj, "default_material_id");
            if (str == null) {
                throw new IllegalArgumentException("defaultMaterialId 不能为空");
            }
            albumPickPresenter.targetMediaId = str;
        }
        if (Injections.has(obj, "default_material_type")) {
            // The value is cast, not converted, so an entry of another type fails with
            // ClassCastException instead of IllegalArgumentException.
            Integer num = (Integer) Injections.get(obj, "default_material_type");
            if (num == null) {
                throw new IllegalArgumentException("defaultMaterialType 不能为空");
            }
            albumPickPresenter.initialTab = num.intValue();
        }
        if (Injections.has(obj, "album_asset_view_model")) {
            AlbumAssetViewModel albumAssetViewModel = (AlbumAssetViewModel) Injections.get(obj, "album_asset_view_model");
            if (albumAssetViewModel == null) {
                throw new IllegalArgumentException("mAlbumModel 不能为空");
            }
            albumPickPresenter.viewModel = albumAssetViewModel;
        }
        if (Injections.has(obj, "media_type")) {
            Integer num2 = (Integer) Injections.get(obj, "media_type");
            if (num2 == null) {
                throw new IllegalArgumentException("mMediaType 不能为空");
            }
            albumPickPresenter.categoryId = num2.intValue();
        }
        if (Injections.has(obj, "source")) {
            String str2 = (String) Injections.get(obj, "source");
            if (str2 == null) {
                throw new IllegalArgumentException("mSource 不能为空");
            }
            albumPickPresenter.sourceTag = str2;
        }
        if (Injections.has(obj, "photo_pick_mode")) {
            PickMode pickMode = (PickMode) Injections.get(obj, "photo_pick_mode");
            if (pickMode == null) {
                throw new IllegalArgumentException("pickMode 不能为空");
            }
            albumPickPresenter.pickMode = pickMode;
        }
        if (Injections.has(obj, "photo_request_option_list")) {
            // The cast is to a raw List, so the element types of the list are not checked here.
            List list = (List) Injections.get(obj, "photo_request_option_list");
            if (list == null) {
                throw new IllegalArgumentException("requestOptionList 不能为空");
            }
            albumPickPresenter.requestOptions = list;
        }
        if (Injections.has(obj, "photo_select_mode")) {
            SelectMode selectMode = (SelectMode) Injections.get(obj, "photo_select_mode");
            if (selectMode == null) {
                throw new IllegalArgumentException("selectMode 不能为空");
            }
            albumPickPresenter.selectMode = selectMode;
        }
    }

    @Override
    public final void inject(AlbumPickPresenter albumPickPresenter) {
        // Clears every injected field to its empty value: null for references and 0 for the two
        // int fields.
        albumPickPresenter.targetMediaId = null;
        albumPickPresenter.initialTab = 0;
        albumPickPresenter.viewModel = null;
        albumPickPresenter.categoryId = 0;
        albumPickPresenter.sourceTag = null;
        albumPickPresenter.pickMode = null;
        albumPickPresenter.requestOptions = null;
        albumPickPresenter.selectMode = null;
    }

    private void initKeys() {
        this.keys = new HashSet();
        this.injectedClasses = new HashSet();
        this.keys.add("default_material_id");
        this.keys.add("default_material_type");
        this.keys.add("album_asset_view_model");
        this.keys.add("media_type");
        this.keys.add("source");
        this.keys.add("photo_pick_mode");
        this.keys.add("photo_request_option_list");
        this.keys.add("photo_select_mode");
    }
}
