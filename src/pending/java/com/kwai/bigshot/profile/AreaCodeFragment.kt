package com.kwai.bigshot.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.kwai.bigshot.base.BaseFragment
import com.kwai.bigshot.model.AreaModel
import com.kwai.common.android.ViewUtils
import com.kwai.module.data.model.IModel
import com.kwai.module.data.model.ModelUtils
import com.kwai.modules.middleware.annotation.LayoutId
import com.kwai.modules.middleware.adapter.BaseAdapter.ItemViewHolder
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter
import com.drarotro.R
import com.drarotro.bean.CountryBean
import com.drarotro.view.fastindexbar.IndexFastScrollRecyclerView
import com.taltarex.notchfit.detect.NotchFit

/**
 * Lets the user search or scroll the area list and hands the picked area back to the calling
 * activity as its result.
 */
@LayoutId(R.layout.frg_area_code)
class AreaCodeFragment : BaseFragment(), AreaContract.MvpView {

    private var presenter: AreaContract.Presenter? = null
    private var adapter: AreaAdapter? = null

    private var areas: List<AreaModel>? = null

    /**
     * Order matters: AreaAdapter takes the presenter, and bindListeners needs the adapter, since
     * its item-click hookup is skipped while adapter is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // leave room for the screen notch
        if (NotchFit.isNotch(activity!!)) {
            ViewUtils.setPaddingTop(view, NotchFit.getNotchHeight(activity!!))
        }
        setupIndexBar()
        // AreaPresenter binds to viewLifecycleOwner in its constructor, so it can only be created
        // once the view exists.
        presenter = AreaPresenter(this)
        adapter = AreaAdapter(presenter!!)
        val indexRecyclerView: IndexFastScrollRecyclerView = requireView().findViewById(R.id.indexRecyclerView)!!
        indexRecyclerView.adapter = adapter
        bindListeners()
    }

    private fun bindListeners() {
        val etCountryName: EditText = requireView().findViewById(R.id.etCountryName)!!
        etCountryName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Refilters the adapter on every text change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter!!.filter.filter(s)
            }

        })
        val btnClear: ImageView = requireView().findViewById(R.id.btnClear)!!
        btnClear.setOnClickListener {
            val etCountryName: EditText = requireView().findViewById(R.id.etCountryName)!!
            // setText fires onTextChanged, so clearing the box also resets the list filter.
            etCountryName.setText("")
        }
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<IModel, ItemViewHolder> {
            override fun onItemClick(adapter: BaseRecyclerAdapter<IModel, ItemViewHolder>, holder: ItemViewHolder, model: IModel, position: Int) {
                val intent = Intent()
                val areaModel = (adapter.getItem(position) as AreaModel)
                // The caller gets the bare code under AREA_CODE and the full entry under
                // AREA_BEAN, with RESULT_OK.
                intent.putExtra("AREA_CODE",areaModel.areaCode)
                intent.putExtra("AREA_BEAN", CountryBean(areaModel.areaCode,areaModel.area,areaModel.areaMark))
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        })
        val btnClose: ImageView = requireView().findViewById(R.id.btnClose)!!
        btnClose.setOnClickListener {
            // Finishing without setResult leaves the caller with RESULT_CANCELED.
            activity?.finish()
        }
    }

    private fun setupIndexBar() {
        val indexRecyclerView = requireView().findViewById<IndexFastScrollRecyclerView>(R.id.indexRecyclerView)!!
        indexRecyclerView.layoutManager = LinearLayoutManager(indexRecyclerView.context)
        // Zero alpha makes the bar itself transparent, so only its letters show over the list.
        indexRecyclerView.setIndexBarColor("#00000000")
        indexRecyclerView.setIndexTextSize(12)
        indexRecyclerView.setIndexBarCornerRadius(0)
        indexRecyclerView.setIndexBarTransparentValue(0F)
        indexRecyclerView.setIndexbarMargin(10F)
        indexRecyclerView.setIndexbarWidth(40F)
        indexRecyclerView.setPreviewPadding(0)
        indexRecyclerView.setIndexBarTextColor("#FFFFFF")
        indexRecyclerView.setPreviewTextSize(60)
        indexRecyclerView.setPreviewColor("#33334c")
        indexRecyclerView.setPreviewTextColor("#FFFFFF")
        indexRecyclerView.setPreviewTransparentValue(0.6f)
        indexRecyclerView.setIndexBarVisibility(true)
        indexRecyclerView.setIndexbarHighLateTextColor("#33334c")
        indexRecyclerView.setIndexBarHighLateTextVisibility(true)
    }

    override fun getContext2(): Context {
        // Throws if called while the fragment is detached.
        return context!!
    }

    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    /**
     * areas keeps the sorted list as given; the adapter shows what ModelUtils.copyModels returns.
     */
    override fun showAreas(data: List<AreaModel>) {
        areas = data
        adapter!!.replaceItems(ModelUtils.copyModels(data))
    }

    override fun getAreas(): List<AreaModel> {
        // Empty until showAreas has run, for example if the request ended in an error.
        return areas ?: arrayListOf()
    }

    override fun showError() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): AreaCodeFragment {
            return AreaCodeFragment()
        }
    }


}
