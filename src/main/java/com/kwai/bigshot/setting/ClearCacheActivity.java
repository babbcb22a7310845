/*
 * Shows the sizes of the video, image and material caches and empties one of them per tap, then
 * refreshes that size label. onCreate trims the Fresco main disk cache before any sizes are read.
 * The material case deletes two fixed directories on the main thread. It then runs a draft-aware
 * cleanup on the I/O scheduler and posts the new size back on the main thread. Those subscriptions
 * are held in a CompositeDisposable that onDestroy clears, so a late result cannot reach the
 * labels after the screen is gone.
 */
package com.kwai.bigshot.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.utils.PathUtil;
import com.kwai.bigshot.videoeditor.draft.DraftManager;
import com.kwai.bigshot.videoeditor.draft.DraftModel;
import com.kwai.bigshot.videoeditor.model.VideoTrackData;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.module.component.thread.rx.RxSchedulers;
import com.kwai.video.ksvodplayerkit.KSVodNativeCache;
import com.drarotro.R;
import com.drarotro.utils.FileUtils;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.paths.FilePaths;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 清除缓存界面
 */

public class ClearCacheActivity extends BaseActivity {

    @BindView(R.id.tv_video_size)
    TextView tvVideoSize;
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    @BindView(R.id.tv_material_size)
    TextView tvMaterialSize;

    /**
     * Each tap on the material button adds one subscription here; all of them are disposed in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void start(Activity context) {
        Intent starter = new Intent(context, ClearCacheActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this,true);
        setContentView(R.layout.activity_setting_clear_cache);
        ButterKnife.bind(this);

        // The disk cache is trimmed first, so the image size read a few lines below is the size
        // after trimming.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        tvVideoSize.setText(FileUtils.getVideoCacheSize(this));

        // Clamped at zero so a negative size reported by the cache is never formatted.
        long size = Math.max(Fresco.getImagePipelineFactory().getMainFileCache().getSize(), 0L);
        tvImageSize.setText(FileUtils.formatSize(size));
        tvMaterialSize.setText(FileUtils.getMaterialCacheSize(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @OnClick({R.id.iv_back, R.id.tv_clear_video, R.id.tv_clear_material, R.id.tv_clear_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear_video:
                // Empties the native video cache directory, then re-reads the size so the label
                // shows what remains.
                KSVodNativeCache.clearCacheDir();
                tvVideoSize.setText(FileUtils.getVideoCacheSize(this));
                break;
            case R.id.tv_clear_material:
                // These deletions and clearMaterialCache run synchronously on the main thread,
                // before the asynchronous draft-aware pass starts.
                FileUtils.deleteFile(new File(FilePaths.ctsVniDir));
                FileUtils.deleteFile(new File(FilePaths.reverseDir));
                FileUtils.clearMaterialCache(this);
                // Draft loading and file deletion run on the I/O scheduler, and the size string is
                // delivered on the main scheduler because it sets a TextView. Errors are only
                // printed, which leaves the old label in place.
                compositeDisposable.add(clearMaterialCacheAsync().subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainScheduler())
                        .subscribe(
                                materialSize -> setMaterialSize(materialSize),
                                throwable -> throwable.printStackTrace()
                        ));
                // The stored download entries and fonts are emptied at once, without waiting for
                // the asynchronous cleanup to finish.
                PrefsUtils.putValue(this, "download_text", "");
                PrefsUtils.putValue(this, "download_typeset", "");
                PrefsUtils.putValue(this, "download_music", "");
                PrefsUtils.putValue(this, "download_music_effect", "");
                PrefsUtils.putValue(this, "fonts", "");
                break;
            case R.id.tv_clear_image:
                // Clears Fresco's caches, then deletes the extracted frame images under the
                // external cache directory.
                Fresco.getImagePipeline().clearCaches();
                FileUtils.deleteFile(new File(this.getExternalCacheDir() + "/frames/img/"));
                // Uses the same zero clamp as onCreate.
                long size = Math.max(Fresco.getImagePipelineFactory().getMainFileCache().getSize(), 0L);
                tvImageSize.setText(FileUtils.formatSize(size));
                break;
        }
    }

    /**
     * Reached only through observeOn(mainScheduler), so updating the TextView here happens on the
     * main thread.
     */
    private void setMaterialSize(String materialSize) throws Exception {
        tvMaterialSize.setText(materialSize);
    }

    /**
     * Maps each draft list emitted by DraftManager to the size after cleanup; if getDrafts emits
     * more than once, the cleanup runs once per emission.
     */
    private Observable<String> clearMaterialCacheAsync() {
        return DraftManager.Companion.getInstance().getDrafts().map(
                drafts -> clearCacheAndGetMaterialSize(drafts)
        );
    }

    /**
     * Runs in two passes. The first deletes every entry under the material base path except the
     * one named "recommend". The second deletes every entry in the recommend material directory
     * whose name matches no video-track file name in any draft. For example, with drafts using
     * a.mp4 and b.mp4, a recommend directory holding a.mp4 and c.mp4 keeps a.mp4 and loses c.mp4.
     * Returns the material cache size measured after both passes.
     */
    private String clearCacheAndGetMaterialSize(List<DraftModel> drafts) throws Exception {
        // 清除资源缓存
        File[] oldRecommendFiles = new File(PathUtil.INSTANCE.getMaterialBasePath())
                .listFiles((dir, name) -> isNotRecommendFile(dir, name));
        // listFiles returns null when the path is not a readable directory, and the pass is then
        // skipped.
        if(oldRecommendFiles != null) {
            for(File file: oldRecommendFiles) {
                FileUtils.deleteRecursively(file);
            }
        }
        // 清除未使用模板
        List<String> allMaterialName = new ArrayList<>();
        // Collects the file names of all video tracks across all drafts; duplicates do no harm
        // because the list is only queried with contains.
        for(DraftModel draft : drafts) {
            for(VideoTrackData videoTrack : draft.getDraft().getVideoTrack()) {
                allMaterialName.add(FileUtils.getFileName(videoTrack.getPath()));
            }
        }
        File[] newRecommendFiles = new File(PathUtil.INSTANCE.getRecommendMaterialDir())
                .listFiles((dir, name) -> isNotInUseFile(allMaterialName, dir, name));
        if(newRecommendFiles != null) {
            for(File file: newRecommendFiles) {
                FileUtils.deleteRecursively(file);
            }
        }

        return FileUtils.getMaterialCacheSize(this);
    }

    /**
     * Filter for the first pass; only the exact name "recommend" survives, and dir is ignored.
     */
    private static boolean isNotRecommendFile(File dir, String name) {
        return !"recommend".equals(name);
    }

    private static boolean isNotInUseFile(List<String> allMaterialName, File dir, String name) {
        return !allMaterialName.contains(name);
    }
}
