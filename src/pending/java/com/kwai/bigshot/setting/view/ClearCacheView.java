/*
 * A LinearLayout with three clear buttons, for cached video, images and materials. Each button
 * deletes its cache and then sets its size label to "0.00MB". Clicks reach onViewClicked through
 * the listeners set in ClearCacheView_ViewBinding. The constructors neither inflate nor bind
 * anything, so the three label fields stay null until a binding is made against this view.
 */
package com.kwai.bigshot.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.drarotro.R;
import com.drarotro.utils.FileUtils;
import com.drarotro.videostudio.paths.FilePaths;

import java.io.File;

public class ClearCacheView extends LinearLayout {
    @BindView(R.id.tv_video_size)
    TextView tvVideoSize;
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    @BindView(R.id.tv_material_size)
    TextView tvMaterialSize;

    Context context;

    public ClearCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context is kept for the cache helpers in onViewClicked, which need it to clear the video
        // and material caches.
        this.context = context;
    }

    public ClearCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @OnClick({R.id.tv_clear_video, R.id.tv_clear_image, R.id.tv_clear_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_video:
                GSYVideoManager.clearAllDefaultCache(context);
                // Clearing video empties two stores: the GSYVideoManager default cache and the
                // directory at FilePaths.ctsVniDir.
                FileUtils.deleteFile(new File(FilePaths.ctsVniDir));

                // The label is set directly to zero, not worked out again from what is left on
                // disk.
                tvVideoSize.setText("0.00MB");
                break;
            case R.id.tv_clear_image:
                // Fresco's clearCaches empties both its memory and its disk image caches.
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                        .clearCaches();
                tvImageSize.setText("0.00MB");
                break;
            case R.id.tv_clear_material:
                // Material clearing is handed entirely to FileUtils.clearMaterialCache with the
                // stored context.
                FileUtils.clearMaterialCache(context);

                tvMaterialSize.setText("0.00MB");
                break;
        }
    }

}
