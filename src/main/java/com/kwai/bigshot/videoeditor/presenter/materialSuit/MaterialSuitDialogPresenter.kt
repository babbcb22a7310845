package com.kwai.bigshot.videoeditor.presenter.materialSuit

import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.kwai.bigshot.material.db.entity.MaterialEntity
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.materialcenter.viewmodel.CurrentSuit
import com.kwai.bigshot.materialcenter.viewmodel.MaterialViewModel
import com.kwai.bigshot.videoeditor.material.MaterialSuitAdapter
import com.kwai.report.ReportManager
import com.smile.gifmaker.mvps.presenter.BasePresenter2
import com.drarotro.R
import com.drarotro.videostudio.ui.BackPressListener
import com.drarotro.videostudio.ui.dialog.EditorDialog
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.ui.model.EditorActivityViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * This class is a Presenter class for a dialog that displays a list of material suits. It is responsible for loading the material suits
 * from the database and displaying them in a RecyclerView. It is also responsible for handling the user's interaction with the dialog,
 * such as selecting a material suit or closing the dialog.
 */
class MaterialSuitDialogPresenter : BasePresenter2(), MaterialSuitAdapter.OnItemClickListener, BackPressListener{
    lateinit var backPressListeners: ArrayList<BackPressListener>
    lateinit var editorActivityViewModel: EditorActivityViewModel
    lateinit var editorDialog: EditorDialog

    private lateinit var viewModel: MaterialViewModel // View model for material center
    private var adapter: MaterialSuitAdapter? = null // Adapter for the material suit list
    @BindView(R.id.material_recycler_view)
    lateinit var recyclerView: RecyclerView // RecyclerView for the material suit list
    @BindView(R.id.material_suit_complete)
    lateinit var completeButton: ImageView // Image view for the complete button
    @BindView(R.id.img_nav_close)
    lateinit var navClose: ImageView // Image view for the close button
    private lateinit var compositeDisposable: CompositeDisposable // Disposable for loading material suits

    /**
     * Handles the back press event.
     * Implements logic to dismiss the dialog when the back button is pressed.
     *
     * @return Boolean indicating whether the event has been consumed.
     */
    override fun handleBackPressed(): Boolean {
        // Always returns true so the back press is consumed here and goes no further.
        dismiss()
        return true
    }

    override fun onItemClick(material: MaterialEntity) {
        // An id of "-1" marks the default entry built by createDefaultMaterial; picking it clears
        // the current suit and sends no click report.
        if (material.id == "-1") {
            viewModel.currentSuitLiveData.value = null
            return
        }
        // Only real suits reach this point, so only they are stored and reported.
        viewModel.currentSuitLiveData.value =
            CurrentSuit(material.id, material.name)
        reportIconSelected(material.id, material.name)

    }

    override fun onBind() {
        super.onBind()
        // Removed again in onUnbind so the shared listener list does not keep a reference to this
        // presenter.
        backPressListeners.add(this)
        // Created fresh on every bind, because onUnbind disposes the previous one and a disposed
        // CompositeDisposable rejects new work.
        compositeDisposable = CompositeDisposable()
        viewModel = ViewModelProvider(appCompatActivity).get(MaterialViewModel::class.java)
        setupViews()
        loadSuits()
        // A flip request closes this dialog.
        addDisposable(editorActivityViewModel.flipRequested.subscribe {
            dismiss()
        })
    }

    override fun onUnbind() {
        super.onUnbind()
        backPressListeners.remove(this)
        // Cancels a load still in flight so its result never reaches the adapter after unbind.
        compositeDisposable.dispose()
    }

    private fun setupViews() {
        // Suits are shown in a two-column grid.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = MaterialSuitAdapter(this)
        recyclerView.adapter = adapter
        // With no item animator, selection updates redraw items without change animations.
        recyclerView.itemAnimator = null
        completeButton.setOnClickListener{
            dismiss()
        }

        navClose.setOnClickListener {
            dismiss()
        }
    }

    private fun loadSuits() {

        // The query and sort run on the scheduler given to subscribeOn; only the adapter update
        // runs on the main thread.
        compositeDisposable.add(
            Observable.fromCallable(LoadSuitsCallable)
                .map(SortSuitsFunction)
                .map { list ->
                    val result = arrayListOf(createDefaultMaterial())
                    result.addAll(list)
                    result
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        val index = list.indexOfFirst { it.id == viewModel.currentSuitLiveData.value?.suitId }
                        // Falls back to position 0, the default entry. This covers no current suit
                        // (a null id matches nothing) and a current suit that is no longer in the
                        // list.
                        val selectedPosition = if (index == -1) 0 else index
                        adapter?.setMaterials(list, selectedPosition)
                    },
                    ErrorLogConsumer
                )
        )
    }

    /**
     * Represents a callable responsible for loading material suit entities.
     */
    private object LoadSuitsCallable : Callable<List<MaterialEntity>> {

        /**
         * Calls the query method to retrieve a list of material suit entities.
         *
         * @return List of MaterialEntity objects.
         */
        override fun call(): List<MaterialEntity> {
            return querySuits()
        }

        /**
         * Queries the material center for material entities of type SUIT.
         *
         * @return List of MaterialEntity objects.
         */
        private fun querySuits(): List<MaterialEntity> {
            return MaterialCenterStore.findByType(MaterialEntityType.SUIT.value)
        }
    }

    /**
     * Represents a function responsible for sorting a list of material suit entities.
     */
    private object SortSuitsFunction : Function<List<MaterialEntity>, List<MaterialEntity>> {
        /**
         * Sorts the given list of material suit entities.
         *
         * @param list List of MaterialEntity objects to be sorted.
         * @return Sorted list of MaterialEntity objects.
         */
        override fun apply(list: List<MaterialEntity>): List<MaterialEntity> {
            return sortByOrder(list)
        }

        /**
         * Sorts the given list of material suit entities based on their sort order.
         *
         * @param list List of MaterialEntity objects to be sorted.
         * @return Sorted list of MaterialEntity objects.
         */
        private fun sortByOrder(list: List<MaterialEntity>): List<MaterialEntity> {
            // sortedWith is stable, so suits with equal sortOrder keep their query order.
            return list.sortedWith(SuitOrderComparator()).toList()
        }

        /**
         * Custom comparator for comparing material suit entities based on their sort order.
         */
        private class SuitOrderComparator : Comparator<MaterialEntity> {
            override fun compare(o1: MaterialEntity, o2: MaterialEntity): Int {
                // compareValues places a null before any non-null value.
                return compareValues(o1.sortOrder, o2.sortOrder)
            }
        }
    }

    /**
     * Represents an error consumer responsible for logging errors that occur during material suit loading.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        /**
         * Logs the error that occurred during material suit loading.
         *
         * @param e Throwable representing the error.
         */
        override fun accept(e: Throwable) {
            logError(e)
        }

        /**
         * Logs the error details.
         *
         * @param e Throwable representing the error.
         */
        private fun logError(e: Throwable) {
            // Errors are only printed; the adapter then stays empty and no item is selected.
            e.printStackTrace()
        }
    }

    /**
     * The id "-1" must match the check in onItemClick.
     */
    private fun createDefaultMaterial(): MaterialEntity {
        val material = MaterialEntity()
        material.id = "-1"
        material.name = "默认"
        return material
    }

    private fun reportIconSelected(id: String, name: String) {
        val value = hashMapOf<String, String>()
        value["id"] = id
        value["name"] = name
        ReportManager.reportClickEvent("KIT_ICON", value)
    }

    fun dismiss() {
        // Hides the publish control that SuitDialogLauncherPresenter shows when it opens the
        // dialog.
        editorDialog.dismiss()
        (appCompatActivity as EditorActivity).updatePublishVisibility(false)
    }

    companion object

}
