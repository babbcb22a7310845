package com.kuaishou.aegon.ui.api_request;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the request list: a domain header (view type 1) or a request (view type 2).
 */
abstract class ApiItemViewModel {

    public abstract void bindViewHolder(Context context, RecyclerView.ViewHolder holder);

    public abstract int getViewType();

    public abstract static class ApiItemViewHolder extends RecyclerView.ViewHolder {

        public ApiItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setClickListener(View.OnClickListener listener);
    }
}
