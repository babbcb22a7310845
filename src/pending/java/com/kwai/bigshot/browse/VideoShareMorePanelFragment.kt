/*
 * Shows a horizontal list of followed users inside a share panel. When the view is created, the
 * fragment builds its presenter and list adapter, then subscribes; the presenter runs the attend
 * use case, switches to the main thread and hands the list back through showAttendList, which
 * replaces the adapter's items. Destroying the view disposes the request, so no result arrives
 * after the list is gone.
 */
package com.kwai.bigshot.browse

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kwai.modules.middleware.annotation.LayoutId
import com.drarotro.R
import com.drarotro.ui.mine.newmine.attend.AttendData
import com.drarotro.ui.mine.newmine.attend.AttendResponseData
import com.drarotro.ui.mine.newmine.attend.GetAttendUseCase
import com.drarotro.ui.share.SharePanelFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_video_more_layout.*

@LayoutId(value = R.layout.fragment_video_more_layout)
class VideoShareMorePanelFragment : SharePanelFragment(), AttendView {
    companion object

    private var presenter: AttendView.AttendPresenter? = null
    private var attendAdapter: VideoHorizontalAttendListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = AttendPresenterImpl(this)
        // Both non-null assertions hold only after onViewCreated; the adapter keeps this presenter
        // to forward item clicks.
        attendAdapter = VideoHorizontalAttendListAdapter(activity!!, presenter!!)
        attend_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        attend_list.adapter = attendAdapter
        // Subscribe runs last so a result can only arrive once the adapter is attached.
        presenter?.subscribe()
    }

    override fun showAttendList(dataList: List<AttendData>) {
        attendAdapter?.replaceItems(dataList)
    }

    override fun onDestroyView() {
        // Disposing before super means the view is still present if a pending emission is handled.
        presenter?.unsubscribe()
        super.onDestroyView()
    }

    inner class AttendPresenterImpl(val view: AttendView) : AttendView.AttendPresenter {
        private val model = GetAttendUseCase()
        private var disposable: Disposable? = null

        override fun onAttendClick(data: AttendData) {
        }

        /**
         * Nulling the disposable makes a repeated unsubscribe a no-op.
         */
        override fun unsubscribe() {
            disposable?.dispose()
            disposable = null
        }

        override fun subscribe() {
            // loads the first page of followed users
            disposable = model.execute(GetAttendUseCase.RequestValues("0", "0", 1))
                    .observeOnMain()
                    .subscribe(Consumer<AttendResponseData> { data -> view.showAttendList(data.attendList) },
                            Consumer<Throwable> { })
        }
    }
}
