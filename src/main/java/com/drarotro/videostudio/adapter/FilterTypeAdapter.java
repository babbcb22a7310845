/*
 * Shows a list of filter-type names in a RecyclerView, coloring each label by its bean's select
 * flag and forwarding taps to one listener. The constructor keeps the caller's list itself rather
 * than a copy, so changes to it appear only after the caller notifies the adapter.
 * onCreateViewHolder and onBindViewHolder hand off to the public inflateViewHolder and bindItem. A
 * Handler made in the constructor turns a tapped row's clicks back on after a short pause.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.FilterTypeBean;

import java.util.List;

public class FilterTypeAdapter extends RecyclerView.Adapter<FilterTypeAdapter.FilterTypeViewHolder> {

    private Context context;
    private List<FilterTypeBean> items;
    private OnItemClickListener listener;
    /**
     * Bound to the Looper of the thread that builds the adapter, so the adapter must be built on a
     * thread that has a Looper, normally the main thread.
     */
    private Handler handler;

    class FilterTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public FilterTypeViewHolder(View itemView) {
            super(itemView);
            textView =  (TextView) itemView.findViewById(R.id.item_filter_type);
        }

    }

    public FilterTypeAdapter(Context context, List<FilterTypeBean> items) {
        this.context = context;
        this.items = items;
        handler = new Handler();
    }

    @Override
    public FilterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FilterTypeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only the first listener is kept; later calls are ignored while one is set, so a listener
        // cannot be swapped through this method.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public FilterTypeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_type, parent, false);
        return new FilterTypeViewHolder(view);
    }

    public void bindItem(FilterTypeViewHolder holder, final int position) {
        // A select type of 1 gets full white; every other value, including 0, gets the dimmer
        // white_a color, and both branches set it so a recycled row never keeps an old color.
        if (items.get(position).getSelectType() == 1) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white_a));
        }

        holder.textView.setText(items.get(position).getName());

        final View view = holder.itemView;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row stops taking clicks for 500 ms, so a quick double tap reaches the
                // listener once; the position sent is the one captured when the row was bound.
                view.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 500);

                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
