/*
 * Layout that shows video covers in a RecyclerView and sizes them by count and shape. A single
 * landscape or square item fills the content width at 16:9, a single portrait item takes half the
 * width, and two or more items fill a three-column grid of square cells. setData copies the list
 * and calls updateView, which hides the list when it is empty and otherwise rebuilds the adapter
 * setup through setupAdapter.
 */
package com.drarotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.bigshot.model.CdnUrl;
import com.kwai.bigshot.model.VideoInfo;
import com.kwai.common.util.CollectionUtils;
import com.drarotro.R;

import java.util.ArrayList;
import java.util.List;

public class ImageViewMultistateLayout extends LinearLayout {

    private VerticalRecyclerView recyclerView;

    private FrameLayout.LayoutParams singleParams, portraitParams, gridParams;
    private ArrayList<VideoInfo> videoList;
    private PostCoverAdapter adapter;
    private int contentWidth;
    private int itemSpacing;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public ImageViewMultistateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageViewMultistateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_multistate_image_view_layout, this, true);
        // Example at 1080 px wide and density 3: contentWidth = 1080 − 258 = 822 and itemSpacing =
        // 9. This gives an 822×462 single item, a 411×731 portrait item and 256 px square grid
        // cells.
        contentWidth = com.facebook.fresco.helper.utils.DensityUtil.getDisplayWidth(getContext())
                - com.facebook.fresco.helper.utils.DensityUtil.dipToPixels(getContext(), 86.0F);
        itemSpacing = com.facebook.fresco.helper.utils.DensityUtil.dipToPixels(getContext(), 3.0F);
        singleParams = new FrameLayout.LayoutParams(contentWidth,
                Math.round(contentWidth / 16f * 9f));
        portraitParams = new FrameLayout.LayoutParams(
                Math.round(contentWidth / 2f),
                Math.round(contentWidth / 18f * 16f));
        // Six spacings are removed because each of the three cells gets a margin on both sides; in
        // the example, 3 × (256 + 18) = 822 fills the width exactly.
        gridParams = new FrameLayout.LayoutParams(Math.round((contentWidth - itemSpacing * 6) / 3f),
                Math.round((contentWidth - itemSpacing * 6) / 3f));
        gridParams.setMargins(itemSpacing, itemSpacing, itemSpacing, itemSpacing);
        recyclerView = findViewById(R.id.rv_posts);
    }

    public void setData(List<VideoInfo> data) {
        // An empty list clears the stored copy and hides the view.
        if (data.isEmpty()) {
            if (videoList != null) {
                videoList.clear();
            }
            updateView();
            return;
        }
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // The data is copied into the view's own list, so later changes to the caller's list do
        // not reach the adapter.
        videoList.clear();
        videoList.addAll(data);
        updateView();
    }


    private void updateView() {
        boolean isEmpty = videoList == null || videoList.isEmpty();
        if (isEmpty) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            setupAdapter();
        }
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new PostCoverAdapter();
        }
        FrameLayout.LayoutParams pp;
        // Width below height counts as portrait; a square single item uses the landscape size.
        if (videoList.size() == 1) {
            if (videoList.get(0).getWidth() < videoList.get(0).getHeight()) {
                pp = portraitParams;
            } else {
                pp = singleParams;
            }
        } else {
            pp = gridParams;
        }
        adapter.setCoverParams(pp);
        adapter.setNewData(videoList);
        int gridSize = videoList.size() > 1 ? 3 : 1;
        // A new layout manager is set on every update so the column count matches the current item
        // count.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize));
        recyclerView.setAdapter(adapter);
        // The listener is applied again here because it may have been set before the adapter
        // existed.
        if (itemClickListener != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }


    private class PostCoverAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
        FrameLayout.LayoutParams coverParams;

        PostCoverAdapter() {
            super(R.layout.item_post_cover_adapter);
        }

        public void setCoverParams(FrameLayout.LayoutParams coverParams) {
            this.coverParams = coverParams;
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoInfo item) {
            bindCover(helper, item);
        }

        protected void bindCover(BaseViewHolder holder, VideoInfo item) {
            // Every cover shares the one params object chosen in setupAdapter.
            holder.getView(R.id.im_post_cover).setLayoutParams(coverParams);
            boolean isPortrait = item.getWidth() < item.getHeight();
            String url = "";
            // The cover image is preferred over the thumbnail. With neither image, or with no
            // URLs, an empty URL is passed to the loader.
            if (item.getCoverImg() != null) {
                url = getFirstUrl(item.getCoverImg().getUrls());
            } else if (item.getThumbnailImg() != null) {
                url = getFirstUrl(item.getThumbnailImg().getUrls());
            }
            // Loads the image at 240×426 for portrait items and 426×240 otherwise.
            com.facebook.fresco.helper.ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.im_post_cover), url, isPortrait ? 240 : 426, isPortrait ? 426 : 240);
        }
    }

    private String getFirstUrl(List<CdnUrl> urls) {
        if (!CollectionUtils.isEmpty(urls)) {
            return urls.get(0).getUrl();
        }
        return "";
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // If no adapter exists yet, setupAdapter applies the stored listener when it creates one.
        if (adapter != null) {
            adapter.setOnItemClickListener(itemClickListener);
        }
    }
}
