/*
 * Hosts the home screen's create, template, material and profile tabs and routes tab-switch
 * requests to them. When the activity is created, it subscribes to the activity-scoped
 * MainPageViewModel's tabSubject and builds the tabs from the intent's tabId and subTabId extras.
 * It then fires the one-time ad-effect request and starts the dialog manager. A requested sub tab
 * travels in the React Native launch model of a tab not yet created, or through the shared sub-tab
 * subject to an existing one.
 */
package com.kwai.bigshot.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.kuaishou.krn.model.LaunchModel
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.home.mainDialog.DialogTaskManager
import com.kwai.bigshot.home.viewmodel.MainPageViewModel
import com.kwai.bigshot.krn.KrnVniFragment
import com.kwai.bigshot.krn.bridge.DiscoveryLaunchProvider
import com.kwai.bigshot.krn.bridge.TemplateLaunchProvider
import com.kwai.bigshot.krn.module.TemplateModule
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.prefs.AppPreferences
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.report.logging.ReportLogger
import com.drarotro.R
import com.drarotro.ui.mine.newmine.MineFragment
import com.drarotro.utils.NotificationDialogHelper
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.android.synthetic.main.fragment_main.*

@LayoutId(R.layout.fragment_main)
class HomeFragment : BaseFragment() {

    companion object {
        /**
         * This subject is process-wide, so it outlives any one fragment. BehaviorSubject replays
         * the latest (tab id, sub tab id) pair to each new subscriber, and toSerialized keeps
         * concurrent onNext calls ordered.
         */
        private val lazySubTabSubject: Subject<Pair<String, String>> by lazy {
            BehaviorSubject.create<Pair<String, String>>().toSerialized()
        }
        fun getSubTabSubject(): Subject<Pair<String, String>> { return lazySubTabSubject }
    }

    private var mainDialogHelper: DialogTaskManager? = null


    @SuppressLint("CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so its tabSubject and currentTab are shared
        // with the activity's other users; activity!! throws if the fragment is detached.
        val viewModel = ViewModelProvider(this.activity!!).get(MainPageViewModel :: class.java)
        this.getDisposables()!!.add(viewModel.tabSubject.subscribe(
                Consumer {
                    // A pending sub tab goes into the launch args of a tab not created yet, otherwise it is published to the existing tab
                    if (it == "template" || it == "material") {
                        // currentTab holds a pending sub tab id, and an empty value means none is
                        // pending.
                        if (viewModel.currentTab.isNotEmpty()) {
                            // Example: tab "template" with currentTab "x", before the template
                            // fragment exists, puts subTabId "x" into a fresh template launch
                            // model and passes it to updateTabArgs.
                            if (it == "template" && !main_home_layout.hasFragment("template")) {
                                var args = Bundle()
                                var reactInitModel: LaunchModel = TemplateLaunchProvider.buildTemplateModel()
                                reactInitModel.getInitialProperties().putString("subTabId", viewModel.currentTab)
                                args.putParcelable("rn_launch_model",reactInitModel)
                                main_home_layout.updateTabArgs("template", args)
                            } else if (it == "material" && !main_home_layout.hasFragment("material")) {
                                var args = Bundle()
                                var reactInitModel: LaunchModel = DiscoveryLaunchProvider.buildDiscoveryModel()
                                reactInitModel.getInitialProperties().putString("subTabId", viewModel.currentTab)
                                args.putParcelable("rn_launch_model",reactInitModel)
                                main_home_layout.updateTabArgs("material", args)
                            } else {
                                getSubTabSubject().onNext(Pair(it, viewModel.currentTab))
                            }
                            // Clearing it makes a pending sub tab apply only once.
                            viewModel.currentTab = ""
                        }
                    }
                    // Every tab id, including create and profile, ends in selecting that tab,
                    // after any sub tab has been handed over.
                    main_home_layout.selectTab(it)
                }
        ))
        getContext2()
        sendAdEffect()
        // The null-safe calls in onPause and onDestroy cover a fragment paused or destroyed before
        // this point.
        mainDialogHelper = DialogTaskManager(this)
        mainDialogHelper?.checkAndShowDialog()
    }


    override fun onResume() {
        super.onResume()
        this.activity?.let {
            // This check runs on every resume and passes whether the template detail is showing.
            NotificationDialogHelper.showNotificationIfNeeded(it, 1, TemplateModule.isTemplateDetailShow())
        }
    }


    private fun getContext2() {
        // Without an activity or a tabId extra, the create tab is the one selected.
        val tabId = this.activity?.intent?.getStringExtra("tabId") ?: "create"
        val subTabId = this.activity?.intent?.getStringExtra("subTabId")
        var list = ArrayList<BaseTab>()

        // 创作
        list.add(FragmentTab("create", getString(R.string.main_create_title), MainCreateFragment::class.java, tabId == "create"))

        // 剪同款
        var templateArgs: Bundle?
        templateArgs = Bundle()
        val templateModel: LaunchModel = TemplateLaunchProvider.buildTemplateModel()
        // Example: tabId "material" with subTabId "x" leaves this template model without a
        // subTabId, while the discovery model below gets "x". An empty or missing subTabId is
        // ignored.
        if (tabId == "template" && subTabId != null && subTabId.isNotEmpty()) {
            templateModel.getInitialProperties().putString("subTabId", subTabId)
        }
        templateArgs.putParcelable("rn_launch_model", templateModel)
        list.add(FragmentTab("template", getString(R.string.main_template_title), KrnVniFragment::class.java, tabId == "template", templateArgs))

        // 素材
        var materialArgs: Bundle?
        materialArgs = Bundle()
        val discoveryModel: LaunchModel = DiscoveryLaunchProvider.buildDiscoveryModel()
        if (tabId == "material" && subTabId != null && subTabId.isNotEmpty()) {
            discoveryModel.getInitialProperties().putString("subTabId", subTabId)
        }
        materialArgs.putParcelable("rn_launch_model", discoveryModel)
        list.add(FragmentTab("material", getString(R.string.main_material_title), KrnVniFragment::class.java, tabId == "material", materialArgs))

        // 我的
        list.add(FragmentTab("profile", getString(R.string.main_profile_title), MineFragment::class.java, tabId == "profile"))

        // childFragmentManager nests the tab fragments under this fragment, and TabSwitchListener
        // reports each selection.
        main_home_layout.bindTabs(childFragmentManager, list, TabSwitchListener())
    }


    private fun sendAdEffect() {
        ReportLogger.logInfo("NewMainFragment", "start send ad Effect")
        // The flag is set only on a status 0 response, so a failed or rejected request is sent
        // again the next time this fragment's activity is created.
        if (!AppPreferences.getInstance().hasSentKsAdEffect()) {
            val bigshotApi: BigshotApi = ApiServiceHolder.get().get(BigshotApi::class.java)
            val bindUserId: String = DeviceIDUtil.getDeviceId(context)
            // The request runs on the io scheduler with no observeOn, so both consumers run off
            // the main thread.
            getDisposables()!!.add(bigshotApi.sendAdEffect(bindUserId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(AdEffectResponseConsumer, AdEffectErrorConsumer))
        }
    }

    override fun onPause() {
        super.onPause()
        mainDialogHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainDialogHelper?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
