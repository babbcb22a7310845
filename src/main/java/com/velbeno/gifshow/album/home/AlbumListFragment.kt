/*
 * Lists the device's album folders as a child of AlbumFragment, and fails with an exception if it
 * is hosted anywhere else. onCreate shares the parent's media repository and load type with this
 * fragment's view model. onCreateView builds the view binder. onViewCreated attaches the adapter,
 * observes the model's media list and then starts the load. Every emission replaces all of the
 * adapter's rows. A tap on a row hands that AlbumItem to the parent's selectAlbum.
 */
package com.velbeno.gifshow.album.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.home.AlbumFragment.Companion.createBinder
import com.velbeno.gifshow.album.util.loadImageThumbnail
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumListItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumListViewModel
import com.velbeno.gifshow.base.fragment.AlbumBaseFragment
import com.velbeno.gifshow.models.AlbumItem

/**
 * The list of the device's albums (media folders) over the album grid: name, item count and cover
 * of each; a tap shows that album's media in the grid and closes the list.
 */
class AlbumListFragment : AlbumBaseFragment() {

    /**
     * Set in onCreate, so calling getViewModel before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: AlbumListViewModel
    /**
     * Non-null only from onCreateView until onDestroyView, so views are not held while the
     * fragment sits on the back stack.
     */
    private var viewBinder: AbsAlbumListFragmentViewBinder? = null
    /**
     * Lives as long as the fragment, so its rows survive a recreated view until the next emission.
     */
    private val adapter = ListAdapter()

    /**
     * Evaluated on every access rather than cached. A missing parent or a parent of another type
     * throws here.
     */
    private val albumFragment: AlbumFragment
        get() = parentFragment as AlbumFragment

    override fun getViewModel(): AlbumListViewModel = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this).get(AlbumListViewModel::class.java)
        // Both fields must be set before loadMedia runs in onViewCreated, which comes later in the
        // lifecycle.
        model.repository = albumFragment.getViewModel().mediaRepo
        model.loadType = albumFragment.albumOptionHolder.loadType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // createBinder receives the parent's binder config, the expected binder type and a lambda
        // that builds the default binder.
        val binder = createBinder(albumFragment.albumOptionHolder.viewBinderOption.viewBinderConfig,
            AbsAlbumListFragmentViewBinder::class.java) { DefaultAlbumListFragmentViewBinder(this) }
        viewBinder = binder
        // createView, initViews and bindViews run in this order before the view is returned.
        val view = binder.createView(inflater, container, savedInstanceState)
        binder.initViews(view)
        binder.bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinder?.onViewCreated(view)
        // A binder without a RecyclerView gets no list, but loadMedia still runs.
        viewBinder?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A new
        // view observes again.
        model.mediaList.observe(viewLifecycleOwner) { holder -> adapter.setItems(holder.items) }
        // Runs each time a view is created, including on return from the back stack.
        model.loadMedia()
    }

    override fun onDestroyView() {
        // Views are released before the binder itself, and then the reference is dropped.
        viewBinder?.releaseViews()
        viewBinder?.release()
        viewBinder = null
        super.onDestroyView()
    }

    private inner class ListAdapter : RecyclerView.Adapter<ListAdapter.Holder>() {
        private val items = ArrayList<AlbumItem>()

        /**
         * The list is copied, so later changes to the emitted list are not seen until the next
         * setItems.
         */
        fun setItems(list: List<AlbumItem>) {
            items.clear()
            items.addAll(list)
            // Redraws every row, because no finer change is computed.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // getItemViewType is not overridden, so viewType is always 0 here.
            val binder = createBinder(albumFragment.albumOptionHolder.viewBinderOption.viewBinderConfig,
                AbsAlbumListItemViewBinder::class.java, viewType) { DefaultAlbumListItemViewBinder(this@AlbumListFragment, viewType) }
            val view = binder.createView(LayoutInflater.from(parent.context), parent, null)
            binder.initViews(view)
            binder.bindViews(view)
            val holder = Holder(view, binder)
            // One listener per holder. The position is read at tap time, so a recycled holder
            // opens its current album.
            view.setOnClickListener {
                val position = holder.adapterPosition
                // adapterPosition is -1 while the row is being removed or rebound, and the range
                // check drops such taps.
                if (position in items.indices) albumFragment.selectAlbum(items[position])
            }
            return holder
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val binder = holder.binder
            // The binder's own binding runs first, and the title, count and cover set below
            // overwrite what it set.
            binder.onBindViewHolder(holder)
            binder.titleView?.text = item.name
            binder.subtitleView?.text = item.count.toString()
            binder.compatImageView?.let { view ->
                val size = (view.resources.displayMetrics.density * 56).toInt()
                item.coverPath?.let { loadImageThumbnail(view, it, 0, size, size, 1f, null, null) }
                // Clears a recycled row's old cover when this album has none.
                if (item.coverPath == null) view.setImageDrawable(null)
            }
        }

        inner class Holder(view: View, val binder: AbsAlbumListItemViewBinder) : RecyclerView.ViewHolder(view)
    }
}
