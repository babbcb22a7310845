package com.drarotro.utils.animation;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An emoji in text, drawn by its (animated) drawable on the text's baseline.
 */
public class AnimatedEmojiSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public AnimatedEmojiSpan(Drawable drawable) {
        super(ALIGN_BASELINE);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
