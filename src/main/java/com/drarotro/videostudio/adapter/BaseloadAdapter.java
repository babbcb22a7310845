/*
 * Generic RecyclerView adapter that reports zero items and binds nothing, so a RecyclerView using
 * it directly shows no rows and never asks it for a holder.
 */
package com.drarotro.videostudio.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseloadAdapter<T> extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
