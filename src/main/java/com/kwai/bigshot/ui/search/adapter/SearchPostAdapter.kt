/*
 * Binds post cards in search results, and tells a spanned grid layout how many columns and rows
 * each cell takes. convert passes each feed item to bindCard, which fills in the author name, the
 * VIP label and the video cover. getSpanSize sizes header, loading, footer and empty cells itself,
 * and otherwise reads the item's videoSpan.
 */
package com.kwai.bigshot.ui.search.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.fresco.helper.ImageLoader
import com.kwai.bigshot.model.FeedInfo
import com.kwai.common.android.DisplayUtils
import com.drarotro.R
import com.drarotro.bean.VideoSpan
import com.drarotro.view.SpannedGridLayoutManager
import com.drarotro.view.vipView.VipSignLayout

class SearchPostAdapter(layoutResId: Int): BaseQuickAdapter<FeedInfo, BaseViewHolder>(layoutResId), SpannedGridLayoutManager.SpanSizeLookup {
    override fun convert(helper: BaseViewHolder, item: FeedInfo?) {
        bindCard(helper, item)
    }


    /**
     * 绑定卡片数据到控件
     */
    protected fun bindCard(helper: BaseViewHolder, info: FeedInfo?) {
        helper.setText(R.id.tv_name, info?.authorInfo?.name)
        val tvLabel = helper.getView<VipSignLayout>(R.id.tv_label)
        val user = info?.authorInfo
        val isVip = info?.isVip()!!
        // Both branches set the text and the visibility, so a recycled holder never keeps the
        // label from the previous card.
        if (isVip) {
            tvLabel.visibility = View.VISIBLE
            tvLabel.setVipSignText("VIP")
        } else {
            tvLabel.setVipSignText("")
            tvLabel.visibility = View.GONE
        }
        tvLabel.setVipState(isVip)
        tvLabel.setVipCardNumber(user?.userNumber)
        // 绑定video
        val video = info?.videoInfo
        video?.let {
            // The cover is requested at 426×240 when width exceeds height, and at 240×426
            // otherwise. A square video therefore takes the second branch. Only the first URL of
            // coverImg is used.
            if (it.width > it.height) { //宽＞高，横版视频
                ImageLoader.loadImage(helper.getView<View>(R.id.sdv_video) as SimpleDraweeView, it.coverImg!!.urls!![0].url, 426, 240)
            } else { //竖版视频
                ImageLoader.loadImage(helper.getView<View>(R.id.sdv_video) as SimpleDraweeView, it.coverImg!!.urls!![0].url, 240, 426)

            }
        }
    }


    override fun getSpanSize(position: Int): SpannedGridLayoutManager.SpanSize {
        when (getItemViewType(position)) {
            BaseQuickAdapter.HEADER_VIEW -> {
                // This uses integer division. On a 1080-wide screen the divisor is 1080/180 = 6,
                // so a 600-pixel header gives 100, which the 1.2 factor below turns into 120 rows.
                val headHeight =  headerLayout.measuredHeight / (DisplayUtils.getScreenWidth() / 180)
                // Only a screen exactly 720 wide and at least 1300 tall gets the 1.3 factor; a
                // 720×1280 screen falls to the 1.2 branch.
                return if (DisplayUtils.getScreenWidth() == 720 && DisplayUtils.getScreenHeight() >= 1300) {
                    SpannedGridLayoutManager.SpanSize(VideoSpan.DEFULT_COL, (headHeight * 1.3).toInt())
                }
                else {
                    SpannedGridLayoutManager.SpanSize(VideoSpan.DEFULT_COL, (headHeight * 1.2).toInt())
                }
            }
            BaseQuickAdapter.LOADING_VIEW,
            BaseQuickAdapter.FOOTER_VIEW,
            BaseQuickAdapter.EMPTY_VIEW -> {
                return SpannedGridLayoutManager.SpanSize(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW)
            }
        }
        // Adapter positions count header views, so the header count is subtracted to reach the
        // data index. A null item, or one without videoSpan, gets the default span.
        val info = getItem(position - headerLayoutCount)
        return if (info?.videoInfo?.videoSpan == null) {
            SpannedGridLayoutManager.SpanSize(VideoSpan.DEFULT_COL, VideoSpan.DEFULT_ROW)
        } else SpannedGridLayoutManager.SpanSize(info.videoInfo!!.videoSpan!!.colCount, info.videoInfo!!.videoSpan!!.rowCount)
    }
}
