/*
 * Navigation tab built from an inflated layout. Attributes supply the icon, title and title
 * colour, setSelected switches the title colour, and unread counts appear in a popup badge placed
 * over the icon. The popup and its screen position are created once by createRemind, and later
 * showRemind calls reuse both. setPoint toggles a separate dot view.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.R2;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.utils.StringUtils;

public class NavigationTabView extends RelativeLayout {

    private TextView titleView;
    private ImageView iconView;
    private int iconResId;
    private Drawable iconDrawable;
    private TextView remindText;
    private ImageView pointView;

    public NavigationTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_navigation_tab_view, this, true);
        setGravity(Gravity.CENTER);
        titleView = findViewById(R.id.tv_title);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R2.Styleables.NavigationTabView, defStyleAttr, 0);
        try {
            int count = a.length();
            // Only attributes present in the XML are visited; index 0 supplies the icon resource
            // id and its drawable.
            for (int i = 0; i < count; i++) {
                int index = a.getIndex(i);
                switch (index) {
                    case 0:
                        iconResId = a.getResourceId(i, -1);
                        iconDrawable = ContextCompat.getDrawable(getContext(), iconResId);
                        break;
                }
            }
            // The title text and colour are read directly by index, with black as the default
            // colour.
            titleView.setText(a.getText(1));
            titleView.setTextColor(a.getColor(2, Color.BLACK));
        } finally {
            a.recycle();
        }
        iconView = findViewById(R.id.iv_tab_icon);
        remindText = findViewById(R.id.tv_remind);
        pointView = findViewById(R.id.iv_point);
        iconView.setImageDrawable(iconDrawable);
        iconDrawable = ContextCompat.getDrawable(getContext(), iconResId);
        iconView.setImageDrawable(iconDrawable);
    }

    public void setPoint(boolean visible) {
        pointView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUnread(int unread) {
        // Positive counts show the badge; zero or negative counts dismiss it.
        if (unread > 0) {
            showRemind(unread);
        } else {
            hideRemind();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selecting sets one fixed title colour; deselecting clears any tint on the icon and sets
        // a different colour.
        if (selected) {
            titleView.setTextColor(Color.parseColor("#504b44"));
        } else {
            iconView.clearColorFilter();
            titleView.setTextColor(Color.parseColor("#c2c1c0"));
        }
    }

    PopupWindow remindPopup;
    TextView popupText;
    int[] remindLocation;
    View remindView;

    private void showRemind(int unread) {
        if (remindPopup != null) {
            popupText.setText(StringUtils.formatCount(unread));
            // Reuses the location computed when the popup was first created; START|TOP gravity
            // makes the offsets absolute screen coordinates.
            remindPopup.showAtLocation(iconView, Gravity.START | Gravity.TOP, remindLocation[0], remindLocation[1]);
        } else {
            createRemind(unread);
        }
    }

    public void hideRemind() {
        if (remindPopup != null) {
            try {
                // Any exception from dismiss is printed and swallowed rather than passed to the
                // caller.
                remindPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void createRemind(int unread) {
        remindView = LayoutInflater.from(getContext()).inflate(R.layout.remind_pop_layout, null);
        popupText = remindView.findViewById(R.id.tv_remind_pop);
        popupText.setText(StringUtils.formatCount(unread));
        // The popup is not focusable and, on the next line, not touchable, so touches pass through
        // to the views underneath.
        remindPopup = new PopupWindow(remindView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        remindPopup.setTouchable(false);
        remindLocation = calculateRemindPosition(iconView, remindView);
        remindPopup.showAtLocation(iconView, Gravity.START | Gravity.TOP, remindLocation[0], remindLocation[1]);
    }

    // Places the popup centred over the anchor, slightly overlapping it
    private int[] calculateRemindPosition(View layout, View popup) {
        int[] p = new int[2];
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        int layoutHeight = layout.getHeight();
        // The popup is measured without constraints so its natural size is known before it is
        // shown.
        popup.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();
        // Example at density 3: with the anchor at (100, 1800) and 60 px high, and a 40×30 popup,
        // x = 100 − (40 − 60)/2 = 110 and y = 1800 − 30 + 39 = 1809. The popup's bottom edge
        // therefore sits 39 px below the icon's top.
        int x = location[0] - (popupWidth - layoutHeight) / 2;
        int y = location[1] - popupHeight + ScreenUtils.dp2px(getContext(), 13);
        p[0] = x;
        p[1] = y;
        return p;
    }

}
