/*
 * Hosts the album picker: it checks the storage permission, builds the picker from intent extras,
 * and sends the picked media to the editor or back to the caller. The companion's starters encode
 * pick mode, select mode and MIME type as enum ordinals, and setupPicker decodes them. setupPicker
 * also builds the picker's request options and its category loader, then adds the picker fragment.
 * That fragment later calls onPicked, which branches on pick mode. Every Rx pipeline is added to
 * getDisposables(), and finish() releases the picker on every exit path.
 */
package com.kwai.bigshot.photopick

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.bigshot.base.BaseActivity
import com.kwai.bigshot.data.DataManager
import com.kwai.bigshot.launch.PermissionFragment
import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.materialcenter.MaterialCenterStore
import com.kwai.bigshot.materialcenter.model.VniCollectionDetailData
import com.kwai.bigshot.materialcenter.model.convertToAlbumMaterialCategoryData
import com.kwai.bigshot.materialcenter.collection.MaterialCollectionDetailLoader
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.ScriptSupport
import com.kwai.bigshot.model.toRecommendMediaCategories
import com.kwai.bigshot.photopick.recommend.RecommendDataLoader
import com.kwai.bigshot.utils.ScriptProjectBuilder
import com.kwai.bigshot.widget.suit.MaterialSuitDialogs
import com.kwai.common.android.StatusBarUtil
import com.kwai.editor_module.config.EditorConfig
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import com.kwai.module.component.thread.rx.RxSchedulers
import com.kwai.photopick.album.AlbumPicker
import com.kwai.photopick.album.PhotoPickConfig
import com.kwai.photopick.album.PickResultListener
import com.kwai.photopick.album.entity.MediaExp
import com.kwai.photopick.album.entity.RecommendMediaCategory
import com.kwai.photopick.album.entity.params.MimeType
import com.kwai.photopick.album.entity.params.PhotoPickInitParams
import com.kwai.photopick.album.entity.params.PickMode
import com.kwai.photopick.album.entity.params.RequestOption
import com.kwai.photopick.album.entity.params.SelectMode
import com.kwai.photopick.album.ui.widget.TipsDialogs
import com.kwai.report.ReportManager
import com.kwai.report.logging.ReportLogger
import com.kwai.video.clipkit.ClipKitUtils
import com.kwai.video.clipkit.benchmark.BenchmarkConfigManager
import com.kwai.video.clipkit.hardware.HardwareConfigManager
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.R
import com.drarotro.VNICore.MediaConfig
import com.drarotro.videostudio.ui.editor.EditorActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import java.io.Serializable

class PhotoPickActivity : BaseActivity(),
    PermissionFragment.Callback,
    PickResultListener {
    /**
     * Callback handed to TipsDialogs.showConfirmTips in checkUserTips; it does nothing but return
     * true.
     */
    private val UserTipsAction = {
        true
    }

    /**
     * Callback handed to the suit tip dialog in checkUserTips; like UserTipsAction it only returns
     * true.
     */
    private val SuitTipsAction = {
        true
    }

    private var createContainer: FrameLayout? = null

    private var albumHelper: AlbumPicker? = null

    /**
     * Set from the "type" extra, or -1 when absent. It chooses the initial tab and default
     * material type, whether categories come from the suit collection loader, and it is passed on
     * to the editor.
     */
    private var pickType: Int? = null

    /**
     * Empty string when no "id" extra was sent; it is used as the suit collection id and as the
     * editor's material id.
     */
    private var materialId: String? = null

    /**
     * Set from the "template_json_path" extra. It is only non-empty when the activity is started
     * through startTemplate, and onPicked checks that the file exists in template mode.
     */
    private var templateJsonPath = ""

    /**
     * Set from the "script_json" extra. Together with a non-empty templateJsonPath it turns the
     * script's video durations into request options.
     */
    private var scriptSupportJson = ""


    companion object {
        private const val TAG = "PhotoPickActivity"

        /**
         * Runs once, when the companion is first initialized, so the editor SDK and decoder config
         * are set up before any picker instance exists.
         */
        init {
            initEditorSdk(EditorConfig.context)
            applyHardwareDecoder(EditorConfig.context)
        }

        private fun initEditorSdk(context: android.content.Context?) {
            // Native libraries requested by the SDK are loaded through LibraryLoader, which
            // delegates to EditorConfig.loader.
            EditorSdk2Utils.initJni(context, LibraryLoader(), null)
            // The benchmark manager is only initialized with a non-null context, but stop() is
            // called in both cases.
            if (context != null) {
                BenchmarkConfigManager.getInstance().init(context)
            }
            BenchmarkConfigManager.getInstance().stop()
        }

        private fun applyHardwareDecoder(context: android.content.Context?) {
            // The decoder config is only applied when the hardware manager returns a non-null
            // config.
            val config = HardwareConfigManager.getInstance().androidDecodeConfig
            config?.let {
                EditorSdk2Utils.setAndroidDecoderConfig(it)
            }
        }

        private class LibraryLoader : EditorSDKSoLoader.Handler {
            override fun loadLibrary(libName: String) {
                // When EditorConfig.loader is null the load request is dropped without error.
                EditorConfig.loader?.load(libName)
            }
        }

        /**
         * Plain entry point: normal pick mode, multi-select, all MIME types.
         */
        fun start(context: android.content.Context, source: String) {
            startPicker(context, PickMode.NORMAl, SelectMode.MULTI_SELECT, MimeType.ALL, source)
        }

        /**
         * Enums are sent as ordinals, and setupPicker maps them back with values()[ordinal]. An
         * ordinal outside the enum's range would throw there, so extras must always come from
         * these starters.
         */
        private fun startPicker(
            context: Context,
            pickMode: PickMode,
            selectMode: SelectMode,
            mimeType: MimeType,
            source: String
        ) {
            val intent = Intent(context, PhotoPickActivity::class.java)
            intent.putExtra("pick_mode", pickMode.ordinal)
            intent.putExtra("select_mode", selectMode.ordinal)
            intent.putExtra("mime_type", mimeType.ordinal)
            intent.putExtra("sensor_source", source)
            context.startActivity(intent)
        }

        /**
         * Template mode. The source defaults to "use_template", and both JSON extras must be
         * non-empty for duration request options to be built.
         */
        fun startTemplate(
            context: android.content.Context,
            templateJsonPath: String,
            scriptSupportJson: String,
            source: String?
        ) {
            val intent = Intent(context, PhotoPickActivity::class.java)
            intent.putExtra("template_json_path", templateJsonPath)
            intent.putExtra("script_json", scriptSupportJson)
            intent.putExtra("pick_mode", PickMode.TEMPLATE.ordinal)
            intent.putExtra("select_mode", SelectMode.MULTI_SELECT.ordinal)
            intent.putExtra("mime_type", MimeType.ALL.ordinal)
            intent.putExtra("sensor_source", source ?: "use_template")
            context.startActivity(intent)
        }

        /**
         * Normal mode plus "type" and "id" extras. When type equals MaterialEntityType.SUIT.value,
         * categories come from the suit's collection details instead of the recommend loader.
         */
        fun startMaterial(
            context: android.content.Context,
            materialId: String,
            type: Int, // MaterialEntityType
            source: String?
        ) {
            val intent = Intent(context, PhotoPickActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", materialId)
            intent.putExtra("pick_mode", PickMode.NORMAl.ordinal)
            intent.putExtra("select_mode", SelectMode.MULTI_SELECT.ordinal)
            intent.putExtra("mime_type", MimeType.ALL.ordinal)
            intent.putExtra("sensor_source", source ?: "material_collection_use")
            context.startActivity(intent)
        }

        /** The router's album link with a template: startTemplate. */
        fun start(context: android.content.Context, templateJsonPath: String, scriptSupportJson: String, source: String?) =
            startTemplate(context, templateJsonPath, scriptSupportJson, source)

        /** The router's apply-material link: startMaterial. */
        fun start(context: android.content.Context, materialId: String, type: Int, source: String?) =
            startMaterial(context, materialId, type, source)

        /**
         * Only the APPEND branch and the single-select branch of onPicked call setResult, so the
         * caller gets RESULT_OK data only in those cases.
         */
        fun startForResult(
            context: android.app.Activity,
            pickMode: PickMode,
            selectMode: SelectMode,
            mimeType: MimeType,
            source: String,
            requestCode: Int
        ) {
            val intent = Intent(context, PhotoPickActivity::class.java)
            intent.putExtra("pick_mode", pickMode.ordinal)
            intent.putExtra("select_mode", selectMode.ordinal)
            intent.putExtra("mime_type", mimeType.ordinal)
            intent.putExtra("sensor_source", source)
            context.startActivityForResult(intent, requestCode)
        }
    }


    /**
     * The layout must provide create_container, which holds either the permission fragment or the
     * picker fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this, false)
        StatusBarUtil.setColor(
            this,
            resources.getColor(R.color.color_191919)
        )
        window.navigationBarColor = resources.getColor(R.color.album_gb_color)

        setContentView(R.layout.activity_new_create)
        getContext2()
    }

    /**
     * If write-storage permission is already granted, the picker is built at once. Otherwise a
     * PermissionFragment is added to the same container, and it calls back onPermissionsGranted or
     * onPermissionsDenied.
     */
    private fun getContext2() {
        val getPermission = RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (getPermission) {
            setupPicker()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.create_container, PermissionFragment.newInstance(arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)), "permission")
                .commitAllowingStateLoss()
        }
    }



    override fun onPermissionsGranted() {
        setupPicker()
    }

    override fun onPermissionsDenied() {
        finish()
    }

    /**
     * Reads all launch extras, derives the picker parameters, creates the picker, shows it, and
     * then runs the first-use tips, in that order.
     */
    private fun setupPicker() {
        createContainer = findViewById(R.id.create_container)

        val pickMode = intent.getIntExtra("pick_mode", PickMode.NORMAl.ordinal)
            .let { PickMode.values()[it] }
        val selectMode = intent.getIntExtra("select_mode", SelectMode.MULTI_SELECT.ordinal)
            .let { SelectMode.values()[it] }
        val mimeType = intent.getIntExtra("mime_type", MimeType.ALL.ordinal)
            .let { MimeType.values()[it] }
        val sensorSource = intent.getStringExtra("sensor_source") ?: "other"
        pickType = intent.getIntExtra("type", -1) //MaterialType
        materialId = intent.getStringExtra("id") ?: ""

        templateJsonPath = intent.getStringExtra("template_json_path") ?: ""
        scriptSupportJson = intent.getStringExtra("script_json") ?: ""

        // Example: pickType -1 gives tabPos 0 and defaultMaterialType 1. VIDEO gives tabPos 1 and
        // type 1. PICTURE gives tabPos 1 and type 0.
        val needVideo = pickType == MaterialEntityType.VIDEO.value || pickType == MaterialEntityType.PICTURE.value
        val needPic = pickType != MaterialEntityType.PICTURE.value

        val requestOptionList = ArrayList<RequestOption>()
        // Gson parses the script JSON via ScriptSupportType so the generic type is kept. Malformed
        // JSON throws out of setupPicker.
        if (templateJsonPath.isNotEmpty() && scriptSupportJson.isNotEmpty()) {
            val scriptSupport: ScriptSupport = Gson().fromJson(scriptSupportJson, ScriptSupportType().type)
            val videoDurations = scriptSupport.videoDurations
            // When the script declares no durations, no request options are added and the picker
            // is still created with an empty option list.
            if (!videoDurations.isNullOrEmpty()) {
            // One option is added per declared duration, in order, with the duration scaled by
            // MediaConfig.MAX_DURATION_MS. For example, durations [2, 5] give two options with
            // limits 2×MAX_DURATION_MS and 5×MAX_DURATION_MS.
            videoDurations?.forEach { duration ->
                requestOptionList.add( RequestOption(0, 0, duration * MediaConfig.MAX_DURATION_MS) )
            }
            }
        }

        val params =
            PhotoPickInitParams(
                pickMode,
                selectMode,
                mimeType,
                requestOptionList,
                sensorSource,
                tabPos = if (needVideo) 1 else 0,
                defaultMaterialType = if (needPic) 1 else 0,
                defaultMaterialId = materialId ?: ""
            )
        // albumHelper must be assigned here before showAlbumFragment, which dereferences its
        // mainFragment with !!.
        albumHelper = AlbumPicker.create(this, intent, params, createDataProvider())
        showAlbumFragment()

        // Runs after the picker exists, because checkUserTips calls setEnableSelection on it.
        checkUserTips(pickMode)
    }

    /**
     * The picker passes type 1 for video and any other value for picture. Outside suit mode, an
     * unregistered or differently typed recommend loader yields Observable.empty(), so no
     * categories are emitted.
     */
    private fun createDataProvider(): PhotoPickConfig.CategoryLoader {
        return object : PhotoPickConfig.CategoryLoader {
            override fun loadCategories(type: Int): Observable<List<RecommendMediaCategory>> {
                val entityType = if (type == 1) MaterialEntityType.VIDEO else MaterialEntityType.PICTURE
                return if (pickType != MaterialEntityType.SUIT.value) {
                    val loader = DataManager.getInstanceLazy()
                        .getLoader(RecommendDataLoader.buildKey(entityType.value)) as? RecommendDataLoader
                        ?: return Observable.empty()

                    loader.getData2()
                        .observeOn(RxSchedulers.mainScheduler())
                        .map(RecommendCategoryMapper)
                } else {
                    val loader = DataManager.getInstanceLazy()
                        .getLoader("MaterialCollectionDetailDataLoader") as MaterialCollectionDetailLoader
                    loader.getData2(
                        useCache = false,
                        callback = MaterialCollectionDetailLoader.LoaderParams(MaterialEntityType.SUIT.value, materialId ?: "")
                    )
                        .map(MaterialCategoryMapper(entityType))
                        .observeOn(RxSchedulers.mainScheduler())
                        .map(RecommendCategoryMapper)
                }
            }
        }
    }


    /**
     * Converts loaded recommend data into picker categories and logs how many were produced.
     */
    private object RecommendCategoryMapper : Function<RecommendCategoryData, List<RecommendMediaCategory>> {
        override fun apply(it: RecommendCategoryData): List<RecommendMediaCategory> {
            return it.toRecommendMediaCategories()
                .also { ReportLogger.logInfo(TAG, "RecommendMediaCategory size = ${it.size}") }
        }
    }

    /**
     * A null detailInfo maps to an empty RecommendCategoryData, so the picker receives an empty
     * category list rather than an error.
     */
    private class MaterialCategoryMapper(val type: MaterialEntityType) :
        Function<VniCollectionDetailData, RecommendCategoryData> {

        override fun apply(it: VniCollectionDetailData): RecommendCategoryData {
            ReportLogger.logInfo(TAG, "material center data size = ${it.detailInfo?.details?.size}")
            return (it.detailInfo?.convertToAlbumMaterialCategoryData(type)
                ?: RecommendCategoryData(mutableListOf()))
                .also { ReportLogger.logInfo(TAG, " RecommendCategoryData size = ${it.materials.size}") }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Supplies the same sensor_source value the picker gets, falling back to "other", under the
     * key "source".
     */
    override fun createArguments(): Bundle {
        val sensorSource = intent.getStringExtra("sensor_source") ?: "other"
        return Bundle().apply {
            putString("source", sensorSource)
        }
    }

    /**
     * Subclassing TypeToken captures ScriptSupport as a reflective Type for Gson.fromJson.
     */
    private class ScriptSupportType : TypeToken<ScriptSupport>()

    /**
     * Adds the picker's main fragment into create_container and shows it. commitAllowingStateLoss
     * lets the commit go through even after the state has been saved, for example when permission
     * is granted late.
     */
    private fun showAlbumFragment() {
        val fragmentManager = supportFragmentManager
        val args = Bundle().apply {
            putString("tab", "video")
        }
        albumHelper?.mainFragment

        albumHelper?.mainFragment


        fragmentManager
            .beginTransaction()
            .add(R.id.create_container, albumHelper?.mainFragment!!)
            .show(albumHelper?.mainFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * getPreferences(0) opens this activity's private preferences. The stored flag, which defaults
     * to true, is passed to setEnableSelection. The confirm tip appears only in template mode, and
     * the flag is cleared before the dialog so it shows once.
     */
    private fun checkUserTips(pickMode: PickMode) {
        val pref = getPreferences(0)
        val needShowTips = pref.getBoolean("is_show_user_tips", true)
        albumHelper?.setEnableSelection(needShowTips)
        if (needShowTips && pickMode == PickMode.TEMPLATE) {
            pref.edit()
                .putBoolean("is_show_user_tips", false)
                .apply()
            TipsDialogs.showConfirmTips(this, UserTipsAction)
        }

        val needShowSuitTips = pref.getBoolean("is_show_material_suit_tips", true)
        // The suit lookup runs on the IO scheduler and the dialog on the main thread. The flag is
        // cleared only when an entity is found, so a missing entity leaves the tip pending for the
        // next launch. Lookup errors are only logged.
        if (pickType == MaterialEntityType.SUIT.value && needShowSuitTips) {
            getDisposables()!!.add(
                Observable.fromCallable {
                    MaterialCenterStore.find(MaterialEntityType.SUIT.value, materialId!!)
                }
                    .subscribeOn(RxSchedulers.ioScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe({ entity ->
                        if (entity != null) {
                            pref.edit()
                                .putBoolean("is_show_material_suit_tips", false)
                                .apply()
                            MaterialSuitDialogs.showPhotoPickSuitTip(
                                this@PhotoPickActivity,
                                entity.name,
                                SuitTipsAction
                            )
                        }
                    }, { ReportLogger.logVerbose(TAG, it.message) })
            )
        }
    }

    /**
     * Every pick is reported first, then handled by pick mode: template builds a project, append
     * returns paths to the caller, and other modes return one path or open the editor.
     */
    override fun onPicked(mediaDatas: List<MediaExp>, pickMode: PickMode, selectMode: SelectMode, from: Any?) {

        reportImport(mediaDatas)

        when (pickMode) {
            PickMode.TEMPLATE -> {
                // A missing template file does not stop the flow: after the toast, the picks go
                // through the regular multi-select path to the editor.
                if (File(templateJsonPath).exists() == false) {
                    Toast.makeText(this, "模板文件不存在", Toast.LENGTH_SHORT).show()
                    onPhotoSelectComplete(mediaDatas)
                    return
                }

                // A fresh session id is made for each template project. The result pair's first
                // element gates opening the editor, and the inner pair supplies the project and
                // the editor's extra argument. When first is false nothing happens and the picker
                // stays open.
                val session = ClipKitUtils.createSessionId()
                getDisposables()!!.add(
                    ScriptProjectBuilder.createEditorProject(this, mediaDatas, session, templateJsonPath, scriptSupportJson)
                        .subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe({
                            if (it.first) {
                                EditorActivity.startWithProject(this, it.second.first, EditorActivity.From.TEMPLATE, it.second.second, null, "1")
                                overridePendingTransition(0, R.anim.dialog_exit)
                                finish()
                            }
                        }, TemplateErrorConsumer)
                )
            }
            // No schedulers are set on this chain, so the success callback runs on whichever
            // thread exportOutputPaths emits on. The path list is returned to the startForResult
            // caller.
            PickMode.APPEND -> {
                val sourceMediaPaths = ArrayList<String>().apply {
                    mediaDatas.forEach {
                        add(it.media.path)
                    }
                }

                getDisposables()!!.add(
                    ScriptProjectBuilder.exportOutputPaths(this, sourceMediaPaths, 0)
                        .subscribe({
                            val intent = Intent(this, EditorActivity::class.java)
                            intent.putExtra(EditorActivity.VIDEO_PATH_EXTRA, it as Serializable)
                            this.setResult(Activity.RESULT_OK, intent)
                            finish()
                            overridePendingTransition(0, R.anim.dialog_exit)
                        }, AppendErrorConsumer)
                )
            }
            else -> {
                // The first picked path is returned, or null when the list is empty.
                if (selectMode == SelectMode.SINGLE_SELECT) {
                    val intent = Intent(this, EditorActivity::class.java)
                    intent.putExtra(EditorActivity.VIDEO_PATH_EXTRA, mediaDatas.firstOrNull()?.media?.path)
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                    overridePendingTransition(0, R.anim.dialog_exit)
                } else {
                    onPhotoSelectComplete(mediaDatas)
                }
            }
        }
    }

    /**
     * Only picks with a non-null categoryTitle are reported. For example, three picks of which one
     * came from a recommend category produce a one-item "IMPORT" event, serialized with Gson.
     */
    private fun reportImport(data: List<MediaExp>) {
        val importList = data.filter { it.media.categoryTitle != null }
        val recommendData = ReportRecommendData(importList.map {
            ReportRecommendItem(
                it.media.type.toString(),
                it.media.id
            )
        })
        ReportManager.reportTaskEvent("IMPORT", Gson().toJson(recommendData))
    }


    /**
     * Paths are collected in pick order. The callback writes it[index] back into each MediaExp, so
     * the export result must hold one path per input in the same order. The modified list then
     * builds the editor draft under a new session id, and pickType falls back to -1.
     */
    private fun onPhotoSelectComplete(mediaDatas: List<MediaExp>) {
        val sourceMediaPaths = ArrayList<String>().apply {
            val mediaIterator = mediaDatas.iterator()
            while (mediaIterator.hasNext()) {
                val albumMediaExp = mediaIterator.next()
                add(albumMediaExp.media.path)
            }
        }

        getDisposables()!!.add(
            ScriptProjectBuilder.exportOutputPaths(this, sourceMediaPaths, 999)
                .subscribe({
                    mediaDatas.forEachIndexed { index, mediaExp ->
                        mediaExp.media.path = it[index]
                    }

                    EditorActivity.start(this,
                        ScriptProjectBuilder.buildEditorDraft(mediaDatas, ClipKitUtils.createSessionId()),
                        EditorActivity.From.PHOTO_PICK,
                        null,
                        HashMap<String, String>(),
                        pickType ?: -1,
                        materialId)
                    finish()
                    overridePendingTransition(0, R.anim.dialog_exit)
                }, SelectCompleteErrorConsumer)
        )
    }


    /**
     * The result is forwarded to the picker only while its main fragment is attached and visible.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mainFragment = albumHelper?.mainFragment
        if (mainFragment != null && mainFragment.isAdded && mainFragment.isVisible) {
            albumHelper?.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Releasing the picker here, after super.finish(), covers every exit path: denied permission,
     * back press, and each successful pick branch.
     */
    override fun finish() {
        super.finish()
        albumHelper?.release()
    }

    /**
     * Template build errors are logged with the throwable. The picker stays open, so the user can
     * pick again.
     */
    private object TemplateErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ReportLogger.logError(TAG, "open template exception", t)
        }
    }

    /**
     * Append export errors only log the message. No result is set, so the activity stays open.
     */
    private object AppendErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ReportLogger.logVerbose(TAG, t.message)
        }
    }

    /**
     * Export errors on the multi-select path only log the message, and the editor is not started.
     */
    private object SelectCompleteErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ReportLogger.logVerbose(TAG, t.message)
        }
    }

    override fun getValue2(): String {
        return "ALBUM"
    }

    override fun isNotchEnabled(): Boolean {
        return true
    }

}
