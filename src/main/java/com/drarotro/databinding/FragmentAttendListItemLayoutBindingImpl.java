/*
 * Binds one attendance list row: an AttendItemDataModel fills the avatar image, name text, count
 * text and user info layout, and an AttendContract.Presenter receives clicks on the avatar and the
 * name. The setters and observed model changes OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later snapshots and clears those bits, works out visibilities,
 * and writes only the views whose inputs changed. No view holds the presenter; onViewClick reads
 * the current mItemHandler and mAttendItem at click time, so a new handler takes effect on the
 * next click.
 */
package com.drarotro.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.common.android.Size2;
import com.drarotro.R;
import com.drarotro.ui.mine.newmine.attend.AttendContract;
import com.drarotro.ui.mine.newmine.attend.AttendData;
import com.drarotro.ui.mine.newmine.attend.AttendItemDataModel;

public class FragmentAttendListItemLayoutBindingImpl extends FragmentAttendListItemLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {

    /**
     * Null because this layout has no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps user_container to binding slot 5, the only view located by id rather than by a binding
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_container, 5);
    }

    /**
     * Bit 0x1 means the attend item changed, 0x2 the item handler, and 0x4 a full invalidation
     * that also attaches click listeners. Bits 0x8 to 0x100 only record which branch
     * executeBindings took. The field starts at -1 (all bits set), but the constructor's
     * invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerOne;

    public FragmentAttendListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 slots hold the root at 0, the four bound views at 1 to 4, and user_container at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentAttendListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setAttendItem registers
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (com.kwai.module.component.widget.fresco.RecyclingImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (com.drarotro.view.vipView.UserInforLayout) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.userInfoLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new com.drarotro.generated.callback.ClickCallback(this, 2);
        clickListenerOne = new com.drarotro.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so other pending bits are dropped. That is harmless
            // because 0x4 alone passes the 0x5 mask and rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (1 == variableId) {
            setItemHandler((com.drarotro.ui.mine.newmine.attend.AttendContract.Presenter) variable);
        } else if (12 == variableId) {
            setAttendItem((com.drarotro.ui.mine.newmine.attend.AttendItemDataModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemHandler(com.drarotro.ui.mine.newmine.attend.AttendContract.Presenter ItemHandler) {
        this.mItemHandler = ItemHandler;
        synchronized (this) {
            // Bit 0x2 is outside every view mask in executeBindings, so changing only the handler
            // rewrites no views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setAttendItem(com.drarotro.ui.mine.newmine.attend.AttendItemDataModel AttendItem) {
        // Stops observing the previous model and observes the new one on local field 0, so its
        // notifications reach onFieldChange. Passing null just unregisters.
        updateRegistration(0, AttendItem);
        this.mAttendItem = AttendItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataModelChanged((com.drarotro.ui.mine.newmine.attend.AttendItemDataModel) object, fieldId);
        }
        return false;
    }

    private boolean onDataModelChanged(
            com.drarotro.ui.mine.newmine.attend.AttendItemDataModel DataModelObj, int fieldId) {
        // Only a change reported with field id 0 marks the item dirty; any other property id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the same lock as the setters. A setter that runs
            // during binding therefore sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttendContract.Presenter itemHandler = mItemHandler;
        AttendItemDataModel attendItem = mAttendItem;
        // The 0x5 mask means the item changed or a full invalidation happened.
        long itemDirty = dirtyFlags & 0x5L;
        boolean examFinished;
        Size2 leaderIconSize;
        int nameVisibility;
        String description;
        String memberText;
        String leaderIcon;
        AttendData dataModel;
        if (itemDirty != 0L) {
            boolean leader;
            if (attendItem != null) {
                examFinished = attendItem.isExamFinished();
                leader = attendItem.isLeader();
                description = attendItem.getDescription();
                memberText = attendItem.getMemberText();
                leaderIcon = attendItem.getLeaderIcon();
                dataModel = attendItem.getData();
                leaderIconSize = attendItem.getLeaderIconSize();
            } else {
                leaderIconSize = null;
                description = null;
                memberText = null;
                leaderIcon = null;
                dataModel = null;
                examFinished = false;
                leader = false;
            }
            if (itemDirty != 0L) {
                // Bits 0x100 and 0x80 record the exam-finished branch; 0x80 gates the description
                // check below.
                if (examFinished) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= leader ? 0x40L : 0x20L;
            }
            // A leader row hides the member name.
            nameVisibility = leader ? View.GONE : View.VISIBLE;
        } else {
            leaderIconSize = null;
            memberText = null;
            leaderIcon = null;
            description = null;
            dataModel = null;
            examFinished = false;
            nameVisibility = 0;
        }
        boolean hideCount;
        // The description is only checked when the exam is not finished (0x80). For example,
        // description "" gives hideCount true, so the count becomes GONE.
        if ((0x80L & dirtyFlags) != 0L) {
            hideCount = TextUtils.isEmpty(description);
        } else {
            hideCount = false;
        }
        long countDirty = dirtyFlags & 0x5L;
        int countVisibility;
        if (countDirty != 0L) {
            // the count is hidden when the exam is finished or there is no description
            if (examFinished) {
                // For a finished exam hideCount starts false at the check above and is forced true
                // here, so the count is GONE whatever the description says.
                hideCount = true;
            }
            if (countDirty != 0L) {
                dirtyFlags |= hideCount ? 0x10L : 0x8L;
            }
            countVisibility = hideCount ? View.GONE : View.VISIBLE;
        } else {
            countVisibility = 0;
        }
        // The listeners never change, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(clickListenerOne);
            this.nameView.setOnClickListener(clickListenerTwo);
        }
        // All five data views are rewritten together whenever the item changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.bindImage(this.avatarImage, leaderIcon, (Integer) null, leaderIconSize, (Boolean) null);
            TextViewBindingAdapter.setText(this.nameView, memberText);
            this.nameView.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.countView, description);
            this.countView.setVisibility(countVisibility);
            this.userInfoLayout.setAttendData(dataModel);
        }
    }

    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackView) {
        // itemHandler
        com.drarotro.ui.mine.newmine.attend.AttendContract.Presenter itemHandler = mItemHandler;
        // attendItem
        com.drarotro.ui.mine.newmine.attend.AttendItemDataModel attendItem = mAttendItem;
        // itemHandler != null
        boolean itemHandlerJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                // itemHandler != null
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if (itemHandlerJavaLangObjectNull) {
                    // attendItem is not null-checked on this path, so onItemClicked can receive
                    // null.
                    itemHandler.onItemClicked(attendItem);
                }
                break;
            }
            case 1: {
                // itemHandler != null
                itemHandlerJavaLangObjectNull = (itemHandler) != (null);
                if ((itemHandlerJavaLangObjectNull) && (attendItem != null)) {
                    // Needs both a handler and an item because the call reads the item's id and
                    // data.
                    itemHandler.loadAttendData(attendItem.getId(), attendItem.getData());
                }
                break;
            }
        }
    }
}
