/*
 * Numbered list in which each row shows its 1-based number and item text. Click and long-click
 * handlers are attached only if the builder has the matching listener when the row is created.
 * Either gesture stores the position as the builder's selected index and then calls its listener
 * with the dialog. This adapter never dismisses the dialog.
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
 * @brief 列表项 Adapter
 */
public class ListSimpleAdapter extends RecyclerView.Adapter {

    private PopupDialog.Builder config;

    public ListSimpleAdapter(PopupDialog.Builder builder) {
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
        // Checked once per created holder. A listener set on the builder later reaches only
        // holders created after that; earlier rows get no click handling from this adapter.
        if (config.getItemClickListener() != null) { // item is clickable
            view.setOnClickListener(v -> onItemClick(holder, v));
        }
        if (config.getItemLongClickListener() != null) { // item is long clickable
            view.setOnLongClickListener(v -> onItemLongClick(holder, v));
        }
        return holder;
    }

    private void onItemClick(KSDialogViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        config.setSelectedIndex(position);
        // The listener is looked up again at click time, so the builder's current listener is the
        // one called, not the one seen at creation.
        config.getItemClickListener().onItemClick(config.getDialog(), v, position);
    }

    private boolean onItemLongClick(KSDialogViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        config.setSelectedIndex(position);
        config.getItemLongClickListener().onItemLongClick(config.getDialog(), v, position);
        // Returning true consumes the long press, so the row's click handler does not also fire
        // for the same touch.
        return true;
    }

    public void bindItem(KSDialogViewHolder holder, int position) {
        // item content
        TextView item = holder.itemView.findViewById(R.id.item);
        item.setText((CharSequence) config.getItems().get(position));
        // item index
        TextView index = holder.itemView.findViewById(R.id.index);
        // Numbers are 1-based: position 0 shows "1." and position 9 shows "10.".
        index.setText((position + 1) + ".");
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }
}
