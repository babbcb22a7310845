/*
 * Builds a white bottom popup with two centred text rows, both wired to the same caller listener;
 * the listener tells them apart by their view ids. The caller calls setSelectedGender to colour
 * the current choice before showing, and showAt attaches the popup to the bottom of the parent's
 * window. Outside touches and the back key dismiss it as well.
 */
package com.drarotro.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotro.R;
import com.kwai.component.account.data.User.Gender;

/**
 * A bottom popup to pick "男" (R.id.tvMan) or "女" (R.id.tvWoman); the caller's listener gets the
 * click and dismisses the popup. The current gender is shown highlighted.
 */
public class SexPickerDialog extends PopupWindow {

    /**
     * Text colour of the row matching the current gender; every other row uses NORMAL_COLOR.
     */
    private static final int SELECTED_COLOR = 0xFFFF5000;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final TextView tvMan;
    private final TextView tvWoman;

    public SexPickerDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        tvMan = item(activity, R.id.tvMan, "男", listener);
        tvWoman = item(activity, R.id.tvWoman, "女", listener);
        content.addView(tvMan);
        content.addView(tvWoman);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The rows carry their own white background; a background drawable is still set so the
        // popup window has one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Applies the same 16 dp padding, centring and normal colour to each row, and the shared
     * listener, so both rows look and behave alike.
     */
    private static TextView item(Activity activity, int id, String text, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(NORMAL_COLOR);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Any value other than MALE or FEMALE, null included, leaves both rows in the normal colour.
     */
    public void setSelectedGender(Gender gender) {
        tvMan.setTextColor(gender == Gender.MALE ? SELECTED_COLOR : NORMAL_COLOR);
        tvWoman.setTextColor(gender == Gender.FEMALE ? SELECTED_COLOR : NORMAL_COLOR);
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
