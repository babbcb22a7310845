/*
 * Binds user search results: convert passes each User to bindUser, which loads the avatar, fills
 * the info layout and sets up the follow button. The follow button is touched only when the
 * account token is non-empty. It is hidden on the signed-in user's own row; on any other row it
 * shows the follow state and registers a child click.
 */
package com.kwai.bigshot.ui.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.User
import com.kwai.bigshot.ui.search.UserInforLayout
import com.kwai.modules.imageloader.ImageLoader2
import com.drarotro.R

class SearchUserAdapter(layoutResId: Int): BaseQuickAdapter<User, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: User?) {
        bindUser(helper, item)
    }


    /**
     * 绑定用户数据到控件
     */
    protected fun bindUser(helper: BaseViewHolder, user: User?) {
        // The same avatar URL is loaded into both the background view and the avatar view.
        ImageLoader2.loadUrl(helper.getView<ImageView>(R.id.sdv_bg), user!!.avatar)
        ImageLoader2.loadUrl(helper.getView<ImageView>(R.id.sdv_user_avatar), user.avatar)
        (helper.getView<View>(R.id.user_info) as UserInforLayout).setUserInfo(user.name, user.typeTitle, user.isVip, user.userNumber)
        //自己不展示关注
        if (!TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            if (AccountManager.getInstance().getUserId() == user.userId) {
                (helper.getView<View>(R.id.tv_follow) as TextView).visibility = View.GONE
            } else {
                (helper.getView<View>(R.id.tv_follow) as TextView).visibility = View.VISIBLE
                if (user.isFollowed) {
                    (helper.getView<View>(R.id.tv_follow) as TextView).text = "已关注"
                }else {
                    (helper.getView<View>(R.id.tv_follow) as TextView).text = "关注"
                }
                // Registering the child click lets the adapter's item-child click listener receive
                // taps on the follow button. Following itself is not changed here.
                helper.addOnClickListener(R.id.tv_follow)
            }
        }
    }
}
