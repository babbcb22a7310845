/*
 * Binds an AttendItemDataModel and an AttendPresenter to a three-view item: a clickable root
 * LinearLayout, an avatar image and a nickname text. Setters record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the affected views. The model is observed, and clicks go through
 * ClickCallback to onViewClick, which reads both variables at click time.
 */
package com.drarotro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.bigshot.utils.ImageBindingAdapter;

public class VideoShareAttendItemLayoutBindingImpl extends VideoShareAttendItemLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public VideoShareAttendItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 views into bindings[0..2], in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoShareAttendItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single updateRegistration slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mAttendItemLayout.setTag(null);
        this.mbBortVipHeadView.setTag(null);
        this.mbBortVipHeadViewNickname.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.drarotro.generated.callback.ClickCallback(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches the click listener and binds the
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x4, which both masks in
                // executeBindings include.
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
        // Ids 1 and 12 match the notifyPropertyChanged ids of the two setters; any other id
        // returns false, telling the caller this binding has no such variable.
        if (1 == variableId) {
            setItemCallback((com.kwai.bigshot.browse.AttendView.AttendPresenter) variable);
        }
        else if (12 == variableId) {
            setAttendItem((com.drarotro.ui.mine.newmine.attend.AttendItemDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCallback(@Nullable com.kwai.bigshot.browse.AttendView.AttendPresenter ItemCallback) {
        this.mItemCallback = ItemCallback;
        synchronized(this) {
            // Only bit 0x2 is set, and executeBindings never tests it, because onViewClick reads
            // the callback at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setAttendItem(@Nullable com.drarotro.ui.mine.newmine.attend.AttendItemDataModel AttendItem) {
        // Slot 0 is pointed at the new model, so its change notifications reach onFieldChange case
        // 0.
        updateRegistration(0, AttendItem);
        this.mAttendItem = AttendItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataModelChanged((com.drarotro.ui.mine.newmine.attend.AttendItemDataModel) object, fieldId);
        }
        return false;
    }
    private boolean onDataModelChanged(com.drarotro.ui.mine.newmine.attend.AttendItemDataModel DataModel, int fieldId) {
        // field id 0 stands for any change of the model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one synchronized step, so a setter racing with this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kwai.bigshot.browse.AttendView.AttendPresenter itemCallback = mItemCallback;
        com.drarotro.ui.mine.newmine.attend.AttendItemDataModel attendItem = mAttendItem;
        java.lang.String attendItemB = null;
        java.lang.String attendItemG = null;
        com.kwai.common.android.Size2 attendItemC = null;

        // 0x5 covers attendItem (0x1) or a full rebind (0x4). Example: after setAttendItem alone
        // the flags are 0x1, so the avatar and name are rebound but the listener is not set again.
        // A null model leaves all three values null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (attendItem != null) {
                    // read attendItem.getAvatarUrl()
                    attendItemB = attendItem.getAvatarUrl();
                    // read attendItem.getNickname()
                    attendItemG = attendItem.getNickname();
                    // read attendItem.getAvatarSize()
                    attendItemC = attendItem.getAvatarSize();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mAttendItemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.bindImage(this.mbBortVipHeadView, attendItemB, (java.lang.Integer) null, attendItemC, (java.lang.Boolean) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mbBortVipHeadViewNickname, attendItemG);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int cbCode, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.kwai.bigshot.browse.AttendView.AttendPresenter attendItemCallback = mItemCallback;
        // attendItemCallback != null
        boolean attendItemCallbackJavaLangObjectNull = false;
        com.drarotro.ui.mine.newmine.attend.AttendItemDataModel attendItem = mAttendItem;
        // attendItem != null
        boolean attendItemJavaLangObjectNull = false;



        // cbCode is not checked, since this binding creates only callback id 1.
        attendItemCallbackJavaLangObjectNull = (attendItemCallback) != (null);
        attendItemJavaLangObjectNull = (attendItem) != (null);
        if (attendItemCallbackJavaLangObjectNull) {
            if (attendItemJavaLangObjectNull) {



                // A click does nothing unless both the presenter and the model are set.
                attendItemCallback.onAttendClick(attendItem.getUserId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attendItem
        flag 1 (0x2L): itemCallback
        flag 2 (0x4L): null
    flag mapping end*/
}
