/*
 * Frame layout for a message button. It reads an icon and a label from XML attributes, inflates
 * its layout, pushes both into the image and name views, and shows an unread badge through
 * setUnread.
 */
package com.drarotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.R2;
import com.drarotro.utils.StringUtils;

public class MessageButtonView extends FrameLayout{

    private Drawable iconDrawable;
    private String name;
    private int iconResId;
    private ImageView icon;
    private TextView unreadView;
    private TextView nameView;

    public MessageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R2.Styleables.MessageButtonView);
        // Attribute 0 is tried first as a resource id; when it is not one, getResourceId returns
        // -1 and the value is read as a drawable instead.
        iconResId = typedArray.getResourceId(0, -1);
        if (iconResId != -1) {
            iconDrawable = ContextCompat.getDrawable(getContext(), iconResId);
        } else {
            iconDrawable = typedArray.getDrawable(0);
        }
        name = typedArray.getString(1);
        typedArray.recycle();
        // This call must come after the attributes are read, because initViews hands iconDrawable
        // and name to the views.
        initViews(context);
    }

    public MessageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.message_button_view_layout, this, true);
        icon = findViewById(R.id.image);
        unreadView = findViewById(R.id.tv_unread);
        nameView = findViewById(R.id.tv_name);
        icon.setImageDrawable(iconDrawable);
        nameView.setText(name);
    }

    public void setUnread(int unread) {
        // Zero or negative counts hide the badge; positive counts are shown as text formatted by
        // StringUtils.formatCount.
        if (unread > 0) {
            unreadView.setVisibility(VISIBLE);
            unreadView.setText(StringUtils.formatCount(unread));
        } else {
            unreadView.setVisibility(GONE);
        }
    }

    public void setImageView(int resId){
        // Replaces the drawable that was taken from the attributes.
        icon.setImageResource(resId);
    }
}
