/*
 * Holds one origin's requests for the list: the header row it renders, a rolling request list, a
 * per-protocol summary and the latest QUIC stats line. addRequest updates all of these at once.
 * ApiItemStore uses getVisibleCount and getItem to lay out this section's rows after its header,
 * newest request first. A new section starts collapsed, so only its header shows until it is
 * tapped.
 */
package com.kuaishou.aegon.ui.api_request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aegon.debug.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class DomainSectionViewModel extends ApiItemViewModel {
    public final String domain;
    private List<RequestInfoViewModel> requests = new LinkedList<>();
    private String quicStats;
    private String summary;
    private boolean collapsed;

    /**
     * Keyed by protocol label, each value holding (total requests, requests not on a reused
     * socket); the TreeMap keeps the summary in alphabetical order of label.
     */
    private Map<String, Pair<Integer, Integer>> domainStats = new TreeMap<>();

    DomainSectionViewModel(String domain) {
        this(domain, true);
    }

    DomainSectionViewModel(String domain, boolean collapse) {
        this.domain = domain;
        collapsed = collapse;
    }

    static ApiItemViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.api_request_section_item, parent, false);
        return new DomainSectionViewHolder(view);
    }

    void addRequest(RequestInfoViewModel model) {
        // Trimming happens before the add, so the list can reach 101 entries, with the oldest
        // removed first. The stats below still count every request ever added.
        while (requests.size() > 100) {
            requests.remove(0);
        }

        // The position is the list size at insert time, so the section's first request gets 0.
        model.setPosition(requests.size());
        requests.add(model);

        Pair<Integer, Integer> pair = domainStats.get(model.getProtocol());
        if (null == pair) {
            pair = new Pair<>(0, 0);
        }

        // Three QUIC requests, one of them on a reused socket, plus one HTTP request on a new
        // socket give [HTTP:1/1][QUIC:3/2].
        pair = new Pair<>(
                pair.first + 1,
                model.isSocketReused() ? pair.second : pair.second + 1
        );
        domainStats.put(model.getProtocol(), pair);

        StringBuilder value = new StringBuilder();
        for (Map.Entry<String, Pair<Integer, Integer>> e : domainStats.entrySet()) {
            String protocol = e.getKey();
            pair = e.getValue();
            //[类型:总数/非共用连接数]
            value.append(String.format(Locale.US, "[%s:%d/%d]", protocol, pair.first, pair.second));
        }
        summary = value.toString();

        // Only a non-empty stats line replaces the stored one, so the header keeps the last known
        // QUIC stats when later requests carry none.
        if (!TextUtils.isEmpty(model.getQuicStats())) {
            quicStats = model.getQuicStats();
        }
    }

    int getVisibleCount() {
        return collapsed ? 0 : requests.size();
    }

    ApiItemViewModel getItem(int position) {
        // Reverses the index so position 0 is the newest request: with five requests, position 0
        // maps to index 4.
        return requests.get(requests.size() - 1 - position);
    }

    void toggleCollapsed() {
        collapsed = !collapsed;
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder) {
        if (holder instanceof DomainSectionViewHolder) {
            DomainSectionViewHolder viewHolder = (DomainSectionViewHolder) holder;
            viewHolder.domainText.setText(String.format(
                    Locale.US,
                    "%s (%s)", domain, collapsed ? "点击展开" : "点击收起")
            );

            viewHolder.countText.setText(summary);
            viewHolder.statsText.setText(
                    quicStats != null ? quicStats : "N/A"
            );
            // The divider shows only while the section is collapsed.
            viewHolder.divider.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
        } else {
            throw new IllegalArgumentException(String.format(Locale.US, "holder(%s) type invalid", holder.getClass()));
        }
    }

    @Override
    public int getViewType() {
        return 1;
    }

    private static class DomainSectionViewHolder extends ApiItemViewHolder {
        TextView domainText;
        TextView countText;
        TextView statsText;
        View divider;
        View root;

        DomainSectionViewHolder(View root) {
            super(root);
            this.root = root;
            domainText = root.findViewById(R.id.tv_domain);
            countText = this.root.findViewById(R.id.tv_request_count);
            statsText = this.root.findViewById(R.id.tv_quic_connection_stats);
            divider = this.root.findViewById(R.id.view_divider);
        }

        @Override
        public void setClickListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }
}
