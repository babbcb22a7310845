/*
 * Shows the builder's items with the row at the builder's selected index marked selected. A click
 * stores the row's position as the selected index, calls the optional item click listener with the
 * dialog, then dismisses the dialog. All reads and writes go through the shared builder, which
 * must already hold the items, item layout and dialog when rows are created or clicked.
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
 * @brief 带按钮的列表项 Adapter
 */
public class ListButtonAdapter extends RecyclerView.Adapter {

    private PopupDialog.Builder config;

    public ListButtonAdapter() {
    }

    public ListButtonAdapter(PopupDialog.Builder builder) {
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
        // The position is read when the click happens, not captured at creation, because a
        // recycled holder is later bound to other positions.
        int position = holder.getAdapterPosition();
        PopupDialog dialog = config.getDialog();
        config.setSelectedIndex(position);
        if (config.getItemClickListener() != null) {
            config.getItemClickListener().onItemClick(dialog, v, position);
        }
        // The listener call comes first, and dismissal happens whether or not a listener is set.
        dialog.dismiss(4);
    }

    public void bindItem(KSDialogViewHolder holder, int position) {
        // item content
        TextView item = holder.itemView.findViewById(R.id.item);
        item.setText((CharSequence) config.getItems().get(position));
        // Selected state is recomputed on every bind, so a recycled row drops the mark from its
        // previous position.
        item.setSelected(position == config.getSelectedIndex());
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }
}
