/*
 * Halves the vertical fling velocity before RecyclerView handles it, so vertical flings travel
 * less far, while horizontal velocity passes through unchanged.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class VniRecyclerView extends RecyclerView{
    public VniRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VniRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        double output = 0.5d;
        // The cast truncates toward zero, so 4001 becomes 2000.
        int scaledVelocityY = (int)(velocityY*output);
        return super.fling(velocityX, scaledVelocityY);
    }
}
