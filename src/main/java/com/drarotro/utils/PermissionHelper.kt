/*
 * Requests runtime permissions through EasyPermissions and routes the outcome back to a
 * PermissionCallback kept per Activity. requestPermissions reports success at once if the
 * permissions are held, takes a storage shortcut on a matching brand, or otherwise stores the
 * callback in pendingCallbacks and shows the rationale dialog. The host Activity must forward its
 * system result to onRequestPermissionsResult, which removes that callback and notifies it.
 * Whether storage was ever requested is saved in MMKV, so the shortcut can check it on later runs.
 */
package com.drarotro.utils

import android.Manifest
import android.app.Activity
import android.os.Build
import com.tencent.mmkv.MMKV
import com.drarotro.R
import com.drarotro.application.VniApplication
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.WeakHashMap

object PermissionHelper {
    interface PermissionCallback {
        fun onRequestStart()

        /**
         * 授权成功
         */
        fun onPermissionsGranted(list: List<String>)

        /**
         * 授权流程结束
         *
         * @param hasDenied true为有授权失败
         */
        fun onPermissionsChecked(hasDenied: Boolean)
    }

    /**
     * Keys are held weakly, so a collected Activity drops its entry. Each Activity holds one
     * pending callback, and a second request made before the result arrives replaces the first.
     */
    private val pendingCallbacks = WeakHashMap<Activity, PermissionCallback?>()

    /**
     * 使用默认请求码和默认按钮文案申请权限
     */
    fun requestPermissionsSimple(activity: Activity, callBack: PermissionCallback, permissionTips: String,
                                 permissions: Array<String>) {
        // Passes only the required arguments, so request code 123 and the app's default confirm
        // and cancel strings apply.
        requestPermissions(activity, callBack, permissionTips, permissions)
    }

    fun requestPermissions(activity: Activity, callBack: PermissionCallback, permissionTips: String,
                           permissions: Array<String>, requestCode: Int = REQUEST_CODE_PERMISSION_ALL,
                           okTip: String = VniApplication.getAppContext().getString(R.string.all_sure),
                           cancelTip: String = VniApplication.getAppContext().getString(R.string.all_cancel)) {
        // When the permissions are already held, only onPermissionsChecked(false) fires, not
        // onPermissionsGranted, and no dialog is shown or pending entry created.
        if (EasyPermissions.hasPermissions(activity, *permissions)) {
            callBack.onPermissionsChecked(false)
            //这里不return, 申请存储权限时需要标记申请过
        } else {
            for (permissionKey in permissions) {
                // 申请过存储权限&华为机型&未同时拥有读写存储权限
                if (permissionKey == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    // Shortcut only after an earlier storage request, on a matching brand, while
                    // read and write are not both held, and when EasyPermissions.permissionPermanentlyDenied returns true.
                    // Returning here skips the marking below, but the flag is already set by then.
                    if (hasRequestedStoragePermission() && isHuaweiOrHonor() && !hasStoragePermissions() && EasyPermissions.permissionPermanentlyDenied(activity, permissionKey)) {
                        // 直接成功回调, 不需要再弹出申请框了
                        callBack.onPermissionsGranted(permissions.toMutableList())
                        return
                    }
                }
            }
            // onRequestStart fires before registration, and the callback stays stored until a
            // matching result removes it.
            callBack.onRequestStart()
            pendingCallbacks[activity] = callBack
            EasyPermissions.requestPermissions(PermissionRequest.Builder(activity, requestCode, *permissions).setRationale(permissionTips)
                    .setPositiveButtonText(okTip).setNegativeButtonText(cancelTip).setTheme(R.style.permission_dialog).build())
        }
        //处理申请过存储权限
        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Reached from both branches, so storage is marked as requested even when it was
            // already held or when the dialog has only been shown.
            markStoragePermissionRequested()
        }
    }

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results with any other request code are ignored here, so a caller that passed a custom
        // requestCode gets no callback through this method.
        if (requestCode == REQUEST_CODE_PERMISSION_ALL || requestCode == REQUEST_CODE_PUBLISH) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
                override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

                }

                override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
                    // Only a denial of every requested permission is reported here. For example,
                    // two permissions asked with one denied gives perms.size 1 against 2, so this
                    // path stays silent.
                    if (perms.size == permissions.size) {
                        onPermissionsDenied(activity, requestCode, perms)
                    }
                }

                override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                    onPermissionsGranted(activity, requestCode, perms)
                }
            })
        }
    }


    fun onPermissionsGranted(activity: Activity, requestCode: Int, perms: List<String>) {
        // remove both fetches and clears the entry, so a second result for the same Activity finds
        // null and calls nothing.
        val permissionCallback = pendingCallbacks.remove(activity)
        permissionCallback?.onPermissionsGranted(perms)
    }

    fun onPermissionsDenied(activity: Activity, requestCode: Int, perms: List<String>) {
        val permissionCallback = pendingCallbacks.remove(activity)
        // A denial reaches the caller only as onPermissionsChecked(true), and the denied list is
        // not passed on.
        permissionCallback?.onPermissionsChecked(true)
    }

    private const val REQUEST_CODE_PERMISSION_ALL = 123
    private const val REQUEST_CODE_PUBLISH = 124
    private const val MMKV_KEY_HAS_EVER_REQUEST_STORAGE_PERMISSION = "key_has_ever_request_storage_permission"

    //是否申请过存储权限
    private fun hasRequestedStoragePermission(): Boolean {
        return MMKV.defaultMMKV().getBoolean(MMKV_KEY_HAS_EVER_REQUEST_STORAGE_PERMISSION, false)
    }

    //标记申请过存储权限
    private fun markStoragePermissionRequested() {
        MMKV.defaultMMKV().putBoolean(MMKV_KEY_HAS_EVER_REQUEST_STORAGE_PERMISSION, true)
    }

    //是否获取过存储权限
    private fun hasStoragePermissions(): Boolean {
        // Checks with the application context and needs both read and write, so holding only one
        // of them counts as not having storage.
        return EasyPermissions.hasPermissions(VniApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    //是否华为或荣耀手机
    private fun isHuaweiOrHonor(): Boolean {
        // deviceName is rebuilt on each call as BRAND_MODEL, so BRAND "A" and MODEL "B" give
        // "A_B". The test is case-sensitive and matches the marker in either part.
        return deviceName.contains("HUAWEI") || deviceName.contains("HONOR")
    }

    private val deviceName: String
        get() {
            val model = Build.MODEL
            return Build.BRAND + "_" + model
        }
}
