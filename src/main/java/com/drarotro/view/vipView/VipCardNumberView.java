/*
 * A horizontal row of images that spells out a card number. It shows a "no" prefix image followed
 * by one image for each character. Drawables named vip_card_number_0 to vip_card_number_9 and
 * vip_card_number_no are resolved by name on first use and cached in a map. Each constructor shows
 * the placeholder 88888888 until setCardNumber is called again.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarotro.utils.DimensionUtils;

import java.util.HashMap;

public class VipCardNumberView extends LinearLayout {
    private int digitCount = 10;
    /**
     * Field initializers run after the View constructor, so getContext() is already set. A digit
     * cell is half as wide as it is tall; at density 3, 18dp is 54px, which gives cells 27px wide.
     */
    private LayoutParams digitParams = new LayoutParams(DimensionUtils.dpToPx(getContext(), 18) / 2, DimensionUtils.dpToPx(getContext(), 18));
    /**
     * The prefix cell is wider than it is tall: 54 × 1.1891892 ≈ 64.2 rounds to 64px at density 3.
     */
    private LayoutParams noDigitParams = new LayoutParams(Math.round(DimensionUtils.dpToPx(getContext(), 18) * 1.1891892f), DimensionUtils.dpToPx(getContext(), 18));
    private String cardNumber = String.valueOf(88888888);
    private HashMap<String, Integer> imageIds;

    public VipCardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCardNumber(cardNumber);
    }

    public VipCardNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCardNumber(cardNumber);
    }

    private void loadImageIds() {
        if (null == imageIds) {
            imageIds = new HashMap<>();
        }
        // Keys are the strings "0" to "9", matching the one-character substrings that
        // setCardNumber produces.
        for (int i = 0; i < digitCount; i++) {
            imageIds.put(String.valueOf(i), getResources().getIdentifier("vip_card_number_" + i, "drawable", getContext().getPackageName()));
        }
        imageIds.put("no", getResources().getIdentifier("vip_card_number_no", "drawable", getContext().getPackageName()));
    }

    private ImageView createDigitView(String digit) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParam = digitParams;
        if (digit.equals("no")) {
            layoutParam = noDigitParams;
        }
        imageView.setLayoutParams(layoutParam);
        // The map is loaded lazily the first time a view is created.
        if (null == imageIds || imageIds.isEmpty()) {
            loadImageIds();
        }
        // A character with no key, such as a letter, still gets a digit-sized cell but no image.
        if (imageIds.get(digit) != null) {
            imageView.setImageResource(imageIds.get(digit));
        }
        return imageView;
    }

    public void setCardNumber(String cardNumber) {
        setHorizontalGravity(LinearLayout.HORIZONTAL);
        // Clears the previous row so that repeated calls replace the number instead of appending
        // to it.
        removeAllViews();
        // "No." prefix image first, then one image per character
        addView(createDigitView("no"));
        // cardNumber must not be null. An empty string shows only the prefix.
        for (int i = 0; i < cardNumber.length(); i++) {
            // Both branches produce a single character; "123" gives "1", "2", "3".
            String digit = i < cardNumber.length() - 1 ? cardNumber.substring(i, i + 1) : cardNumber.substring(i);
            addView(createDigitView(digit));
        }
    }
}
