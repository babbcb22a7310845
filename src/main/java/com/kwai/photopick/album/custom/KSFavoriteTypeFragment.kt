/*
 * Shows one favorites page whose media type comes from the "type" argument set by Factory.create.
 * Its view is handed to an AlbumPickPresenter, which is created and bound when the view is created
 * and unbound then destroyed when the view goes away.
 */
package com.kwai.photopick.album.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kwai.photopick.R
import com.kwai.photopick.album.mvp.presenter.AlbumPickPresenter

class KSFavoriteTypeFragment : Fragment() {

  private var presenter: AlbumPickPresenter? = null
  @JvmField var type = -1


  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_favorite_photo_pick, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A Bundle without the key yields 0, so the fallback 1 applies only when there are no
    // arguments at all.
    type = arguments?.getInt("type") ?: 1
    initPresenter(view)
  }

  private fun initPresenter(view: View) {
    val parent = parentFragment
    presenter = AlbumPickPresenter(this).apply {
      create(view)
      // When nested, as under KSFavoriteAllFragment's pager, the presenter is bound with the
      // parent fragment as well; otherwise it is bound with this fragment alone.
      if (parent != null)
        bind(parent, this@KSFavoriteTypeFragment)
      else
        bind(this@KSFavoriteTypeFragment)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Teardown runs in the reverse order of setup: unbind first, then destroy.
    presenter?.unbind()
    presenter?.destroy()
  }

  companion object Factory {

    fun create(type: Int): KSFavoriteTypeFragment {
      val fragment = KSFavoriteTypeFragment()
      val arguments = Bundle()
      arguments.putInt("type", type)
      fragment.setArguments(arguments)
      return fragment
    }
  }
}
