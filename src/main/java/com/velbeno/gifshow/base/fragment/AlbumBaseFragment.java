package com.velbeno.gifshow.base.fragment;

import androidx.lifecycle.ViewModel;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.velbeno.gifshow.album.AlbumPickCallback;

/**
 * Base of the album's fragments: each is driven by one view model, which its view binders read.
 * An RxFragment, so that the album's loads can be bound to the fragment's lifecycle.
 */
public abstract class AlbumBaseFragment extends RxFragment {

    public abstract ViewModel getViewModel();

    /** The host's callback when the album is embedded (the photo picker): results, preview, back. */
    protected AlbumPickCallback albumListener;

    public void setAlbumListener(AlbumPickCallback listener) {
        albumListener = listener;
    }
}
