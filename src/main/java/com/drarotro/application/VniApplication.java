/*
 * Sets up process-wide state when the app process starts. attachBaseContext publishes this object
 * through static fields, records a cold-start time and installs a crash handler; onCreate then
 * records the create time, runs starter and environment setup, creates the shared ExecutorSet,
 * initialises the SDKs and sets the default toast builder. Other code reaches the instance,
 * context, executors and cache database through the static getters, which return usable values
 * only after the matching callback has run.
 */
package com.drarotro.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.kwai.bigshot.activitytrack.ServiceHolder;
import com.kwai.bigshot.coldstart.ColdStartReportHelper;
import com.kwai.bigshot.home.MainActivity;
import com.kwai.bigshot.utils.AppEnvironment;
import com.kwai.bigshot.utils.AudioFocusManager;
import com.kwai.common.android.CommonInitializer;
import com.kwai.library.widget.popup.toast.Toast2;
import com.kwai.module.component.thread.ExecutorSet;
import com.kwai.modules.arch.data.cache.db.CacheDatabase;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.middleware.ContentApplication;
import com.sankuai.erp.component.appinit.api.AppInitApiUtils;
import com.sankuai.erp.component.appinit.api.AppInitManager;
import com.sankuai.erp.component.appinit.api.SimpleAppInitCallback;
import com.sankuai.erp.component.appinit.common.ChildInitTable;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torvelia.app.AppStarter;
import com.drarotro.VNICore.utils.CoreUtils;
import com.drarotro.utils.context.AppContext;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import kuaishou.perf.crash.CrashInitializer;

public class VniApplication extends ContentApplication {

    /**
     * Assigned in attachBaseContext, so it is null until the base context is attached;
     * LoginInterceptor and VipInterceptor launch screens from it.
     */
    public static VniApplication instance;
    /**
     * Both names point at this application object, not at the base context passed in.
     */
    public static Context appContext, context;
    public static String channelName = "UNKNOWN";
    public static String processName;
    public static boolean isReleaseBuild, isTestMode;
    public static int versionCode;


    /**
     * Created in onCreate; before that getComponentHolder returns null and getCacheDatabase throws
     * NullPointerException.
     */
    private static ExecutorSet componentHolder;

    public AudioFocusManager toolkit;

    private ServiceHolder featureManager;

    public static int retryLimit = 100;


    /**
     * super must run first so this object has a base context before it is handed out as a Context;
     * the statics and crash handler go here because this callback runs before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        appContext = context = this;
        featureManager = new ServiceHolder();
        ColdStartReportHelper.INSTANCE.recordExecuteTime();
        CrashInitializer.installUncaughtHandler(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ColdStartReportHelper.INSTANCE.recordAppCreateTime();
        AppStarter.initialize(this);
        AppEnvironment.init(this, false);

        componentHolder = new ExecutorSet();
        initSdks();

        CommonInitializer.init();
        // The toasts (album limits, empty selection) are built from this default.
        Toast2.setDefaultBuilder(new Toast2.Builder());

    }

    public static ExecutorSet getComponentHolder() {
        return componentHolder;
    }




    /**
     * Hands the application and the shared computation executor to the database factory, so both
     * attachBaseContext and onCreate must have run.
     */
    public static CacheDatabase getCacheDatabase() {
        return CacheDatabase.Factory.getDatabase(instance, getComponentHolder().getComputationExecutor());
    }


    public static VniApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * isReleaseBuild is a static boolean that starts false, so this reports debug mode until
     * something sets it true.
     */
    @Override
    public boolean isDebugMode() {
        return !isReleaseBuild;
    }

    @Override
    protected Class<? extends Activity> getRootActivityClass() {
        return MainActivity.class;
    }

    private void initSdks() {
        //播放控件
        GSYVideoManager.instance().setLogLevel(8);

        CoreUtils.init(this);
        AppContext.init(this);

        // Realm is set up only in the main process; other processes skip it.
        if (isMainProcess()) {
            Realm.init(this);
        }

        toolkit = new AudioFocusManager();

        // The callback only logs, at start and then with the per-process init order and timings;
        // it returns no coordinate map and reports non-debug.
        AppInitManager.get().init(this, new SimpleAppInitCallback() {
            @Override
            public void onInitStart(boolean isMainProcess, String processName) {
                LogFacade.d("onInitStart ==》");
            }

            @Override
            public void onInitFinished(boolean isMainProcess, String processName, List<ChildInitTable> tables,
                    List<com.sankuai.erp.component.appinit.common.InitInfo> items) {
                LogFacade.w("onInitFinished processName=" + processName + "; " + AppInitApiUtils.getInitOrderAndTimeLog(tables, items));
            }

            @Override
            public Map<String, String> getCoordinateAheadOfMap() {
                return null;
            }

            @Override
            public boolean isDebug() {
                return false;
            }
        });
    }

    public ServiceHolder getFeatureManager() {
        return featureManager;
    }

    public boolean registerActivityCallbacks() {
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each lifecycle callback from here on calls super first, then forwards the same event to
        // AppInitManager.
        AppInitManager.get().onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppInitManager.get().onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppInitManager.get().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppInitManager.get().onTrimMemory(level);
    }
}
