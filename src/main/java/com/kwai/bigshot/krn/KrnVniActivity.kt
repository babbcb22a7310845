/*
 * Hosts a KRN page in a single KrnVniFragment and forwards key, back, result, permission, focus
 * and new-intent events to it. Callers go through launch, which turns the intent's URI query into
 * a LaunchModel kept in companion state. That model and a theme style go into the extras of a new
 * intent for this activity, and onCreate reads the model back to build the fragment. loadFragment
 * needs that extra, which launch always sets.
 */
package com.kwai.bigshot.krn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.kuaishou.krn.model.LaunchModel
import com.kuaishou.krn.page.KrnFragment
import com.kuaishou.krn.page.KrnPageCallback
import com.drarotro.R

class KrnVniActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler, PermissionAwareActivity, KrnPageCallback {

    /**
     * The value is private and only read through getThemeStyle, so it stays "0".
     */
    class ThemeStyle {
        companion object {
            private var themeStyle = "0"

            fun getThemeStyle(): String {
                return themeStyle
            }

        }
    }

    companion object {
        /**
         * Companion state shared by every launch: launchModel is reset on each handleUri call, and
         * themeStyle is replaced only when the URI is valid.
         */
        private var launchModel: LaunchModel? = null
        private var themeStyle = ThemeStyle.getThemeStyle()

        fun launch(activity: Activity, intent: Intent) {
            // Android reads a value of false or 0 as false and anything else as true, and uses the
            // default false when the parameter is absent. The key also becomes an initial
            // property, since buildLaunchModel has no case for it.
            val noAnimated = intent.data?.getBooleanQueryParameter("noAnimated", false) ?: false
            // Nothing starts when the URI is null, opaque or has no query.
            if (handleUri(intent.data)) {
                val bundle = launchModel?.getInitialProperties() ?: Bundle()
                bundle.putLong("startTimestamp", System.currentTimeMillis())
                val i = Intent(activity, KrnVniActivity::class.java)
                i.putExtra("rn_launch_model", launchModel)
                i.putExtra("key_rn_theme_style", themeStyle)
                activity.startActivity(i)
                if (noAnimated) {
                    activity.overridePendingTransition(0, R.anim.activity_exit_alpha)
                } else {
                    activity.overridePendingTransition(R.anim.activity_push_right_in, R.anim.activity_push_right_out)
                }
            }
        }

        /**
         * Resets launchModel before parsing so a rejected URI can't reuse the previous model;
         * themeStyle falls back to ThemeStyle's value when the query has none.
         */
        private fun handleUri(uri: Uri?): Boolean {
            val validatedUri = validateUri(uri)
            launchModel = null
            if (validatedUri != null) {
                launchModel = buildLaunchModel(validatedUri)
                themeStyle = validatedUri.getQueryParameter("themeStyle") ?: ThemeStyle.getThemeStyle()
            }
            return launchModel != null
        }

        private fun validateUri(uri: Uri?): Uri? {
            return if (uri == null || !uri.isHierarchical || uri.encodedQuery.isNullOrEmpty()) {
                null
            } else {
                uri
            }
        }

        /**
         * Key order in the query matters, except for componentName, which always wins. For
         * ?bundleId=a&page=p, bundleId sets bundle a and component a, then page replaces the
         * component with p; ?page=p&bundleId=a gives the same result, because isSetPage blocks the
         * default. With bundleId=template, page becomes an initial property and the component
         * stays template. Keys without a case become initial properties, and a repeated key uses
         * its first value.
         */
        private fun buildLaunchModel(uri: Uri): LaunchModel {
            val launchModelBuilder = LaunchModel.Builder()
            var isSetComponentName = false
            var isSetPage = false
            uri.queryParameterNames?.forEach { key ->
                when (key) {
                    "page" -> {
                        val bundleId = uri.getQueryParameter("bundleId") ?: uri.getQueryParameter("packageName")
                        if (bundleId == "template") {
                            launchModelBuilder.addInitialProperty(key, uri.getQueryParameter(key))
                        } else {
                            if (!isSetComponentName) {
                                isSetPage = true
                                launchModelBuilder.setComponentName(uri.getQueryParameter(key))
                            }
                        }
                    }
                    "bundleId", "packageName" -> {
                        launchModelBuilder.setBundleId(uri.getQueryParameter(key))
                        // 除非配置了componentName或者page，否则默认和bundleId同名
                        if (!isSetComponentName && !isSetPage) {
                            launchModelBuilder.setComponentName(uri.getQueryParameter(key))
                        }
                    }
                    "title" -> {
                        launchModelBuilder.setTitle(uri.getQueryParameter(key))
                    }
                    "componentName" -> {
                        launchModelBuilder.setComponentName(uri.getQueryParameter(key))
                        isSetComponentName = true
                    }
                    else -> launchModelBuilder.addInitialProperty(key, uri.getQueryParameter(key))
                }
            }

            return launchModelBuilder.build()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // 只在首次创建的时候添加Fragment
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the old fragment, so loading again would
        // replace it and lose its state.
        if (savedInstanceState == null) {
            this.loadFragment()
        }
    }

    private fun loadFragment() {
        val launchModel = intent.getParcelableExtra<LaunchModel>("rn_launch_model")
        val fragment = createFragment(launchModel!!)
        // Replaces whatever is in the activity's content view; commitAllowingStateLoss does not
        // throw if state was already saved.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    private fun createFragment(model: LaunchModel): KrnFragment {
        val fragment = KrnVniFragment()
        val bundle = Bundle()
        bundle.putParcelable("rn_launch_model", model)
        fragment.arguments = bundle
        return fragment

    }

    private fun getCurrentFragment(): KrnFragment? {
        // Returns null when the container holds no fragment; the forwarding methods below assert
        // non-null and rely on loadFragment or a restore having put one there.
        return supportFragmentManager.findFragmentById(android.R.id.content) as KrnFragment?
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFragment()!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment gets the key first, and the activity's default runs only when the fragment
        // returns false; onKeyUp and onKeyLongPress follow the same rule.
        return getCurrentFragment()!!.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return getCurrentFragment()!!.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        return getCurrentFragment()!!.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event)
    }

    override fun onBackPressed() {
        if (!getCurrentFragment()!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Calls super directly rather than this class's onBackPressed, so the fragment is not asked
     * again.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        if (!getCurrentFragment()!!.onNewIntent(intent)) {
            super.onNewIntent(intent)
        }
    }

    /**
     * Permission requests and their results both go to the fragment, which receives the listener.
     */
    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?) {
        getCurrentFragment()!!.requestPermissions(permissions, requestCode, listener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        getCurrentFragment()!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        getCurrentFragment()!!.onWindowFocusChanged(hasFocus)
    }

    override fun showBotInfo(botInfo: Boolean) {
    }

    override fun setPageTitle(title: String?) {

    }
}
