/*
 * Feeds finished requests into an ApiItemStore and shows them in a RecyclerView whose domain
 * headers collapse on tap. addRequest may be called off the main thread. It filters there, then
 * posts the store update and adapter refresh to the main thread, where section toggles also run,
 * so the store is changed only on that thread. initRecyclerView must run before any posted add
 * executes, because addRequestOnMain uses the adapter it creates.
 */
package com.kuaishou.aegon.ui.api_request;

import aegon.chrome.net.RequestFinishedInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aegon.debug.R;
import com.kuaishou.aegon.ui.FeedUrlMatcher;
import com.kuaishou.aegon.ui.api_request.ApiItemViewModel.ApiItemViewHolder;

import java.util.Locale;

public class ApiRequestListController {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;
    private ApiItemStore itemStore = new ApiItemStore();


    public ApiRequestListController(Context context) {
        this.context = context;
    }

    public void addRequest(RequestFinishedInfo requestInfo, String connectionDetails) {
        // Requests with no URL, or with no path segment starting with feed, are dropped before
        // posting and never reach the store.
        if (TextUtils.isEmpty(requestInfo.getUrl())) {
            return;
        }

        if (!FeedUrlMatcher.matches(requestInfo.getUrl())) {
            return;
        }

        handler.post(() -> addRequestOnMain(requestInfo, connectionDetails));
    }

    private void addRequestOnMain(RequestFinishedInfo requestInfo, String connectionDetails) {
        itemStore.addRequest(requestInfo, connectionDetails);
        // A new request can create a section or shift every later position, so the whole list is
        // refreshed rather than one inserted row.
        adapter.notifyDataSetChanged();
    }

    public void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_request_infos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        adapter = new ApiRequestAdapter();
        recyclerView.setAdapter(adapter);
    }

    /*
     * Each domain section header is followed by its visible requests, newest first.
     * */
    private class ApiRequestAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ApiItemViewHolder viewHolder = (ApiItemViewHolder) holder;
            bindItem(viewHolder, position);
        }

        @Override
        public int getItemViewType(int position) {
            return itemStore.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return itemStore.getItemCount();
        }

        public ApiItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Types come from ApiItemStore.getItemViewType: 2 for a request row and 1 for a domain
            // header; any other value throws.
            if (viewType == 2) {
                return RequestInfoViewModel.createViewHolder(parent);
            } else if (viewType == 1) {
                return DomainSectionViewModel.createViewHolder(parent);
            }

            throw new IllegalStateException(String.format(Locale.US, "viewType not defined :%d", viewType));
        }

        public void bindItem(ApiItemViewHolder viewHolder, int position) {
            ApiItemViewModel item = itemStore.getItem(position);
            item.bindViewHolder(context, viewHolder);

            // Only headers get a listener. It is set again on every bind, so a recycled header
            // holder always toggles the section now at its position.
            if (item.getViewType() == 1) {
                viewHolder.setClickListener(v -> onSectionClick(item, v));
            }
        }

        private void onSectionClick(ApiItemViewModel item, View v) {
            // The toggle is posted rather than run inside the click handler.
            handler.post(() -> toggleSection(item));
        }

        private void toggleSection(ApiItemViewModel item) {
            DomainSectionViewModel section = (DomainSectionViewModel) item;
            section.toggleCollapsed();

            // Collapsing changes the section's visible count, so positions are rebuilt before the
            // adapter asks for counts again.
            itemStore.rebuildPositions();
            adapter.notifyDataSetChanged();
        }


    }
}
