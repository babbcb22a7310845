/*
 * A view holder tied to one view binder. bind() hands the binder this holder first and then the
 * item view, so it can look up its views. Clicks are forwarded to an ItemClickHandler supplied by
 * the adapter, and handles() asks the binder whether it accepts a view model.
 */
package com.velbeno.gifshow.base.recyclerview

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder as FragmentBinder
import com.velbeno.gifshow.base.recyclerview.listener.ItemClickHandler

abstract class BaseVH<D, V: FragmentBinder>(
        itemView: View, private val viewBinder: V
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    open fun getViewBinder(): V {
        return viewBinder
    }

    private var statefulData: ItemClickHandler? = null

    fun setStatefulData(statefulData: ItemClickHandler?) {
        this.statefulData = statefulData
    }

    open fun bind() {
        getViewBinder().onBindViewHolder(this)
        getViewBinder().bindViews(itemView)
    }

    open fun bindData(position: Int, model: ViewModel?) {

    }

    open fun bindWithPayloads(
        data: D,
        payloads: List<Any>,
        model: ViewModel?
    ) {

    }

    override fun onClick(v: View?) {
        // The handler receives adapterPosition as it is, which may be RecyclerView.NO_POSITION.
        // When no handler was set, the click does nothing.
        statefulData?.onItemClick(v, adapterPosition)
    }

    fun handles(model: ViewModel?): Boolean {
        getViewBinder().let {
            return it.isModelAccepted(model)
        }
    }
}
