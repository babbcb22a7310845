/*
 * Hosts the home screen. onCreate puts a home fragment in the content area and a side navigation
 * fragment in a drawer sized to 70% of the screen width. It then subscribes a presenter and starts
 * it 500 ms later, only if the activity is still alive. Opening the drawer refreshes the
 * navigation fragment's user info. New intents pick a tab in the activity-scoped page ViewModel,
 * and events from a permission ViewModel show a storage permission fragment. Back presses, from
 * the activity or from React Native, need a second press within two seconds to exit.
 */
package com.kwai.bigshot.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.home.fragment.HomeFragment
import com.kwai.bigshot.home.fragment.HomeNavigationFragment
import com.kwai.bigshot.home.fragment.MainCreateFragment
import com.kwai.bigshot.home.viewmodel.MainPageViewModel
import com.kwai.bigshot.home.viewmodel.MainPermissionViewModel
import com.kwai.bigshot.launch.PermissionFragment
import com.kwai.bigshot.materialcenter.MaterialRedDotManager
import com.kwai.bigshot.newmine.MineDataViewModel
import com.kwai.bigshot.videoeditor.draft.DraftManager
import com.kwai.common.android.async.AsyncHandlerThread
import com.kwai.common.android.StatusBarUtil
import com.kwai.common.android.ActivityUtils
import com.kwai.modules.toast.Toaster
import com.drarotro.R
import com.drarotro.utils.ScreenUtils
import com.drarotro.view.MyDrawerLayout
import kuaishou.perf.crash.CrashInitializer

class MainActivity() : BaseActivity(), MainContract.MainView, HomeNavigationFragment.NavigationListener,
    MainCreateFragment.MenuClickListener, PermissionFragment.Callback, DefaultHardwareBackBtnHandler {
    /**
     * Supplies this activity as the lifecycle owner and context that the presenter contract asks
     * for.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this
    override fun getContext2(): Context = this

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * only toasts.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Created in onCreate. subscribe runs at once, while start runs only from the delayed
     * main-thread task.
     */
    private lateinit var presenter: MainContract.Presenter
    private lateinit var homeFragment: HomeFragment
    private lateinit var pageViewModel: MainPageViewModel
    /**
     * Assigned in observePermission. onPermissionsGranted reads it, so it relies on onCreate
     * having called observePermission first.
     */
    private lateinit var permissionViewModel: MainPermissionViewModel

    override fun getValue2(): String = ""

    override fun isNotchEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this, true)
        StatusBarUtil.setColor(this, resources.getColor(R.color.color_f8f8f8))
        window.navigationBarColor = resources.getColor(R.color.color_f8f8f8)
        setContentView(R.layout.activity_main_newset)

        // Activity-scoped, so fragments that ask the activity's ViewModelProvider for this class
        // get the same instance. onNewIntent fetches it again the same way.
        pageViewModel = ViewModelProvider(this).get(MainPageViewModel::class.java)

        // 抽屉宽度为屏幕宽度的70%
        val navigationContainer = findViewById<FrameLayout>(R.id.navigation_view_container)!!
        val params = navigationContainer.layoutParams
        // The width is screen width / 10 * 7 in float, truncated to an int; for example, 1080 px
        // gives 756 px.
        params.width = (ScreenUtils.getScreenWidth(this) / 10f * 7).toInt()
        navigationContainer.layoutParams = params

        initFragments()
        presenter = MainPresenter(this)
        presenter.subscribe()
        AsyncHandlerThread.getInstance().postDelayedOnMain({
            // The activity may be finishing or destroyed when the 500 ms delay ends, and then the
            // presenter is never started.
            if (!ActivityUtils.isAlive(this)) {
                return@postDelayedOnMain
            }
            this.presenter.start()
        }, 500L)
        
        // 抽屉打开时刷新侧边导航
        val drawerLayout = findViewById<MyDrawerLayout>(R.id.drawerlayout)!!
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                updateNavigationFragment()
            }
        })
        
        initDraftManager()
        // From here on, the DataManager instance receives this activity's lifecycle events.
        lifecycle.addObserver(DataManager.getInstanceLazy())
        // 触发单例初始化
        MaterialRedDotManager
        this.observePermission()
        CrashInitializer.startUploaderDelayed(this, savedInstanceState)
        
        // 上报导出 crash 标志
        reportExportCrash()
    }

    /**
     * A reset_page extra closes the drawer. Then tabId, "create" by default, is selected, and a
     * subTabId, if present, is stored as currentTab before selectTab runs. For example,
     * startMain(a, "template", "x") sets currentTab to "x" and then calls selectTab("template").
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("reset_page", false) == true) {
            onProfileClick()
        }
        
        // 更新 ViewModel 的当前 tabId
        val pageViewModel = ViewModelProvider(this).get(MainPageViewModel::class.java)
        val tabId = intent?.getStringExtra("tabId") ?: "create"
        intent?.getStringExtra("subTabId")?.let { subTabId ->
            pageViewModel.currentTab = subTabId
        }
        pageViewModel.selectTab(tabId)
    }

    private fun initFragments() {
        homeFragment = HomeFragment()
        // commitAllowingStateLoss lets the transaction run even after state is saved, though it
        // can be lost on restore. replace also drops any fragment already in the container, such
        // as one restored from saved state.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, homeFragment, "home")
            .commitAllowingStateLoss()

        // 侧边导航 Fragment
        val navigationFragment = HomeNavigationFragment.newInstance()
        // The "navigation" tag is what updateNavigationFragment looks the fragment up by.
        supportFragmentManager.beginTransaction()
            .replace(R.id.navigation_view_container, navigationFragment, "navigation")
            .commitAllowingStateLoss()
    }

    override fun onVideoUrlChanged(videoUrl: String) {
    }

    override fun onMenuClick() {
        // 打开侧边导航抽屉
        val drawerLayout = findViewById<MyDrawerLayout>(R.id.drawerlayout)!!
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onProfileClick() {
        // 关闭抽屉
        val drawerLayout = findViewById<MyDrawerLayout>(R.id.drawerlayout)!!
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        }
    }

    private fun updateNavigationFragment() {
        // The as? cast gives null when no fragment has the tag or it is another type, and then the
        // refresh is skipped.
        val navigationFragment = supportFragmentManager.findFragmentByTag("navigation") as? HomeNavigationFragment
        navigationFragment?.refreshUserInfo()
    }

    private fun initDraftManager() {
        // Runs on every onCreate, including when the activity is recreated.
        DraftManager.getInstance().showRestoreDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results act. Request 1 notifies the activity-scoped MineDataViewModel by
        // posting to emptyLiveData, which delivers the value to observers on the main thread.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
            } else if (requestCode == 1) {
                val mineDataViewModel = ViewModelProvider(this).get(MineDataViewModel::class.java)
                mineDataViewModel.emptyLiveData.postValue(true)
            }
        }
    }

    /**
     * An open drawer is closed first. Then a press more than 2000 ms after the recorded time shows
     * the exit toast and records the new time, while one within 2000 ms goes to the default
     * handling. For example, with presses at 10,000 and 11,500 ms, the gap of 1,500 is not over
     * 2,000, so the second press exits.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<MyDrawerLayout>(R.id.drawerlayout)!!
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis()
            Toaster.showShortRes(R.string.exit_tips)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * React Native calls this when its JavaScript side does not consume the back press. It follows
     * the same two-press rule as onBackPressed.
     */
    override fun invokeDefaultOnBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        val drawerLayout = findViewById<MyDrawerLayout>(R.id.drawerlayout)!!
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT)
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis()
            Toaster.showShortRes(R.string.exit_tips)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * If the stored export-crash flag is set, reports an EXPORT_WARN_CRASH event with the current
     * time and clears the flag, so the event is sent on one launch only. The flag value is logged
     * either way.
     */
    private fun reportExportCrash() {
        val needReport = com.drarotro.utils.AppPrefs.isExportCrashFlag(this)
        com.kwai.report.logging.ReportLogger.logVerbose("MainActivity", "mainActivity need report export crash flag = $needReport")
        if (needReport) {
            val dataMap = mutableMapOf("date" to com.drarotro.utils.sys.TimeUtil.getNowDatetime())
            com.kwai.report.ReportManager.reportClickEvent("EXPORT_WARN_CRASH", dataMap)
            com.drarotro.utils.AppPrefs.setExportCrashFlag(this, false)
        }
    }

    private fun observePermission() {
        permissionViewModel = ViewModelProvider(this).get(MainPermissionViewModel::class.java)
        // Each event adds a new PermissionFragment for WRITE_EXTERNAL_STORAGE on top of
        // content_frame, under the "permission" tag that both callbacks below look up.
        permissionViewModel.getRequestEvents().observe(this, Observer<Unit> {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.content_frame,
                    PermissionFragment.newInstance(arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
                    "permission"
                )
                .commitAllowingStateLoss()
        })
    }

    /**
     * Removes the permission fragment and reports success to the ViewModel. If no fragment has the
     * tag, nothing is removed and no result is posted.
     */
    override fun onPermissionsGranted() {
        val fragment = supportFragmentManager.findFragmentByTag("permission")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            permissionViewModel.postResult()
        }
    }

    /**
     * Denial only removes the fragment; no result is posted to permissionViewModel.
     */
    override fun onPermissionsDenied() {
        val fragment = supportFragmentManager.findFragmentByTag("permission")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            startMain(activity, "create")
        }

        /**
         * subTabId is added only when it is non-empty, so with the empty default onNewIntent
         * leaves currentTab unchanged. clearTop assigns FLAG_ACTIVITY_CLEAR_TOP, replacing any
         * flags already on the intent.
         */
        fun startMain(activity: Activity, tabId: String, subTabId: String = "", clearTop: Boolean = false) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("tabId", tabId)
            if (subTabId.isNotEmpty()) {
                intent.putExtra("subTabId", subTabId)
            }
            if (clearTop) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            activity.startActivity(intent)
        }

        // --- added for RCV
        /**
         * Opens the home screen from outside any activity (the push receiver), so in a new task;
         * tabIndex counts the home tabs in their order: create, template, material, profile.
         */
        @JvmStatic
        fun launch(context: Context, tabIndex: Int) {
            val intent = Intent(context, MainActivity::class.java)
            // tabIndex must be 0 to 3; for example, 2 gives "material". Any other value throws
            // ArrayIndexOutOfBoundsException before the activity starts.
            intent.putExtra("tabId", arrayOf("create", "template", "material", "profile")[tabIndex])
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
