/*
 * Lists area models as "name(+code)" rows, with an alphabet index and text filtering. Sections
 * come from the first pinyin letter of each area in the presenter's full list. getSections must
 * run before the position lookups, because it fills the section start indices they read. Filtering
 * always starts from the presenter's full list and writes its result into the adapter's items. An
 * empty result falls back to showing every area.
 */
package com.kwai.bigshot.profile

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import com.kwai.bigshot.model.AreaModel
import com.kwai.common.lang.StringUtils
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.R

class AreaAdapter(val mPresenter: AreaContract.Presenter) : BaseAdapter<BaseAdapter.ItemViewHolder>(), Filterable, SectionIndexer {

    /**
     * Index in the presenter's list where each section begins, parallel to the array getSections
     * returns; null until getSections has run.
     */
    private var mSectionStarts: MutableList<Int>? = null

    private var mFilter: Filter? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textView = ViewInflater.inflateInto(parent, R.layout.rv_area_item_layout, false) as TextView
        return object : ItemViewHolder(textView) {}
    }

    override fun bindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        val areaModel = getItem(position) as AreaModel
        textView.text = areaModel.area + "(+" + areaModel.areaCode + ")"
    }

    override fun getSections(): Array<Any> {
        val areaSections = ArrayList<Any>()
        mSectionStarts = ArrayList()

        mPresenter.getAreas().forEachIndexed { index, areaModel ->
            val areaIndex = areaModel.areaPinyin[0].uppercaseChar().toString()
            // Only a letter's first appearance adds a section, so starts line up with the rows
            // only when areas are ordered by pinyin; pinyin A, A, B gives sections [A, B] with
            // starts [0, 2].
            if (!areaSections.contains(areaIndex)) {
                areaSections.add(areaIndex)
                mSectionStarts?.add(index)
            }
        }
        return areaSections.toTypedArray()
    }

    /**
     * Returns the last section whose start is at or before position; with starts [0, 2], position
     * 1 gives 0 and position 5 gives 1. Needs getSections to have run first.
     */
    override fun getSectionForPosition(position: Int): Int {
        val starts = mSectionStarts!!
        var section = 0
        for (i in starts.indices) {
            if (starts[i] <= position) section = i else break
        }
        return section
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Before getSections has run, every section maps to position 0.
        return if (null == mSectionStarts) 0 else mSectionStarts!![sectionIndex]
    }

    /**
     * Created once and reused, so every call returns the same filter.
     */
    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = AreaFilter()
        }
        return mFilter!!
    }

    private inner class AreaFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A copy of all areas is matched, so each query filters the full
            // set rather than the previous result.
            val list = ArrayList<Any>(mPresenter.getAreas())
            val filterResults = FilterResults()
            // An empty query yields every area.
            if (StringUtils.isEmpty(constraint)) {
                filterResults.count = list.size
                filterResults.values = mPresenter.getAreas()
            } else {
                val filter = constraint.toString()
                val areaCodeList = ArrayList<AreaModel>()
                val size = list.size
                for (i in 0 until size) {
                    val model = list[i] as AreaModel
                    val area = model.area
                    // Case-insensitive substring match on the whole name, so "chi" matches
                    // "China".
                    if (area.contains(filter, true)) {
                        areaCodeList.add(model)
                    } else {
                        val strings = area.split(" ".toRegex())
                        for (word in strings) {
                            if (word.contains(filter)) {
                                areaCodeList.add(model)
                                break
                            }
                        }
                    }
                }
                filterResults.values = areaCodeList
                filterResults.count = areaCodeList.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val list = results.values as List<AreaModel>
            val count = results.count
            val items = getItems()
            items.clear()
            items.addAll(list)
            // A zero count means nothing matched; the items were just cleared, so replaceItems
            // shows the full area list rather than an empty one.
            if (count > 0) {
                notifyDataSetChanged()
            } else {
                replaceItems(mPresenter.getAreas())
            }
        }
    }

}
