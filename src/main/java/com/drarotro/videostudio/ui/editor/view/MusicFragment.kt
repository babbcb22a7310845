/*
 * Drives the music tab of the editor. It lists tracks stored on the device, reconciles previously
 * downloaded entries against the server's music list, and restores the selected track with its
 * progress and page. The presenter's results arrive through showMusicTypes, showMusicAt and
 * showMusicList. initContent loads the local tracks off the main thread and then reselects the
 * current music. These steps share selectedBean, recordedMusics, localMusicList and pageLists, and
 * tracks are matched by title plus formatted duration rather than by id.
 */
package com.drarotro.videostudio.ui.editor.view

import android.text.TextUtils
import android.util.Log
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.utils.MaterialType
import com.kwai.bigshot.utils.PathUtil
import com.kwai.module.component.thread.rx.RxSchedulers
import com.drarotro.videostudio.adapter.MusicListAdapter
import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.bean.MusicList
import com.drarotro.videostudio.bean.MusicTypeList
import com.drarotro.videostudio.ui.editor.EditorActivity
import com.drarotro.videostudio.util.DateUtils
import com.drarotro.videostudio.util.MusicLoader
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File

class MusicFragment : MusicBaseFragment(MaterialEntityType.MUSIC) {
    override fun getMaterialKind(): Int = 1

    override fun getPreferencesKey(): String = "download_music"

    override fun createAdapter(): MusicListAdapter = MusicListAdapter(appContext, currentList, false)

    override fun showMusicTypes(typeListBean: MusicTypeList) {
        setupTabs(typeListBean.channels, true)
    }

    /**
     * Copies the selected track's progress onto the first entry in this page whose title and
     * duration match it, then passes the page on to loadMusicList.
     */
    override fun showMusicAt(index: Int, pageIndex: Long, musicList: MusicList, baseAdapterId: Int) {
        for (musics in musicList.musics) {
            Log.e("musicName", musics.title)
        }
        if (selectedBean != null) {
            for (musics in musicList.musics) {
                if (musics.title == selectedBean?.title && musics.duration == selectedBean?.duration) {
                    musics.totleProgress = selectedBean?.totleProgress ?: 0
                    musics.progress = selectedBean?.progress ?: 0
                    break
                }
            }
        }
        loadMusicList(index, pageIndex, musicList.musics, baseAdapterId)
    }

    /**
     * Rebuilds localMusicList from a snapshot of itself. Entries with id 0 are always kept. An
     * entry whose id is in the server list is kept if its resourceUrl is unchanged; if the URL
     * changed, its file is deleted and the server item is kept instead. Entries whose id is
     * missing from the server list are dropped. For example, from local ids [0, 5, 9] against
     * server ids [5], with 5's URL changed, the result is [local 0, server 5].
     */
    override fun showMusicList(musicTypeList: MusicList) {
        val listsafe:MutableList<MusicBean> = mutableListOf()
        localMusicList?.let { listsafe.addAll(it) }
        localMusicList?.clear()
        for (musicBean in listsafe){
            if (musicBean==null)continue
            if (musicBean.id==0L){
                localMusicList?.add(musicBean)
            }else{
                for (item in musicTypeList.musics){
                    if (musicBean.id == item.id) {
                        if (musicBean.resourceUrl == item.resourceUrl) {
                            localMusicList?.add(musicBean)
                        } else {
                            // The resource changed: drop the stale downloaded file and keep the new entry
                            val path = PathUtil.getMaterialFilePath(musicBean.resourceUrl, MaterialType.MUSIC)
                            val oldFile = File(path)
                            if (oldFile.exists()) {
                                oldFile.delete()
                            }
                            localMusicList?.add(item)
                        }
                        break
                    }
                }
            }
        }

        // File.listFiles returns null when the directory does not exist, so downloadedFiles may be
        // null.
        val downloadedFiles = File(PathUtil.getMusicMaterialDir()).listFiles()
        this.downloadedFiles = downloadedFiles
        // With no local entries the recent page is turned off and the pages are rebuilt; otherwise
        // the first adapter gets the new list.
        if ((localMusicList == null || localMusicList!!.size == 0)) {
            recentEnabled = false
            rebuildPageLists()
        } else {
            if (adapters.isNotEmpty()) {
                (adapters[0] as MusicListAdapter).setMusicList(localMusicList)
            }
        }
        var contains = false
        if (selectedBean != null && localMusicList != null) {
            for (temp in localMusicList!!) {
                if (TextUtils.equals(temp.title, (selectedBean!!.title)) && TextUtils.equals(temp.duration, (selectedBean!!.duration))) {
                    contains = true
                    break
                }
            }
        }
        // The selection is replayed only if it survived reconciliation; otherwise it is cleared.
        if (contains) {
            playSelected()
        } else {
            selectedBean = null
        }

    }

    override fun onDataLoaded() {
        // Passes the current suit's id and name, which are null when no suit is set.
        musicPresenter?.loadDefaultMusicChannels(0, viewModel.currentSuitLiveData.value?.suitId, viewModel.currentSuitLiveData.value?.suitName)
    }

    override fun prepareData() {
        postPlayVideoEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Pages must be rebuilt before playSelected so the selection is resolved against the fresh
     * lists.
     */
    override fun refreshList() {
        rebuildPageLists()
        playSelected()
    }

    /**
     * The local scan runs on the IO scheduler and selection runs on the main thread afterward,
     * because selectCurrentMusic reads the recordedMusics that postPlayVideoEvent fills.
     */
    fun initContent() {
        Observable.just(1)
            .observeOn(RxSchedulers.ioScheduler())
            .map {
                postPlayVideoEvent()
                it
            }
            .observeOn(RxSchedulers.mainScheduler())
            .subscribe(
                {
                    selectCurrentMusic()
                },
                ErrorConsumer
            )
    }

    /**
     * Restores the selected track's progress in recordedMusics, rebuilds the pages and jumps the
     * pager to selectedPageIndex without animation. It then records the matching row as
     * playingItemIndex and playingPageIndex.
     */
    private fun selectCurrentMusic() {
        if (selectedBean != null) {
            for (musics in recordedMusics) {
                if (musics.title == selectedBean?.title && musics.duration == selectedBean?.duration) {
                    musics.totleProgress = selectedBean?.totleProgress ?: 0
                    musics.progress = selectedBean?.progress ?: 0
                    break
                }
            }
        }
        rebuildPageLists()
        viewPager?.setCurrentItem(selectedPageIndex, false)
        selectedPagePosition = selectedPageIndex
        if (selectedBean != null) {
            for (j in 0 until pageLists[selectedPagePosition].size) {
                if (TextUtils.equals(selectedBean?.title, pageLists[selectedPagePosition][j].title) && TextUtils.equals(
                        selectedBean?.duration,
                        pageLists[selectedPagePosition][j].duration
                    )
                ) {
                    playingItemIndex = j
                    selectMusic(pageLists[selectedPagePosition][j])
                    playingPageIndex = selectedPagePosition
                    return
                }
                // Set on every non-matching row. Only a match returns early, so a full scan with
                // no match ends at -1.
                playingItemIndex = -1
            }
        }
    }

    /**
     * Refills recordedMusics from the activity's cached list. When there is no cache, it queries
     * MusicLoader and stores the result on the activity, so later calls skip the query.
     */
    private fun postPlayVideoEvent() {
        recordedMusics.clear()
        val musics = (activity as? EditorActivity)?.musicList ?: MusicLoader.getInstance().queryLocalMusic().apply {
            (activity as? EditorActivity)?.musicList = this
        }
        for (music in musics!!) {
            val musicBean = MusicBean()
            musicBean.title = music.name
            // Strip the file extension from the title
            if (music.name.endsWith(".mp3") || music.name.endsWith(".mp4")) {
                // Removes the last four characters, so "song.mp3" (length 8) gives endIndex 4 and
                // the title "song". Other extensions keep the full name.
                val title = music.name.run {
                    val endIndex = this.length - 4
                    this.substring(0, endIndex)
                }
                musicBean.title = title
            }
            musicBean.path = music.path
            // Stored as "mm:ss". This string is the duration compared against selectedBean when
            // matching tracks.
            musicBean.duration = DateUtils.formatTime(music.duration.toLong(), "mm:ss")
            musicBean.downloadType = 2
            musicBean.desc = ""
            musicBean.albumId = music.albumId
            recordedMusics.add(musicBean)
            Log.e("music", music.name)
        }
    }

    /**
     * Only prints the stack trace, so a failure in initContent leaves the list unselected instead
     * of crashing.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
