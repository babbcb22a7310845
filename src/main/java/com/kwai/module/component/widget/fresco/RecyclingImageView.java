package com.kwai.module.component.widget.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * The app's image view: a Fresco drawee that ImageLoader2 loads into, with a placeholder and a
 * directly set bitmap shown through its hierarchy (so rounding and scale type still apply).
 */
public class RecyclingImageView extends GenericDraweeView {
    private int placeHolder;

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    /** The drawable resource shown until an image arrives; 0 for none. */
    public void setPlaceHolder(int resId) {
        placeHolder = resId;
        if (resId != 0) {
            getHierarchy().setPlaceholderImage(resId);
        } else {
            getHierarchy().setPlaceholderImage(null);
        }
    }

    /** Shows the bitmap at once, replacing any loaded image. */
    public void setActualImageBitmap(Bitmap bitmap) {
        getHierarchy().setImage(new BitmapDrawable(getResources(), bitmap), 1f, true);
    }

    // --- added for H6: MainDraftAdapter rounds the draft thumbnail's corners ---
    /** Rounds all four corners by radius pixels through the hierarchy's rounding params. */
    public void setRoundedCornerRadius(int radius) {
        getHierarchy().setRoundingParams(com.facebook.drawee.generic.RoundingParams.fromCornersRadius(radius));
    }
}
