/*
 * Drives a home screen that shows a template banner, a horizontal list of the user's drafts and
 * entry points for creating a video, opening the menu and opening VIP pages. It is the view half
 * of a draft presenter: lifecycle and visibility events ask the presenter to load drafts, and the
 * presenter answers through the show* callbacks, which update the adapter, toasts and loading
 * state. Banner data comes from a shared template loader through an Rx chain whose subscription is
 * kept in the base fragment's disposables. Exporting a draft may wait on a storage permission
 * requested through an activity-scoped view model, with the waiting draft kept in pendingDraft.
 */
package com.kwai.bigshot.home.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.model.LottieCompositionCache
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.home.MainDraftAdapter
import com.kwai.bigshot.home.viewmodel.MainPermissionViewModel
import com.kwai.bigshot.login.LoginActivity
import com.kwai.bigshot.model.BannerInfo
import com.kwai.bigshot.model.FeedInfo
import com.kwai.bigshot.photopick.PhotoPickActivity
import com.kwai.bigshot.report.VipPageSource
import com.kwai.bigshot.template.TemplateRcmdDataLoader
import com.kwai.bigshot.videoeditor.draft.DraftActivity
import com.kwai.bigshot.videoeditor.draft.DraftContract
import com.kwai.bigshot.videoeditor.draft.DraftModel
import com.kwai.bigshot.videoeditor.draft.DraftPresenter
import com.kwai.bigshot.videoeditor.draft.DraftUpdateFlag
import com.kwai.bigshot.widget.MainItemDecoration
import com.kwai.module.data.model.ModelUtils
import com.kwai.modules.imageloader.ImageLoader2
import com.kwai.modules.imageloader.ImageRequest2
import com.kwai.modules.imageloader.model.Image
import com.kwai.modules.toast.Toaster
import com.kwai.photopick.album.util.TypefaceStyle
import com.kwai.photopick.album.util.ViewUtils
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import com.drarotro.ui.payment.VipCardActivity
import com.drarotro.utils.CreateEntryReporter
import com.drarotro.utils.DialogHelper
import com.drarotro.utils.ScreenUtils
import com.kwai.common.android.DensityUtils
import com.youth.banner.loader.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_main_create.*
import java.net.URLEncoder

class MainCreateFragment : BaseFragment(), DraftContract.DraftView {

    companion object {}

    override fun getValue2(): String {
        return "HOME"
    }

    private lateinit var mAdapter: MainDraftAdapter
    private var presenter: DraftContract.Presenter? = null
    /**
     * Time of the last accepted create click, in epoch milliseconds; starts at 0, so the first
     * click always passes the debounce.
     */
    private var lastClickTime: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is only used as the menu listener if it implements MenuClickListener; otherwise
        // menu clicks do nothing.
        if (context is MenuClickListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before initView, because initDraftList hands it to the adapter
        // with a non-null assertion.
        presenter = DraftPresenter(this)
        initView()
        // Must run before any showExportedDraft call, since that reads the lateinit
        // permissionViewModel.
        observePermission()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_create
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Refreshes the VIP badge whenever the login state changes, bound to the view lifecycle so
        // the observer goes away with the views.
        AccountManager.getInstance().observeLogin(viewLifecycleOwner, Observer {
            updateVipView()
        })
    }

    private fun initView() {
        initBanner()
        initDraftList()

        main_create_img_add.imageAssetsFolder = "Lottie/homeEdit/images"
        LottieCompositionFactory.fromAsset(context2, "Lottie/homeEdit/data.json")
                .addListener {
                    // Stores the composition under the same asset key that setAnimation uses just
                    // below.
                    LottieCompositionCache.getInstance().put("Lottie/homeEdit/data.json", it)
                }
                .addListener {
                    // Safe calls because the asset loads asynchronously and the view may already
                    // be gone when it finishes.
                    main_create_img_add?.setAnimation("Lottie/homeEdit/data.json")
                    main_create_img_add?.playAnimation()
                }
        main_create_img_add.setOnClickListener {
            val currentTimeMills = System.currentTimeMillis()
            val diff = currentTimeMills - lastClickTime
            // Debounce: with clicks at 0, 500 and 1200 ms after a previous accepted one, the 500
            // ms click is dropped and the 1200 ms click passes; only accepted clicks move
            // lastClickTime.
            if (diff > 1000) {
                ReportManager.reportClickEventDefault("EDIT")
                //点击创建视频
                launchPhotoPick()
                lastClickTime = currentTimeMills
            }
        }
        ViewUtils.setVniTextTypeface(main_create_draft_count, TypefaceStyle.REGULAR)
        ViewUtils.setVniTextTypeface(brand_tv, TypefaceStyle.BOLD)
        main_create_img_menu.setOnClickListener {
            listener?.onMenuClick()
        }
        main_create_draft_more.setOnClickListener {
            startActivity(Intent(activity, DraftActivity::class.java))
        }
        updateVipView()
        vip_icon_ly.setOnClickListener {
            if (!AccountManager.getInstance().isLogin()) {
                LoginActivity.launch(context2)
            } else {
                VipCardActivity.start(activity, VipPageSource.VIP_ICON)
            }

        }
    }

    private fun updateVipView() {
        // A null delegate counts as non-VIP, so the plain VIP icon is shown instead of the tag.
        if (AccountManager.getInstance().delegate?.isVIP() == true) {
            tv_tag.setVipSignText("VIP")
            tv_tag.setVipState(true)
            tv_tag.visibility = View.VISIBLE
            main_create_img_vip.visibility = View.GONE
        } else {
            tv_tag.visibility = View.GONE
            main_create_img_vip.visibility = View.VISIBLE
        }
    }

    /**
     * Draft waiting for the storage permission result; it is set by showExportedDraft and read by
     * the permission observer.
     */
    var pendingDraft: DraftModel? = null

    /**
     * Feeds in the same order as the banner images, so a banner position indexes straight into
     * this list.
     */
    private var mFeedInfoList = ArrayList<FeedInfo>()

    private fun initBanner() {
        // Posted so root_view has been measured before its width and height are read.
        root_view.post {
            if (root_view != null) {
                val padding = ViewUtils.dpToPx(root_view.context, 17f)
                val marginHorizontal = ViewUtils.dpToPx(root_view.context, 16f)
                var screenHeight = ScreenUtils.getScreenHeight(activity)
                // Falls back to the root view height when the screen height is not positive, which
                // keeps the ratio below from dividing by zero.
                if (screenHeight <= 0) {
                    screenHeight = root_view.height
                }
                val ratio = ScreenUtils.getScreenWidth(activity).toFloat() / screenHeight
                // Tall screens get a square banner and others get 16:9; for example 1080x2400
                // gives a ratio of 0.45 and a square, while 1080x1920 gives 0.5625 and 16:9.
                var bannerHeight = if (ratio < 0.5f) {
                    (root_view.width - 2 * marginHorizontal).toFloat()
                } else {
                    (root_view.width - 2 * marginHorizontal) / 16 * 9.toFloat()
                }
                // The 17dp padding is added on top of the image height.
                bannerHeight += padding

                main_create_banner.layoutParams.height = bannerHeight.toInt()
                main_create_banner.requestLayout()
            }
        }
        main_create_banner.setImageLoader(ImageLoaderImpl())
        val banerCount = 6
        main_create_banner.setOffscreenPageLimit(banerCount)

        // Opens the template detail page for the clicked feed through an ACTION_VIEW deep link
        // carrying the item id, a URL-encoded detail path and from=banner.
        main_create_banner.setOnBannerListener(com.youth.banner.listener.OnBannerListener { position ->
            val feedInfo = mFeedInfoList[position]
            ReportLogger.logVerbose("MainCreateFragment", "open banner template id = ${feedInfo.itemId}")
            val intent = Intent().apply {
                this.action = Intent.ACTION_VIEW
                this.data = Uri.parse("vni://krn?packageName=template&page=detail&id=${feedInfo.itemId}" +
                        "&detailUrl=${URLEncoder.encode("api/v1/script/recommend")}&from=banner")
            }
            ReportLogger.logVerbose("MainCreateFragment", "open banner template scheme = ${intent.data}")
            context?.startActivity(intent)
        })

        val dataLoader = DataManager.getInstanceLazy().getLoader("TemplateRcmdDataLoader") as TemplateRcmdDataLoader
        // Emissions with an empty script list are filtered out, so the banner keeps whatever it
        // last showed; errors are only printed.
        getDisposables()!!.add(dataLoader.getData().filter { it.scripts.isNotEmpty() }.map { it.scripts }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val shownFeeds = ArrayList<FeedInfo>()
                    val list = arrayListOf<BannerInfo>().apply {
                        it.forEach { item ->
                            val imageUrl = run {
                                var url: String? = null
                                // Prefers the first video cover URL and falls back to the first
                                // URL of the first image; either may be null.
                                if (item.videoInfo?.coverImg?.urls?.getOrNull(0)?.url?.isNotEmpty() == true) {
                                    ReportLogger.logDebug("MainCreateFragment", "video width = ${item.videoInfo?.width}, video height = ${item.videoInfo?.height}")
                                    url = item.videoInfo?.coverImg?.urls?.getOrNull(0)?.url
                                } else {
                                    ReportLogger.logDebug("MainCreateFragment", "image width = ${item.imageInfos?.getOrNull(0)?.width}, image height = ${item.imageInfos?.getOrNull(0)?.height}")
                                    url = item.imageInfos?.getOrNull(0)?.urls?.getOrNull(0)?.url
                                }
                                url
                            }
                            // The id falls back from itemId to llsid and then to an empty string.
                            val id = item.itemId ?: item.llsid ?: ""
                            val isVip = item.isVip()
                            // Items without an image URL are left out of both the banner list and
                            // shownFeeds, keeping the two lists aligned by position.
                            if (!imageUrl.isNullOrEmpty()) {
                                add(BannerInfo(id, isVip, "", imageUrl))
                                shownFeeds.add(item)
                            }
                        }
                    }
                    // Replaced as a whole so the click handler never sees feeds from an older
                    // emission.
                    mFeedInfoList = shownFeeds
                    main_create_banner.setImages(list)
                    main_create_banner.start()
                }) { throwable -> throwable.printStackTrace() })
    }

    private fun initDraftList() {
        draft_recycler_view.layoutManager = LinearLayoutManager(draft_recycler_view.context, RecyclerView.HORIZONTAL, false)
        draft_recycler_view.itemAnimator = DefaultItemAnimator()
        draft_recycler_view.setHasFixedSize(true)
        // The adapter gets the presenter so list items can call back into it.
        mAdapter = MainDraftAdapter(presenter!!)
        draft_recycler_view.adapter = mAdapter
        //6dp
        val space = DensityUtils.dpToPx(context2, 6f)
        val endP = DensityUtils.dpToPx(context2, 16f)
        // Passes the 6dp gap between items and a 16dp end value to the decoration.
        draft_recycler_view.addItemDecoration(MainItemDecoration(space, endP))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Drafts are reloaded whenever the fragment becomes visible to the user, in addition
            // to each onResume.
            refreshDrafts()
        }
    }

    private fun refreshDrafts() {
        presenter?.loadDrafts()
    }

    override fun onPause() {
        super.onPause()
        // Autoplay is stopped on pause and whenever the fragment is hidden, then restarted on
        // resume or when shown again.
        main_create_banner.stopAutoPlay()
    }

    override fun onResume() {
        super.onResume()
        main_create_banner.startAutoPlay()
        refreshDrafts()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            main_create_banner.stopAutoPlay()
        } else {
            main_create_banner.startAutoPlay()
        }
    }


    override fun showDrafts(drafts: List<DraftModel>) {
        // An empty result only shows the empty tips; the adapter's previous items stay as they
        // were.
        if (drafts.isEmpty()) {
            showEmptyTips()
            return
        }
        // The adapter receives the list returned by ModelUtils.copyModels rather than the
        // presenter's list itself.
        mAdapter.replaceItems(ModelUtils.copyModels(drafts))
        main_create_draft_count?.let { view ->
            val tip = getString(R.string.draft_box_count)
            view.text = String.format(tip, drafts.size)
        }
        draft_layout?.isVisible = true
        main_create_tips?.isVisible = false
    }

    private fun showEmptyTips() {
        draft_layout?.visibility = View.GONE
        main_create_tips?.isVisible = true
    }

    override fun showDraft(draft: DraftModel) {
        // Marks the draft as transformed, then refreshes only its row; a negative index means the
        // adapter does not hold it and nothing is redrawn.
        draft.updateFlag = DraftUpdateFlag.TRANSFORM_SUCCESS
        hideLoading()
        Toaster.showShortRes(R.string.draft_transform_success)
        val index = mAdapter.indexOfItem(draft)
        if (index >= 0) {
            mAdapter.notifyItemChanged(index)
        }
    }

    override fun showSelectedDraft(draft: DraftModel) {
        // Same flow as showDraft but with the failure flag and toast.
        super.hideLoading()
        Toaster.showShortRes(R.string.draft_transform_fail)
        draft.updateFlag = DraftUpdateFlag.TRANSFORM_FAIL
        val index = mAdapter.indexOfItem(draft)
        if (index >= 0) {
            mAdapter.notifyItemChanged(index)
        }
    }



    override fun showDeletedDraft(draft: DraftModel) {
        // Asks for confirmation first; on confirm the presenter selects the draft and loading is
        // shown, which in this class only showDraft and showSelectedDraft hide again.
        DialogHelper.showDraftDialog(activity, View.OnClickListener {
            presenter?.selectDraft(draft)
            showLoading()
        })
    }

    private fun observePermission() {
        permissionViewModel = ViewModelProvider(requireActivity()).get(MainPermissionViewModel::class.java)
        // Any permission result duplicates the draft that is pending at that time; if none is
        // pending nothing happens.
        permissionViewModel.getResultEvents().observe(this.viewLifecycleOwner, Observer {
            pendingDraft?.let { presenter?.duplicateDraft(it) }
        })
    }

    private lateinit var permissionViewModel: MainPermissionViewModel
    override fun showExportedDraft(draft: DraftModel) {
        // With the storage permission already granted the draft is duplicated at once; otherwise
        // it is parked and the request goes to the activity-scoped view model.
        if (RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter?.duplicateDraft(draft)
        } else {
            pendingDraft = draft
            permissionViewModel.requestPermission()
        }
    }

    override fun showSelectedDrafts(drafts: List<DraftModel>) {
        mAdapter.removeItems(drafts)
        // Falls back to the empty tips once the last draft is removed.
        if (mAdapter.items.isEmpty()) {
            showEmptyTips()
        }
    }

    override val lifecycleOwner: LifecycleOwner
        get() = this.viewLifecycleOwner

    override fun getContext2(): Context {
        // Throws if called while the fragment is not attached.
        return context!!
    }

    override fun onDestroy() {
        // Stops the Lottie view and drops its listeners; the safe call covers views that no longer
        // exist.
        main_create_img_add?.let {
            it.cancelAnimation()
            it.removeAllAnimatorListeners()
            it.removeAllUpdateListeners()
        }
        super.onDestroy()
    }

    private var listener: MenuClickListener? = null
    interface MenuClickListener {
        fun onMenuClick()
    }

    override fun showSharedDraft(draft: DraftModel) {
        //不需要实现
    }

    private fun launchPhotoPick() {
        PhotoPickActivity.start(context2, "edit_icon")
        CreateEntryReporter.report(activity, "New")
    }

    /**
     * Banner image loader; every image passed to the banner must be a BannerInfo, which initBanner
     * guarantees.
     */
    private class ImageLoaderImpl : ImageLoader() {
        override fun createImageView(context: Context): View {
            // Inflated without a parent, so the banner supplies the layout params.
            return LayoutInflater.from(context).inflate(R.layout.main_create_banner_item, null)
        }

        override fun displayImage(context: Context, path: Any, bannerView: View) {
            val cover = bannerView.findViewById<ImageView>(R.id.cover)
            val vipTag = bannerView.findViewById<ImageView>(R.id.vip)!!
            val bannerInfo = path as BannerInfo
            // Loads the cover at 400x400 with 4dp rounded corners and a grey placeholder while it
            // loads.
            ImageLoader2.load(cover, ImageRequest2.builder().setPlaceholderResId(R.drawable.grey_bg)
                    .setImage(Image(bannerInfo.imageUrl))
                    .setSize(400, 400)
                    .setCornerRadius(DensityUtils.dpToPx(context, 4f).toFloat())
                    .build())
            // The VIP marker shows only for items flagged as VIP.
            vipTag.visibility = if (bannerInfo.isVip) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
