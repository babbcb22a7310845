/*
 * Runs on the async init path. It fetches the loader named "LookupDataLoader" from DataManager,
 * has it load the built-in filters, and copies login_bg.mp4 from the assets to the login
 * background path. Any exception is printed and swallowed, so a failure here does not stop
 * startup.
 */
package com.kwai.bigshot.init

import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.utils.PathUtil
import com.kwai.bigshot.videoeditor.filter.lookup.LookupDataLoader
import com.kwai.common.android.AssetUtils
import com.kwai.common.io.FileUtils
import com.kwai.modules.log.LogFacade

class BuiltinMaterialInit : InitModule() {

    override fun asyncOnCreate() {
        LogFacade.d("asyncOnCreate ...")
        try {
            val loader = DataManager.getInstanceLazy().getLoader("LookupDataLoader")
            // If the loader is missing or of another type, neither the filters nor the video are
            // handled.
            if (loader is LookupDataLoader) {
                loader.loadBuiltinFilters()
                // copy the login background video out of the assets when it is not on disk yet
                if (!FileUtils.exists(PathUtil.getLoginBgVideoPath())) {
                    AssetUtils.copyAssetFile(
                        mApplication, "login_bg.mp4",
                        PathUtil.getLoginBgVideoPath()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun needAsyncInit(): Boolean {
        return true
    }
}
