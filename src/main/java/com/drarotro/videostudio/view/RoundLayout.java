/*
 * Clips this layout and all its children to a rounded rectangle whose corner radius is 8 dp; the
 * outline follows the view's current width and height. Only the XML-inflation constructor exists,
 * so it is created from layouts.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.kwai.common.android.DensityUtils;

/** A RelativeLayout whose content is clipped to rounded corners (the shooting screen's clip trimming panel). */
public class RoundLayout extends RelativeLayout {

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int radius = DensityUtils.dp2px(context, 8f);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read each time the outline is queried, so the rounded corners follow
                // any later resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; clipping makes children drawn past the
        // corners disappear.
        setClipToOutline(true);
    }
}
