/*
 * Checks runtime permissions and requests one, delivering the answer as a single Permission item
 * on an Observable. A granted permission, or an activity that is not a FragmentActivity, answers
 * at once. Otherwise the request goes through a headless RequestFragment, found by tag or added
 * synchronously, which keeps one PublishSubject per pending permission name and emits to it when
 * the system returns the result.
 */
package com.kwai.moved.components.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Runtime permissions for the album: a check, and a request whose answer comes back as one
 * Permission item. The request goes through a headless fragment of the activity, which receives
 * onRequestPermissionsResult.
 */
object PermissionHelper {

    class Permission(val name: String, val granted: Boolean)

    private const val FRAGMENT_TAG = "album_permission_request"
    private const val REQUEST_CODE = 0x2b1

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Answers at once when granted; an activity that is no FragmentActivity answers not granted. */
    @JvmStatic
    fun requestPermission(activity: Activity, permission: String): Observable<Permission> {
        if (hasPermission(activity, permission)) {
            return Observable.just(Permission(permission, true))
        }
        val fragmentActivity = activity as? FragmentActivity
            ?: return Observable.just(Permission(permission, false))
        val manager = fragmentActivity.supportFragmentManager
        val fragment = manager.findFragmentByTag(FRAGMENT_TAG) as? RequestFragment
            ?: RequestFragment().also {
                // Committing now attaches the fragment before request calls requestPermissions on
                // it; allowing state loss lets this run even after the activity saved its state.
                manager.beginTransaction().add(it, FRAGMENT_TAG).commitNowAllowingStateLoss()
            }
        return fragment.request(permission)
    }

    class RequestFragment : Fragment() {
        /**
         * Keyed by permission name, so a second request for a pending name shares its subject and
         * both callers get the same answer.
         */
        private val subjects = HashMap<String, PublishSubject<Permission>>()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }

        fun request(permission: String): Observable<Permission> {
            val subject = subjects.getOrPut(permission) { PublishSubject.create() }
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(permission), REQUEST_CODE)
            // take(1) completes each subscriber's stream after the one answer.
            return subject.take(1)
        }

        @Suppress("DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Results for any other request code are ignored.
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, name ->
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                subjects.remove(name)?.onNext(Permission(name, granted))
            }
        }
    }
}
