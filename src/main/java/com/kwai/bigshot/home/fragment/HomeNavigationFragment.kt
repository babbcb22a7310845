/*
 * Drives the home navigation panel: it opens the login, search, script list, settings and feedback
 * screens from their entries and keeps the header's name, avatar and VIP badge in step with
 * AccountManager. onViewCreated sets the initial VIP sign and wires the click handlers.
 * refreshUserInfo then redraws the header from the login observer and from every onResume. The
 * avatar click selects the profile tab in the activity's MainPageViewModel and notifies the host
 * through NavigationListener, while the banner's auto-play follows onStart and onStop.
 */
package com.kwai.bigshot.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.facebook.drawee.view.GenericDraweeView
import com.jakewharton.rxbinding3.view.clicks
import com.kwai.bigshot.account.Account
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.home.viewmodel.MainPageViewModel
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.BannerInfo
import com.kwai.bigshot.setting.SettingActivity
import com.kwai.bigshot.ui.search.SearchActivity
import com.kwai.bigshot.utils.UrlUtil
import com.kwai.middleware.azeroth.utils.SystemUtils as AppUtils
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.library.widget.compatimageview.CompatImageView
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.imageloader.ImageRequest2
import com.kwai.modules.imageloader.model.Image
import com.kwai.modules.middleware.annotation.LayoutId
import com.drarotro.R
import com.drarotro.chat.comment.WebViewActivity
import com.drarotro.ui.shoot.ScriptListActivity
import com.drarotro.videostudio.util.ViewUtils
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.frg_home_navigation_view.*
import java.util.concurrent.TimeUnit

@LayoutId(R.layout.frg_home_navigation_view)
class HomeNavigationFragment : BaseFragment() {

    companion object {
        fun newInstance() : HomeNavigationFragment {
            return HomeNavigationFragment()
        }
    }


    /**
     * Set only in onAttach when the host context implements NavigationListener; otherwise it stays
     * null and profile clicks skip the callback.
     */
    private var listener: NavigationListener? = null

    interface NavigationListener {
        fun onProfileClick()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationListener) {
            listener = context
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps touch views from the inflated layout, and getContext2 also needs
        // viewLifecycleOwner, so neither can run earlier than here.
        updateVipSign()
        getContext2()
    }

    /**
     * 用户头像及导航项点击事件
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    private fun getContext2() {
        // throttleFirst lets through the first tap in each 500 ms window and drops the rest, so
        // taps at 0 ms and 300 ms open one screen, while a tap at 600 ms opens another.
        imgUser.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, RxSchedulers.mainScheduler())
            .subscribe {
                if (AccountManager.getInstance().isLogin()) {
                    // The view model comes from the activity's store, so this tab selection is
                    // seen by every component that reads MainPageViewModel from the same activity.
                    ViewModelProvider(activity!! as ViewModelStoreOwner).get(MainPageViewModel::class.java).selectTab("profile")
                    listener?.onProfileClick()
                } else {
                    LoginActivity.launch(context!!)
                }
            }

        ViewUtils.setClickListener(nav_search) {
            SearchActivity.start(activity!!)
        }

        ViewUtils.setClickListener(nav_video_list) {
            activity!!.startActivity(Intent(context, ScriptListActivity::class.java))
        }

        ViewUtils.setClickListener(nav_settings) {
            val intent = Intent(context, SettingActivity::class.java)
            activity!!.startActivity(intent)
        }

        ViewUtils.setClickListener(ll_feedback) {
            // Builds the feedback address with app id, device id, user id, app version and the
            // Android release as query parameters, then opens it in WebViewActivity under the
            // feedback title.
            val url = "https://h5.app.example/feedback"
            val uriBuilder = Uri.parse(url).buildUpon()
            uriBuilder.appendQueryParameter("appId", "YOUR_APP_ID")
            uriBuilder.appendQueryParameter("did", DeviceIDUtil.getDeviceId(context))
            uriBuilder.appendQueryParameter("userId", AccountManager.getInstance().getUserId())
            uriBuilder.appendQueryParameter("appVersion", AppUtils.getVersionName(context))
            uriBuilder.appendQueryParameter("platVersion", Build.VERSION.RELEASE)
            val param = uriBuilder.build().toString()
            WebViewActivity.openUrlWithTitle(activity, param, resources.getString(R.string.feedback))
        }

        // This observer is bound to this fragment's view lifecycle and redraws the header on every
        // login change; onResume also refreshes it.
        AccountManager.getInstance().observeLogin(viewLifecycleOwner, Observer{
            refreshUserInfo()
        })
    }

    /**
     * Sets the badge once at view creation; refreshUserInfo later decides the badge's visibility.
     */
    private fun updateVipSign() {
        imgVip.setVipSignText("VIP")
        imgVip.setVipState(isVipUser())
    }

    /**
     * Gives true only for a logged-in, non-null delegate reporting isVIP; being logged out or
     * having a null delegate gives false.
     */
    private fun isVipUser(): Boolean {
        val account = if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().delegate
        } else {
            null
        }
        return account?.isVIP() ?: false
    }

    /**
     * Banner loader that creates CompatImageView cells and loads BannerInfo.imageUrl only into
     * GenericDraweeView instances; path must be a BannerInfo or the cast throws.
     */
    private class ImageLoaderImpl : ImageLoader() {
        override fun createImageView(context: Context): View {
            return CompatImageView(context)
        }

        override fun displayImage(context: Context, path: Any, imageView: View) {
            val bannerInfo: BannerInfo = path as BannerInfo
            if (imageView is GenericDraweeView) {
                ImageLoader2.loadUrl(imageView as ImageView, bannerInfo.imageUrl)
            }
        }
    }


    /**
     * Auto-play runs only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        banner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        banner.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        // Logged out: placeholder title, hidden badge, default avatar, and a null tag so that the
        // next logged-in refresh reloads the avatar.
        if (!AccountManager.getInstance().isLogin()) {
            textTitle.text = "未登录"
            imgVip.visibility = View.GONE
            imgUser.setImageDrawable(resources.getDrawable(R.drawable.default_avatar, null))
            imgUser.tag = null
            return
        }
        // run is skipped when the delegate is null, leaving the header unchanged.
        AccountManager.getInstance().delegate?.run {
            // The cache key is the avatar URL passed through UrlUtil.removeQueryParam with "sign";
            // a null avatar gives a null key.
            val sign = getAvatar()?.let{
                UrlUtil.removeQueryParam(it, "sign")
            }
            // The tag holds the last loaded avatar URL, with null mapped to "", so the image
            // reloads only when the URL changes. For example, after logout the tag is null, and
            // null != "" forces a load even for an account without an avatar.
            if (imgUser.tag != (this.getAvatar() ?: "")) {
                ImageLoader2.load(imgUser, ImageRequest2.builder()
                        .setImage(Image(this.getAvatar() ?: ""))
                        .setKey(sign)
                        .build())
                imgUser.tag = this.getAvatar() ?: ""
            }
            textTitle.text = getUserName()
            // The badge is updated only for an Account delegate with a loaded user; other
            // delegates keep the badge's earlier visibility.
            if (this is Account && this.getUser() != null) {
                //判断是否显示vip标签
                var isVIP: Boolean = this.isVIP()
                if (isVIP) {
                    imgVip.setVipSignText("VIP")
                    imgVip.setVipState(this.isVIP())
                }
                imgVip.visibility = if (isVIP) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
