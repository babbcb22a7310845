/*
 * Shows a preview of one selected media item, either a video in an embedded player or a still
 * image in an image view, and fits the container, the player or image, and a draggable crop mask
 * to the screen. playPhoto picks a path by MIME check; togglePlayback and toggleImagePreview
 * either pause or resume the item already loaded, or hand a new one to playVideo or showImage,
 * which size everything through readMediaSize, fitSizeToContainer and computeLayoutSize. The mask
 * position is kept as a rectangle of fractions of the container (viewport), written by
 * syncCoverPosition and refreshViewport and read back when the next item is laid out. currentPath
 * and startTime decide between resuming and reloading, while startTime and endTime bound the loop,
 * enforced by onProgress for video and by a 10 ms timer for images. A handler holding a weak
 * reference starts playback and sends a delayed message 100 after layout.
 */
package com.drarotro.videostudio.ui.model;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kwai.bigshot.model.ScriptOrientation;
import com.kwai.bigshot.player.KwaiVodVideoView;
import com.kwai.common.android.BitmapUtils;
import com.kwai.common.android.Size3;
import com.kwai.common.android.mime.MimeTypes;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.VNICore.FloatRect;
import com.drarotro.utils.ViewUtils;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.ui.script.SelectActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.view.PlayerCutCoverParentLayout;
import com.drarotro.view.PlayerCutCoverView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.drarotro.utils.ScreenUtils;

/**
 * Registers itself as the player's play and progress listener, so pause, buffering, stop and
 * position events come back into this class.
 */
public class VideoPreviewController implements KwaiVodVideoView.PlayListener, KwaiVodVideoView.ProgressListener {
    private RelativeLayout container;
    private PlayerCutCoverParentLayout coverParent;
    /*上面的黑色的半透明的遮罩层*/
    private PlayerCutCoverView cutCover;
    /**
     * Cover view shown over the preview while paused, stopped or buffering; it is moved by
     * translation so its center sits on the mask center. toggleImagePreview also reads its
     * visibility as the paused state of an image preview.
     */
    private ImageView thumbnailView;

    /**
     * Image view used when the item is a still image; showImage shows it and playVideo hides it.
     */
    private RecyclingImageView thumbnail;
    private KwaiVodVideoView player;
    private RelativeLayout playerContainer;
    private SelectActivity activity;
    private PhotoBean photo;

    /**
     * Drives progress for image previews only, since they have no player; it is cancelled by
     * pause, by pauseIfPlaying and when an image preview is toggled off.
     */
    private Timer progressTimer;
    private ProgressListener progressListener;
    /**
     * Simulated position for image previews, advanced by 10 per timer tick and wrapped back to
     * startTime * 1000 once it reaches endTime * 1000.
     */
    private int progress = 0;

    /**
     * Mask rectangle as fractions of the container size; it stays null until syncCoverPosition
     * first runs, and after that playVideo and showImage place the mask from its left and top
     * instead of centering it.
     */
    private FloatRect viewport;

    /**
     * The handler holds the controller through a weak reference, so a pending message does not
     * keep the controller reachable.
     */
    private PreviewHandler handler = new PreviewHandler(this);

    /**
     * startTime and endTime are multiplied by 1000 wherever they are compared with player
     * positions or with the timer's progress value.
     */
    private float startTime;
    private float endTime;

    /**
     * Path of the item last laid out; a match, together with an equal start, lets the toggle
     * methods resume instead of reloading, and lets playVideo and showImage skip resizing the
     * container.
     */
    private String currentPath;


    /**
     * Only stores the views and creates the player, so the player field is non-null from here on.
     */
    public VideoPreviewController(SelectActivity activity, RelativeLayout container, PlayerCutCoverParentLayout coverParent, RelativeLayout playerContainer, RecyclingImageView thumbnail, ImageView thumbnailView, PlayerCutCoverView cutCover, ProgressListener progressListener) {
        this.container = container;
        this.playerContainer = playerContainer;
        this.coverParent = coverParent;
        this.thumbnailView = thumbnailView;
        this.activity = activity;
        this.cutCover = cutCover;
        this.thumbnail = thumbnail;
        this.progressListener = progressListener;
        initPlayer();
    }

    /**
     * Creates the player in code, centered in its container, with the play icon off and looping
     * on.
     */
    private void initPlayer() {
        player = new KwaiVodVideoView(playerContainer.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        player.setLayoutParams(params);
        // Clears the container first so it holds exactly this one player.
        playerContainer.removeAllViews();
        playerContainer.addView(player);
        player.setPlayListener(this);
        player.setProgressListener(this);
        player.setEnablePlayIcon(false);
        player.setLoopPlay(true);
    }

    /**
     * Video-type paths go to togglePlayback and image-type paths to toggleImagePreview; a path
     * that passes neither check does nothing.
     */
    public void playPhoto(PhotoBean photo, String path, float start, float end, ScriptOrientation scriptOrientation) {
        if (MimeTypes.getInstance().hasSupportedType(path)) {
            togglePlayback(photo, path, start, end, scriptOrientation);
        } else if (MimeTypes.getInstance().hasAlternateType(path)) {
            toggleImagePreview(photo, path, start, end, scriptOrientation);
        }
    }

    /**
     * A playing player is paused; otherwise the same path with the same start resumes in place,
     * and anything else is reloaded through playVideo. For example, with currentPath set and
     * startTime 2.0, a call with start 2.0 resumes and one with start 3.0 reloads.
     */
    public void togglePlayback(PhotoBean photo, String path, float start, float end, ScriptOrientation scriptOrientation) {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            pauseIfPlaying();
        } else {
            // The starts are floats, so they are compared within 0.00001 rather than with ==.
            if (TextUtils.equals(path, currentPath) && Math.abs(start - startTime) < 0.00001) {
                player.play();
                setCoverVisible(false);
            } else {
                playVideo(photo, path, start, end, scriptOrientation);
            }
        }
    }

    /**
     * Uses the cover's visibility as the play state: a hidden cover means the image preview is
     * running, so the timer is stopped and the cover shown; a visible cover means it is paused, so
     * the same item restarts its timer and a different one is laid out by showImage.
     */
    public void toggleImagePreview(PhotoBean photo, String path, float start, float end, ScriptOrientation scriptOrientation) {
        if (thumbnailView.getVisibility() != View.VISIBLE) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            setCoverVisible(true);
        } else {
            if (TextUtils.equals(path, currentPath) && Math.abs(start - startTime) < 0.00001) {
                setCoverVisible(false);
                startProgressTimer();
            } else {
                showImage(photo, path, start, end, scriptOrientation);
            }
        }
    }

    /**
     * Image sizes come from the bitmap header; video sizes come from MediaMetadataRetriever, with
     * rotation taken into account. If opening the file or parsing either dimension throws, the
     * exception is printed and the result is 0x0.
     */
    private Size3 readMediaSize(String path) {
        if (MimeTypes.getInstance().hasAlternateType(path)) {
            return BitmapUtils.getImageSize(path);
        } else {
            // Defaults of 0.0 are what a failed read returns.
            MediaMetadataRetriever retr = null;
            Double width = 0.0;
            Double height = 0.0;

            try {
                retr = new MediaMetadataRetriever();
                retr.setDataSource(path);

                String widthStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                // A stream stored rotated by 90 or 270 degrees gets width and height swapped, so the
                // result matches the displayed frame.
                if ("90".equals(rotation) || "270".equals(rotation)) {
                    width = Double.parseDouble(heightStr);
                    height = Double.parseDouble(widthStr);
                } else {
                    width = Double.parseDouble(widthStr);
                    height = Double.parseDouble(heightStr);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            finally {
                // The retriever is released in finally, so it is freed on both success and
                // failure.
                if (retr !=  null) {
                    retr.release();
                }
            }
            return new Size3(width.intValue(), height.intValue());

        }
    }

    /**
     * A landscape size fills the screen width minus 20dp and keeps its aspect ratio; a portrait or
     * square size gets a fixed 364dp height. For example, if 20dp is 60px on a 1080px screen, a
     * 1920x1080 video becomes 1020x573 (scale 0.53125), and if 364dp is 1092px, a 1080x1920 video
     * becomes 614x1092.
     */
    private Size3 fitSizeToContainer(String path) {
        Size3 size = readMediaSize(path);
        if (size.getWidth() > size.getHeight()) {//横屏的视频素材
            int videoWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20);
            float scale = videoWidth * 1.0f / size.getWidth();
            int videoHeight = (int) (size.getHeight() * scale);
            return new Size3(videoWidth, videoHeight);
        } else {//竖屏的视频素材
            // A 0x0 size from a failed read lands here; the scale becomes infinite and the width
            // casts to 0.
            int previewHeight = DensityUtils.dp2px(activity, 364);
            float previewScale = previewHeight * 1.0f / size.getHeight();
            int previewwWidth = (int) (size.getWidth() * previewScale);

            return new Size3(previewwWidth, previewHeight);
        }
    }

    /**
     * 根据视频的原始宽高与尺寸还有期望制定的比例与设置的随意裁剪的大小(即黑蒙层所在的相对大小)，计算出真实该裁的尺寸大小
     */
    private Size3 computeLayoutSize(String path, ScriptOrientation videoOrientation) {
        //该图片或者视频的原始大小
        Size3 size = readMediaSize(path);
        //已经缩放过的大小。该size只保证vertical满足364
        Size3 previewSize = fitSizeToContainer(path);
        //切视频的切图 也就是黑色蒙层手指可以随意拖动
        int maskCutWidth = cutCover.getWidth();
        // Both mask dimensions are the view's current measured size, which is 0 before it has been
        // laid out.
        int maskCutHeight = cutCover.getHeight();
        //已缩放过的视频宽度
        int previewWidth = previewSize.getWidth();
        //已缩放过的视频高度
        int previewHeight = previewSize.getHeight();
        // A landscape source with a vertical template gets a 9:16 box of full preview height
        // (0.5625 is 9/16); a landscape source wider than 16:9 gets a 16:9 box of full height. For
        // example, a 2560x1080 source previews at 1020x430 and gets a 764x430 box. Portrait
        // sources mirror this using the preview width.
        if (size.getWidth() > size.getHeight()) {
            if (videoOrientation == ScriptOrientation.VERTICAL_9_X_16) {
                return new Size3((int) (previewHeight * 0.5625f), previewHeight);
            } else {
                // 16 * 1 / 9f evaluates to 16 / 9f, about 1.778, so this is a float ratio test.
                if (size.getWidth() * 1.0f / size.getHeight() > 16 * 1 / 9f) {
                    return new Size3((int) (previewHeight * 16 / 9f), previewHeight);
                }
            }
        } else {
            if (videoOrientation == ScriptOrientation.HORIZONTAL_16_X_9) {
                return new Size3(previewWidth, (int) (previewWidth * 0.5625f));
            } else {
                if (size.getHeight() * 1.0f / size.getWidth() > 16 * 1 / 9f) {
                    return new Size3(previewWidth, (int) (previewWidth * 16 / 9f));
                }
            }
        }
        // When no case applies, the mask keeps whatever size it has now.
        return new Size3(maskCutWidth, maskCutHeight);
    }



    /**
     * Container size is the fitted preview size, the same value the player or image is given.
     */
    private Size3 getPreviewSize(String path) {
        Size3 size = fitSizeToContainer(path);
        return size;
    }

    /**
     * Needs a readable path. The mask is hidden here and shown again only by the branches below,
     * so an item that needs no mask leaves it hidden. Start, end and path are stored before
     * playback begins, because onProgress and the toggle methods read them.
     */
    public void playVideo(PhotoBean photo, String path, float start, float end, ScriptOrientation scriptOrientation) {
        this.photo = photo;
        ViewUtils.hideAll(coverParent, thumbnail);
        if (player != null) {
            ViewUtils.show(player);
        }

        //读取本地视频的原始宽高
        Size3 size = readMediaSize(path);
        Size3 previewSize = fitSizeToContainer(path);
        Size3 layoutSize = computeLayoutSize(path, scriptOrientation);
        // Computed apart from the resizing block so the mask is still shown and placed when the
        // same path is played again and resizing is skipped.
        boolean showCoverParent = false;
        if (size.getWidth() > size.getHeight()) {
            //1，视频是横版的
            //2，选择的模板的方向是竖屏 ScriptOrientation.VERTICAL_9_X_16
            //3，原视频本身宽高比已经超过16:9 这种特殊的处理
            showCoverParent = scriptOrientation == ScriptOrientation.VERTICAL_9_X_16 || size.getWidth() * 1.0f / size.getHeight() > 16 * 1 / 9f;
        } else {
            //1，视频是竖版的
            //2，选择的模板的方向是横屏 ScriptOrientation.HORIZONTAL_16_X_9
            //3，原视频本身高宽比已经超过16:9 这种特殊的处理
            showCoverParent = scriptOrientation == ScriptOrientation.HORIZONTAL_16_X_9 || size.getHeight() * 1.0f / size.getWidth() > 16 * 1 / 9f;
        }
        //容器当前的大小
        int width = container.getWidth();
        // These start as the container's current size and are replaced by the new layout params
        // below, because the container keeps reporting its old size until the next layout pass.
        int height = container.getHeight();
        // Resizing happens only for a new path; replaying the same path keeps the existing
        // container, player and mask sizes.
        if (!TextUtils.equals(path, currentPath)) {
            //获取放视屏的容器的参数
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            //按预览尺寸重新设置容器的宽高
            Size3 containerSize = getPreviewSize(path);
            containerParams.width = containerSize.getWidth();
            containerParams.height = containerSize.getHeight();
            if (size.getWidth() > size.getHeight()) {
                //1，视频是横版的
                setPlayerSize(previewSize.getWidth(), previewSize.getHeight());//设置播放器的宽高
                if (scriptOrientation == ScriptOrientation.VERTICAL_9_X_16) {
                    coverParent.setVisibility(View.VISIBLE);
                    com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                    com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                    // The flag given to configure matches the one given to setOrientation right
                    // after it in every branch: 0 goes with a 9:16 box and 1 with a 16:9 box.
                    cutCover.configure(0, containerParams.width, containerParams.height);
                    coverParent.setOrientation(0);
                } else {
                    if (size.getWidth() * 1.0f / size.getHeight() > 16 * 1 / 9f) {
                        coverParent.setVisibility(View.VISIBLE);
                        com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                        com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                        cutCover.configure(1, containerParams.width, containerParams.height);
                        coverParent.setOrientation(1);
                    }


                }
                //容器的宽度 container 复制
                width = containerParams.width;
                //容器的高度 container 赋值
                height = containerParams.height;
                container.setLayoutParams(containerParams);

            } else {
                //1，视频是竖版的
                setPlayerSize(previewSize.getWidth(), previewSize.getHeight());//设置播放器的宽高
                if (scriptOrientation == ScriptOrientation.HORIZONTAL_16_X_9) {
                    coverParent.setVisibility(View.VISIBLE);
                    com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                    com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                    cutCover.configure(1, containerParams.width, containerParams.height);
                    coverParent.setOrientation(1);
                } else {
                    if (size.getHeight() * 1.0f / size.getWidth() > 16 * 1 / 9f) {
                        coverParent.setVisibility(View.VISIBLE);
                        com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                        com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                        cutCover.configure(0, containerParams.width, containerParams.height);
                        coverParent.setOrientation(0);
                    }


                }
                //容器的宽度 container 复制
                width = containerParams.width;
                //容器的高度 container 赋值
                height = containerParams.height;
                container.setLayoutParams(containerParams);
            }
        }
        // With no stored viewport the mask is centered, clamped to 0: a 1020x573 container and a
        // 322x573 mask give left 349 and top 0. With a stored viewport, a left of 0.2 in a 1020
        // wide container gives a margin of 204.
        if (showCoverParent) {
            //需要在视频加载之前设置黑蒙层的位置
            coverParent.setVisibility(View.VISIBLE);
            //黑色蒙层还没有被赋值
            if (viewport == null) {
                int left = (width - layoutSize.getWidth()) / 2;
                int top = (height - layoutSize.getHeight()) / 2;
                com.drarotro.videostudio.util.ViewUtils.setMargins(cutCover, Math.max(left, 0), Math.max(top, 0), 0, 0);
            } else {
                int left = (int) (viewport.getLeft() * width);
                int top = (int) (viewport.getTop() * height);
                com.drarotro.videostudio.util.ViewUtils.setMargins(cutCover, Math.max(left, 0), Math.max(top, 0), 0, 0);
            }
        }
        startTime = start;//赋值视频的开始读取时间
        endTime = end;//赋值视频的结束读取时间。其实这个在onProgress赋值了
        currentPath = path;//赋值视频的路径
        if (player != null) {
            //播放本地视频
            player.setUrlSource("", path, null, null);
        }
        // The cover is hidden before playback starts.
        setCoverVisible(false);
        // Sending message 101 makes play() run from the handler's queue after this method returns,
        // not inline.
        handler.sendEmptyMessage(101);
        // Message 100 is sent after 50 ms only when the mask ended up visible.
        if (coverParent.getVisibility() == View.VISIBLE)
            handler.sendEmptyMessageDelayed(100, 50);
    }

    /**
     * Lays out a still image the same way playVideo lays out a video, but sizes the image view
     * instead of the player, loads the picture, and starts the progress timer in place of
     * playback.
     */
    public void showImage(PhotoBean photo, String path, float start, float end, ScriptOrientation scriptOrientation) {
        this.photo = photo;
        ViewUtils.hideAll(coverParent, player);
        ViewUtils.show(thumbnail);

        // Size, fitted size and mask box come from the same three calls as in playVideo, so both
        // paths give one item the same geometry.
        Size3 size = readMediaSize(path);
        Size3 previewSize = fitSizeToContainer(path);
        Size3 layoutSize = computeLayoutSize(path, scriptOrientation);
        boolean showCoverParent = false;
        if (size.getWidth() > size.getHeight()) {
            showCoverParent = scriptOrientation == ScriptOrientation.VERTICAL_9_X_16 || size.getWidth() * 1.0f / size.getHeight() > 16.0 / 9;
        } else {
            showCoverParent = scriptOrientation == ScriptOrientation.HORIZONTAL_16_X_9 || size.getHeight() * 1.0f / size.getWidth() > 16.0 / 9;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        if (!TextUtils.equals(path, currentPath)) {
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            Size3 containerSize = getPreviewSize(path);
            containerParams.width = containerSize.getWidth();
            containerParams.height = containerSize.getHeight();
            if (size.getWidth() > size.getHeight()) {
                // The image view gets the fitted preview size, as the player does in playVideo.
                RelativeLayout.LayoutParams thumbnailParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
                thumbnailParams.width = previewSize.getWidth();
                thumbnailParams.height = previewSize.getHeight();
                if (scriptOrientation == ScriptOrientation.VERTICAL_9_X_16) {
                    coverParent.setVisibility(View.VISIBLE);
                    com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                    com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                    cutCover.configure(0, containerParams.width, containerParams.height);
                    coverParent.setOrientation(0);
                } else {
                    if (size.getWidth() * 1.0f / size.getHeight() > 16 * 1 / 9f) {
                        coverParent.setVisibility(View.VISIBLE);
                        com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                        com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                        cutCover.configure(1, containerParams.width, containerParams.height);
                        coverParent.setOrientation(1);
                    }


                }
                //容器的宽度 container 复制
                width = containerParams.width;
                //容器的高度 container 赋值
                height = containerParams.height;
                container.setLayoutParams(containerParams);

            } else {
                RelativeLayout.LayoutParams thumbnailParams = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
                thumbnailParams.width = previewSize.getWidth();
                thumbnailParams.height = previewSize.getHeight();
                if (scriptOrientation == ScriptOrientation.HORIZONTAL_16_X_9) {
                    coverParent.setVisibility(View.VISIBLE);
                    com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                    com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                    cutCover.configure(1, containerParams.width, containerParams.height);
                    coverParent.setOrientation(1);
                } else {
                    if (size.getHeight() * 1.0f / size.getWidth() > 16 * 1 / 9f) {
                        coverParent.setVisibility(View.VISIBLE);
                        com.drarotro.videostudio.util.ViewUtils.setWidth(cutCover, layoutSize.getWidth());
                        com.drarotro.videostudio.util.ViewUtils.setHeight(cutCover, layoutSize.getHeight());
                        cutCover.configure(0, containerParams.width, containerParams.height);
                        coverParent.setOrientation(0);
                    }


                }
                //容器的宽度
                width = containerParams.width;
                //容器的高度
                height = containerParams.height;
                container.setLayoutParams(containerParams);

            }
        }
        if (showCoverParent) {
            coverParent.setVisibility(View.VISIBLE);
            if (viewport == null) {
                int left = (width - layoutSize.getWidth()) / 2;
                int top = (height - layoutSize.getHeight()) / 2;
                com.drarotro.videostudio.util.ViewUtils.setMargins(cutCover, Math.max(left, 0), Math.max(top, 0), 0, 0);
            } else {
                int left = (int) (viewport.getLeft() * width);
                int top = (int) (viewport.getTop() * height);
                com.drarotro.videostudio.util.ViewUtils.setMargins(cutCover, Math.max(left, 0), Math.max(top, 0), 0, 0);
            }
            // Unlike playVideo, the thumbnail is aligned to the mask once the mask has been laid
            // out, using the mask margins just set.
            cutCover.post(new Runnable() {
                @Override
                public void run() {
                    syncCoverPosition();
                }
            });
        }
        this.startTime = start;
        this.endTime = end;
        currentPath = path;
        // The image is loaded only after path, start and end have been stored.
        ImageLoader2.loadImage(thumbnail, path);
        setCoverVisible(false);
        // Without a player, the timer is what feeds progress values to the listener.
        startProgressTimer();
        if (coverParent.getVisibility() == View.VISIBLE) {
            // Does the same delayed 50 ms call as message 100 in playVideo, but posts a new
            // Handler instead of sending the message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.getContext2();
                }
            }, 50);
        }
    }

    /**
     * Reuses the player's existing params object, so rules set in initPlayer such as centering are
     * kept.
     */
    private void setPlayerSize(int w, int h) {
        if (player == null) return;
        ViewGroup.LayoutParams params = player.getLayoutParams();
        params.width = w;
        params.height = h;
        player.setLayoutParams(params);
    }

    //将实际被播放的缩略图的中心对齐到设置的随意拖动的黑色蒙层的中心处
    public void syncCoverPosition() {
        // Each offset is the mask center, taken from its margins plus half its size, minus the
        // cover's layout center. getLeft and getTop ignore translation, so repeated calls replace
        // the offset instead of adding to it. For example, a mask with margin 349 and width 322
        // has center 510, and a cover at 0 with width 1020 also has center 510, so the offset is
        // 0.
        if (coverParent.getVisibility() == View.VISIBLE) {
            //有黑蒙层，所以黑蒙层的中心对齐就是缩略图的中心
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cutCover.getLayoutParams();
            int coverX = params.leftMargin + cutCover.getWidth() / 2;//黑蒙层的中心点X坐标
            int coverY = params.topMargin + cutCover.getHeight() / 2;//黑蒙层的中心点y坐标
            int thumbX = thumbnailView.getLeft() + thumbnailView.getWidth() / 2;//缩略图的中心点X坐标
            int thumbY = thumbnailView.getTop() + thumbnailView.getHeight() / 2;//缩略图的中心点Y坐标
            thumbnailView.setTranslationX(coverX - thumbX);//偏移量X
            thumbnailView.setTranslationY(coverY - thumbY);//偏移量y

            // The viewport is created on first use; once it exists, later layouts reuse the mask
            // position it stores.
            if (viewport == null) {
                viewport = new FloatRect();
            }
            updateViewport(viewport);
        } else {
            //没有黑蒙层，直接将视频的中心点对齐到缩略图的中心
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) player.getLayoutParams();
            int x = params.leftMargin + player.getWidth() / 2;//视频的中心点X坐标
            int y = params.topMargin + player.getHeight() / 2;//视频的中心点y坐标
            int x_thumb = thumbnailView.getLeft() + thumbnailView.getWidth() / 2;//缩略图的中心点X坐标
            int y_thumb = thumbnailView.getTop() + thumbnailView.getHeight() / 2;//缩略图的中心点Y坐标
            thumbnailView.setTranslationX(x - x_thumb);//偏移量X
            thumbnailView.setTranslationY(y - y_thumb);
        }


    }

    /**
     * Does nothing before any item has been loaded; otherwise it pauses first so the timer stops,
     * then seeks the player.
     */
    public void seekTo(int progress) {
        if (currentPath == null) {
            return;
        }
        pauseIfPlaying();
        if (player != null) {
            player.seekTo(progress);
        }
    }

    /**
     * Stops the player and drops the timer whether or not anything is playing.
     */
    public void pause() {
        if (player != null) {
            player.stop();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Acts only while the player reports playing, and the timer is cancelled only in that case.
     */
    public void pauseIfPlaying() {
        if (player != null && player.isPlaying()) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            player.pause();
        }
    }

    //计算缩略图被播放时被黑框显示的区域所占全图的比例，相当于是显示多大的缩略图
    public void computeViewports(List<PhotoBean> preview, ScriptOrientation videoOrientation) {
        // Null or empty lists are ignored.
        if (preview == null || preview.isEmpty()) {
            return;
        }
        //计算所有还没有显示区域的缩略图被播放时所占全图的百分比
        for (PhotoBean bean : preview) {
            // Ranges that are already set, for example by refreshViewport, are left as they are.
            if (bean.getViewportRange() != null) {
                continue;
            }
            FloatRect viewportRange = new FloatRect();
            //根据用户直接设置的视频原始数据的切和编辑的视频最终被显示大小的比例，去计算截取的比例
            Size3 size = computeLayoutSize(bean.getPath(), videoOrientation);//视频实际被播放的大小
            Size3 previewSize = getPreviewSize(bean.getPath());//预览界面的区域大小
            int viewW = size.getWidth();
            int viewH = size.getHeight();
            // The mask box is clamped so it never exceeds the preview.
            if (size.getWidth() > previewSize.getWidth()) {
                viewW = previewSize.getWidth();
            }
            if (size.getHeight() > previewSize.getHeight()) {
                viewH = previewSize.getHeight();
            }
            int baseW = previewSize.getWidth();//预览界面的视频区域的宽
            int baseH = previewSize.getHeight();//预览界面的视频区域的高
            // The box is centered in the preview and turned into fractions. For example, a
            // 1020x573 preview with a 322x573 box gives left 349/1020 ≈ 0.342, right 671/1020 ≈
            // 0.658, top 0 and bottom 1.
            int left = (baseW - viewW) / 2;//缩略图展示时视频被切割掉的左边的宽度（指原始缩略图）
            int top = (baseH - viewH) / 2;//缩略图展示时视频被切割掉的上边的高度（指原始缩略图））
            viewportRange.setLeft(left * 1.0f / baseW);
            viewportRange.setRight((left + viewW) * 1.0f / baseW);
            viewportRange.setTop(top * 1.0f / baseH);
            viewportRange.setBottom((top + viewH) * 1.0f / baseH);
            bean.setViewportRange(viewportRange);
        }
    }

    //设置缩略图展示的比例
    private void updateViewport(FloatRect viewport) {
        // Uses the mask's laid-out edges and the container's current size, so it depends on both
        // having been laid out.
        if (viewport == null) return;
        viewport.setLeft(cutCover.getLeft() * 1.0f / container.getWidth());
        viewport.setRight(cutCover.getRight() * 1.0f / container.getWidth());
        viewport.setTop(cutCover.getTop() * 1.0f / container.getHeight());
        viewport.setBottom(cutCover.getBottom() * 1.0f / container.getHeight());
    }

    /**
     * Needs photo to have been set by playVideo or showImage; it creates a range when none exists
     * and fills it from the current mask.
     */
    public void refreshViewport() {
        FloatRect viewport = photo.getViewportRange();
        if (viewport == null) {
            viewport = new FloatRect();
        }
        updateViewport(viewport);
        photo.setViewportRange(viewport);
    }

    /**
     * Any previous timer is cancelled, and a new one fires every 10 ms with no delay. Each tick
     * posts its work to the UI thread, so progress is only changed there. With start 1.5 and end
     * 4.0, progress climbs to 4000 and then resets to 1500.
     */
    private void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress += 10;
                        if (endTime > 0) {
                            int endTime1 = (int) (endTime * 1000);
                            if (progress - endTime1 >= 0) {
                                progress = (int) (startTime * 1000);
                            }
                        }
                        if (null != progressListener) {
                            progressListener.onProgress(progress);
                        }
                    }
                });

            }
        }, 0, 10);
    }


    /**
     * startTime and endTime are refreshed from photo on every call, so a changed start or chunk
     * duration takes effect on the next tick.
     */
    @Override
    public void onProgress(int currentPosition, int duration) {

        startTime = photo.getStartTime();
        endTime = photo.getStartTime() + photo.getChunkDuration();
        if (endTime > 0) {
            int endTime2 = (int) (endTime * 1000);
            // The loop ends at endTime or at the media duration, whichever comes first. For
            // example, start 2.0 and chunk 3.0 give 5000, and with a duration of 4000 the player
            // jumps back to 2000 once the position reaches 4000.
            int currentDuration = currentPosition - (endTime2 <= duration ? endTime2 : duration);
            if (currentDuration >= 0) {
                if (startTime > 0) {
                    if (player != null) {
                        player.seekTo((int) (startTime * 1000));
                    }
                } else if (player != null) {
                    // A start of 0 rewinds by position instead of seeking to a start.
                    player.seekToPosition(0L);
                }
            }
        }
        // The raw player position is forwarded after any loop jump has been requested.
        if (progressListener != null) {
            progressListener.onProgress(currentPosition);
        }
    }

    @Override
    public void onDurationChanged(int duration) {
    }

    /**
     * Showing realigns the cover first, so it appears over the mask center and not at its old
     * offset.
     */
    private void setCoverVisible(boolean visible) {
        if (visible) {
            syncCoverPosition();
            ViewUtils.show(thumbnailView);
        } else {
            ViewUtils.hide(thumbnailView);
        }
    }

    @Override
    public void onPlayStart() {
    }

    /**
     * Besides showing the cover, a pause that lands before the start position moves back to the
     * start.
     */
    @Override
    public void onPlayPause() {
        setCoverVisible(true);
        if (player == null) {
            return;
        }
        if (startTime > 0 && player.getCurrentPosition() < startTime * 1000) {
            player.seekTo((int) (startTime * 1000));
        }
    }

    /**
     * The cover is hidden while playback runs.
     */
    @Override
    public void onPlayResume() {
        setCoverVisible(false);
    }

    /**
     * Buffering and stopping show the cover over the preview.
     */
    @Override
    public void onPlayBuffering() {
        setCoverVisible(true);
    }

    @Override
    public void onPlayStop() {
        setCoverVisible(true);
    }

    /**
     * After an error the player is moved to the start, or to position 0 when the start is 0.
     */
    @Override
    public void onPlayError() {
        if (player == null) {
            return;
        }
        if (startTime > 0) {
            player.seekTo((int) (startTime * 1000));
        } else {
            player.seekToPosition(0L);
        }
    }

    /**
     * Receives the player position from onProgress, or the simulated value from the timer for
     * images.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    // 100: 通知界面刷新；101: 开始播放
    static class PreviewHandler extends Handler {
        /**
         * If the controller has already been collected, the message is dropped.
         */
        private WeakReference<VideoPreviewController> ownerRef;

        public PreviewHandler(VideoPreviewController owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPreviewController owner = this.ownerRef.get();
            if (owner == null) return;
            // Values other than 100 and 101 are ignored.
            switch (msg.what) {
                case 100:
                    owner.activity.getContext2();
                    break;
                case 101:
                    if (owner.player != null) {
                        owner.player.play();
                    }
                    break;
            }
        }
    }
}
