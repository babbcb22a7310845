/*
 * A title line with a VipSignLayout badge, inflated from user_info_layout and styled from XML
 * attributes. Three setters fill it from User, AttendData or FavoriteMsgInfo; a null argument
 * leaves the view unchanged. The first two setters share one badge rule: a user type other than
 * normal that has a non-empty type title shows that title. Otherwise the badge shows "VIP" for VIP
 * users and is hidden for everyone else. The card number and VIP state are also passed on, and
 * VipSignLayout uses them to decide whether a tap opens the card page.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.bigshot.account.User;
import com.kwai.bigshot.account.UserType;
import com.kwai.bigshot.newmine.msg.FavoriteMsgInfo;
import com.drarotro.R;
import com.drarotro.R2;
import com.drarotro.ui.mine.newmine.attend.AttendData;
import com.drarotro.utils.TextViewUtils;

public class UserInforLayout extends FrameLayout {

    private TextView titleView;
    private VipSignLayout signLayout;

    //  标题字体大小
    private float titleTextSize;
    //  标题字体颜色
    private int titleTextColor;


    private int maxLines;

    public UserInforLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public UserInforLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // When there are no attributes, all three style fields stay 0. That gives text size 0, a
        // transparent color 0 and setLines(0).
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R2.Styleables.UserInforLayout);
            // Index 2 is the size, 1 is maxLines and 0 is the color. The size default of 16 is a
            // raw pixel value, because applyTitleStyle applies it with COMPLEX_UNIT_PX.
            titleTextSize = typedArray.getDimension(2, 16);
            titleTextColor = typedArray.getColor(0,
                    getResources().getColor(R.color.white));
            maxLines = typedArray.getInteger(1, 1);
            typedArray.recycle();
        }
        // Attaches the inflated children directly to this layout, so the findViewById lookups
        // below must come after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.user_info_layout, this, true);
        titleView = findViewById(R.id.tv_title_name);
        signLayout = findViewById(R.id.tv_title_tag);
        applyTitleStyle();
    }

    private void applyTitleStyle() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(titleTextColor);
        // A value of 1 uses single-line mode. Any other value fixes the height to exactly that
        // many lines; for example, 3 gives setLines(3).
        if (maxLines == 1)
            titleView.setSingleLine(true);
        else
            titleView.setLines(maxLines);
    }

    public void setUserInfo(User user) {
        if (null == user) {
            return;
        }
        TextViewUtils.setText(titleView, user.name);
        signLayout.setVipCardNumber(user.member);
        signLayout.setVipState(user.isVip());
        // Example: a user who is not normal with typeTitle "Creator" shows "Creator" even without
        // VIP. A normal VIP user shows "VIP". A normal user who is not VIP hides the badge.
        if (user.userType != UserType.USER_TYPE_NORMAL && !TextUtils.isEmpty(user.typeTitle)) {
            signLayout.setVipSignText(user.typeTitle);
            signLayout.setVisibility(View.VISIBLE);
        } else {
            signLayout.setVipSignText(user.isVip() ? "VIP" : "");
            signLayout.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
        }
    }

    public void setAttendData(AttendData attendData) {
        if (null == attendData) {
            return;
        }

        TextViewUtils.setText(titleView, attendData.getNickName());

        signLayout.setVipCardNumber(attendData.getMember());
        // Here VIP is an int flag, and only 1 counts as VIP.
        signLayout.setVipState(attendData.isVip() == 1);

        if (attendData.getUserType() != UserType.USER_TYPE_NORMAL && !TextUtils.isEmpty(attendData.getTypeTitle())) {
            signLayout.setVipSignText(attendData.getTypeTitle());
            signLayout.setVisibility(View.VISIBLE);
        } else {
            signLayout.setVipSignText(attendData.isVip() == 1 ? "VIP" : "");
            signLayout.setVisibility(attendData.isVip() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public void setFavoriteMsgInfo(FavoriteMsgInfo favoriteMsgInfo) {
        if (null == favoriteMsgInfo) {
            return;
        }

        TextViewUtils.setText(titleView, favoriteMsgInfo.getUserName());
        // Only the visibility changes. The card number and VIP state from an earlier call stay in
        // the badge, but a GONE badge receives no taps.
        signLayout.setVisibility(View.GONE);
    }
}
