/*
 * Shows privilege icons in a RecyclerView. Each row inflates one layout, and the privilege icon
 * URL is loaded into its image view. setPrivileges replaces the list contents and refreshes the
 * whole adapter. Binding maps the reported position back onto the real list with a modulo.
 */
package com.drarotro.ui.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.ui.payment.paymentModel.PrivilegeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports Integer.MAX_VALUE items so the list scrolls as if endless; positions wrap onto the real
 * privileges (none before they are set).
 */
public class PrivilegesAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PrivilegeBean> privileges;

    public PrivilegesAdapter(Context context) {
        this.context = context;
        privileges = new ArrayList<>();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_privileges_adapter, parent, false);

        return new ViewHolder(v);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // Wraps the position onto the list. For example, with 3 privileges, position 7 gives 7 % 3
        // = 1, the second privilege. No division by zero happens, because an empty list reports 0
        // items, so nothing is bound.
        PrivilegeBean privilegeBean = privileges.get(position % privileges.size());
        ImageLoader2.loadUrl(holder.background, privilegeBean.getIcon());

    }

    /**
     * The adapter keeps its own list and copies the given elements into it. Later changes to the
     * caller's list are not seen until setPrivileges is called again.
     */
    public void setPrivileges(List<PrivilegeBean> privileges) {
        if (null == this.privileges) {
            this.privileges = new ArrayList<>();
        } else {
            this.privileges.clear();
        }

        this.privileges.addAll(privileges);
        // A full refresh is used because the reported count jumps between 0 and Integer.MAX_VALUE.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return privileges.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclingImageView background;

        public ViewHolder(View itemView) {
            super(itemView);
            background = (RecyclingImageView) itemView.findViewById(R.id.privileg_bg);
        }
    }
}
