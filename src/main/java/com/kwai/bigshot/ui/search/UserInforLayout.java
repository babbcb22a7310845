/*
 * A FrameLayout that inflates user_info_layout and shows a name TextView beside a VipSignLayout
 * tag. Text size, color and line count come from XML attributes at construction, and setUserInfo
 * fills both views.
 */
package com.kwai.bigshot.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarotro.R;
import com.drarotro.R2;
import com.drarotro.utils.TextViewUtils;
import com.drarotro.view.vipView.VipSignLayout;

public class UserInforLayout extends FrameLayout {
    private TextView titleNameView;
    private VipSignLayout vipSignView;
    /**
     * These are read once in init and applied by setTextStyle, so changing them later has no
     * effect on the view.
     */
    private int textColor;
    private float textSize;
    private int maxLines;

    public UserInforLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UserInforLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // With null attrs the fields keep their zero values, so the name gets size 0, color 0 and
        // setLines(0).
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R2.Styleables.UserInforLayout);
            // The indices follow the order of the UserInforLayout styleable array: 0 is color, 1
            // is maxLines and 2 is textSize. The default 16 is raw pixels, which matches the
            // COMPLEX_UNIT_PX unit used in setTextStyle.
            textSize = typedArray.getDimension(2, 16);
            textColor = typedArray.getColor(0, getResources().getColor(R.color.white));
            maxLines = typedArray.getInteger(1, 1);
            typedArray.recycle();
        }

        // Inflation must come before the findViewById calls and before setTextStyle, which uses
        // titleNameView.
        LayoutInflater.from(getContext()).inflate(R.layout.user_info_layout, this, true);
        titleNameView = findViewById(R.id.tv_title_name);
        vipSignView = findViewById(R.id.tv_title_tag);
        setTextStyle();
    }

    private void setTextStyle(){
        titleNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleNameView.setTextColor(textColor);
        // A count of one uses setSingleLine; any other count fixes the height to exactly that many
        // lines.
        if (maxLines == 1){
            titleNameView.setSingleLine(true);
        }else {
            titleNameView.setLines(maxLines);
        }
    }

    public void setUserInfo(String name, String tag, boolean isVip, String number) {
        TextViewUtils.setText(titleNameView, name);
        // A VIP user with no tag gets the default text "VIP". This runs before the visibility
        // check below, so only a non-VIP user with an empty tag hides the sign.
        if (TextUtils.isEmpty(tag) && isVip) {
            tag = "VIP";
        }
        vipSignView.setVipSignText(tag);
        vipSignView.setVipCardNumber(number);
        vipSignView.setVipState(isVip);
        vipSignView.setVisibility(TextUtils.isEmpty(tag) ? GONE : VISIBLE);
    }
}
