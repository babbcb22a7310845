/*
 * Base for binders that manage a container of picked items, holding the owning fragment and slots
 * for the views that subclasses look up. The pick layout and its recycler view must be set before
 * use, while the preview, text, button, bottom container, header and footer stay null until
 * assigned. Its three overrides only forward to IAlbumViewBinder's own default bodies, so
 * behaviour there is unchanged.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedContainerViewBinder(
    val fragment: Fragment
) :
    IAlbumViewBinder {
    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before a subclass
     * assigns them, unlike the nullable views below, which start as null.
     */
    lateinit var mPickLayout: View
    lateinit var mPickRecyclerView: AlbumSelectRecyclerView
    var previewImage: ImageView? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    var confirmButton: Button? = null
    var bottomContainer: FrameLayout? = null
    var headerView: View? = null
    var footerView: View? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder) = super.onBindViewHolder(viewHolder)

    override fun <T : Any, VH : RecyclerView.ViewHolder> bindAdapterItem(
        adapter: KsAlbumBaseRecyclerAdapter<T, VH>,
        position: Int,
        payloads: List<Any>,
        model: ViewModel?
    ) = super.bindAdapterItem(adapter, position, payloads, model)

    override fun isModelAccepted(model: ViewModel?) = super.isModelAccepted(model)
}
