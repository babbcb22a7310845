/*
 * Binds LookupModel items to ItemEditLookupBinding rows, keeping one LookupItemViewModel per
 * binding and swapping its model on each rebind so its change notification refreshes the row.
 * Binding also acts on the presenter: a selected item is passed to applyLookup, and the none entry
 * gets its cover from the presenter.
 */
package com.kwai.bigshot.videoeditor.filter

import android.view.ViewGroup
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.getNoneModel
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R
import com.drarotro.databinding.ItemEditLookupBinding

class LookupListAdapter(private val presenter: LookupEditContract.LookupListPresenter) : BaseAdapter<BaseAdapter.ItemViewHolder>() {

  fun setSelectionEnabled(enabled: Boolean) {
  }

  override fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ItemViewHolder {
    return createHolder(parent, viewType)
  }

  override fun bindItemViewHolder(
    holder: ItemViewHolder,
    position: Int
  ) {
    bindHolder(holder as LookupItemHolder, position)
  }

  protected fun createHolder(parent: ViewGroup, viewType: Int): LookupItemHolder {
    val binding = ViewInflater.inflateBinding<ItemEditLookupBinding>(parent, R.layout.item_edit_lookup)
    return LookupItemHolder(binding)
  }

  protected fun bindHolder(
    holder: LookupItemHolder,
    position: Int
  ) {
    val data = getItem(position) as LookupModel
    holder.bind(data)
  }

  inner class LookupItemHolder(private val binding: ItemEditLookupBinding) : BaseAdapter.ItemViewHolder(binding.root) {
    fun bind(data: LookupModel) {
      // The first bind of a holder creates the view model and wires the presenter; later binds
      // only replace the model, which triggers notifyChange.
      if (binding.getViewModel() == null) {
        binding.setViewModel(LookupItemViewModel(data))
        binding.setPresenter(presenter)
      } else {
        (binding.getViewModel() as LookupItemViewModel).model = data
      }
      val viewModel = binding.getViewModel() as LookupItemViewModel
      // This runs on every bind, so applyLookup is called again each time a selected row is
      // rebound, for example when it scrolls back into view.
      if (viewModel.isSelected()) {
        presenter.applyLookup(viewModel.model)
      }
      // The none entry's image view is filled by presenter.showCover.
      if (data == getNoneModel()) {
        presenter.showCover(binding.imageView)
      }
    }


  }
}
