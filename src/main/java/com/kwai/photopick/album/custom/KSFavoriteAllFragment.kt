/*
 * Hosts a favorites screen that splits media into video and picture pages of a ViewPager, with a
 * tab strip when both kinds are allowed. Factory.create packs the picker parameters into the
 * argument Bundle. On view creation the fragment resolves its AlbumPicker host from the context,
 * reads those arguments back, binds the host's asset view model, fetches the activity-scoped
 * AlbumAssetViewModel and then builds the pager and tabs. It also acts as an ITabStripFactory
 * whose tab clicks reach the host's album fragment, and it asks the host to clear fragments when
 * its view is destroyed.
 */
package com.kwai.photopick.album.custom

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.kwai.library.widget.viewpager.tabstrip.FragmentDelegate
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip
import com.kwai.photopick.R
import com.kwai.photopick.album.AlbumPicker
import com.kwai.photopick.album.entity.params.FavoriteInitParams
import com.kwai.photopick.album.entity.params.MimeType
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.RequestOption
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.ui.widget.KwaiVideoTabLayout
import com.velbeno.gifshow.album.ITabStripFactory
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import java.util.UUID

class KSFavoriteAllFragment : Fragment(), ITabStripFactory {

  /**
   * Stays null unless the context is a PickerProvider; every host call below is null-safe, so the
   * screen still builds without one.
   */
  private var host: AlbumPicker? = null
  @JvmField var albumAssetViewModel: AlbumAssetViewModel? = null

  @JvmField var source: String? = null
  @JvmField var pickMode: PickMode = PickMode.NORMAl
  @JvmField var selectMode: SelectMode = SelectMode.MULTI_SELECT
  private var mimeType: MimeType = MimeType.ALL
  @JvmField var requestOptionList: List<RequestOption> = arrayListOf<RequestOption>()
  @JvmField var defaultMaterialType: Int = 1
  @JvmField var defaultMaterialId: String = ""

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_favorite_layout, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run before initArguments, which calls into the host.
    setHost((getContext() as? AlbumPicker.PickerProvider)?.getPicker())
    initArguments()
    initViews(view)
  }

  fun setHost(host: AlbumPicker?) {
    if (host != null)
      this.host = host
  }

  private fun initArguments() {
    source = arguments?.getString("source")
    // Enums travel as ordinals, so each stored int must be a valid index into values(); with no
    // arguments at all, the listed default is used.
    selectMode = SelectMode.values()[arguments?.getInt("selectMode", SelectMode.MULTI_SELECT.ordinal) ?: SelectMode.MULTI_SELECT.ordinal]
    pickMode = PickMode.values()[arguments?.getInt("pick_mode", PickMode.NORMAl.ordinal) ?: PickMode.NORMAl.ordinal]
    mimeType = MimeType.values()[arguments?.getInt("mimeType", MimeType.ALL.ordinal) ?: MimeType.ALL.ordinal]
    requestOptionList = arguments?.getParcelableArrayList("request_option_list") ?: arrayListOf<RequestOption>()
    defaultMaterialType = arguments?.getInt("default_material_type", 0) ?: 0
    defaultMaterialId = arguments?.getString("default_material_id", "") ?: ""

    host?.bindAssetViewModel()

    // This is scoped to the activity, so every fragment of the same activity gets the same
    // AlbumAssetViewModel instance.
    albumAssetViewModel = ViewModelProviders.of(activity as FragmentActivity).get(AlbumAssetViewModel::class.java)
  }


  private fun initViews(view: View) {
    val tabLayout: KwaiVideoTabLayout? = view.findViewById(R.id.tab_favorite_type)
    val viewPager: ViewPager? = view.findViewById(R.id.favorite_view_page)

    // The child fragment manager nests the page fragments under this one, which is what gives
    // KSFavoriteTypeFragment a non-null parentFragment.
    viewPager?.setAdapter(FavoritePageAdapter(childFragmentManager, mimeType))
    tabLayout?.setupWithViewPager(viewPager)

    // Tabs are added video first, then image, matching the adapter's ALL order (position 0 video,
    // 1 picture); any single-type mode has one page, so the strip is hidden.
    when (mimeType) {
      MimeType.ALL -> {
        tabLayout?.addTab(getString(R.string.favorite_video))
        tabLayout?.addTab(getString(R.string.favorite_image))
      }

      MimeType.VIDEO -> tabLayout?.setVisibility(View.GONE)

      else -> tabLayout?.setVisibility(View.GONE)
    }

    // Posted so the page switch runs after the tab layout is set up; defaultMaterialType 0 opens
    // page 1 (pictures in ALL mode), and any other value opens page 0.
    tabLayout?.post(Runnable {
      val currentPage = if (defaultMaterialType == 0)  1 else 0 
      viewPager?.setCurrentItem(currentPage, false)
    })
  }

  /**
   * Both page fragments are created up front in init, and count is fixed there: 2 for ALL, 1
   * otherwise. Type 1 is the video page and type 0 the picture page.
   */
  class FavoritePageAdapter(fm: FragmentManager, private val mimeType: MimeType) : FragmentPagerAdapter(fm) {
    private var videoFragment: KSFavoriteTypeFragment? = null
    private var pictureFragment: KSFavoriteTypeFragment? = null
    private var count: Int = 0

    init {
      fm.getFragments().clear()
      when (mimeType) {
        MimeType.ALL -> {
          videoFragment = KSFavoriteTypeFragment.create(1)
          pictureFragment = KSFavoriteTypeFragment.create(0)
          count = 2
        }
        MimeType.VIDEO -> {
          videoFragment = KSFavoriteTypeFragment.create(1)
          count = 1
        }
        MimeType.PICTURE -> {
          pictureFragment = KSFavoriteTypeFragment.create(0)
          count = 1
        }
      }
    }

    override fun getItem(position: Int): Fragment {
      return when (mimeType) {
        MimeType.ALL -> {
          // In ALL mode only position 1 yields the picture page; every other position yields the
          // video page.
          if (position == 1) pictureFragment!! else videoFragment!!
      }
        MimeType.VIDEO -> videoFragment!!
        MimeType.PICTURE -> pictureFragment!!
      }
    }

    override fun getCount(): Int {
      return count
    }
  }

  /**
   * Builds this fragment's tab with a random UUID id and the TITLE argument; clicking it calls
   * onTabClick on the host's album fragment, if there is one. The delegate carries this class and
   * the same arguments.
   */
  override fun createTabStrip(context: Context): FragmentDelegate<*> {
    val builder = PagerSlidingTabStrip.Tab(UUID.randomUUID().toString(),
      arguments?.getString("TITLE"))
    
    builder.setClickListener(View.OnClickListener {
      val albumFragment = host?.albumFragment
      albumFragment?.onTabClick()
    })
    return FragmentDelegate(builder, javaClass, arguments)
  }


  companion object Factory {
    /**
     * Writes the keys that initArguments reads back (source, selectMode, pick_mode, mimeType,
     * default material type and id, request options). A null minDuration is stored as 0.0.
     */
    fun create(context: Context, favoriteInitParams: FavoriteInitParams): KSFavoriteAllFragment {
      val fragment = KSFavoriteAllFragment()
      val arguments = Bundle()
      arguments.putString("TITLE", context.getText(R.string.community_my_collect) as String)
      arguments.putString("source", favoriteInitParams.photoPickInitParams.source)
      arguments.putInt("pick_mode", favoriteInitParams.photoPickInitParams.pickMode.ordinal)
      arguments.putInt("mimeType", favoriteInitParams.photoPickInitParams.mimeType.ordinal)
      arguments.putDouble("data_expect_duration", if (favoriteInitParams.photoPickInitParams.minDuration == null) 0.0 else favoriteInitParams.photoPickInitParams.minDuration!!)
      arguments.putInt("selectMode", favoriteInitParams.photoPickInitParams.selectMode.ordinal)
      arguments.putInt("type", FavoriteInitParams.getMediaType(favoriteInitParams.photoPickInitParams))
      arguments.putInt("default_material_type", favoriteInitParams.photoPickInitParams.defaultMaterialType)
      arguments.putString("default_material_id", favoriteInitParams.photoPickInitParams.defaultMaterialId)
      arguments.putParcelableArrayList("request_option_list", favoriteInitParams.photoPickInitParams.requestOptionList as ArrayList<out Parcelable>)
      fragment.setArguments(arguments)
      return fragment
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The host is asked to clear its fragments each time this view goes away.
    host?.clearFragments()
  }
}
