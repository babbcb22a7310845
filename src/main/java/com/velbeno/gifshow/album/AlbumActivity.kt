/*
 * Hosts the album fragment and turns its selections into an activity result. onCreate checks album
 * initialization, picks transition animations from launch options in the intent extras and sets
 * the container layout. It then gives the fragment those extras, a select listener and a subclass
 * hook before adding it. Both listener callbacks end in returnResult, which sets RESULT_OK and
 * finishes.
 */
package com.velbeno.gifshow.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.util.InputMethodLeakFixer
import com.velbeno.gifshow.album.util.MediaUtils
import com.velbeno.gifshow.album.vm.viewdata.ViewData
import com.velbeno.gifshow.base.BaseKsaActivity
import com.velbeno.gifshow.models.QMedia

open class AlbumActivity : BaseKsaActivity() {

    private val fragment = AlbumFragment()
    private var launchOptions: AlbumLaunchOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On failure onCreate returns before setting content or adding the fragment.
        if (!MediaUtils.ensureAlbumInitialized(this)) {
            return
        }

        val intent = intent
        intent.extras?.let {
            launchOptions = AlbumLaunchOptions.fromBundle(it)
        }

        // Without extras launchOptions stays null and these defaults apply.
        val enterAnim = launchOptions?.enterAnim ?: AlbumR.Anim.ksa_slide_in_from_bottom
        val exitAnim = launchOptions?.exitAnim ?: AlbumR.Anim.ksa_scale_down
        overridePendingTransition(enterAnim, exitAnim)

        setContentView(AlbumR.Layout2.ksa_container_activity)

        setupFragment()
    }

    private fun setupFragment() {
        fragment.arguments = intent.extras

        fragment.setSelectListener(object : AlbumSelectListener {
            override fun onSelectResult(targetSelectData: MutableList<ViewData>?,
                    back: Boolean, tag: String?, filterType: String?, filterId: String?) {
                returnResult(targetSelectData)
            }

            // A null item yields an empty list, so the result still carries an empty
            // album_data_list.
            override fun onSingleSelect(selectItem: QMedia?, directlyActivityId: String?) {
                val dataList = mutableListOf<ViewData>()
                if (selectItem != null) {
                    dataList.add(selectItem)
                }
                returnResult(dataList)
            }

        })

        // Runs before the transaction, so subclasses see the fragment before it is attached;
        // commitAllowingStateLoss does not throw if state was already saved.
        onFragmentAttached(fragment)
        supportFragmentManager
                .beginTransaction()
                .replace(AlbumR.Id.container_layout, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * The fragment may consume the back press itself.
     */
    override fun onBackPressed() {
        // RESULT_CANCELED is set and the default back handling runs only when the fragment
        // declines the press.
        if (!fragment.handleBackPressed()) {
            setResult(Activity.RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        InputMethodLeakFixer.fixInputMethodLeak(this)
    }

    override fun finish() {
        super.finish()
        // Every finish, including the one from returnResult, uses this slide-out exit animation
        // whatever the launch options say.
        overridePendingTransition(
                0,
                AlbumR.Anim.ksa_slide_out_to_bottom
        )
    }

    protected fun returnResult(targetSelectData: MutableList<ViewData>?) {

        val intent = Intent()
        targetSelectData?.let {
            // Copied into an ArrayList so it is stored as a Serializable extra; a null list adds
            // no extra.
            val list = ArrayList<ViewData>(it)
            intent.putExtra("album_data_list", list)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Hook for subclasses, called before the fragment is added.
     */
    open fun onFragmentAttached(albumFragment: IAlbumFragment) {

    }
}
