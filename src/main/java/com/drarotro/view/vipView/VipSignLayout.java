/*
 * Builds the badge from vip_diamond_layout. XML attributes set the text, text size, diamond size,
 * text margins and gold background. setVipState shows or hides the diamond, and together with the
 * card number from setVipCardNumber it decides whether the touch listener consumes touches.
 * Callers such as UserInforLayout set the state, number and text after construction.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.bigshot.report.VipPageSource;
import com.drarotro.R;
import com.drarotro.R2;
import com.drarotro.ui.payment.VipCardActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;

/**
 * Badge with a diamond icon and identity text. A tap on it opens the VIP card page only when the
 * state is VIP and a card number is set.
 */
public class VipSignLayout extends FrameLayout {

    private float textSize;
    private float signHeight;
    private float diamondWidth;
    private float diamondHeight;
    private float paddingStart;
    private boolean initialVipState = false;
    private boolean showBackground = true;
    private boolean vipState;
    private String signText = "";
    private int defaultSize = 8;
    private int spacing = 4;

    private String vipCardNumber;

    public VipSignLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public VipSignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // This dp-based value is kept only when attrs is null. With attributes, index 7 falls back
        // to a raw 8px instead of 8dp.
        paddingStart = DensityUtils.dpToPx(getContext(), defaultSize);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R2.Styleables.VipSignLayout);
            initialVipState = typedArray.getBoolean(6, false);
            showBackground = typedArray.getBoolean(5, true);
            // getDimension returns pixels, so the defaults 11, 20, 13 and 10 are pixel values, not
            // dp.
            textSize = typedArray.getDimension(1, 11);
            signHeight = typedArray.getDimension(3, 20);
            diamondWidth = typedArray.getDimension(4, 13);
            diamondHeight = typedArray.getDimension(2, 10);
            paddingStart = typedArray.getDimension(7, defaultSize);
            // Null when the attribute is absent. setVipSignText treats null like an empty string
            // and hides the text.
            signText = typedArray.getString(0);
            typedArray.recycle();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.vip_diamond_layout, this, true);
        // These calls all use findViewById on the inflated children, so they must run after
        // inflation.
        setVipSignText(signText);
        applyTextStyle();
        setVipState(initialVipState);
        // The casts truncate; for example, 13.7px becomes 13.
        ViewUtils.setSize(findViewById(R.id.view_diamond), (int) diamondWidth, (int) diamondHeight);
        if (showBackground) {
            setBackground(getResources().getDrawable(R.drawable.shape_gold_vip));
        }
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The badge takes the whole touch and opens the page once, when the tap ends; a scroll
                // that a parent takes over cancels it.
                if (vipState && !TextUtils.isEmpty(vipCardNumber)) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP)
                        VipCardActivity.start(getContext(), VipPageSource.VIP_CARD);
                    return true;
                }
                return false;
            }
        });
    }

    public void setVipSignText(String signText) {
        // Empty or null text hides the text view with GONE, so it takes no space.
        findViewById(R.id.tv_identity_content).setVisibility(TextUtils.isEmpty(signText) ? GONE : VISIBLE);
        if (TextUtils.isEmpty(signText)) {
            return;
        }
        ((TextView) findViewById(R.id.tv_identity_content)).setText(signText);
    }

    private void applyTextStyle() {
        ((TextView) findViewById(R.id.tv_identity_content)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // paddingStart is passed as both the first and the third margin value.
        ViewUtils.setMargins(findViewById(R.id.tv_identity_content), (int) paddingStart, 0, (int) (paddingStart), 0);
    }

    /**
     * Overrides the attribute-based style: 8 (TextView's default sp unit), a 2dp first margin
     * only, a 13 × 13dp diamond and 5dp horizontal padding on the root. Later setters do not
     * restore the earlier style.
     */
    public void applyCompactStyle() {
        TextView tvIdentityContent = findViewById(R.id.tv_identity_content);
        tvIdentityContent.setTextSize(8.0f);
        ViewUtils.setMargins(tvIdentityContent, DensityUtils.dpToPx(getContext(), 2), 0, 0, 0);
        int diamondSize = DensityUtils.dpToPx(getContext(), 13);
        ViewUtils.setSize(findViewById(R.id.view_diamond), diamondSize, diamondSize);
        int paddingWidth = DensityUtils.dpToPx(getContext(), 5);
        findViewById(R.id.root).setPadding(paddingWidth, 0, paddingWidth, 0);
    }

    public void setVipState(boolean vipState) {
        this.vipState = vipState;
        // GONE rather than INVISIBLE, so a badge for a user who is not VIP shrinks to the text
        // alone.
        findViewById(R.id.view_diamond).setVisibility(vipState ? View.VISIBLE : View.GONE);
    }

    public void setVipCardNumber(String vipCardNumber) {
        // Only stored here. It is read at touch time, so a null or empty number keeps the badge
        // from consuming taps.
        this.vipCardNumber = vipCardNumber;
    }
}
