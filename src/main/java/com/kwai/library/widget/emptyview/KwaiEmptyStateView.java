/*
 * Shows a placeholder for an empty screen: an icon, a description and a retry button. It has three
 * states: no data, failure with retry, and no network. The constructors read XML attributes into
 * fields first, then inflate the layout and push those fields into the child views. setStatus
 * fills in default icon and text only where none was set. The public setters then show or hide
 * each child depending on whether its value is empty or zero.
 */
package com.kwai.library.widget.emptyview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.common.util.ResourceUtils;

public class KwaiEmptyStateView extends FrameLayout {

    /**
     * Only 0, 1 and 2 have meaning in setStatus; any other value keeps the XML values and changes
     * no visibility.
     */
    private int status;
    private CharSequence description;
    private CharSequence buttonText;
    /**
     * Zero means no icon; setIconRes hides the icon view in that case unless setStatus has
     * supplied a default first.
     */
    private int iconRes = 0;
    private int buttonBackgroundRes = 0;

    private ImageView iconView;
    private TextView descView;
    private TextView retryButton;

    /**
     * the UI mode of empty state view
     */
    private int uiMode = 1;

    /**
     * The -1 here is always replaced in readAttributes, which falls back to the p_empty_desc color
     * resource.
     */
    private int descTextColorRes = -1;

    /**
     * readAttributes must run before initViews, because initViews only copies the fields it fills
     * into the inflated views.
     */
    public KwaiEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr);

        initViews();
    }

    public KwaiEmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. setStatus fills default values into the fields and sets the retry
     * button's visibility. setIconRes, setDescription and setButtonText then display those values.
     * setButtonText runs last, so it decides the final button visibility: in status 0 with an
     * emptyStatusButton attribute, the button ends up visible.
     */
    private void initViews() {
        LayoutInflater
            .from(getContext()).inflate(EmptyViewResources.EmptyViewLayoutResources.kwai_empty_status_view, this);
        // Asks to fill the parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        iconView = (ImageView) findViewById(EmptyViewResources.EmptyViewIdResources.iv_empty_icon);
        descView = (TextView) findViewById(EmptyViewResources.EmptyViewIdResources.tv_empty_desc);
        retryButton = (TextView) findViewById(EmptyViewResources.EmptyViewIdResources.retry_btn);
        setStatus(status);
        // setStatus does not inflate icon
        setIconRes(iconRes);
        setDescription(description);
        setButtonText(buttonText);
        // If the buttonBackground attribute is absent, this is the kwai_empty_status_button_bg
        // drawable.
        retryButton.setBackgroundResource(buttonBackgroundRes);
        descView.setTextColor(getContext().getResources().getColor(descTextColorRes));
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The styled values are read against defStyleAttr, and the TypedArray is recycled once
        // every field is copied out.
        TypedArray ta = context.obtainStyledAttributes(attrs, EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView, defStyleAttr, 0);
        iconRes = ta.getResourceId(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_emptyStatusIcon, 0);
        description = ta.getString(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_emptyStatusDesc);
        buttonText = ta.getString(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_emptyStatusButton);
        // With no emptyStatus attribute the view starts in state 0, no data.
        status = ta.getInt(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_emptyStatus, 0);
        buttonBackgroundRes = ta.getResourceId(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_buttonBackground,
                EmptyViewResources.EmptyViewDrawableResources.kwai_empty_status_button_bg);
        descTextColorRes = ta.getResourceId(EmptyViewResources.EmptyViewStyleableResources.KwaiEmptyStateView_descTextColor, EmptyViewResources.EmptyViewColorResources.p_empty_desc);
        ta.recycle();
    }

    /**
     * Each branch replaces a value only when it is still empty or zero, so values from XML or
     * earlier setters win. For example, status 1 with no description attribute gets the
     * network-failed string and the refresh button label. Status 2 gets the same icon and text but
     * no button. The icon is only stored here, not shown.
     */
    private KwaiEmptyStateView setStatus(int buttonStatus) {
        status = buttonStatus;
        switch (status) {
            // failure, with retry button
            case 1: {
                iconRes = iconRes == 0 ? EmptyViewResources.EmptyViewDrawableResources.common_emptystate_nonetwork : iconRes;
                description = TextUtils.isEmpty(description) ? ResourceUtils.getString(EmptyViewResources.EmptyViewStringResources.empty_network_failed) : description;
                buttonText = TextUtils.isEmpty(buttonText) ? getResources().getString(EmptyViewResources.EmptyViewStringResources.empty_refresh) : buttonText;
                retryButton.setVisibility(View.VISIBLE);
                break;
            }
            // no network
            case 2: {
                iconRes = iconRes == 0 ? EmptyViewResources.EmptyViewDrawableResources.common_emptystate_nonetwork : iconRes;
                description = TextUtils.isEmpty(description) ? ResourceUtils.getString(EmptyViewResources.EmptyViewStringResources.empty_network_failed) : description;
                retryButton.setVisibility(View.GONE);
                break;
            }
            // no data
            case 0: {
                iconRes = iconRes == 0 ? EmptyViewResources.EmptyViewDrawableResources.common_emptystate_norealatedinfo : iconRes;
                description = TextUtils.isEmpty(description) ? ResourceUtils.getString(EmptyViewResources.EmptyViewStringResources.empty_nodata) : description;
                retryButton.setVisibility(View.GONE);
                break;
            }
            // An unknown status leaves all fields and the button's visibility as they are.
            default:
                break;
        }

        return this;
    }

    /* get empty desc view */
    public TextView getEmptyDesc() {
        // Never null once construction finishes, because initViews looks the view up in the
        // constructor.
        return descView;
    }

    /* set retry button visibility */
    public void setRetryBtnVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    /**
     * set icon resource id
     *
     * @param resId resource id of the icon drawable
     */
    public KwaiEmptyStateView setIconRes(@DrawableRes int resId) {
        iconRes = resId;
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * set description text
     */
    public KwaiEmptyStateView setDescription(CharSequence desc) {
        description = desc;
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(description);
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * set button text
     */
    public KwaiEmptyStateView setButtonText(CharSequence text) {
        buttonText = text;
        if (!TextUtils.isEmpty(buttonText)) {
            retryButton.setText(buttonText);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * set retry button click listener
     * passing null hides the retry button
     */
    public KwaiEmptyStateView setRetryListener(View.OnClickListener listener) {
        if (listener == null) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setOnClickListener(listener);
            retryButton.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Maps uiMode 3 to night mode; every other value, including the default 1 and the value 2,
     * maps to day mode.
     */
    private int getUiModeFlag() {
        if (uiMode == 2) {
            return Configuration.UI_MODE_NIGHT_NO;
        } else if (uiMode == 3) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        return Configuration.UI_MODE_NIGHT_NO;
    }
}
