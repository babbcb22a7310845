package com.drarotro.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotro.R;

/**
 * The "no network" state of a page or panel: an icon and a hint; the owner's click listener
 * retries, and refresh() shows that a retry is on its way.
 */
public class NetworkErrorLayout extends LinearLayout {

    private TextView tipView;

    public NetworkErrorLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public NetworkErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A fullscreen layout covers its parent with an opaque background. */
    public NetworkErrorLayout(Context context, boolean fullscreen) {
        super(context);
        init(context);
        if (fullscreen) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setBackgroundColor(Color.WHITE);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.common_emptystate_nonetwork);
        addView(icon);
        tipView = new TextView(context);
        tipView.setTextColor(0xFF999999);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView);
        showError();
    }

    public void showError() {
        tipView.setText(R.string.network_error_tip);
    }

    /** The hint turns into a loading hint until the owner hides or removes the layout. */
    public void refresh() {
        tipView.setText(R.string.network_error_loading);
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE) {
            showError();
        }
    }
}
