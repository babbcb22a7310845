/*
 * Adapter for NameFlagBean items: each row loads an image from the URL UrlBuilder.imageUrl builds
 * from the item's name, marks the iv_collect icon selected when the item's flag is set, and
 * registers clicks on both the photo and the collect icon.
 */
package com.drarotro.chat.comment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.bean.NameFlagBean;
import com.drarotro.cdn.UrlBuilder;

public class GifFaceViewAdapter extends BaseQuickAdapter<NameFlagBean> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NameFlagBean item) {
        bindGifFace(baseViewHolder, item);
    }

    protected void bindGifFace(BaseViewHolder helper, NameFlagBean item) {
        com.facebook.fresco.helper.ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_photo), UrlBuilder.imageUrl(item.getName()));
        ((ImageView) helper.getView(R.id.iv_collect)).setSelected(item.isFlag());
        helper.addOnClickListener(R.id.sdv_photo).addOnClickListener(R.id.iv_collect);
    }

    protected GifFaceViewAdapter() {
        super(0);
    }
}
