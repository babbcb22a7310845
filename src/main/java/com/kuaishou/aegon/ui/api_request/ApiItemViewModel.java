package com.kuaishou.aegon.ui.api_request;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * getViewType must return the numbers the adapter's createItemViewHolder switches on: 1 for a
 * section header, 2 for a request row.
 */
abstract class ApiItemViewModel {
    public abstract int getViewType();

    public abstract void bindViewHolder(Context context, RecyclerView.ViewHolder holder);

    public static abstract class ApiItemViewHolder extends RecyclerView.ViewHolder {
        public ApiItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op by default; rows that never override it stay unclickable.
         */
        public void setClickListener(View.OnClickListener listener) {
        }
    }
}
