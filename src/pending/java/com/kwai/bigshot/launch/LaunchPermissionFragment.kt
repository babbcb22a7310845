/*
 * Gates app launch on a privacy agreement and the external storage write permission, then reports
 * success to the host activity. On attach, the fragment keeps the activity as its callback; once
 * the activity is created, it shows a privacy dialog with two tappable links unless agreement was
 * already stored. Agreeing stores the flag and moves on to the runtime permission request, while
 * declining finishes the activity. A granted permission calls onPermissionGranted. A denial shows
 * a dialog whose two choices both finish the activity, one of them after opening the app's
 * settings page.
 */
package com.kwai.bigshot.launch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.prefs.AppPreferences as SharedPreferencesDataRepos
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.chat.comment.WebViewActivity
import com.drarotro.utils.DialogUtils
import com.yanzhenjie.permission.runtime.Permission

class LaunchPermissionFragment : BaseFragment() {
    companion object {
        fun newInstance() = LaunchPermissionFragment()
    }

    /**
     * Set only in onAttach, and never null after a successful attach, because attaching throws
     * otherwise.
     */
    private var callback: PermissionCallback? = null

    interface PermissionCallback {
        fun onPermissionGranted()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PermissionCallback. Any other context makes attaching
        // fail with IllegalArgumentException, so a wrong host shows up at once rather than when
        // the permission is granted.
        if (context is PermissionCallback) {
            callback = context
        }
        if (callback == null) {
            throw IllegalArgumentException("Attached的Activity必须实现Callback")
        }
    }

    private fun showPrivacyPolicy() {
        val instance = SharedPreferencesDataRepos.getInstance()
        // Agreement is kept in preferences, so the dialog appears only until the user agrees once.
        // After that, control goes straight to the permission request.
        if (!instance.isPrivacyAgreed()) {
            val userPolicy = getString(R.string.user_policy)
            val protocol = getString(R.string.protocol)
            val str = getString(R.string.guide_privacy_agreement, userPolicy, protocol)
            val ssb = SpannableStringBuilder(str)
            val span = ForegroundColorSpan(Color.parseColor("#C7A780"))
            val clickSpan1 = object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.start(activity, "https://h5.app.example/html/app/privacy/index.html")
                }

                // Replaces the default link styling, dropping the underline.
                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#575757")
                    paint.isUnderlineText = false
                }
            }
            // Span offsets come from the first occurrence of each label in the formatted text, so
            // the string resource must contain both labels verbatim.
            val indexCare1 = str.indexOf(userPolicy)
            ssb.setSpan(clickSpan1, indexCare1, indexCare1 + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(span, indexCare1, indexCare1 + userPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val clickSpan2 = object : ClickableSpan() {
                override fun onClick(view: View) {
                    WebViewActivity.startWithTitle(activity, "https://h5.app.example/html/app/content/index.html?cid=app_policy&app=app", this@LaunchPermissionFragment.resources.getString(R.string.title_policy))
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#575757")
                    paint.isUnderlineText = false
                }
            }
            val indexCare2 = str.indexOf(protocol)
            ssb.setSpan(clickSpan2, indexCare2, indexCare2 + protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(Color.parseColor("#C7A780")), indexCare2, indexCare2 + protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The first listener stores agreement before requesting the permission. The second
            // finishes the activity, so the app cannot continue without agreement.
            DialogUtils.showPrivacyDialog(activity!!, ssb, View.OnClickListener {
                val instance = SharedPreferencesDataRepos.getInstance()
                instance.setPrivacyAgreed(true)
                requestStoragePermission()
            }, View.OnClickListener {
                activity?.finish()
            })

            return
        }
        requestStoragePermission()
    }

    /**
     * Starts the flow only once the host activity exists, because the dialogs dereference activity
     * with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showPrivacyPolicy()
    }

    private fun requestStoragePermission() {
        // RxPermissions emits one boolean for the single requested permission, and the flow
        // continues only from inside this subscriber.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
            if (granted) {
                callback?.onPermissionGranted()
            } else {
                val permissions = Permission.transformText(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                DialogUtils.showPermissionDialog(activity, permissions, View.OnClickListener { view -> run {
                    // Clicks on views other than the two buttons are ignored. Both choices dismiss
                    // the shared dialog and end the activity; the yes button first opens the app's
                    // settings page, where the user can grant the permission.
                    when(view.id) {
                        R.id.tv_yes -> {
                            openAppSettings()
                            DialogUtils.dialog.dismiss()
                            activity?.finish()
                        }

                        R.id.tv_no -> {
                            DialogUtils.dialog.dismiss()
                            activity?.finish()
                        }
                    }
                } })
            }
        }
    }


    private fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // The package-scheme URI built from this app's package name selects its own details page
        // in system settings.
        val uri = Uri.fromParts("package", context!!.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
