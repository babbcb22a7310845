/*
 * Adapter for a list of emoji strings: each row passes its string and the imgEmoji view to a
 * helper call and makes imgEmoji clickable, so taps reach the adapter's child-click listener.
 */
package com.drarotro.chat.comment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;

public class EmojiViewAdapter extends BaseQuickAdapter<String> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        bindEmoji(baseViewHolder, item);
    }

    protected void bindEmoji(BaseViewHolder helper, String item) {
        com.facebook.fresco.helper.a_2.b((SimpleDraweeView) helper.getView(R.id.imgEmoji), item);
        helper.addOnClickListener(R.id.imgEmoji);
    }

    protected EmojiViewAdapter() {
        super(0);
    }
}
