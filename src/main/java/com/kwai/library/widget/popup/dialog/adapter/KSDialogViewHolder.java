/*
 * Plain RecyclerView holder for dialog list rows; the adapters find its child views through
 * itemView.
 */
package com.kwai.library.widget.popup.dialog.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class KSDialogViewHolder extends RecyclerView.ViewHolder {

    public KSDialogViewHolder(View view) {
        super(view);
    }
}
