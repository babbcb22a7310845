/*
 * Adapter for FileItem entries that loads each item's local file path into a square
 * SimpleDraweeView thumbnail through the Fresco helper's loadFile.
 */
package com.drarotro.chat.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.bean.FileItem;
import com.drarotro.utils.ScreenUtils;

public class PhotoViewAdapter extends BaseQuickAdapter<FileItem> {
    int thumbSize;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileItem item) {
        bindPhoto(baseViewHolder, item);
    }

    protected void bindPhoto(BaseViewHolder helper, FileItem item) {
        // The side length is a quarter of the screen width, worked out again on every bind; a
        // 1080-pixel-wide screen gives a 270 by 270 thumbnail.
        thumbSize = ScreenUtils.getScreenWidth(mContext) / 4;
        SimpleDraweeView simple = (SimpleDraweeView) helper.getView(R.id.sdv_photo);
        com.facebook.fresco.helper.ImageLoader.loadFile(simple, item.getPath(), thumbSize, thumbSize);
    }

    protected PhotoViewAdapter() {
        super(0);
    }
}
