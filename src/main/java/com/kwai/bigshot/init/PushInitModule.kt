/*
 * Sets up push delivery and the signal long connection at app start. onCreate installs the
 * Retrofit init config and registers each vendor push channel and KwaiLink. It then hands
 * PushManager a PushMessageCallback, which turns incoming messages into badges and view intents,
 * and a PushEventListener, which reports tokens, status, arrivals and clicks through PushApi.
 * Last, it ties the KwaiSignalManager login to account state through LinkLogin. All of this runs
 * in one try block, so an exception skips the remaining steps without stopping app startup.
 */
package com.kwai.bigshot.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kwai.account.spi.InitChecker
import androidx.lifecycle.Observer
import com.drarotro.utils.DeviceUtils
import com.kwai.bigshot.account.AccountManager
import com.kwai.bigshot.account.AccountState
import com.kwai.bigshot.home.MainActivity
import com.kwai.chat.sdk.signal.IMClientAppInfo
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.AppGlobals
import com.kwai.bigshot.net.PushApi
import com.kwai.bigshot.network.ApiServiceHolder
import com.kwai.bigshot.network.RetrofitParams
import com.kwai.bigshot.network.signature.SaltSignature
import com.kwai.bigshot.network.signature.SecuritySdkSignature
import com.kwai.common.android.SystemUtils
import com.kwai.common.util.LanguageUtils
import com.kwai.component.serviceloader.ServiceLoaderFacade
import com.kwai.middleware.azeroth.utils.Callback
import com.kwai.middleware.push.KwaiLinkPushListener
import com.kwai.modules.network.RetrofitInitConfig
import com.kwai.modules.network.RetrofitManager
import com.kwai.modules.network.retrofit.RetrofitConfig
import com.kwai.module.component.log.LogFacade
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.PushManager
import com.velbeno.gifshow.push.channel.PushApiService
import com.velbeno.gifshow.push.channel.PushInitConfig
import com.velbeno.gifshow.push.channel.PushListener
import com.velbeno.gifshow.push.utils.BadgeUtils
import com.velbeno.gifshow.push.huawei.HuaweiPushChannel
import com.velbeno.gifshow.push.meizu.MeizuPushChannel
import com.velbeno.gifshow.push.oppo.OppoPushChannel
import com.velbeno.gifshow.push.vivo.VivoPushChannel
import com.velbeno.gifshow.push.xiaomi.XiaomiPushChannel
import com.velbeno.gifshow.push.model.PushMessageData
import com.velbeno.gifshow.push.model.PushRegisterResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.util.Base64

/**
 * 推送模块初始化
 */
class PushInitModule : InitModule() {
    /**
     * Order matters: initNet runs first so RetrofitManager has its init config before any later
     * step runs.
     */
    override fun onCreate() {
        super.onCreate()
        // If any step throws, every later step is skipped and the exception is only printed.
        try {
            initNet()
            //注册各个推送SDK
            XiaomiPushChannel.register()
            HuaweiPushChannel.register()
            MeizuPushChannel.register()
            VivoPushChannel.register()
            OppoPushChannel.register()
            //注册KwaiLink
            KwaiLinkPushListener.register()
            //设置推送消息回调
            PushManager.getInstance().init(PushMessageCallback())
            //初始化sdk
            Schedulers.io().scheduleDirect(Runnable {
                PushManager.getInstance().start(application)
            })
            //监听回调
            PushManager.getInstance().setApiService(PushEventListener(application))
            PushManager.getInstance().registerTokensWhenReady()
            //长连接：登录后以账号的 user id、service token、security 登录，登出时登出
            KwaiSignalManager.getInstance().init(application, IMClientAppInfo.Builder()
                    .setAppName(AppGlobals.getAppName())
                    .setAppVersionName(DeviceUtils.getVersionName())
                    .setAppPackageName(application.packageName)
                    .setDeviceId(DeviceIDUtil.getDeviceId(application))
                    .build(), false)
            // LinkLogin receives every later login state change from AccountManager.
            AccountManager.getInstance().observeLoginForever(LinkLogin)
            //冷启动时已登录：长连接随之登录
            if (AccountManager.getInstance().isLogin()) {
                // Passing AccountState.LOGIN directly reuses the same login path the observer
                // takes.
                LinkLogin.onChanged(AccountState.LOGIN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any non-login state logs the signal connection off. A login state logs it in with the
     * account's userId, token and ssecurity, but only when token info exists; with null token info
     * nothing happens.
     */
    private object LinkLogin : Observer<AccountState> {
        override fun onChanged(state: AccountState) {
            val token = AccountManager.getInstance().getTokenInfo()
            if (!state.isLogin) {
                KwaiSignalManager.getInstance().logoff()
            } else if (token != null) {
                KwaiSignalManager.getInstance().login(token.userId, token.token, token.ssecurity, false, null)
            }
        }
    }

    /**
     * Creates no Retrofit instance here. It only supplies the factories RetrofitManager calls
     * later for params, signature and context.
     */
    private fun initNet() {
        //网络初始化
        RetrofitManager.getInstance().initConfig = object : RetrofitInitConfig {
            override fun createRetrofitConfigParams(): RetrofitConfig.Params {
                return RetrofitParams()
            }

            override fun createRetrofitConfigSignature(): RetrofitConfig.Signature {
                // The signature is chosen on each call. With no InitChecker service, or one that
                // has not initialised yet, the result is false and SaltSignature is used.
                val initChecker = ServiceLoaderFacade.getService(InitChecker::class.java)
                var securitySdkInit = initChecker?.hasInit() ?: false
                LogFacade.info("RetrofitConfig", "createRetrofitConfigSignature securitySdkInit=$securitySdkInit")
                return if (securitySdkInit) {
                    SecuritySdkSignature()
                } else {
                    SaltSignature()
                }
            }

            override fun getContext(): Context {
                return mApplication
            }
        }
    }

    /**
     * Passed to PushManager.init. It decides how messages are shown and opened, and which activity
     * counts as the main one.
     */
    class PushMessageCallback : PushInitConfig {
        override fun getPushListener(): PushListener<PushMessageData> {
            return PushIntentFactory()
        }

        override fun isMainActivity(activity: Activity?): Boolean {
            // True for MainActivity and any subclass of it, and false for null.
            return activity is MainActivity
        }

        override fun getPushMsgDataClass(): Class<out PushMessageData> {
            return super.getPushMsgDataClass()
        }

        /**
         * 推送主要的生成 Intent 的工厂实现类
         */
        class PushIntentFactory : PushListener<PushMessageData> {
            override fun loadBitmap(url: String?): Observable<Bitmap>? {
                // A null observable means no bitmap is supplied for notifications.
                return null
            }

            /**
             * Only updates the launcher badge and always returns false. For example, with the app
             * in the background and mBadgeCount 3, the badge is set to 3. A count of -1, or the
             * app in the foreground, leaves the badge unchanged.
             */
            override fun handleNotification(context: Context?, data: PushMessageData?, channel: PushChannel?, foreground: Boolean, showNotify: Boolean): Boolean {
                if (!foreground && data != null && data.mBadgeCount != -1) {
                    BadgeUtils.setBadgeCount(context, null, data.mBadgeCount)
                }
                return false
            }

            override fun createIntent(data: PushMessageData?, fromNotify: Boolean): Intent {
                ReportLogger.logInfo(TAG, Gson().toJson(data))

                val uri: Uri
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (data == null || data.mUri == null) {
                    intent.data = Uri.parse("vni://main")
                    return intent
                }
                // 推送内容或者推广为 http/https, 使用 url 路由
                if (data.mUri.startsWith("http://") || data.mUri.startsWith("https://")) {
                    val text = data.mUri.substring(data.mUri.indexOf("http"))
                    uri = Uri.parse("vni://web?url=" + Base64.encodeToString(text.toByteArray(), Base64.DEFAULT))
                    intent.data = uri
                    ReportLogger.logDebug(TAG, "push url = $text")
                    ReportLogger.logDebug(TAG, "Intent uri = $uri")
                    return intent
                }
                if (data.mUri.startsWith("vni://")) {
                    intent.data = Uri.parse(data.mUri)
                }
                return intent
            }
        }
    }

    /**
     * Every request is subscribed on the IO scheduler and observed on the main thread, so
     * consumers and callbacks run there.
     */
    class PushEventListener(private val application: Application) : PushApiService {
        override fun reportStatus(tokenJson: String?, valid: Boolean, pushIntervalHours: Long) {
            // The extra token field is "0" when the notify channel is enabled and an empty string
            // otherwise.
            val easyToken = if (PushManager.getInstance().config.isNotifyChannelEnabled) "0" else ""
            ApiServiceHolder.get().get(PushApi::class.java).setPushStatus(tokenJson.orEmpty(), valid.toString(), pushIntervalHours.toString(), easyToken, "2.4.1-rc1").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ReportStatusConsumer, ErrorLogConsumer)
        }

        /**
         * Receives event counts but reports nothing.
         */
        override fun reportEvent(deviceId: String?, count: Int) {
        }

        override fun registerToken(channel: PushChannel?, providerToken: String?, callback: Callback<PushRegisterResponse>?) {
            // TextUtils.isEmpty is true for both null and "". Returning here never invokes the
            // callback, so the caller gets neither success nor failure.
            if (TextUtils.isEmpty(providerToken)) {
                ReportLogger.logWarn(TAG, "pushRegisterToken providerToken is empty")
                return
            }
            ReportLogger.logDebug(TAG, "pushRegisterToken push token = $providerToken")
            // A null channel sends type 0. providerToken cannot be null here because of the check
            // above.
            ApiServiceHolder.get().get(PushApi::class.java).registerPush(channel?.mType ?: 0, providerToken!!, "2.4.1-rc1", Build.BRAND,
                    SystemUtils.getVersionName(application), LanguageUtils.getLanguage()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(RegisterResponseMapper)
                    .subscribe(RegisterSuccessConsumer(callback), RegisterFailureConsumer(callback))
        }

        override fun reportPushReceive(channel: PushChannel?, data: PushMessageData?, cid: String?, invokeListener: Boolean) {
            // Both acknowledgements need a non-empty mPushInfo. Without one, nothing is sent to
            // the server and no report event is recorded.
            if (data == null || TextUtils.isEmpty(data.mPushInfo)) {
                Log.w(TAG, "reportPushReceive data is null or data.mPushInfo is empty")
                return
            }
            Log.i(TAG, "reportPushReceive = " + Gson().toJson(data))
            ApiServiceHolder.get().get(PushApi::class.java).ackPushArrive(data.mPushInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
            // Any exception while building or sending the PUSH_RECEIVE report is caught and
            // printed, and the arrival acknowledgement above has already been sent.
            try {
                val stringHashMap = HashMap<String, String>()
                stringHashMap["msg_id"] = data.mId
                stringHashMap["title"] = data.mTitle
                ReportManager.reportClickEvent("PUSH_RECEIVE", stringHashMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun reportPushClick(channel: PushChannel?, data: PushMessageData?) {
            if (data == null || TextUtils.isEmpty(data.mPushInfo)) {
                Log.w(TAG, "reportPushClick data is null or data.mPushInfo is empty")
                return
            }
            Log.i(TAG, "reportPushClick = " + Gson().toJson(data))
            ApiServiceHolder.get().get(PushApi::class.java).ackPushClick(data.mPushInfo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER)
            // The PUSH_CLICK report is sent only when both id and title are non-null. Otherwise
            // only the server acknowledgement is sent.
            if (data.mId != null && data.mTitle != null) {
                val stringHashMap = HashMap<String, String>()
                stringHashMap["msg_id"] = data.mId ?: ""
                stringHashMap["title"] = data.mTitle ?: ""
                ReportManager.reportClickEvent("PUSH_CLICK", stringHashMap)
            }
        }

        /**
         * Builds a new response that copies only mPushRegisterInterval, so every other field keeps
         * the default set by PushRegisterResponse's constructor.
         */
        object RegisterResponseMapper : Function<PushRegisterResponse, PushRegisterResponse> {
            override fun apply(response: PushRegisterResponse): PushRegisterResponse {
                return mapResponse(response)
            }

            fun mapResponse(localeResponse: PushRegisterResponse): PushRegisterResponse {
                val mappedResponse = PushRegisterResponse()
                mappedResponse.mPushRegisterInterval = localeResponse.mPushRegisterInterval
                return mappedResponse
            }
        }

        /**
         * Casts the error to Throwable and prints it. The registration callback is told of the
         * failure only if one was given.
         */
        class RegisterFailureConsumer(val callback: Callback<PushRegisterResponse>?) : Consumer<Any> {
            override fun accept(error: Any) {
                onError(error as Throwable)
            }

            fun onError(t: Throwable) {
                t.printStackTrace()
                callback?.onFailure(t)
            }
        }

        /**
         * Casts the mapped response to PushRegisterResponse, logs it as JSON, then passes it to
         * the callback if one was given.
         */
        class RegisterSuccessConsumer(val callback: Callback<PushRegisterResponse>?) : Consumer<Any> {
            override fun accept(response: Any) {
                onResponse(response as PushRegisterResponse)
            }

            fun onResponse(response: PushRegisterResponse?) {
                ReportLogger.logDebug(TAG, "registerPushToken response + " + Gson().toJson(response))
                callback?.onSuccess(response)
            }
        }

        /**
         * Handles failures of the status report by printing the stack trace only.
         */
        object ErrorLogConsumer : Consumer<Any> {
            override fun accept(error: Any) {
                logError(error as Throwable)
            }

            fun logError(throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        object ReportStatusConsumer : Consumer<Any> {
            override fun accept(status: Any) {
                // The setPushStatus response is expected to be a JsonObject, and it is only
                // logged.
                logStatus(status as JsonObject)
            }

            fun logStatus(status: JsonObject?) {
                ReportLogger.logDebug(TAG, "reportStatus: " + status)
            }
        }
    }

    companion object {
        /**
         * Shared log tag for the module and all its nested listeners and consumers.
         */
        private const val TAG = "PushInitModule"
    }
}
