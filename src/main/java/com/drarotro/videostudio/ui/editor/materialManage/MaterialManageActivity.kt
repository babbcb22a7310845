/*
 * Lists the material categories of one MaterialEntityType, chosen by an intent extra, and lets the
 * user delete non-SYSTEM categories or reorder them by dragging. initViews loads the categories
 * through loadCategories and turns each one into a MaterialManageListBean in dataList. The
 * adapter, the drag callback, the remove dialog and saveSortOrder all work on that same list. The
 * sort button switches rows into drag mode. The finish button switches them back to delete mode
 * and calls saveSortOrder, which writes the new order to MaterialCenterStore on an IO thread.
 * finish loads the categories once more and ignores the result.
 */
package com.drarotro.videostudio.ui.editor.materialManage

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.krn.module.MaterialModule
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.materialcenter.model.FeeType
import com.kwai.bigshot.model.CategoryInfo
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.TextCategoryData
import com.kwai.common.android.StatusBarUtil
import com.kwai.modules.AppGlobals
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.report.ReportManager
import com.drarotro.R
import com.drarotro.VNICore.MediaConfig
import com.drarotro.videostudio.bean.MusicTypeList
import com.drarotro.videostudio.ui.editor.util.MaterialTitleHelper
import com.drarotro.videostudio.view.dialog.VniDialog
import com.zyp.cardview.YcCardView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class MaterialManageActivity : AppCompatActivity() {
    private lateinit var adapter : MaterialManageRvAdapter
    /**
     * Drag swaps, removals and mode toggles all change this list in place and then notify the
     * adapter, so its order is the order that saveSortOrder persists.
     */
    private val dataList = arrayListOf<MaterialManageListBean>()
    /**
     * Holds the subscriptions made in initViews and finish; onDestroy clears it, which cancels any
     * that are still running.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.color_1F1F1F ))
        // Opaque black in ARGB (0xFF000000).
        window.navigationBarColor = -0x1000000
        setContentView(R.layout.activity_material_manage)

        initViews()
    }

    private fun reportCellType(cellType: String) {
        val params = mutableMapOf<String, String>()
        params["cell_type"] = cellType
        // cell_type is the localized management title, so the reported value depends on the device
        // language.
        ReportManager.reportClickEvent("MANAGE", params)
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.back_btn)!!.setOnClickListener {
            onBackPressed()
        }

        // The extra is an ordinal into MaterialEntityType.values(). A missing extra gives 0, the
        // first constant, and a value outside the enum's range throws.
        val type = MaterialEntityType.values()[intent.getIntExtra(MediaConfig.MATERIAL_TYPE_KEY, 0)]

        val cellType = MaterialTitleHelper.getManagementTitle(this, type)

        findViewById<TextView>(R.id.manage_title)!!.text = cellType
        reportCellType(cellType)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.material_recyclerview)!!.layoutManager =layoutManager

        adapter = MaterialManageRvAdapter(object : OnItemActionListener {
            override fun onItemAction(bean: MaterialManageListBean, position: Int) {
                showRemoveDialog(position)
            }
        })
        findViewById<RecyclerView>(R.id.material_recyclerview)!!.adapter = adapter

        // Long-press drag is off in this callback, so the helper is handed to the adapter, and any
        // drag has to be started through it.
        val callback = createDragCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById(R.id.material_recyclerview))
        adapter.itemTouchHelper = itemTouchHelper

        // loadCategories returns null when no loader exists for the type, and then nothing is
        // shown. Its stream already observes on the main scheduler, so the rows are added on the
        // UI thread.
        val disposable = loadCategories(type)
            ?.subscribeOn(RxSchedulers.mainScheduler())
            ?.subscribe({
                // Each category becomes a row, and the third argument is true only for non-SYSTEM
                // fee types. The row keeps the category id so that removal and sorting can match
                // store entities.
                categoryInfoList ->
                categoryInfoList.forEach { catagory ->
                    dataList.add(MaterialManageListBean(
                        catagory.catagoryName,
                        false,
                        catagory.catagoryFeeType != FeeType.SYSTEM,
                        catagory.catagoryFeeType,
                        catagory.catagoryId
                    ))
                }
                adapter.setItems(dataList)
            },{
                // On error the failure is only logged and the list stays empty.
                it ->
                Log.e("MaterialManageActivity", "${it.message}")
            })
        if (disposable != null) {
            disposables.add(disposable)
        }

        // In sort mode only non-SYSTEM rows can be dragged, and no row can be deleted.
        findViewById<TextView>(R.id.sort_btn)!!.setOnClickListener {
            findViewById<TextView>(R.id.sort_btn)!!.visibility = View.GONE
            findViewById<TextView>(R.id.sort_finish)!!.visibility = View.VISIBLE
            dataList.forEach {
                it.sortAble = it.feeType != FeeType.SYSTEM
                it.deleteAble = false
            }
            adapter.notifyDataSetChanged()
        }

        // Leaving sort mode makes non-SYSTEM rows deletable again and persists the current order.
        // The back button skips this step.
        findViewById<TextView>(R.id.sort_finish)!!.setOnClickListener {
            findViewById<TextView>(R.id.sort_btn)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.sort_finish)!!.visibility = View.GONE
            dataList.forEach {
                it.sortAble = false
                it.deleteAble = it.feeType != FeeType.SYSTEM
            }
            adapter.notifyDataSetChanged()
            saveSortOrder()
        }
    }

    private fun showRemoveDialog(position: Int) {
        // 实例化
        val mVniDialog = VniDialog(this)
        // 设置Dialog监听
        mVniDialog.setListener(object : VniDialog.VniDialogListener {
            override fun onSure() {
                // position is the adapter position passed when the item action fired. The store
                // removal runs on the IO scheduler without being awaited, while the row leaves the
                // list at once.
                val categoryInfoBean = dataList[position]
                val type = MaterialEntityType.values()[intent.getIntExtra(MediaConfig.MATERIAL_TYPE_KEY, 0)].value
                Schedulers.io().scheduleDirect(Runnable {
                    MaterialCenterStore.remove(type, categoryInfoBean.id)
                })
                dataList.removeAt(position)
                adapter.notifyItemRemoved(position)
                // Rebinds the rows after the removed one, so the positions they pass to the
                // listener shift down by one.
                adapter.notifyItemRangeChanged(position, dataList.size)
            }

            override fun onCancel() { // 点击取消按钮事件...
            }
        })
        // 显示
        mVniDialog.show()

        mVniDialog.updateContent(
            getString(R.string.hint_title),
            getString(R.string.remove_material_package_tips),
            getString(R.string.sure2),
            getString(R.string.text_close_btn_cancle)
        )

    }

    private fun saveSortOrder() {
        Schedulers.io().scheduleDirect(Runnable {
            // Example: for rows [SYSTEM A, B, SYSTEM C, D], lastBuildInIndex is 2, so B gets 1 and
            // D gets 100003. With no SYSTEM rows the value is -1, so every row gets 100000 plus
            // its index.
            val lastBuildInIndex = dataList.indexOfLast { it.feeType == FeeType.SYSTEM }

            // SYSTEM rows are never added to this map, so their stored sortOrder is kept.
            var sortOrderMap = HashMap<String?, Int>()

            var currentIndex = 0
            dataList.forEach {
                // 位于最后一个内建素材之后的非内建素材，排序值加100000
                if(it.feeType != FeeType.SYSTEM) {
                    val sortOrder = if(currentIndex > lastBuildInIndex) {
                        100000 + currentIndex
                    } else {
                        currentIndex
                    }
                    sortOrderMap[it.id] = sortOrder
                }
                currentIndex++
            }

            val type = MaterialEntityType.values()[intent.getIntExtra(MediaConfig.MATERIAL_TYPE_KEY, 0)]

            // Entities of this type that are missing from the map keep their old sortOrder. All of
            // them are then written back together through replaceAll.
            var entityInDb = MaterialCenterStore.findByType(type.value)
            entityInDb.forEach {
                val newIndex = sortOrderMap[it.id]
                val oldIndex = it.sortOrder
                if(newIndex != null) {
                    it.sortOrder = newIndex
                } else {
                    it.sortOrder = oldIndex
                }
            }

            MaterialCenterStore.replaceAll(entityInDb);
        })
    }

    override fun onBackPressed() {
        // Captures the superclass call so both branches below can exit the same way.
        val realExit = {
            super.onBackPressed()
        }

        // sort_finish is visible only in sort mode. Confirming the dialog then exits without
        // calling saveSortOrder, so the dragged order is lost.
        if(findViewById<TextView>(R.id.sort_finish)!!.visibility == View.VISIBLE) {
            // 实例化
            val mVniDialog = VniDialog(this)
            // 设置Dialog监听
            mVniDialog.setListener(object : VniDialog.VniDialogListener {
                override fun onSure() { // 点击确定按钮事件...
                    realExit()
                }

                override fun onCancel() {
                }
            })
            // 显示
            mVniDialog.show()
            mVniDialog.updateContent(
                getString(R.string.hint_title),
                getString(R.string.sort_unfinish_tips),
                getString(R.string.sure2),
                getString(R.string.text_close_btn_cancle)
            )

        } else {
            realExit()
        }
    }

    override fun finish() {
        // Runs the same category load as initViews but ignores the result. The subscription joins
        // disposables, so onDestroy may cancel it before it completes.
        val type = MaterialEntityType.values()[intent.getIntExtra(MediaConfig.MATERIAL_TYPE_KEY, 0)]

        val disposable = loadCategories(type)?.subscribe({
            // noop
        },{
            it ->
            Log.e("MaterialManageActivity", "${it.message}")
        })
        if (disposable != null) {
            disposables.add(disposable)
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Fetches the loader registered for the type's value and flattens its payload into single
     * CategoryInfo items, which toList gathers into one list. A payload of another class than the
     * one cast to makes the stream fail with a ClassCastException.
     */
    private fun loadCategories(type: MaterialEntityType) : Observable<List<CategoryInfo>>? {
        val materialModuleLoader =
            DataManager.getInstanceLazy().getLoader(MaterialModule.getLoaderName(type.value))
        val callback2 = materialModuleLoader?.getData2(false, false, true, null)
            ?.flatMap(Function<Any?, ObservableSource<out CategoryInfo>> { it: Any? ->
                when (type) {
                    MaterialEntityType.TITLES -> Observable.fromIterable((it as TextCategoryData).channels as List<CategoryInfo>)
                    MaterialEntityType.MUSIC,
                    MaterialEntityType.AUDIO_EFFECT -> Observable.fromIterable((it as MusicTypeList).channels as List<CategoryInfo>)
                    MaterialEntityType.PICTURE,
                    MaterialEntityType.VIDEO -> Observable.fromIterable((it as RecommendCategoryData).materials as List<CategoryInfo>)
                    MaterialEntityType.FILTER -> {
                        // Drops the category whose name equals the localized filter_no1 string, so
                        // it never appears as a row.
                        val filterNo1DisplayName = AppGlobals.getGlobalContext().resources.getString(R.string.filter_no1)
                        Observable.fromIterable(((it as LookupCategoryData).packages as List<CategoryInfo>).filter {
                            it.catagoryName != filterNo1DisplayName
                        })
                    }
                    MaterialEntityType.STICKER -> Observable.fromIterable((it as StickerCategoryData).packages as List<CategoryInfo>)
                    // SUIT payloads are used only when they are a List. Any other payload, like
                    // any unlisted type, yields an empty list.
                    MaterialEntityType.SUIT -> if (it is List<*>) Observable.fromIterable(it as List<CategoryInfo>) else Observable.fromIterable(
                        ArrayList()
                    )
                    else -> Observable.fromIterable(ArrayList())
                }
            })?.toList()?.toObservable()?.observeOn(RxSchedulers.mainScheduler())
        return callback2
    }

    private fun createDragCallback (adapter: MaterialManageRvAdapter) : ItemTouchHelper.Callback {
        return object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only rows marked sortAble can be dragged, and swiping is disabled for every row.
                if (dataList[viewHolder.adapterPosition].sortAble) {
                    // 支持上下拖动
                    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    return makeMovementFlags(dragFlags, 0)
                } else {
                    return makeMovementFlags(0, 0)
                }
            }
            /**
             * Swapping the two entries keeps dataList in the order shown on screen, step by step,
             * while a row moves.
             */
            override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
                // 交换列表中两项的顺序
                Collections.swap(dataList, source.adapterPosition, target.adapterPosition)
                return true
            }
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Dims the row and raises its card while it is dragged. clearView undoes both.
                    viewHolder?.itemView?.alpha = 0.9f // 选中时修改透明度
                    val rootCardView = viewHolder?.itemView?.findViewById<View>(R.id.manage_item_root) as? YcCardView
                    rootCardView?.setCardElevation(20F)
                }
            }
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1f //恢复透明度
                val rootCardView = viewHolder.itemView.findViewById<View>(R.id.manage_item_root) as? YcCardView
                rootCardView?.setCardElevation(0F)
            }
            /**
             * Any row can be a drop target, including SYSTEM rows. A dragged row can therefore
             * pass a SYSTEM row, and saveSortOrder chooses its offset by where the row ends up.
             */
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean = true
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            override fun isLongPressDragEnabled(): Boolean = false//关闭长按拖动
        }
    }

}
