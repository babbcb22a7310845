/*
 * Declares a binding for an attend item row. rootLayout, avatar and nameText are exposed as fixed
 * views, and an AttendItemDataModel and an AttendPresenter are held as bindable variables. A
 * subclass implements both setters; getAttendItem returns whatever was last stored in mAttendItem.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.browse.AttendView;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.ui.mine.newmine.attend.AttendItemDataModel;

public abstract class VideoShareAttendItemLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclingImageView avatar;
    public final TextView nameText;
    @Bindable
    protected AttendItemDataModel mAttendItem;
    @Bindable
    protected AttendView.AttendPresenter mItemCallback;

    /**
     * The views are passed in already located, so this class never searches the view hierarchy
     * itself.
     */
    protected VideoShareAttendItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, RecyclingImageView avatar, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.nameText = nameText;
    }

    public abstract void setAttendItem(AttendItemDataModel attendItem);

    public AttendItemDataModel getAttendItem() {
        return mAttendItem;
    }

    public abstract void setItemCallback(AttendView.AttendPresenter itemCallback);
}
