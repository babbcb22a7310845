/*
 * An ImageView that plays a frame animation. Each constructor builds the animation from drawables
 * named diamond_0 to diamond_33, which are looked up by name at run time and handed to
 * FrameAnimator. The animation is paused when the window becomes GONE and resumed when it becomes
 * VISIBLE. The listener's callbacks are all empty.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.utils.FrameAnimator;

public class DiamondView extends ImageView {
    private FrameAnimator frameAnimator;
    /**
     * Sets how many frames getRes looks up by name, starting at diamond_0.
     */
    private int frameCount = 34;

    public DiamondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAnimator();
    }

    public DiamondView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private int[] getRes() {
        int count = frameCount;
        int[] res = new int[count];
        for (int i = 0; i < count; i++) {
            // getIdentifier returns 0 when no drawable has that name, so a missing frame leaves a
            // 0 entry instead of failing here.
            res[i] = getResources().getIdentifier("diamond_" + i, "drawable", getContext().getPackageName());
        }
        return res;
    }

    private void setupAnimator() {
        // Runs from the constructor, so the frame ids are resolved once for each view instance.
        frameAnimator = new FrameAnimator(this, getRes(), 30, true);
        frameAnimator.setListener(new FrameAnimator.FrameAnimatorListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (null == frameAnimator) {
            return;
        }
        if (visibility == View.GONE) {
            frameAnimator.pause();
        }
        // INVISIBLE matches neither branch, so the animator is left in whatever state it already
        // has.
        if (visibility == View.VISIBLE) {
            frameAnimator.resume();
        }
    }
}
