/*
 * Base presenter forwarding resume and pause of one given fragment to overridable hooks. onBind
 * registers a lifecycle listener on the activity's support fragment manager and onUnbind removes
 * it, so hooks fire only between the two.
 */
package com.kwai.photopick.album.mvp.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2

open class FragmentLifecyclePresenter(val fragment: Fragment) : BasePresenter2() {

  private val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
      super.onFragmentResumed(fm, f)
      // Registration is recursive, so nested fragments are reported too; this check keeps hooks to
      // the one fragment.
      if (f == fragment) {
        onFragmentResume()
      }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
      super.onFragmentPaused(fm, f)
      if (f == fragment) {
        onFragmentPause()
      }
    }
  }

  override fun onBind() {
    super.onBind()
    appCompatActivity.supportFragmentManager?.registerFragmentLifecycleCallbacks(lifecycleCallbacks, true)
  }

  override fun onUnbind() {
    super.onUnbind()
    appCompatActivity.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
  }

  open fun onFragmentResume() {

  }

  open fun onFragmentPause() {

  }

}
