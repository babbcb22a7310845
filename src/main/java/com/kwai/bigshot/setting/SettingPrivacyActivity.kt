/*
 * Shows whether the album (external storage read) and microphone permissions are granted, and
 * sends the user to the system app-details screen to change them. onCreate binds the views with
 * ButterKnife after setContentView, then sets the click handlers. onResume checks both permissions
 * again each time the screen comes back to the foreground, so changes made in system settings show
 * up on return. Both permission rows open the same settings page.
 */
package com.kwai.bigshot.setting

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.kwai.bigshot.base.BaseActivity
import com.kwai.common.android.StatusBarUtil
import com.drarotro.R

class SettingPrivacyActivity : BaseActivity() {

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView

    @BindView(R.id.album_item_layout)
    lateinit var albumItemLayout: LinearLayout

    @BindView(R.id.microphone_item_layout)
    lateinit var microphoneItemLayout: LinearLayout

    @BindView(R.id.album_txt)
    lateinit var albumTxt: TextView

    @BindView(R.id.microphone_txt)
    lateinit var microphoneTxt: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this, true)
        setContentView(R.layout.activity_privacy_layout)
        // The lateinit fields are filled only here and need the layout set just above, so any
        // access before this line throws.
        ButterKnife.bind(this)
        ivBack.setOnClickListener {
            finish()
        }
        albumItemLayout.setOnClickListener {
            openAppSettings()
        }
        microphoneItemLayout.setOnClickListener {
            openAppSettings()
        }
    }

    /**
     * The check runs in onResume rather than onCreate, so the labels update when the user comes
     * back from the settings screen.
     */
    override fun onResume() {
        super.onResume()
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            updatePermissionText(albumTxt, true)
        } else {
            updatePermissionText(albumTxt, false)
        }
        if (checkPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            updatePermissionText(microphoneTxt, true)
        } else {
            updatePermissionText(microphoneTxt, false)
        }
    }

    companion object {
        /**
         * Entry point for other screens; it passes no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingPrivacyActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun checkPermission(permission: String): Int {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for this app.
        return ContextCompat.checkSelfPermission(this, permission)
    }

    /**
     * 修改textview文本以及文本颜色
     *
     * @param statue true 设置已授权权限  false：设置未授权权限
     */
    private fun updatePermissionText(textView: TextView, statue: Boolean) {
        if (statue) {
            textView.text = getString(R.string.meiyan_open_02)
            textView.setTextColor(resources.getColor(R.color.color_C7A780))
        } else {
            textView.text = getString(R.string.un_open)
            textView.setTextColor(resources.getColor(R.color.c_CACACA))
        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI with this app's own name selects its details page, where permissions
        // can be toggled.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }
}
