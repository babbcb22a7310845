/*
 * Runs the home screen's startup work: start fetches the user profile (only when logged in), the
 * system config and the system meta, copies a bundled watermark icon on a worker thread, and asks
 * CheckUpdateHelper to check for an update. Each fetch goes through BigshotApi from
 * ApiServiceHolder. The config and meta streams drop responses with null data before their mappers
 * unwrap it, and their observers store the results in SystemConfigStore. The meta result also
 * passes homeVideoUrl to the view. The profile stream has no filter, delivers on the main
 * scheduler and hands the profile to AccountManager, while its failures are only logged.
 */
package com.kwai.bigshot.home

import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.preference.SystemConfigStore
import com.kwai.bigshot.model.SystemConfigInfo
import com.kwai.bigshot.model.SystemMetaInfo
import com.kwai.bigshot.model.UserProfileData
import com.kwai.bigshot.net.BigshotApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.update.CheckUpdateHelper
import com.kwai.bigshot.utils.PathUtil
import com.kwai.common.android.AssetUtils
import com.kwai.module.component.thread.TaskRunner
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.mvp.BasePresenter
import com.kwai.modules.arch.observer.BaseObserver
import com.kwai.modules.log.LogFacade
import com.kwai.report.logging.ReportLogger
import com.drarotro.application.VniApplication
import com.drarotro.utils.AppPrefs
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.File

class MainPresenter(private val mvpView: MainContract.MainView) : BasePresenter(), MainContract.Presenter {

    /**
     * Stores each config it receives; only responses that passed SystemConfigFilter and were
     * unwrapped by SystemConfigMapper reach it.
     */
    private class SystemConfigObserver : BaseObserver<SystemConfigInfo>() {
        override fun onNext(value: SystemConfigInfo) {
            SystemConfigStore.saveSystemConfig(value)
        }
    }


    override fun subscribe() {
        bindLifecycle(mvpView.lifecycleOwner.lifecycle)
    }

    /**
     * The three fetches start one after another without waiting for each other, so their results
     * can arrive in any order.
     */
    override fun start() {
        // 加载用户资料
        loadUserProfile()
        // 加载系统配置
        loadSystemConfig()
        hideKeyboard()
        // Copies the AppPrefs.isAutoPlay4g value read through context2 into the app-wide
        // VniApplication.isTestMode flag on every start.
        VniApplication.isTestMode = AppPrefs.isAutoPlay4g(mvpView.context2)
        // Runs copyWatermark on TaskRunner, off the thread that called start.
        TaskRunner.execute {
            copyWatermark()
        }
        CheckUpdateHelper.instance.checkUpdate(mvpView.context2)

    }

    private fun copyWatermark() {
        val dir = PathUtil.getWaterMarkDir()
        val iconPath = PathUtil.getWaterMarkIconPath()
        // Copies only when the icon file is missing, so an icon already on disk is kept and later
        // starts skip the asset copy.
        if (!File(iconPath).exists()) {
            // AssetUtils now throws when the copy fails; on this pool thread that would end the app.
            try {
                AssetUtils.copyAssetToDir(mvpView.context2, "ic_watermark.png", dir)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * SystemConfigFilter drops a response with null data before SystemConfigMapper applies !!, so
     * the mapper never receives null data.
     */
    private fun loadSystemConfig() {
        val disposable =
            ApiServiceHolder.get().get(BigshotApi::class.java)
                .getSystemConfig()
                .filter(SystemConfigFilter)
                .map(SystemConfigMapper)
        RxSchedulers.subscribeIo(disposable, SystemConfigObserver())

    }

    /**
     * Fetches the system meta the same way loadSystemConfig fetches the config, with null data
     * filtered out before SystemMetaMapper unwraps it.
     */
    private fun hideKeyboard() {
        val disposable =
            ApiServiceHolder.get().get(BigshotApi::class.java)
                .getSystemMeta()
                .filter(SystemMetaFilter)
                .map(SystemMetaMapper)
        // Stores the meta first, then notifies the view only when both meta and homeVideoUrl are
        // non-null.
        RxSchedulers.subscribeIo(disposable, object : BaseObserver<SystemMetaInfo>() {
            override fun onNext(systemMetaInfo: SystemMetaInfo) {
                SystemConfigStore.saveSystemMetaInfo(systemMetaInfo)
                val url = systemMetaInfo.meta?.homeVideoUrl
                url?.let {
                    mvpView.onVideoUrlChanged(it)
                }
            }

        })


    }

    private fun loadUserProfile() {
        // Does nothing for a logged-out user; otherwise the token refresh is requested before the
        // profile request is built.
        if (AccountManager.getDelegate().isLogin()) {
            AccountManager.getInstance().refreshToken()
            // The request runs on the computation scheduler and results are observed on the main
            // scheduler, so UserProfileConsumer and UserProfileErrorHandler run on the main
            // thread.
            val disposable = ApiServiceHolder.get().get(BigshotApi::class.java)
                    .getUserProfile()
                    .map(UserProfileMapper)
                    .subscribeOn(RxSchedulers.computationScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(UserProfileConsumer, UserProfileErrorHandler)
            // The subscription is tracked only when the view returns a disposable container; with
            // null it is not added anywhere.
            mvpView.getDisposables()?.add(disposable)

        }
    }

}

private object UserProfileMapper : Function<BaseResponse<UserProfileData>, UserProfileData> {
    override fun apply(userProfileDataBaseResponse: BaseResponse<UserProfileData>): UserProfileData {
        // No filter precedes this mapper, so a response with null data throws a
        // NullPointerException here and reaches UserProfileErrorHandler instead of
        // UserProfileConsumer.
        return userProfileDataBaseResponse.data!!
    }
}

private object SystemConfigMapper : Function<BaseResponse<SystemConfigInfo>, SystemConfigInfo> {
    override fun apply(systemConfigBaseResponse: BaseResponse<SystemConfigInfo>): SystemConfigInfo {
        return systemConfigBaseResponse.data!!
    }
}

private object SystemMetaMapper : Function<BaseResponse<SystemMetaInfo>, SystemMetaInfo> {
    override fun apply(value: BaseResponse<SystemMetaInfo>): SystemMetaInfo {
        return value.data!!
    }
}

private object UserProfileConsumer : Consumer<UserProfileData> {
    @Throws(Exception::class)
    override fun accept(userProfileData: UserProfileData) {
        handleUserProfile(userProfileData)
    }

    private fun handleUserProfile(userProfileData: UserProfileData) {
        // A user status of -1 from the server logs the account out
        if (userProfileData != null && userProfileData.userInfo != null && userProfileData.userInfo?.status == -1) {
            AccountManager.getInstance().logout()
        }
        // Runs even after the status -1 logout above, so the delegate still receives that
        // userInfo; a null userInfo is passed along unchanged.
        AccountManager.getDelegate().updateUserInfo(userProfileData.userInfo)
        ReportLogger.logInfo("AccountManager",
                "loadUserInfo success ,isvip= ${userProfileData.userInfo?.isVip}")
    }

}

private object UserProfileErrorHandler : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        handleLoadError(throwable)
    }

    /**
     * Only logs that the load failed; the throwable is neither logged nor rethrown, and the stream
     * ends without a retry.
     */
    private fun handleLoadError(throwable: Throwable?) {
        LogFacade.withTag("AccountManager").e("loadUserInfo fail")
        ReportLogger.logVerbose("AccountManager", "loadUserInfo fail for launch")
    }

}

/**
 * Passes only responses that carry data, which keeps the !! in SystemConfigMapper from throwing.
 */
private object SystemConfigFilter : Predicate<BaseResponse<SystemConfigInfo>> {
    override fun test(systemConfigBaseResponse: BaseResponse<SystemConfigInfo>): Boolean {
        return systemConfigBaseResponse.data != null
    }
}

/**
 * Applies the same non-null data rule to meta responses ahead of SystemMetaMapper.
 */
private object SystemMetaFilter : Predicate<BaseResponse<SystemMetaInfo>> {
    override fun test(value: BaseResponse<SystemMetaInfo>): Boolean {
        return value.data != null
    }

}
