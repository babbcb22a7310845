/*
 * Connects RecyclerView callbacks to typed holders and per-type view binders. On creation,
 * getViewBinder picks a binder V for the view type, and that binder inflates the item view.
 * newViewHolder wraps the view, and bind() lets the binder take the holder and its views. Click
 * listeners are then attached unless the binder accepts the adapter's view model. Each bind first
 * passes the item and payloads to the holder, then calls the binder's bindAdapterItem. The
 * listener fields are shared state that is checked at creation and read again when a click
 * happens.
 */
package com.velbeno.gifshow.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder as FragmentBinder
import com.velbeno.gifshow.base.recyclerview.listener.ItemClickHandler
import com.velbeno.gifshow.base.recyclerview.listener.OnItemClickListener
import com.velbeno.gifshow.base.recyclerview.listener.OnItemLongClickListener

abstract class BaseRecyclerViewAdapter<D : Any, V: FragmentBinder, VH: BaseVH<D, V>>: KsAlbumBaseRecyclerAdapter<D, RecyclerView.ViewHolder>() {

    private var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null
    private var statefulData: ItemClickHandler? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds for holders made by createHolder, which is what onCreateViewHolder
        // returns here.
        bindHolder(holder as VH, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindHolderWithPayloads(holder as VH, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    open fun getViewModel(): ViewModel? {
        return null
    }

    open fun bindPayloads(
        holder: VH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val model = getItem(position)
        holder.bindWithPayloads(model, payloads, getViewModel())
    }

    /**
     * The argument named position receives the view type from onCreateViewHolder. So
     * getViewBinder, newViewHolder and attachListeners all get a view type here, not an item
     * index.
     */
    open fun createHolder(parent: ViewGroup, position: Int): VH {
        val creator = getViewBinder(position)
        val inflater = LayoutInflater.from(parent.context)
        val holder = newViewHolder(creator.createView(inflater, parent, null), position, creator)
        holder.bind()
        // If the binder's isModelAccepted returns true for the current view model, no listeners
        // are set and bindData is never called from this path.
        if (!holder.handles(getViewModel())) {
            attachListeners(holder, position, getViewModel())
        }
        return holder
    }

    open fun bindHolder(holder: VH, position: Int) {
        // A full bind is treated as a payload bind with an empty payload list, so both paths go
        // through bindPayloads and then bindAdapterItem.
        bindHolderWithPayloads(holder, position, mutableListOf())
    }

    open fun bindHolderWithPayloads(holder: VH, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder, position, payloads)
        // This runs after the holder has received its item, so the binder sees a holder that is
        // already bound.
        holder.getViewBinder().bindAdapterItem(this, position, payloads, getViewModel())
    }

    abstract fun newViewHolder(view: View, position: Int, creator: V): VH

    abstract fun getViewBinder(position: Int): V

    /**
     * A listener field is checked once, at creation. A listener set later reaches this holder only
     * if a listener of that kind was already present when the holder was made.
     */
    protected open fun attachListeners(viewHolder: VH, position: Int, model: ViewModel?) {
        viewHolder.setStatefulData(statefulData)
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    // RecyclerView reports NO_POSITION for a holder that has been removed or has
                    // not yet been laid out. Such a click is dropped.
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    val listener = clickListener
                    listener?.onItemClick(this@BaseRecyclerViewAdapter, view, adapterPosition)
                }
            })
        }
        if (longClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(object: View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    val adapterPosition = viewHolder.adapterPosition
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return false
                    }
                    val listener = longClickListener
                    // When the listener has since been cleared, this returns false, so the long
                    // press is not consumed.
                    return listener?.onItemLongClick(this@BaseRecyclerViewAdapter, view, adapterPosition) ?: false
                }
            })
        }
        // bindData runs once per holder, at creation. It gets the view type that was passed in as
        // position.
        viewHolder.bindData(position, model)
    }

    open fun setClickListener(clickListener: OnItemClickListener?) {
        this.clickListener = clickListener
    }

}
