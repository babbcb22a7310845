/*
 * Gates app startup on a privacy agreement and a runtime permission request, then reports the
 * outcome to its host. The host creates it with newInstance, which stores the permission list in
 * arguments; onCreate reads the list back and onActivityCreated starts the flow. If the stored
 * privacy flag is unset, a dialog with two clickable links is shown, and only its accept button
 * sets the flag and moves on to requestPermissions; otherwise requestPermissions runs directly.
 * That method either reports granted at once, or reveals explanatory rows and asks through
 * RxPermissions, ending in onPermissionsGranted, onPermissionsDenied or a jump to the app's
 * settings screen.
 */
package com.kwai.bigshot.launch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.prefs.AppPreferences as SharedPreferencesDataRepos
import com.kwai.modules.middleware.annotation.LayoutId
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.chat.comment.WebViewActivity
import com.drarotro.utils.DialogHelper
import com.yanzhenjie.permission.runtime.Permission
import io.reactivex.functions.Consumer

@LayoutId(R.layout.fragment_permission_layout)
class PermissionFragment : BaseFragment() {

    /**
     * Resolved in onAttach and used for every result; the host activity is checked before the
     * parent fragment, so the activity wins when both implement Callback.
     */
    private var callback: Callback? = null
    /**
     * Null when no arguments were set; requestPermissions then treats everything as granted and
     * returns before the non-null assertion on the list.
     */
    private var permissions: ArrayList<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
        if (callback == null && parentFragment is Callback) {
            callback = parentFragment as Callback
        }
        // Failing fast on attach lets the rest of the class assume a host will receive the result.
        if (callback == null) {
            throw IllegalArgumentException("Attached的Activity/Fragment必须实现Callback")
        }
    }

    interface Callback {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    companion object {
        fun newInstance(permissions: ArrayList<String>): PermissionFragment {
            val fragment = PermissionFragment()
            val args = Bundle()
            // The key must match the one read back in onCreate.
            args.putStringArrayList("args_permission", permissions)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments survive recreation, so the list is restored after a configuration
        // change as well.
        arguments?.run {
            permissions = this.getStringArrayList("args_permission")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the host activity exists, since the dialog below asserts activity is non-null.
        checkPrivacyAgreement()
    }

    private fun checkPrivacyAgreement() {
        val appPreferences = SharedPreferencesDataRepos.getInstance()
        if (!appPreferences.isPrivacyAgreed) {
            val policyString = getString(R.string.user_policy)
            val privacyString = getString(R.string.protocol)
            // Both link labels are substituted into the full notice, so their positions are found
            // afterwards by searching for the label text.
            val informComplete = getString(R.string.guide_privacy_agreement, policyString, privacyString)
            val protocol = SpannableStringBuilder(informComplete)
            val floweryColor = ForegroundColorSpan(Color.parseColor("#C7A780"))
            val policySpanClick = object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.openUrl(activity,
                        "https://h5.appsite.example/html/app/privacy/index.html")
                }

                // Replaces the default link look so the label is drawn in a fixed color with no
                // underline.
                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#575757")
                    paint.isUnderlineText = false
                }

            }
            // Span bounds cover exactly the label: a 6-character label found at index 10 spans 10
            // to 16, and exclusive flags stop the span growing when text is inserted at either
            // end.
            val policyStart = informComplete.indexOf(policyString)
            protocol.setSpan(policySpanClick, policyStart, policyStart + policyString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(floweryColor, policyStart, policyStart + policyString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val privacySpanClick = object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.openUrlWithTitle(activity,
                        "https://h5.appsite.example/html/app/content/index.html?cid=app_policy&app=app",
                        resources.getString(R.string.title_policy))
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#575757")
                    paint.isUnderlineText = false
                }
            }
            val privacyStart = informComplete.indexOf(privacyString)
            protocol.setSpan(privacySpanClick, privacyStart, privacyStart + privacyString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(
                ForegroundColorSpan(Color.parseColor("#C7A780")),
                privacyStart,
                privacyStart + privacyString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Accept stores the agreement so later launches skip this dialog, then continues to
            // the permission request; decline closes the host activity.
            DialogHelper.showPrivacyDialog(activity!!,
                protocol,
                View.OnClickListener {
                    val appPreferences = SharedPreferencesDataRepos.getInstance()
                    appPreferences.isPrivacyAgreed = true
                    requestPermissions()
                },
                View.OnClickListener { activity?.finish() }
            )
        } else {
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        // all is true on an empty list and a null list falls back to true, so both report granted
        // without showing anything; for example, [READ_PHONE_STATE] already granted returns here.
        val granted = permissions?.all {
            RxPermissions(this).isGranted(it)
        } ?: true
        if (granted) {
            callback?.onPermissionsGranted()
            return
        }
        // The view is made visible only when a system request will follow, and each explanatory
        // row below appears only when its permission is in the list.
        view?.visibility = View.VISIBLE
        if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
            val textView = requireView().findViewById<LinearLayout>(R.id.store_permission_text)!!
            textView.visibility = View.VISIBLE
        }
        if (permissions?.contains(Manifest.permission.READ_PHONE_STATE) == true) {
            val textView = requireView().findViewById<LinearLayout>(R.id.phone_permission_text)!!
            textView.visibility = View.VISIBLE
        }

        // The combined request emits true only when every listed permission is granted; false lets
        // the handler check storage on its own.
        RxPermissions(this).request(*permissions!!.toTypedArray())
            .subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    if (t) {
                        callback?.onPermissionsGranted()
                    } else {
                        //存储权限申请不通过
                        if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true &&
                            !RxPermissions(this@PermissionFragment).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Only a refused storage permission stops startup; any other refusal,
                            // such as phone state alone, still reports granted.
                            val list = Permission.transformText(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            DialogHelper.showPermissionDialog(
                                activity,
                                list,
                                View.OnClickListener {
                                    // Yes opens the app's settings and finishes the activity, so
                                    // the user must relaunch after granting; No reports the denial
                                    // to the host.
                                    when (it.id) {
                                        R.id.tv_yes -> {
                                            openAppSettings()
                                            DialogHelper.confirmDialog.dismiss()
                                            activity?.finish()
                                        }
                                        R.id.tv_no -> {
                                            DialogHelper.confirmDialog.dismiss()
                                            callback?.onPermissionsDenied()
                                        }
                                    }
                                }
                            )
                        } else {
                            //存储权限已授予或未申请，继续
                            callback?.onPermissionsGranted()
                        }
                    }
                }
            })
    }

    /**
     * 打开权限设置面板
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app's own details page, and NEW_TASK
        // lets it open in a separate task.
        intent.data = Uri.fromParts("package", context!!.packageName, null)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
