/*
 * Shows up to two horizontal share lists, the share list and an other-function list, chosen by a
 * UI type (0, 1 or 2). The type comes from an XML attribute first and can be replaced later by
 * setShareUIType or setShareConfig. Both adapters share one SharePresenter. Item clicks come back
 * through onShareItemClick, which records tracking and then hands the click to the ShareMenu.
 */
package com.drarotro.ui.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotro.R
import com.drarotro.R2

class ShareContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ShareContract.ShareListener {

    /**
     * 0 shows only the share list, 1 shows only the other list, and 2 shows both.
     */
    private var shareUIType: Int = 0
    private var presenter: SharePresenter? = null
    private var shareAdapter: ShareListAdapter? = null
    private var otherAdapter: ShareListAdapter? = null
    private var otherFuncView: View? = null
    private var shareConfig: ShareMenu? = null

    init {
        // Attributes are read before init(), so the presenter and the first updateViews() call see
        // the XML type.
        if (attrs != null) {
            readAttributes(attrs, defStyleAttr)
        }
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.share_container_layout, this)
        // The presenter receives the UI type that applies at construction time.
        presenter = SharePresenter(shareUIType, this)
        updateViews()
    }

    // UI types 0 and 2 show the share list, 1 and 2 the other function list
    private fun updateViews() {
        if (shareUIType == 0 || shareUIType == 2) {
            findViewById<RecyclerView>(R2.Id.share_list)!!.visibility = View.VISIBLE
            // The layout manager and adapter are set up only once, so later calls only switch
            // visibility.
            if (shareAdapter == null) {
                findViewById<RecyclerView>(R2.Id.share_list)!!.apply {
                    layoutManager = LinearLayoutManager(this@ShareContainerView.context, LinearLayoutManager.HORIZONTAL, false)
                }
                shareAdapter = ShareListAdapter(context, presenter!!)
                findViewById<RecyclerView>(R2.Id.share_list)!!.apply {
                    adapter = shareAdapter
                }
            }
        } else {
            findViewById<RecyclerView>(R2.Id.share_list)!!.apply {
                visibility = View.GONE
            }
        }
        if (shareUIType == 1 || shareUIType == 2) {
            // The ViewStub is inflated only the first time the other list is needed. Until then
            // share_ohther_list does not exist, which is why the other branches use safe calls.
            if (otherFuncView == null) {
                otherFuncView = findViewById<ViewStub>(R2.Id.other_func_list)!!.inflate()
                findViewById<RecyclerView>(R2.Id.share_ohther_list)!!.apply {
                    layoutManager = LinearLayoutManager(this@ShareContainerView.context, LinearLayoutManager.HORIZONTAL, false)
                }
                otherAdapter = ShareListAdapter(context,presenter!!)
                findViewById<RecyclerView>(R2.Id.share_ohther_list)!!.apply {
                    adapter = otherAdapter
                }
            } else {
                findViewById<RecyclerView>(R2.Id.share_ohther_list)?.apply {
                    visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<RecyclerView>(R2.Id.share_ohther_list)?.apply {
                visibility = View.GONE
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        this.context.obtainStyledAttributes(
            attrs,
            R2.Styleables.ShareContainerView, defStyleAttr, 0
        ).also {
            // the attribute at index 1 selects the UI type
            val uiType = when (it.getInt(1, 0)) {
                // Any other value, for example 5, maps to 2, which shows both lists.
                0 -> 0
                1 -> 1
                else -> 2
            }
            shareUIType = uiType
            // The TypedArray is recycled after its single value has been read.
            it.recycle()
        }
    }

    fun setShareConfig(config: ShareMenu?) {
        if (config == null) return
        shareConfig = config
        // The span count sets the UI type. For example, a span count of 1 hides the share list and
        // shows only the other list.
        shareUIType=config.getSpanCount()
        //重置一下状态
        updateViews()
        presenter?.setSpanCount(config.getSpanCount())
       // bindData runs after updateViews so the adapters for the new type exist. An adapter that
       // is still null would be skipped.
       bindData()
    }

    fun setShareUIType(type: Int) {
        shareUIType = type
        // Data is not bound again here, so an adapter created by this call stays empty until
        // setShareConfig is called.
        presenter?.setSpanCount(type)
        //重置一下状态
        updateViews()
    }

    private fun bindData() {
        shareConfig?.getShareItems()?.let {
            // A null item list leaves the adapter's current items unchanged.
            shareAdapter?.replaceItems(it)
        }
        shareConfig?.getOwnerItems()?.let {
            otherAdapter?.replaceItems(it)
        }
    }

    override fun onShareItemClick(v: View, viewModel: ShareItemViewModel) {
            // The track params are copied into a new mutable map, or an empty map if there are
            // none, and are tracked before the click is forwarded.
            shareConfig?.trackShare(viewModel.getShareInfo(), shareConfig?.getTrackParams()?.toMutableMap()?: kotlin.collections.mutableMapOf()
            )
        shareConfig?.onShareItemClick(v, viewModel)
    }
}
