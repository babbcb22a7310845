/*
 * Shows a centered, dimmed update prompt for CheckUpdateData. showUpdate stores the data and
 * listener and calls show(). Dialog's first show runs onCreate, which inflates the layout, styles
 * the window and binds the content. Since onCreate runs only on that first show, data passed to
 * later showUpdate calls on the same instance is not rebound.
 */
package com.kwai.bigshot.update

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.kwai.bigshot.model.CheckUpdateData
import com.kwai.common.util.AppUtils2 as AppInfo
import com.drarotro.R
import kotlinx.android.synthetic.main.dialog_version_update.*

/**
 *
 * Description: 版本更新提示框
 *
 */
class VersionUpdateDialog(context: Context) : Dialog(context) {

    private var updateData: CheckUpdateData? = null
    private var updateClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before bindContent, because the synthetic view properties look up views in
        // this content.
        setContentView(R.layout.dialog_version_update)
        configureWindow()
        bindContent()
    }

    private fun configureWindow() {
        window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(R.color.transparent)
            attributes?.apply {
                alpha = 1.0f
                dimAmount = 0.5f
            }
            // Reassigning the attributes pushes the changed alpha and dim amount to the window.
            attributes = attributes
        }
    }

    private fun bindContent() {
        // Without data the dialog closes itself right after creation.
        if (updateData != null) {
            // Used when versionMsg is empty, formatted with the version name.
            val defaultString = AppInfo.getAppContext().getString(R.string.version_update_default, updateData?.versionName)
            if (!TextUtils.isEmpty(updateData?.versionMsg)) {
                version_msg_tv?.text = updateData?.versionMsg
            } else {
                version_msg_tv?.text = defaultString
            }
            update_tv?.setOnClickListener(updateClickListener)
            abandon_tv?.setOnClickListener({
                dismiss()
            })
        } else {
            dismiss()
        }
    }

    fun showUpdate(data: CheckUpdateData?, listener: View.OnClickListener?) {
        // Null or invalid data leaves the dialog unshown and the stored fields unchanged.
        if (data?.isValid == true) {
            this.updateData = data
            this.updateClickListener = listener
            show()
        }
    }

}
