/*
 * Shows the home navigation header, with the user's avatar, name and VIP badge, and shortcuts to
 * search, the script list and settings. Once the view exists, the VIP badge is set from the
 * current account, then clicks are wired and account-state changes observed. refreshUserState
 * syncs the header with AccountManager on every resume and on each account-state change, so a
 * login or logout made elsewhere shows without recreating the fragment. The banner view is called
 * on the fragment's start and stop.
 */
package com.kwai.bigshot.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.GenericDraweeView
import com.jakewharton.rxbinding3.view.clicks
import com.kwai.bigshot.account.Account
import com.kwai.bigshot.account.AccountInfo2
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.BannerInfo
import com.kwai.bigshot.newmine.msg.UserActivity
import com.kwai.bigshot.setting.SettingActivity
import com.kwai.bigshot.ui.search.SearchActivity
import com.kwai.bigshot.utils.AvatarUrlHelper
import com.kwai.module.component.async.rx.RxSchedulers
import com.kwai.module.component.widget.fresco.RecyclingImageView
import com.kwai.library.widget.compatimageview.CompatImageView
import com.kwai.modules.imageloader.ImageFetcher
import com.kwai.modules.imageloader.ImageOptions
import com.kwai.modules.imageloader.model.Image
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.R
import com.drarotro.ui.shoot.ScriptListActivity
import com.drarotro.utils.ViewUtils
import com.drarotro.view.vipView.VipSignLayout
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.frg_home_navigation_view.*
import java.util.concurrent.TimeUnit

@LayoutID(R.layout.frg_home_navigation_view)
class HomeNavigationFragment : BaseFragment() {

    companion object {
        fun newInstance(): HomeNavigationFragment {
            return HomeNavigationFragment()
        }
    }

    private var listener: NavigationListener? = null

    interface NavigationListener {
    }

    /**
     * The listener is set only when the host context implements NavigationListener, and otherwise
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationListener) {
            listener = context as NavigationListener?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVipSign()
        bindListeners()
    }

    private fun bindListeners() {
        // throttleFirst passes the first tap and drops further taps within 500 ms, so a double tap
        // opens one screen; a logged-in user goes to their profile, anyone else to login.
        imgUser.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainThread())
                .subscribe {
                    if (AccountManager.getInstance().isLogin()) {
                        UserActivity.start(activity!!, AccountManager.getInstance().getUserId())
                    } else {
                        LoginActivity.start(context!!)
                    }
                }
        // The activity!! calls throw if a click arrives after the fragment is detached.
        ViewUtils.setOnClickListener(nav_search) { SearchActivity.start(activity!!) }
        ViewUtils.setOnClickListener(nav_video_list) { ScriptListActivity.start(activity!!) }
        ViewUtils.setOnClickListener(nav_settings) {
            val intent = Intent(context, SettingActivity::class.java)
            activity!!.startActivity(intent)
        }
        // With this fragment as lifecycle owner, each account-state change re-runs
        // refreshUserState.
        AccountManager.getInstance().observeAccountState(this, Observer<AccountState> { refreshUserState() })
    }

    private fun setupVipSign() {
        imgVip.setVipSignText("VIP")
        imgVip.setVipState(isVipUser())
    }

    /**
     * False when logged out or when AccountManager returns no account info.
     */
    private fun isVipUser(): Boolean {
        var accountInfo: AccountInfo2? = null
        if (AccountManager.getInstance().isLogin()) {
            accountInfo = AccountManager.getInstance().getAccountInfo()
        }
        return accountInfo?.isVIP ?: false
    }

    override fun onStart() {
        super.onStart()
        banner.a()
    }

    override fun onStop() {
        super.onStop()
        banner.b()
    }

    override fun onResume() {
        super.onResume()
        refreshUserState()
    }

    fun refreshUserState() {
        if (AccountManager.getInstance().isLogin()) {
            val accountInfo2 = AccountManager.getInstance().getAccountInfo()
            accountInfo2?.let {
                // A null avatar gives a null cache key and an empty image string.
                val avatarUrl = accountInfo2.avatar?.let { it1 -> AvatarUrlHelper.getCacheKey(it1, "sign") }
                val avatar = accountInfo2.avatar ?: ""
                ImageFetcher.load(imgUser, ImageOptions.newBuilder().image(Image(avatar)).cacheKey(avatarUrl).build())
                textTitle.text = accountInfo2.userName
                // Badge visibility changes only when the info is an Account with a non-null user,
                // and otherwise keeps its previous state.
                val account = accountInfo2 as? Account
                if (account != null && account.user != null) {
                    val vip = accountInfo2.isVIP
                    if (vip) {
                        imgVip.setVipSignText("VIP")
                        imgVip.setVipState(accountInfo2.isVIP)
                    }
                    imgVip.visibility = if (vip) View.VISIBLE else View.GONE
                }
            }
        } else {
            // Logged out: the title shows the logged-out text, the badge is hidden and the avatar
            // is reset to the default drawable.
            textTitle.text = "未登录"
            imgVip.visibility = View.GONE
            imgUser.setActualImageDrawable(resources.getDrawable(R.drawable.default_avatar,null))
        }
    }

    /**
     * Banner image loader that creates CompatImageView instances; displayImage casts each item to
     * BannerInfo and loads its imageUrl only if the view is a GenericDraweeView.
     */
    private class ImageLoaderImpl : ImageLoader() {
        override fun createImageView(context: Context): ImageView {
            return CompatImageView(context)
        }

        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            val bannerInfo = path as BannerInfo
            val simpleDraweeView = imageView as? GenericDraweeView
            simpleDraweeView?.let {
                ImageFetcher.loadUrl(simpleDraweeView, bannerInfo.imageUrl)
            }
        }
    }
}
