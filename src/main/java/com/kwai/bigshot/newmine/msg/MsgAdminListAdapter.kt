/*
 * Builds admin message rows from a data-binding layout and binds each VniOfficialMessageInfo into
 * them. Each holder keeps one MsgAdminItemViewModel and reuses it on rebind, so only the message
 * inside changes. The message text is set through the emoji helper and then styled with the
 * message's config list, and taps on mention links open the user's page.
 */
package com.kwai.bigshot.newmine.msg

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.kwai.modules.AppGlobals
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.FragmentMsgAdminItemLayoutBinding
import com.drarotro.utils.TextConfigHelper
import com.drarotro.utils.emoji.EmojiTextHelper
import com.drarotro.view.autolinklibrary.AutoLinkMode
import com.drarotro.view.autolinklibrary.OnAutoLinkClickListener

class MsgAdminListAdapter(private val context: Context, val presenter: MsgContract.AdminListPresenter) : BaseAdapter<BaseAdapter.ItemViewHolder>() {
    /**
     * The view type i is not used; every row uses the same layout and holder.
     */
    protected override fun createItemViewHolder(parent: ViewGroup, i: Int): BaseAdapter.ItemViewHolder {
        val binding = ViewInflater.inflateBinding<FragmentMsgAdminItemLayoutBinding>(parent, R.layout.fragment_msg_admin_item_layout)
        return MsgAdminItemHolder(binding)
    }

    /**
     * Items that are not VniOfficialMessageInfo are left unbound; the cast holds because
     * createItemViewHolder creates only MsgAdminItemHolder.
     */
    protected override fun bindItemViewHolder(holder: BaseAdapter.ItemViewHolder, i: Int) {
        val isMsg = holder is MsgAdminItemHolder
        val data = getItem(i)
        if (data is VniOfficialMessageInfo) (holder as MsgAdminItemHolder).bind(data)
    }

    inner class MsgAdminItemHolder(private var binding: FragmentMsgAdminItemLayoutBinding) : BaseAdapter.ItemViewHolder(binding.root) {
        fun bind(data: VniOfficialMessageInfo) {
            // The first bind creates the view model and sets the presenter once; binds on a
            // recycled holder update the existing model, which notifies the binding.
            if (binding.itemViewModel == null) {
                binding.itemViewModel = MsgAdminItemViewModel(data)
                binding.setAdminPresenter(presenter)
            } else {
                binding.itemViewModel!!.setMessageInfo(data)
            }
            binding.messageTextView.setAutoLinkMode(AutoLinkMode.MODE_HASHTAG)
            binding.messageTextView.setHashtagModeColor(ContextCompat.getColor(context, R.color.mention))
            EmojiTextHelper.setEmojiText(AppGlobals.getGlobalContext(), binding.messageTextView, data.content, 0)
            // Errors from applying the config list are caught and printed, so the row still binds
            // and shows the emoji text.
            try {
                TextConfigHelper.applyConfigs(binding.messageTextView, data.content, data.configList, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A tap on a mention link opens UserActivity with the tapped text, which must be
            // non-null here.
            binding.messageTextView.setAutoLinkOnClickListener(object : OnAutoLinkClickListener {
                override fun onAutoLinkClick(mode: AutoLinkMode?, s: String?) {
                    if (mode === AutoLinkMode.MODE_MENTION) {
                        UserActivity.start(context, s!!)
                    } else if (mode === AutoLinkMode.MODE_HASHTAG) {
                    }
                }
            })
        }
    }

}
