package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list of full-screen videos, one item per page; the host attaches the snap helper.
 */
public class VerticalRecyclerVideoView extends RecyclerView {

    public VerticalRecyclerVideoView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerVideoView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
