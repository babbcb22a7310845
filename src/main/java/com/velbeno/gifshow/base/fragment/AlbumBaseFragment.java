package com.velbeno.gifshow.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Base of the album's fragments: each is driven by one view model, which its view binders read.
 */
public abstract class AlbumBaseFragment extends Fragment {

    public abstract ViewModel getViewModel();
}
