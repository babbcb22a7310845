/*
 * Binds a filter chunk indicator card whose only bound behaviour is a click. The root card gets
 * its listener on the first full refresh, and each click passes the current track data to the
 * presenter. The setters store their input and mark a dirty bit, but executeBindings acts only on
 * the full-refresh bit 0x4, so neither input changes what the views show.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotro.R;

public class ItemFilterChunkIndicatorBindingImpl extends ItemFilterChunkIndicatorBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image and mask views carry no layout tag and are found by id into slots 1 and 2;
        // slot 0 is the root card.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.mask, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemFilterChunkIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterChunkIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        // Sets the full-refresh bit so that the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the track data and id 1 the presenter, as the setters pass them to
        // notifyPropertyChanged; any other id returns false.
        if (2 == variableId) {
            setTrackData((com.kwai.bigshot.videoeditor.model.VideoTrackData) variable);
        }
        else if (1 == variableId) {
            setPresenter((com.kwai.bigshot.videoeditor.filter.LookupEditContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackData(@Nullable com.kwai.bigshot.videoeditor.model.VideoTrackData TrackData) {
        // Stored for the click handler only; bit 0x1 requests a rebind that writes no view.
        this.mTrackData = TrackData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.kwai.bigshot.videoeditor.filter.LookupEditContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.bigshot.videoeditor.model.VideoTrackData trackData = mTrackData;
        com.kwai.bigshot.videoeditor.filter.LookupEditContract.Presenter presenter = mPresenter;

        // Attaches the card's plain click listener once; passes triggered only by bit 0x1 or 0x2
        // write nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Only the presenter is checked, so a null track data is still passed to showChunk; a null
     * presenter makes the click do nothing.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {

            // trackData
            com.kwai.bigshot.videoeditor.model.VideoTrackData trackData = mTrackData;
            // presenter
            com.kwai.bigshot.videoeditor.filter.LookupEditContract.Presenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.showChunk(trackData);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
