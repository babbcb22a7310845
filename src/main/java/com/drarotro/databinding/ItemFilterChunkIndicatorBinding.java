/*
 * Declares the image and mask view handles of a filter chunk indicator and its two bindable
 * inputs, a video track data item and a lookup edit presenter. The subclass implements both
 * setters, and there are no getters.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.videoeditor.filter.LookupEditContract;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;

public abstract class ItemFilterChunkIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;
    /**
     * Passed unchanged to the presenter when the card is clicked.
     */
    @Bindable
    protected VideoTrackData mTrackData;
    @Bindable
    protected LookupEditContract.Presenter mPresenter;
    @NonNull
    public final android.view.View maskView;

    protected ItemFilterChunkIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.view.View maskView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.maskView = maskView;
    }
    public abstract void setTrackData(@Nullable VideoTrackData TrackData);
    public abstract void setPresenter(@Nullable LookupEditContract.Presenter Presenter);
}
