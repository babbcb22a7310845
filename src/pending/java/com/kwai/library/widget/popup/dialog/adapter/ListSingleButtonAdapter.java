/*
 * Single-choice list that stays open. A click marks the clicked row's index view selected, stores
 * its position as the builder's selected index, and asks the builder's adapter to rebind the
 * previously selected row. That rebind clears the old mark through bindItem. No listener is called
 * and the dialog is not dismissed.
 */
package com.kwai.library.widget.popup.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.dialog.PopupDialog;

/**
 * @brief 带按钮的单选列表项 Adapter
 */
public class ListSingleButtonAdapter extends RecyclerView.Adapter {

    private PopupDialog.Builder config;

    public ListSingleButtonAdapter(PopupDialog.Builder builder) {
        config = builder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((KSDialogViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public KSDialogViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(config.getItemLayoutRes(), parent, false);
        final KSDialogViewHolder holder = new KSDialogViewHolder(view);
        view.setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    private void onItemClick(KSDialogViewHolder holder, View v) {
        // The clicked row is marked directly rather than through a rebind; only the old row goes
        // through notifyItemChanged.
        v.findViewById(R.id.index).setSelected(true);
        int originIndex = config.getSelectedIndex();
        config.setSelectedIndex(holder.getAdapterPosition());
        // The old row is rebound through the builder's adapter. For example, when selection moves
        // from 2 to 5, row 2 is rebound, compares 2 with 5 and clears its mark.
        config.getAdapter().notifyItemChanged(originIndex);
    }

    public void bindItem(KSDialogViewHolder holder, int position) {
        // item content
        TextView item = holder.itemView.findViewById(R.id.item);
        item.setText((CharSequence) config.getItems().get(position));
        // index button
        holder.itemView.findViewById(R.id.index).setSelected(position == config.getSelectedIndex());
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }
}
