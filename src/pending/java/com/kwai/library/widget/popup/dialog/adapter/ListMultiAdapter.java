/*
 * Multi-select list in which each click toggles the row's position in the builder's checked-index
 * list and toggles the selected state of the row's index view. The list belongs to the builder and
 * is changed in place, so binding reads the same membership that clicks write. With instant
 * callbacks on, every toggle sorts that list and passes it with the dialog to the multi-select
 * callback.
 */
package com.kwai.library.widget.popup.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.dialog.PopupDialog;

import java.util.Collections;
import java.util.List;

/**
 * @brief 多选列表项 Adapter
 */
public class ListMultiAdapter extends RecyclerView.Adapter {

    private PopupDialog.Builder config;

    public ListMultiAdapter(PopupDialog.Builder builder) {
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
        View indexView = v.findViewById(R.id.index);
        int position = holder.getAdapterPosition();
        // Changing this list in place is what records the choice; nothing is written back to the
        // builder separately.
        List<Integer> checkedIds = config.getCheckedIndexes();
        if (!checkedIds.contains(position)) { // while click and not check, check it
            checkedIds.add(position);
            indexView.setSelected(true);
        } else { // while click and already checked, uncheck it
            // Boxing picks remove(Object). With [3, 0] and position 0, remove(int) would delete
            // the element at index 0, which is 3, instead of the value 0.
            checkedIds.remove(Integer.valueOf(position));
            indexView.setSelected(false);
        }
        if (config.isInstantCallback()) { // report the sorted check result right away
            // Sorting rewrites the shared list, so clicks on 2, 0, 1 leave [0, 1, 2]. Without
            // instant callbacks the list stays in click order.
            Collections.sort(checkedIds);
            // Instant callback mode requires a multi-select callback on the builder, because it is
            // called without a null check.
            config.getMultiSelectCallback().onSelected(config.getDialog(), checkedIds);
        }
    }

    public void bindItem(KSDialogViewHolder holder, int position) {
        TextView item = holder.itemView.findViewById(R.id.item);
        item.setText((CharSequence) config.getItems().get(position));
        // Membership is read again on each bind, so a recycled row never keeps the check state of
        // its previous position.
        holder.itemView.findViewById(R.id.index).setSelected(config.getCheckedIndexes().contains(position));
    }

    @Override
    public int getItemCount() {
        return config.getItems().size();
    }
}
