/*
 * Single-choice list of plain text rows. A click stores the position as the builder's selected
 * index, calls the optional item click listener with the dialog, then dismisses the dialog. Rows
 * show no selected state, so the choice reaches callers only through the builder and the listener.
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
 * @brief 单选列表项 Adapter
 */
public class ListSingleAdapter extends RecyclerView.Adapter {

    private PopupDialog.Builder config;

    public ListSingleAdapter(PopupDialog.Builder builder) {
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
        // Read from the holder when the click happens, so a holder rebound to another row reports
        // that row's position.
        int position = holder.getAdapterPosition();
        PopupDialog dialog = config.getDialog();
        config.setSelectedIndex(position);
        if (config.getItemClickListener() != null) {
            config.getItemClickListener().onItemClick(dialog, v, position);
        }
        // Dismissal always follows the listener call, even when no listener is set.
        dialog.dismiss(4);
    }

    public void bindItem(KSDialogViewHolder holder, int position) {
        // item content
        TextView item = holder.itemView.findViewById(R.id.item);
        item.setText((CharSequence) config.getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }
}
