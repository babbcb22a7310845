/*
 * Declares typed references to the views of an attend-list item and two bindable variables: the
 * item data model and a presenter for item actions. A subclass passes the views to the constructor
 * and implements both setters. getAttendItem only reads the protected field, so it returns null
 * until setAttendItem has stored a model.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.ui.mine.newmine.attend.AttendContract;
import com.drarotro.ui.mine.newmine.attend.AttendItemDataModel;
import com.drarotro.view.vipView.UserInforLayout;

public abstract class FragmentAttendListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclingImageView avatarImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final UserInforLayout userInfoLayout;
    @Bindable
    protected AttendItemDataModel mAttendItem;
    @Bindable
    protected AttendContract.Presenter mItemHandler;

    /**
     * Only stores references: the last argument, userInfor, becomes userInfoLayout, and
     * _localFieldCount is handed to the superclass unchanged.
     */
    protected FragmentAttendListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  RecyclingImageView avatarImage, TextView nameView, TextView countView, LinearLayout actionLayout, UserInforLayout userInfor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.countView = countView;
        this.actionLayout = actionLayout;
        this.userInfoLayout = userInfor;
    }


    public abstract void setAttendItem(@Nullable AttendItemDataModel attendItem);

    @Nullable
    public AttendItemDataModel getAttendItem() {
        return mAttendItem;
    }

    public abstract void setItemHandler(@Nullable AttendContract.Presenter itemHandler);

}
