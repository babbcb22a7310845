/*
 * Declares the view handles and the bindable inputs of a home draft card: a thumbnail, four text
 * views, a draft item view model and a draft presenter. The subclass implements the setters, which
 * store the inputs and refresh the views. The getters here return the stored values, and two
 * accessors expose the text views that receive the duration and the track count.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MainDraftItemBinding extends ViewDataBinding {
    @NonNull
    public final com.kwai.module.component.widget.fresco.RecyclingImageView thumbnailView;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView infoView;
    @NonNull
    public final android.widget.TextView dateView;
    /**
     * Protected so that the subclass setter can write it; it stays null until a view model is set.
     */
    @Bindable
    protected com.kwai.bigshot.videoeditor.draft.DraftItemViewModel mViewModel;
    @Bindable
    protected com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter mPresenter;
    /**
     * Its visibility follows the view model's new-version flag in the subclass.
     */
    @NonNull
    public final android.widget.TextView badgeView;

    protected MainDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.kwai.module.component.widget.fresco.RecyclingImageView thumbnailView
        , android.widget.TextView nameView
        , android.widget.TextView infoView
        , android.widget.TextView dateView
        , android.widget.TextView badgeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
        this.infoView = infoView;
        this.dateView = dateView;
        this.badgeView = badgeView;
    }
    public abstract void setViewModel(@Nullable com.kwai.bigshot.videoeditor.draft.DraftItemViewModel ViewModel);
    @Nullable
    public com.kwai.bigshot.videoeditor.draft.DraftItemViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPresenter(@Nullable com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter Presenter);
    @Nullable
    public com.kwai.bigshot.videoeditor.draft.DraftContract.Presenter getPresenter() {
        return mPresenter;
    }
    /** The home draft card's duration line: the view the binding writes the duration to. */
    public android.widget.TextView getDraftDurationText() {
        return nameView;
    }
    /** The home draft card's track count line: the view the binding writes the track count to. */
    public android.widget.TextView getDraftTrackCount() {
        return dateView;
    }
}
