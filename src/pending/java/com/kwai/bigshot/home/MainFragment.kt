/*
 * Shows the home screen, which displays either the draft list or a looping preview video, and
 * wires the header buttons for menu, help, VIP and the animated add button. Draft state flows in
 * from two places, refreshDraftState loading from DraftManager and the child DraftFragment's list
 * callbacks, and both end in setDraftMode, which swaps the layouts and starts or releases
 * playback. The VIP icon is redrawn on creation and on every account change. setVideoUrl stores
 * the URL and re-runs the draft check so that the preview can start, while onPause hides the video
 * and releases every player.
 */
package com.kwai.bigshot.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.kwai.bigshot.account.AccountInfo2
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.report.VipPageSource
import com.kwai.bigshot.videoeditor.draft.DraftFragment
import com.kwai.bigshot.videoeditor.draft.DraftManager
import com.kwai.module.component.async.rx.RxSchedulers
import com.kwai.modules.arch.rx.BaseObserver
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.report.ReportUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.chat.comment.WebViewActivity
import com.drarotro.ui.payment.VipCardActivity
import com.drarotro.ui.shoot.ShootActivity
import com.drarotro.utils.PermissionDialogHelper
import com.drarotro.utils.StatisticsUtils
import com.drarotro.view.immersion_bar.ImmersionBarUtils
import com.drarotro.view.videoplayer.EmptyControlVideo2

@LayoutId(R.layout.fragment_main)
class MainFragment : BaseFragment() {

    /**
     * Set only when the host context implements Listener; otherwise the menu button does nothing
     * because the call is null-safe.
     */
    private var listener: Listener? = null
    /**
     * Null means the video layout can still be shown, but no playback is set up.
     */
    private var videoUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            this.listener = context
        }
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutTop = requireView().findViewById<RelativeLayout>(R.id.layout_top)
        // Adjusts the top bar for the immersive status bar.
        ImmersionBarUtils.setTitleBar(activity, layoutTop)
        // The draft child fragment is attached and given its callbacks before the first draft
        // refresh, so either source can switch the mode.
        setupDraftFragment()
        bindClickListeners()
        refreshDraftState()
        refreshVipIcon()
        val imgAdd= requireView().findViewById<LottieAnimationView>(R.id.img_add)
        // Points the animation at its image assets before playAnimation, so any image layers can
        // be loaded.
        imgAdd.setImageAssetsFolder("Lottie.homeEdit/images")
        requireView().findViewById<LottieAnimationView>(R.id.img_add).playAnimation()
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The emitted state is ignored; refreshVipIcon re-reads the account itself, and observing
        // through the view lifecycle stops updates once the view is gone.
        AccountManager.getInstance().observe(viewLifecycleOwner, Observer { state: AccountState? ->
            refreshVipIcon()
        })
    }

    @SuppressLint("ResourceType")
    private fun refreshVipIcon() {
        val account: AccountInfo2? = AccountManager.getInstance().getAccountInfo()
        // A missing account and a non-VIP account both get ic_vip_02.
        if (account != null && account.isVIP()) {
            requireView().findViewById<ImageView>(R.id.img_vip)
                .setImageResource(R.drawable.ic_vip01)
        } else {
            requireView().findViewById<ImageView>(R.id.img_vip)
                .setImageResource(R.drawable.ic_vip_02)
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.img_menu)
            .setOnClickListener { listener?.openDrawer2() }
        requireView().findViewById<ImageView>(R.id.img_help).setOnClickListener {
            WebViewActivity.start(requireActivity(), "https://h5.example/#/help")
        }

        requireView().findViewById<LottieAnimationView>(R.id.img_add).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Debounce: with the last accepted tap at 4500 ms, a tap at 5000 ms gives 500, which
            // is not above 1000, so it is dropped. The time is stored only for accepted taps, and
            // the first tap always passes because the start value is 0.
            if (currentTime - lastAddClickTime > debounceInterval) {
                ReportUtils.reportClick("EDIT")
                requestShootPermission(1)
                lastAddClickTime = currentTime
            }
        }

        requireView().findViewById<ImageView>(R.id.img_vip).setOnClickListener {
            // Guests are sent to login instead of the VIP card page.
            if (AccountManager.getInstance().isLogin()) {
                VipCardActivity.start(activity, VipPageSource.VIP_ICON)
            } else {
                LoginActivity.start(requireContext())
            }
        }
    }

    private var lastAddClickTime: Long = 0
    private val debounceInterval: Long = 1000

    private fun setupDraftFragment() {
        // Looks the fragment up by tag so that a recreated view reuses the restored instance
        // instead of adding a second one; the listener is attached in both cases.
        val existing = childFragmentManager.findFragmentByTag("draft") as? DraftFragment
        val fragment = existing ?: DraftFragment()
        fragment.setListener(object : DraftFragment.Listener {

            override fun onListNotEmpty() {
                setDraftMode(true)
            }

            // An empty list does not force video mode; the state is reloaded from DraftManager
            // instead.
            override fun onListEmpty() {
                refreshDraftState()
            }

        })
        if (existing == null) {
            // Added only when no restored instance exists. commitAllowingStateLoss lets the commit
            // go through even after state has been saved.
            childFragmentManager.beginTransaction()
                .add(R.id.draft_container, fragment, "draft")
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun setVideoUrl(videoUrl: String?) {
        // Re-checking the drafts here is what starts the preview once a URL arrives and no drafts
        // exist.
        this.videoUrl = videoUrl
        refreshDraftState()
    }

    fun refreshDraftState() {
        RxSchedulers.subscribe(
            DraftManager.getInstance().loadDraftsOnMainThread(),
            object : BaseObserver<Boolean>(this) {
                // Each emitted flag switches the mode: true shows drafts, false shows the video.
                override fun onNext(hasProject: Boolean) {
                    setDraftMode(hasProject)
                }
            })
    }

    private fun setDraftMode(draftMode: Boolean) {
        if (draftMode) {
            requireView().findViewById<View>(R.id.layout_video).visibility = View.GONE
            requireView().findViewById<View>(R.id.layout_draft).visibility = View.VISIBLE
            // Releases every video player so that the preview does not keep playing behind the
            // draft list.
            GSYVideoManager.releaseAllVideos()
        } else {
            requireView().findViewById<View>(R.id.layout_video).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layout_draft).visibility = View.GONE
            if (videoUrl != null) {
                // Configured to loop and then started, with an empty title.
                requireView().findViewById<EmptyControlVideo2>(R.id.videoView)?.setLooping(true)
                requireView().findViewById<EmptyControlVideo2>(R.id.videoView)?.setUp(videoUrl!!, true, "")
                requireView().findViewById<EmptyControlVideo2>(R.id.videoView)?.startPlayLogic()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestShootPermission(pos: Int) {
        // RxPermissions emits true only when all three permissions are granted, and false
        // otherwise.
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe {
                if (it) {
                    ShootActivity.start(activity, pos)
                    StatisticsUtils.onEvent(activity, "New")
                } else {
                    // The result may arrive after the fragment has been detached, and the dialog
                    // needs a live activity.
                    if (!isAdded) {
                        return@subscribe
                    }
                    PermissionDialogHelper.showPermissionDialog(
                        activity,
                        mutableListOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // Both buttons close the dialog; only tv_yes opens the system settings
                        // first.
                        when(it.id) {
                            R.id.tv_no -> PermissionDialogHelper.dialog.dismiss()
                            R.id.tv_yes -> {
                                openAppSettings()
                                PermissionDialogHelper.dialog.dismiss()
                            }
                        }
                    }
                }
            }
    }

    private fun openAppSettings() {
        // Opens this app's details page in system settings, where denied permissions can be
        // granted.
        startActivity(Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            data = Uri.fromParts("package", requireContext().packageName, null)
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the video and frees the players. Only a later setDraftMode(false) makes the layout
        // visible again, because onResume does not refresh it.
        requireView().findViewById<FrameLayout>(R.id.layout_video).visibility=View.GONE
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity; openDrawer2 is called when the menu icon is tapped.
     */
    interface Listener {

        fun openDrawer2()
    }
}
