/*
 * A screen for picking a cover image, shown as two pages in a tabbed pager: a video-frame picker
 * and a single-select album. A pick comes back in one of two ways: through the activity-scoped
 * CoverViewModel cover value, or through an OK activity result with request code 101. Both paths
 * return the chosen path to the caller under "cover_path" with RESULT_OK and then finish. The
 * companion's init sets up the editor SDK natives and the decoder config before the activity is
 * used. Every finish releases resources held by the frame-picker fragment.
 */
package com.kwai.bigshot.photopick.cover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.kwai.editor_module.config.EditorConfig
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import com.kwai.photopick.album.CoverViewModel
import com.kwai.photopick.album.custom.CoverAlbumFragmentVB
import com.kwai.photopick.album.custom.CoverAssetItemVB
import com.kwai.photopick.album.entity.Media
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import com.kwai.video.clipkit.hardware.HardwareConfigManager
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.drarotro.R
import com.drarotro.videostudio.util.ViewUtils
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.velbeno.gifshow.album.AlbumConfig2
import com.velbeno.gifshow.album.AlbumFragmentFactory
import com.velbeno.gifshow.album.AlbumLimitOptions
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumOptions2
import com.velbeno.gifshow.album.util.SelectionIndexes
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.base.fragment.ViewBinderConfig

class ExportCoverPickActivity : BaseActivity() {

    override fun isNotchEnabled(): Boolean = true

    companion object SdkInitializer {
        // loads the editor SDK natives and applies the decoder config when the class is first used
        init {
            initEditorSdkInternal(EditorConfig.context)
            applyHardwareConfig(EditorConfig.context)
        }

        /**
         * Routes each native library load request from the SDK to EditorConfig's loader. If that
         * loader is null, the request is silently dropped.
         */
        private object SoLoaderHandler : EditorSDKSoLoader.Handler {
            override fun loadLibrary(libName: String) {
                EditorConfig.loader?.load(libName)
            }
        }

        private fun initEditorSdkInternal(context: Context?) {
            EditorSdk2Utils.initJni(context, SoLoaderHandler, null)

            // Benchmark init needs a context, so it is skipped when EditorConfig.context is null.
            // Stop is still called in both cases.
            if (context != null) {
                BenchmarkConfigManager.getInstance().init(context)
            }
            BenchmarkConfigManager.getInstance().stop()
        }

        private fun applyHardwareConfig(context: Context?) {
            val hardwareManager: HardwareConfigManager = HardwareConfigManager.getInstance()
            // The SDK's decoder settings are left untouched when the hardware manager returns no
            // config.
            val decodeConfig = hardwareManager.getAndroidDecodeConfig()
            if (decodeConfig != null) {
                EditorSdk2Utils.setAndroidDecoderConfig(decodeConfig)
            }
        }
    }

    /**
     * Kept so that finish can reach the frame-picker fragment. It stays null until getContext2
     * runs in onCreate.
     */
    private var fragments: List<Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightStatusBar(this, false)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.color_121212))
        val window = window
        window.navigationBarColor = resources.getColor(R.color.album_gb_color)

        setContentView(R.layout.activity_export_cover_pick)
        // This must run after setContentView, because it looks up the pager, the tabs and the back
        // button in that layout.
        getContext2()

        val coverViewModel = ViewModelProvider(this).get<CoverViewModel>(CoverViewModel::class.java)
        // Any path posted to the activity-scoped cover value ends the screen. The path is sent
        // back in the result under cover_path.
        coverViewModel.cover.observe(this, Observer { path ->
            val intent = Intent(this@ExportCoverPickActivity, EditorActivity::class.java)
            intent.putExtra("cover_path", path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun getContext2() {
        // Page order matters. Index 0 is the video-frame picker and index 1 is the album, matching
        // the order of the tab labels below.
        val fragments = kotlin.collections.arrayListOf<Fragment>(VideoSelectCoverFragment(), createAlbumFragment())
        this.fragments = fragments
        val viewPager = findViewById<ViewPager>(R.id.cover_select_viewpager)!!
        viewPager.adapter = SimpleViewPagerAdapter(supportFragmentManager, fragments)

        val tabs = kotlin.collections.arrayListOf<String>("视频截图", "相册选择")
        // setupWithViewPager builds the tabs from the adapter, which supplies no titles. The
        // labels are therefore set afterwards by index, and a missing tab is skipped.
        findViewById<TabLayout>(R.id.cover_select_tab)!!.setupWithViewPager(findViewById(R.id.cover_select_viewpager))

        (0 until tabs.size).forEach { index ->
            val tab = findViewById<TabLayout>(R.id.cover_select_tab)!!.getTabAt(index)
            tab?.setText(tabs[index])
        }

        ViewUtils.setOnClickListener(findViewById<Button>(R.id.btn_back), View.OnClickListener {
            finish()
        })
    }

    private fun createAlbumFragment(): Fragment {
        // Uses SelectionIndexes.secondOnly as the tab list, and keeps the tab bar visible even
        // when only one tab is present.
        val albumOptions = AlbumOptions.Builder()
                .hideSingleTab(false)
                .tabList(SelectionIndexes.secondOnly)
                .build()

        // Only one item can be selected at a time.
        val limitOptions = AlbumLimitOptions.Builder().singleSelect(true).build()

        // A three-column grid with no directory switching and no close button; the activity
        // provides its own back button.
        val albumConfig = AlbumConfig2.Builder()
                .setListColumnCount(3)
                .setScaleType(0)
                .setEnableSelectDirectory(false)
                .setRemoveCloseButton(true)
                .build()

        // Replaces the album's fragment and item view binders with the cover-specific ones.
        val albumBindingFactory = ViewBinderConfig()
                .setViewBinder(AbsAlbumFragmentViewBinder::class.java, CoverAlbumFragmentVB::class.java)
                .setViewBinder(AbsAlbumAssetItemViewBinder::class.java, CoverAssetItemVB::class.java)

        val options = AlbumOptions2.Builder()
                .setLimitOptions(limitOptions)
                .setAlbumOptions(albumOptions)
                .setUiOptions(albumConfig)
                .setFragmentConfig(albumBindingFactory)
                .build()

        val builder = AlbumFragmentFactory.create(this, options)
        return builder.getBaseFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results with request code 101 are handled. Other codes, or a cancelled result,
        // leave the screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // The chosen Media arrives as a Serializable extra, and its path is returned the
                // same way as a path from the ViewModel.
                val media = data?.getSerializableExtra("data_current_media") as Media
                val intent = Intent(this@ExportCoverPickActivity, EditorActivity::class.java)
                intent.putExtra("cover_path", media.path)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Frame-picker resources are released on every finish, whether it comes from back, a pick or a
     * result. The fragments list is null only if onCreate never reached getContext2.
     */
    override fun finish() {
        super.finish()
        fragments?.forEach {
            if (it is VideoSelectCoverFragment) {
                it.releaseResources()
            }
        }
    }
}
