/*
 * Loads images through the Fresco pipeline into several kinds of destinations: Drawee views,
 * ImageHolder-backed custom views, notification RemoteViews, and ImageTarget callbacks that want a
 * Drawable, Bitmap or File. Each public entry turns an ImageRequest2 into ImageOptions, and
 * dispatcherLoader picks one path. Every path builds its request the same way, with loadFrom
 * choosing the source and then configRequest applying size, cache, priority and decode settings.
 * View paths put off the request until the view is laid out, and use the fresco_request_option tag
 * to drop requests that a newer load has replaced. Callback paths subscribe to data sources on the
 * UI or local-storage executor, while loadBitmap and downloadImageToFile block and must run off
 * the main thread.
 */
package com.kwai.modules.imageloader.impl.strategy.fresco;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.caverock.androidsvg.SVG;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.common.android.DateUtils;
import com.kwai.common.android.Size3;
import com.kwai.common.io.CloseUtils;
import com.kwai.common.io.FileUtils;
import com.kwai.common.lang.StringUtils;
import com.kwai.common.reflect.Hack;
import com.kwai.common.util.ContextUtils;
import com.kwai.modules.imageloader.DiskCacheType;
import com.kwai.modules.imageloader.IFrescoImageLoaderStrategy;
import com.kwai.modules.imageloader.ImageHolder;
import com.kwai.modules.imageloader.ImageOptions;
import com.kwai.modules.imageloader.ImageRequest2;
import com.kwai.modules.imageloader.ImageSpec;
import com.kwai.modules.imageloader.callback.ActionCallback;
import com.kwai.modules.imageloader.callback.ImageTarget;
import com.kwai.modules.imageloader.impl.strategy.fresco.log.DebugLog;
import com.kwai.modules.imageloader.impl.strategy.fresco.listener.ControllerListenerList;
import com.kwai.modules.imageloader.impl.strategy.fresco.listener.DebugLoadStateListener;
import com.kwai.modules.imageloader.impl.strategy.fresco.listener.DebugRequestListener;
import com.kwai.modules.imageloader.impl.strategy.fresco.listener.ListenerDataSource;
import com.kwai.modules.imageloader.impl.strategy.fresco.notification.NotificationBitmapSubscriber;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgBitmapRenderer;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgDataSubscriber;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgImage;
import com.kwai.modules.imageloader.impl.strategy.fresco.url.ImageUrlBuilder;
import com.kwai.modules.imageloader.model.ImageType;
import com.kwai.modules.imageloader.model.NotificationModel;
import com.kwai.modules.imageloader.model.Thumbnail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The only per-instance state is the context passed to the constructor, so one instance can serve
 * many loads at once; each load carries its own ImageOptions through the call chain.
 */
public class FrescoImageLoaderStrategy implements IFrescoImageLoaderStrategy {

  private static final String TAG = "FrescoImageLoaderStrategy";

  /**
   * Used for resources, drawable lookup and the external files directory. The field lives as long
   * as the strategy, so a context passed here stays reachable for that long.
   */
  private Context mAppCxt;

  public FrescoImageLoaderStrategy(Context context) {
    this.mAppCxt = context;
  }

  /**
   * DebugLog is initialised on every call. Enabling also lowers Fresco's FLog threshold to
   * VERBOSE, but disabling leaves FLog at whatever level it already had.
   */
  @Override
  public void setDebugEnable(boolean enable) {
    DebugLog.init(mAppCxt);
    DebugLog.setDebugEnabled(enable);
    if (enable) {
      com.facebook.common.logging.FLog.setMinimumLoggingLevel(com.facebook.common.logging.FLog.VERBOSE);
    }
  }

  /**
   * Unlike the other loadImage overloads, this one makes no context validity check before
   * dispatching.
   */
  public void loadImage(final ImageRequest2 request) {
    ImageOptions options = ImageOptions.of(request);
    dispatcherLoader(options);
  }

  /**
   * Loads are dropped when the view's context is invalid. If the request names no target ImageView
   * and the view implements ImageHolder, the view becomes the controller, so dispatcherLoader
   * takes the custom-view path. Otherwise the view is not used further.
   */
  @Override
  public void loadImage(View view, final ImageRequest2 request) {
    if (ContextUtils.isContextInvalid(view.getContext())) {
      return;
    }
    ImageOptions options = ImageOptions.of(request);
    if (options.getTarget() == null) {
      if (view instanceof ImageHolder) {
        options.setController((ImageHolder) view);
      }
    }

    dispatcherLoader(options);
  }

  /**
   * The activity only gates the load on context validity; the options alone decide where the image
   * goes.
   */
  public void loadImage(Activity activity, ImageRequest2 request) {
    if (ContextUtils.isContextInvalid(activity)) {
      return;
    }

    ImageOptions options = ImageOptions.of(request);
    dispatcherLoader(options);
  }

  public void loadImage(FragmentActivity activity, ImageRequest2 request) {
    if (ContextUtils.isContextInvalid(activity)) {
      return;
    }

    ImageOptions options = ImageOptions.of(request);
    dispatcherLoader(options);
  }

  /**
   * The framework fragment's activity is the context that gets checked; the fragment itself is not
   * used after that.
   */
  public void loadImage(Fragment fragment, ImageRequest2 request) {
    if (ContextUtils.isContextInvalid(fragment.getActivity())) {
      return;
    }

    ImageOptions options = ImageOptions.of(request);
    dispatcherLoader(options);
  }

  /**
   * Same gate as the framework Fragment overload, here for the androidx Fragment.
   */
  public void loadImage(androidx.fragment.app.Fragment fragment, ImageRequest2 request) {
    if (ContextUtils.isContextInvalid(fragment.getActivity())) {
      return;
    }

    ImageOptions options = ImageOptions.of(request);
    dispatcherLoader(options);
  }

  /**
   * Order matters: a custom source is rejected first, then an ImageTarget wins over a
   * notification, which wins over a controller, which wins over a Drawee view. For example,
   * options carrying both an ImageTarget and an ImageView are delivered only to the target.
   * Options with none of these reach handleLoadImage with a null view, and that method returns at
   * once, so nothing loads.
   */
  private void dispatcherLoader(ImageOptions options) {

    if (options.getCustomSource() != null) {
      // The load is logged as an error and dropped; loadFrom would throw for this case anyway.
      DebugLog.logError(TAG, "fresco Strategy 暂不自持自定义数据源");
      return;
    }

    ImageView imageView = options.getTarget();

    //这个ImageTarget通用的设置 placehoder，loading,error
    if (options.getImageTarget() != null) {
      handleLoadWithListener(options);
    } else if(options.getNotificationModel() != null) {
      handleLoadForNotification(options);
    } else if (options.getController() != null) {
      handleLoadForCustomView(options);
    } else if (imageView == null
      || imageView instanceof GenericDraweeView) {
      handleLoadImage(options);
    } else {
      // Reached only for an ImageView that is not a GenericDraweeView; the load is logged and
      // dropped.
      DebugLog.logError(TAG, "fresco 只 支持 DraweeView 类型的View");
    }
  }

  /**
   * A size is usable only when both sides are non-zero and no layout pass is pending. A view
   * measured at 300x0, or one that has requested a relayout, counts as not ready.
   */
  private boolean isViewSizeVaild(final View view) {
    if ((view.getWidth() == 0
      || view.getHeight() == 0)
      || view.isLayoutRequested()) {
      return false;
    }
    return true;
  }

  /**
   * This is a one-shot listener. It removes itself on attach and only then installs the pre-draw
   * listener, so that listener is registered on the observer the attached view actually uses.
   * Detaching does nothing, so a view that is never attached never runs the task.
   */
  private View.OnAttachStateChangeListener getAttachListener(
    final View targetView, final ImageOptions options, final ImageTask task) {
    return new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener(targetView, options, task));
      }

      @Override
      public void onViewDetachedFromWindow(View view) {
        // no op
      }
    };
  }

  /**
   * This is also one-shot: it removes itself before any check. When the observer is dead, or the
   * view still has no size, it returns true so the frame draws. Because it has already removed
   * itself, the task is not run on any later frame. Returning false cancels the current drawing
   * pass, both after the task has been started and when the request has gone stale.
   */
  private ViewTreeObserver.OnPreDrawListener getPreDrawListener(
    final View targetView, final ImageOptions options, final ImageTask task) {
    // The attached view's observer, the one the listener is added to: a view detached since has another.
    final ViewTreeObserver observer = targetView.getViewTreeObserver();
    return new ViewTreeObserver.OnPreDrawListener() {

      @Override
      public boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        if (!observer.isAlive()) {
          return true;
        }
        //在布局结束后才做初始化图片请求
        if (width <= 0 || height <= 0 || targetView.isLayoutRequested()) {
          return true;
        }

        // The check compares references. Each load stores its own options object in the tag first,
        // so a pending listener from an earlier load sees a different object and gives up. That
        // way only the latest request for a view ever runs.
        Object targetOption = targetView.getTag(FrescoResourceIds.Id.fresco_request_option);
        if (targetOption != null && targetOption != options) {
          //每次新的load请求都会覆盖tag,之前的请求都是无效的
          return false;
        }
        task.run();
        return false;
      }
    };
  }

  /**
   * Wraps the deferred load so the attach and pre-draw listeners can work for both the Drawee path
   * and the custom-holder path.
   */
  private interface ImageTask {
    public void run();
  }

  /**
   * 加载图片外部控制View 的 hierarchry,用于适配不是 DraweeHolder 的View
   */
  private void handleLoadForCustomView(ImageOptions options) {
    final ImageHolder holder = options.getController();
    if (holder == null) {
      return;
    }
    final View targetView = holder.getView();
    // The tag is set before any deferral, so any listeners still pending from an earlier load see
    // these newer options and skip their own request.
    targetView.setTag(FrescoResourceIds.Id.fresco_request_option, options);
    // The request is put off only when the view has no usable size and the options give no
    // explicit size. An explicit size from getSize() lets the load start at once, even before
    // layout.
    if (!isViewSizeVaild(targetView) && options.getSize() == null) {
      // A null window token means the view is not attached yet, so the request first waits for
      // attach and then for the next pre-draw.
      if (targetView.getWindowToken() == null) {
        targetView.addOnAttachStateChangeListener(getAttachListener(targetView, options, new ImageTask() {
          @Override
          public void run() {
            doLoadImageForCustom(targetView, holder, options);
          }
        }));
      } else {
        targetView.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener(targetView, options, new ImageTask() {
          @Override
          public void run() {
            doLoadImageForCustom(targetView, holder, options);
          }
        }));
      }
    } else {
      doLoadImageForCustom(targetView, holder, options);
    }
  }

  /**
   * Mirrors handleLoadForCustomView for Drawee views. The cast holds because dispatcherLoader
   * sends only null or GenericDraweeView targets here.
   */
  private void handleLoadImage(final ImageOptions options) {
    final DraweeView draweeView = (DraweeView) options.getTarget();
    if (draweeView == null) {
      return;
    }
    // The tag is set before deferral for the same reason as in the custom path: it lets older
    // pending loads detect that they are stale.
    draweeView.setTag(FrescoResourceIds.Id.fresco_request_option, options);
    if (!isViewSizeVaild(draweeView) && options.getSize() == null) {
      if (draweeView.getWindowToken() == null) {
        draweeView.addOnAttachStateChangeListener(getAttachListener(draweeView, options, new ImageTask() {
          @Override
          public void run() {
            doLoadImage(draweeView, options);
          }
        }));
      } else {
        draweeView.getViewTreeObserver().addOnPreDrawListener(getPreDrawListener(draweeView, options, new ImageTask() {
          @Override
          public void run() {
            doLoadImage(draweeView, options);
          }
        }));
      }
    } else {
      doLoadImage(draweeView, options);
    }
  }

  /**
   * Steps run in a fixed order. The request is built and configured first, because
   * configDraweeHierarchy may still replace its decode options. The controller is built last, from
   * the finished request builder.
   */
  private void doLoadImageForCustom(
    View loadView, ImageHolder holder, ImageOptions options) {
    ImageRequestBuilder requestBuilder = loadFrom(options);
    configRequest(requestBuilder, options);

    PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
    configThumbnail(controller, options);

    // When the holder reports that it is not attached, a fresh default hierarchy replaces whatever
    // it had, and that new hierarchy is what gets configured next.
    if (!holder.isAttached()) {
      holder.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(mAppCxt.getResources()).build());
    }

    // The cast assumes the holder's hierarchy is a GenericDraweeHierarchy, which holds for the
    // default one installed just above.
    configDraweeHierarchy((com.facebook.drawee.generic.GenericDraweeHierarchy) holder.getHierarchy(), options, requestBuilder);

    // The previous controller is handed to the builder through setOldController, so Fresco can
    // reuse it instead of building a new one for every load.
    com.facebook.drawee.interfaces.DraweeController oldController = holder.getController();

    com.facebook.drawee.interfaces.DraweeController draweeController = configDraweeController(
      oldController,
      requestBuilder,
      controller,
      options
    );

    holder.setController(draweeController);
  }

  /**
   * Same sequence as doLoadImageForCustom: request, then thumbnail, then hierarchy, then
   * controller. The hierarchy runs before the controller is built so any decode-option override
   * ends up in the request.
   */
  private void doLoadImage(DraweeView drawee, ImageOptions options) {
    ImageRequestBuilder requestBuilder = loadFrom(options);
    configRequest(requestBuilder, options);

    PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
    configThumbnail(controller, options);

    configDraweeHierarchy(drawee, options, requestBuilder);
    configDraweeController(drawee, requestBuilder, controller,options);
  }

  /**
   * Existing rounding params are kept as they are. If they round as a circle but the options do
   * not ask for a circle, the decode options set by configRequest are replaced with force-static
   * decoding, so an animated image shows only its first frame. Without existing params, new ones
   * are built from getCornerRadius() and isCircle() and installed.
   */
  private void configDraweeHierarchy(
    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchry, ImageOptions options,
    ImageRequestBuilder requestBuilder) {

    //配置各种参数
    RoundingParams roundingParams = hierarchry.getRoundingParams();
    if (roundingParams != null) {
      if (roundingParams.getRoundAsCircle() && !options.isCircle()) {
        requestBuilder.setImageDecodeOptions(com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().setForceStaticImage(true).build());
      }
    } else {
      roundingParams = new RoundingParams();
      if (options.getCornerRadius() > 0) {
        roundingParams.setCornersRadius(options.getCornerRadius());
      }
      roundingParams.setRoundAsCircle(options.isCircle());
      hierarchry.setRoundingParams(roundingParams);
    }
    // A colour filter of Color.TRANSPARENT (0) means no filter. Any other colour tints the image's
    // opaque pixels through SRC_ATOP.
    if (options.getColorFilter() != Color.TRANSPARENT) {
      hierarchry.setActualImageColorFilter(
        new PorterDuffColorFilter(options.getColorFilter(), PorterDuff.Mode.SRC_ATOP));
    }
    // A resource placeholder is applied first and a drawable placeholder after it, so when both
    // are given the drawable wins. Failure images follow the same rule: getErrorDrawable()
    // overrides getFallbackResId(), and getFailureImage() supplies the scale-type argument.
    if (options.getPlaceholderResId() != 0) {
      if (options.getPlaceholderScaleType() != null) {
        hierarchry.setPlaceholderImage(options.getPlaceholderResId(), options.getPlaceholderScaleType());
      } else {
        hierarchry.setPlaceholderImage(options.getPlaceholderResId());
      }
    }
    if (options.getPlaceholder() != null) {
      if (options.getPlaceholderScaleType() != null) {
        hierarchry.setPlaceholderImage(options.getPlaceholder(), options.getPlaceholderScaleType());
      } else {
        hierarchry.setPlaceholderImage(options.getPlaceholder());
      }
    }
    if (options.getFallbackResId() != 0) {
      if (options.getFailureImage() != null) {
        hierarchry.setFailureImage(options.getFallbackResId(), options.getFailureImage());
      } else {
        hierarchry.setFailureImage(options.getFallbackResId());
      }
    }
    if (options.getErrorDrawable() != null) {
      if (options.getFailureImage() != null) {
        hierarchry.setFailureImage(options.getErrorDrawable(), options.getFailureImage());
      } else {
        hierarchry.setFailureImage(options.getErrorDrawable());
      }
    }

    // The fade lasts 300 ms or is off. Fields are only ever set, never cleared, so a reused
    // hierarchy keeps an earlier placeholder or failure image when the new options have none.
    hierarchry.setFadeDuration(options.isFadeEnabled() ? 300 : 0);
  }

  /**
   * Makes sure the view has a hierarchy, installing a default built from the context's resources
   * if it has none, before configuring it.
   */
  private void configDraweeHierarchy(
    DraweeView drawee, ImageOptions options,
    ImageRequestBuilder requestBuilder) {
    if (!drawee.hasHierarchy()) {
      drawee.setHierarchy(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(mAppCxt.getResources()).build());
    }
    configDraweeHierarchy((com.facebook.drawee.generic.GenericDraweeHierarchy) drawee.getHierarchy(), options, requestBuilder);
  }

  /**
   * Builds the controller on top of the view's current one and installs it, which is what starts
   * the load for a Drawee view.
   */
  private void configDraweeController(DraweeView drawee, ImageRequestBuilder requestBuilder,
                                      PipelineDraweeControllerBuilder controller, ImageOptions options) {

    com.facebook.drawee.interfaces.DraweeController oldController = drawee.getController();
    com.facebook.drawee.interfaces.DraweeController draweeController = configDraweeController(oldController, requestBuilder, controller,options);
    drawee.setController(draweeController);
  }

  /**
   * Listeners are combined in a fixed order. The action callback comes first, and in debug mode a
   * DebugLoadStateListener is added after it; with neither, no listener is set. The caller context
   * is an ImageSpec whose uri is the options key when that key is non-empty.
   */
  private com.facebook.drawee.interfaces.DraweeController configDraweeController(com.facebook.drawee.interfaces.DraweeController draweeController,
                                             ImageRequestBuilder requestBuilder,
                                             PipelineDraweeControllerBuilder controller, ImageOptions options) {

    if(controller == null) {
      controller = Fresco.newDraweeControllerBuilder();
    }

    ControllerListenerList listener = null;
    ActionCallback actionCallback = options.getActionCallback();
    if (actionCallback != null) {
      listener = new ControllerListenerList<>(actionCallback);
    }

    if (DebugLog.isDebugEnabled()) {
      DebugLoadStateListener stateListener = new DebugLoadStateListener();
      if (listener != null) {
        listener.addListener(stateListener);
      } else {
        listener = new ControllerListenerList<>(stateListener);
      }
    }

    String key = options.getKey();

    ImageSpec imageSpec = ImageSpec.create();
    if (StringUtils.isNotEmpty(key)) {
      imageSpec.uri = key;
    }

    // Animations play automatically, and tap-to-retry is on only for local-only options. Because
    // the image is retained on failure, a failed reload keeps the last image it showed.
    controller
        .setImageRequest(requestBuilder.build())
        .setCallerContext(imageSpec)
        .setOldController(draweeController)
        .setAutoPlayAnimations(true)
        .setTapToRetryEnabled(options.isLocalOnly())
        .setRetainImageOnFailure(true)
        .setControllerListener(listener);

    return controller.build();
  }

  /**
   * Work is routed by the target's resource class: Drawable, Bitmap or File. For any other class
   * the method returns without calling the target. For Drawable and Bitmap targets, every callback
   * reaches the target on the UI thread.
   */
  private void handleLoadWithListener(ImageOptions options) {
    final ImageTarget target = options.getImageTarget();

    options.getSize();

    Class clazz = target.getResourceClass();
    if(clazz == Drawable.class) {
      if(options.isAndroidVector()) {
        // The vector drawable is resolved on the caller's thread and then delivered through the UI
        // executor. Fresco's UI-thread executor runs the task inline when the caller is already on
        // the UI thread.
        final Drawable drawable = ContextCompat.getDrawable(mAppCxt,options.getResId());
        Executor mainExecutor = getUiThreadExecutor();
        mainExecutor.execute(() -> {
          if(drawable != null) {
            target.onResourceReady(drawable);
          } else {
            target.showPlaceholder(getErrorDrawable(options));
          }
        });
      }  else if(options.isSvg()) {
        // The SVG path uses the encoded bytes, not a decoded image, because the SVG is parsed here
        // and drawn into a Picture. A parse or render error sends the error placeholder to the
        // target on the UI thread.
        getDataSourceInputStream(options, new ResultCallback<InputStream>() {
          @Override
          public void onSuccess(InputStream inputStream) {
            try {
              InputStream bStream = CloseUtils.toBufferedStream(inputStream);
              // Parse the SVG here, inside onSuccess. getDataSourceInputStream passes the byte
              // reference to CloseableReference.closeSafely in its finally block as soon as onSuccess returns, so the
              // stream must not be read later on another thread.
              SVG svg = SVG.getFromInputStream(bStream == null ? inputStream : bStream);
              Picture picture = svg.renderToPicture();
              Drawable drawable = new PictureDrawable(picture);
              Executor executor = getUiThreadExecutor();
              executor.execute(() -> {
                showDrawable(target,(PictureDrawable) drawable);
              });
            } catch (Exception e) {
              e.printStackTrace();
              Executor executor = getUiThreadExecutor();
              executor.execute(() -> {
                showErrorPlaceholder(target,options);
              });
            }
          }

          private void showDrawable(ImageTarget imageTarget,PictureDrawable drawable) {
            imageTarget.onResourceReady(drawable);
          }

          private void showErrorPlaceholder(ImageTarget imageTarget,ImageOptions options) {
            imageTarget.showPlaceholder(getErrorDrawable(options));
          }

          @Override
          public void onFailure() {
            getUiThreadExecutor().execute(() -> {
              showErrorPlaceholder(target,options);
            });
          }
        });
      } else {
        // isUiFetch is true, so the subscriber already runs on the UI thread and the target is
        // called directly.
        fetchBitmap(options, true, new ResultCallback<Bitmap>() {
          @Override
          public void onSuccess(Bitmap bitmap) {
            target.onResourceReady(new BitmapDrawable(mAppCxt.getResources(), bitmap));
          }

          @Override
          public void onFailure() {
            target.showPlaceholder(getErrorDrawable(options));
          }
        });
      }
    } else if(clazz == Bitmap.class) {
      // Android vector resources can't be turned into a Bitmap here. The method logs and returns,
      // and the target receives no callback at all.
      if(options.isAndroidVector()) {
        DebugLog.logError(TAG,"不支持 android 格式的svg 转换成Bitmap");
        return;
      } else if(options.isSvg()) {
        // The SVG is rendered on the IO executor at getSize() when one is given, and otherwise at
        // its own size. A render exception leaves the bitmap null, which the UI-thread step turns
        // into the error placeholder.
        fetchSVG(options, new ResultCallback<SVG>() {
          @Override
          public void onSuccess(SVG svg) {
            SvgBitmapRenderer renderer = new SvgBitmapRenderer();
            Bitmap bitmap = null;
            try {
              Pair<Integer, Integer> resize = options.getSize();
              if(resize != null) {
                bitmap = renderer.renderToBitmap(svg,resize.first,resize.second);
              } else {
                bitmap = renderer.renderToBitmap(svg);
              }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Bitmap toBitmap = bitmap;
            getUiThreadExecutor().execute(() -> {
                showBitmapOrError(toBitmap,target,options);
            });
          }

          private void showBitmapOrError(Bitmap bitmap,ImageTarget imageTarget,ImageOptions options) {
              if(bitmap != null) {
               imageTarget.onResourceReady(bitmap);
              } else {
               imageTarget.showPlaceholder(getErrorDrawable(options));
              }
          }

          @Override
          public void onFailure() {
              getUiThreadExecutor().execute(()->{
                showErrorPlaceholder(target,options);
              });
           }

          private void showErrorPlaceholder(ImageTarget imageTarget,ImageOptions options) {
            imageTarget.showPlaceholder(getErrorDrawable(options));
          }
        });
        // This return keeps the SVG case from also running the plain bitmap fetch below.
        return;
      }

      fetchBitmap(options, true, new ResultCallback<Bitmap>() {
          @Override
          public void onSuccess(Bitmap bitmap) {
            target.onResourceReady(bitmap);
          }

          @Override
          public void onFailure() {
            target.showPlaceholder(getErrorDrawable(options));
          }
        });
    } else if(clazz == File.class) {
        // isUiFetch is false, so the PNG write and the target callbacks both run on the
        // local-storage executor, not on the UI thread.
        fetchBitmap(options,false,new ResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {

                File file = saveBitmapToFile(options,bitmap);
                if(file != null && file.exists()) {
                    target.onResourceReady(file);
                } else {
                    Log.e("ImageLoader","donwload image file failed");
                    target.showPlaceholder(getErrorDrawable(options));
                }
            }

            @Override
            public void onFailure() {
                target.showPlaceholder(getErrorDrawable(options));
            }
        });
    }
  }

  /**
   * Uses the same decoded-image fetch as fetchBitmap, but the subscriber pulls out an SVG object.
   * A null SVG is reported through onFailure, and both callbacks run on the IO executor.
   */
  private void fetchSVG(ImageOptions options,ResultCallback<SVG> callback) {
    ImageRequestBuilder requestBuilder = loadFrom(options);
    configRequest(requestBuilder, options);
    Fresco.getImagePipeline();

    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource =
       doFetch(options,requestBuilder.build());

    SvgDataSubscriber svgBitmapSubscriber = new SvgDataSubscriber() {
      @Override
      protected void onSvgReady(SVG svg) {
        if(svg != null) {
          callback.onSuccess(svg);
        } else {
          callback.onFailure();
        }
      }
    };

    Executor executor = getIOExecutor();
    dataSource.subscribe(svgBitmapSubscriber,executor);
  }

  /**
   * For a network-capable load the level is getRequestLevel(), or FULL_FETCH when that is null.
   * For a local fetch, DISK_CACHE and ENCODED_MEMORY_CACHE go through fetchDecodedImage at that
   * level, and every other level, null included, reads only the bitmap memory cache. So a local
   * fetch with no level and no cached bitmap finishes with a null result.
   */
  private com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
    doFetch(ImageOptions options,ImageRequest request) {
    ImagePipeline imagePipeline = Fresco.getImagePipeline();
    com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = null;
    if(!options.isLocalFetch()) {
      ImageRequest.RequestLevel requestLevel = (options.getRequestLevel() != null ? options.getRequestLevel() : ImageRequest.RequestLevel.FULL_FETCH);
      dataSource = imagePipeline.fetchDecodedImage(request,null,requestLevel);
    } else {
      if(options.getRequestLevel() != ImageRequest.RequestLevel.DISK_CACHE &&
          options.getRequestLevel() != ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE) {
        dataSource = imagePipeline.fetchImageFromBitmapCache(request,null);
      } else {
        dataSource = imagePipeline.fetchDecodedImage(request,null,options.getRequestLevel());
      }
    }
    return dataSource;
  }

  /**
   * The bitmap is copied to an immutable ARGB_8888 bitmap. BaseBitmapDataSubscriber releases the
   * pipeline's reference once onNewResultImpl returns, so the callback must not keep the original.
   * A null or recycled bitmap is reported as a failure.
   */
  private void fetchBitmap(ImageOptions options, boolean isUiFetch, ResultCallback<Bitmap> callback) {
      ImageRequestBuilder requestBuilder = loadFrom(options);
      configRequest(requestBuilder, options);

      com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
              dataSource = doFetch(options,requestBuilder.build());

      com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber bitmapSubscriber = new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
          @Override
          protected void onNewResultImpl(Bitmap bitmap) {
              if(bitmap != null && !bitmap.isRecycled()) {
                  Bitmap toBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                  callback.onSuccess(toBitmap);
              } else {
                  callback.onFailure();
              }
          }

          @Override
          protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
              callback.onFailure();
          }
      };

      // The executor decides which thread runs the callback: the UI thread for view-facing
      // targets, and local-storage IO for file saving.
      Executor executor = isUiFetch ? getUiThreadExecutor() : getIOExecutor();
      dataSource.subscribe(bitmapSubscriber,executor);
  }

  /**
   * Fetches the encoded bytes without decoding, subscribes on the IO executor, and hands
   * callback.onSuccess a stream over the pooled buffer. A null result is reported as a failure.
   */
  private void getDataSourceInputStream(ImageOptions options,
                                        ResultCallback<InputStream> callback) {
      ImageRequestBuilder requestBuilder = loadFrom(options);
      configRequest(requestBuilder, options);

      ImagePipeline imagePipeline = Fresco.getImagePipeline();
      com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> buffToSourceDataSource
              = imagePipeline.fetchEncodedImage(requestBuilder.build(),null);

      com.facebook.datasource.BaseDataSubscriber buffSubscriber = new com.facebook.datasource.BaseDataSubscriber<com.facebook.common.references.CloseableReference<PooledByteBuffer>>() {
          @Override
          protected void onNewResultImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
              com.facebook.common.references.CloseableReference<PooledByteBuffer> buffToSourceResult = dataSource.getResult();
              if(buffToSourceResult == null) {
                  callback.onFailure();
                  return;
              }
              try {
                  PooledByteBuffer buff = buffToSourceResult.get();
                  com.facebook.common.memory.PooledByteBufferInputStream inputStream = new com.facebook.common.memory.PooledByteBufferInputStream(buff);
                  callback.onSuccess(inputStream);
              } catch (Exception e) {
                  e.printStackTrace();
              } finally {
                  com.facebook.common.references.CloseableReference.closeSafely(buffToSourceResult);
              }
          }

          @Override
          protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<PooledByteBuffer>> dataSource) {
              callback.onFailure();
          }
      };

      Executor executor = getIOExecutor();
      buffToSourceDataSource.subscribe(buffSubscriber,executor);
    }

    /**
     * An explicit error drawable wins over getFallbackResId(). With neither set, null is returned
     * and targets are asked to show a null placeholder.
     */
    private Drawable getErrorDrawable(ImageOptions options) {
        Drawable errorDrawable = null;
        if(options.getErrorDrawable() != null) {
            errorDrawable = options.getErrorDrawable();
        } else if(options.getFallbackResId() != 0) {
            errorDrawable = ContextCompat.getDrawable(mAppCxt,options.getFallbackResId());
        }
        return errorDrawable;
    }

  /**
   * The precedence is resource id, then image, then uri, then file, then custom source. loadFrom
   * uses a different test for the image: it takes it first only for the QINIU type, so an options
   * object with a non-QINIU image and a uri gets the image as its model but loads from the uri.
   */
  private Object getModel(ImageOptions options) {
    if (options.getResId() != 0) {
      return options.getResId();
    } else if (options.getImage() != null) {
      return options.getImage();
    } else if (options.getUri() != null) {
      return options.getUri();
    } else if (options.getFile() != null) {
      return options.getFile();
    } else if (options.getCustomSource() != null) {
      return options.getCustomSource();
    }
    return null;
  }

  /**
   * Always starts a new builder; the two-argument form is only ever called here with a null
   * parent.
   */
  private ImageRequestBuilder loadFrom(ImageOptions options) {
    return loadFrom(null, options);
  }

  private ImageRequestBuilder loadFrom(
    ImageRequestBuilder parentBuilder,
    ImageOptions options) {
    ImageRequestBuilder requestBuilder = null;

    if (options.getResId() != 0) {
      if (parentBuilder != null) {
        parentBuilder.setSource(com.facebook.common.util.UriUtil.getUriForResourceId(options.getResId()));
      } else {
        requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(options.getResId());
      }
    } else if (options.getImage() != null &&
      options.getImage().type == ImageType.QINIU) {
      ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder(
        options.getImage(), options
      );
      if (parentBuilder != null) {
        parentBuilder.setSource(Uri.parse(imageUrlBuilder.buildUrl()));
      } else {
        requestBuilder = ImageRequestBuilder
          .newBuilderWithSource(Uri.parse(imageUrlBuilder.buildUrl()));
      }
    } else if (options.getUri() != null) {
      Uri uri = options.getUri();
      if (StringUtils.startsWith(uri.toString(), "file:///android_asset/")) {
        uri = Uri.parse(StringUtils.replace(uri.toString(), "file:///android_asset/", "asset:///"));
      }

      if (parentBuilder != null) {
        parentBuilder.setSource(uri);
      } else {
        requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
      }
    } else if (options.getFile() != null) {
      if (parentBuilder != null) {
        parentBuilder.setSource(com.facebook.common.util.UriUtil.getUriForFile(options.getFile()));
      } else {
        requestBuilder = ImageRequestBuilder.newBuilderWithSource(com.facebook.common.util.UriUtil.getUriForFile(options.getFile()));
      }
    } else if (options.getCustomSource() != null) {
      // dispatcherLoader rejects custom sources before reaching here, but preloadImage, loadBitmap
      // and the callback paths do not check first, so for them this throws.
      throw new IllegalStateException("Fresco暂时不支持自定义数据源");
    } else {
      String url = options.getImage().url;
      if (StringUtils.startsWith(url, "file:///android_asset/")) {
        url = StringUtils.replace(url, "file:///android_asset/", "asset:///");
      }

      if (parentBuilder != null) {
        parentBuilder.setSource(Uri.parse(url));
      } else {
        requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
      }
    }

    return parentBuilder != null ? parentBuilder : requestBuilder;
  }

  /**
   * When both sides are 0, the layout params are used instead. Any non-positive side, including
   * MATCH_PARENT (-1) and WRAP_CONTENT (-2), becomes 2048. For example, a 0x0 view with params
   * MATCH_PARENT x 300 gives 2048x300.
   */
  private Size3 getViewSize(View targetView) {
    int width = targetView.getWidth();
    int height = targetView.getHeight();
    if (width == 0 && height == 0) {
      ViewGroup.LayoutParams lp = targetView.getLayoutParams();
      if (lp != null) {
        width = lp.width;
        height = lp.height;
      }
    }

    if (width <= 0) {
      width = 2048;
    }

    if (height <= 0) {
      height = 2048;
    }
    return new Size3(width, height);
  }

  /**
   * Decoding is forced static for circles and for auto-rotate. configDraweeHierarchy and
   * loadBitmap may later replace these decode options, because each later setImageDecodeOptions
   * call overwrites the previous one.
   */
  private ImageRequestBuilder configRequest(ImageRequestBuilder requestBuilder,
                                            ImageOptions options) {
    com.facebook.imagepipeline.common.ResizeOptions resizeOptions = generateResizeOption(options);
    if (resizeOptions != null) {
      requestBuilder.setResizeOptions(resizeOptions);
    }
    requestBuilder.setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotateAtRenderTime());
    requestBuilder.setImageDecodeOptions(com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().setForceStaticImage(
      options.isCircle() || options.isAutoRotate()
    ).build());
    requestBuilder.setLocalThumbnailPreviewsEnabled(true).setProgressiveRenderingEnabled(options.isProgressive());

    if (options.getCacheChoice() != null) {
      requestBuilder.setCacheChoice(options.getCacheChoice());
    }

    // NORMAL maps to MEDIUM, and IMMEDIATE falls through to HIGH. A null priority leaves the
    // builder's default in place.
    if (options.getPriority() != null) {
      switch (options.getPriority()) {
        case LOW:
          requestBuilder.setRequestPriority(Priority.LOW);
          break;
        case NORMAL:
          requestBuilder.setRequestPriority(Priority.MEDIUM);
          break;
        case IMMEDIATE:
          //优先级等同HIGH
        case HIGH: {
          requestBuilder.setRequestPriority(Priority.HIGH);
          break;
        }
      }
    }

    // A switch on a null enum throws a NullPointerException, so getDiskCacheType() must never
    // return null here.
    DiskCacheType  cacheType = options.getDiskCacheType();
    // SOURCE calls disableDiskCache() only for requests with a positive resource id. NONE always calls it. Other
    // values change nothing.
    switch(cacheType) {
      case SOURCE:{
        if(options.getResId() > 0) {
          requestBuilder.disableDiskCache();
        }
        break;
      }
      case NONE:{
        requestBuilder.disableDiskCache();
        break;
      }
    }

    // Low-res loads skip the memory cache, so they are never served from cached bitmaps and never
    // fill that cache.
    if (options.isLowRes()) {
      requestBuilder.disableMemoryCache();
    }

    // getRequestOptions() is used as the request's postprocessor.
    if (options.getRequestOptions() != null) {
      requestBuilder.setPostprocessor(options.getRequestOptions());
    }

    if (DebugLog.isDebugEnabled()) {
      requestBuilder.setRequestListener(new DebugRequestListener());
    }

    // Whether prefetched images are decoded follows the animated flag.
    requestBuilder.setShouldDecodePrefetches(options.getAnimated());
    return requestBuilder;
  }

  /**
   * The thumbnail source is taken from the url first, then the resource id, then the file. If
   * thumbnails are enabled and none of these is set, a null low-res request is set on the
   * controller.
   */
  private void configThumbnail(PipelineDraweeControllerBuilder controller, ImageOptions options) {
    if (options.isThumbnailEnabled()) {
      Thumbnail thumbnail = options.getThumbnail();
      if (thumbnail == null) {
        return;
      }
      ImageRequest thumbnailRequest = null;
      if (StringUtils.isNotEmpty(thumbnail.url)) {
        thumbnailRequest = ImageRequest.fromUri(thumbnail.url);
      } else if (thumbnail.resId != 0) {
        thumbnailRequest = ImageRequest.fromUri(com.facebook.common.util.UriUtil.getUriForResourceId(thumbnail.resId));
      } else if (thumbnail.file != null) {
        thumbnailRequest = ImageRequest.fromUri(com.facebook.common.util.UriUtil.getUriForFile(thumbnail.file));
      }
      controller.setLowResImageRequest(thumbnailRequest);
    }
  }


  /**
   * An explicit size wins when both sides are positive, with the max bitmap size at least 2048:
   * 100x50 gives max 2048, and 3000x1000 gives max 3000. Failing that, the target view's current
   * size is used. Failing that, a prefetch uses getMaxTextureSize() on both sides, and otherwise
   * no resize is set.
   */
  private static com.facebook.imagepipeline.common.ResizeOptions generateResizeOption(
    ImageOptions options) {
    com.facebook.imagepipeline.common.ResizeOptions resizeOptions = null;
    Pair<Integer, Integer> resize = options.getSize();
    if (resize != null) {
      int width = resize.first;
      int height = resize.second;
      if (width > 0 && height > 0) {
        resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height,
          Math.max(Math.max(width, height), 2048.0F)
        );
      }
    }

    //除非指定的尺寸过小，则优先使用 指定的尺寸。
    //如果没有指定 尺寸，则使用 View 的 尺寸
    if (resizeOptions == null) {
      ImageView imageView = options.getTarget();
      if (imageView != null) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (width > 0 && height > 0) {
          resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
        }
      }
    }

    if (resizeOptions == null) {
      if (options.isPrefetch()) {
        int maxBitmapSize = options.getMaxTextureSize();
        if (maxBitmapSize > 0) {
          resizeOptions = new com.facebook.imagepipeline.common.ResizeOptions(
            maxBitmapSize, maxBitmapSize, maxBitmapSize
          );
        }
      }
    }

    return resizeOptions;
  }

  /**
   * Clears only the pipeline's memory caches, leaving the disk caches as they are.
   */
  public void clearMemory() {
    Fresco.getImagePipeline().clearMemoryCaches();
  }

  /**
   * Clears only the pipeline's disk caches, leaving the memory caches as they are.
   */
  public void clearDiskCache() {
    Fresco.getImagePipeline().clearDiskCaches();
  }

  /**
   * Clears memory and disk caches together in one pipeline call.
   */
  @Override
  public void clearCaches() {
    Fresco.getImagePipeline().clearCaches();
  }

  /**
   * Looks up a method named doDetach on the view's runtime class through Hack, and invokes it when
   * one is found. Views that are not Drawee views are ignored, and any Throwable is printed and
   * swallowed.
   */
  public void clear(View targetView) {
    if(targetView instanceof DraweeView) {
      DraweeView GenericDraweeView = (DraweeView) targetView;
      try {
        Hack.HackedMethod doDetach = Hack.into(GenericDraweeView.getClass())
          .method("doDetach");
        if (doDetach != null) {
          doDetach.invoke(GenericDraweeView);
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The scope argument is ignored; only the view matters.
   */
  public void clear(Activity activity, View targetView) {
      clear(targetView);
  }

  /**
   * The activity is ignored; this just forwards to clear(View).
   */
  public void clear(FragmentActivity fragmentActivity, View targetView) {
      clear(targetView);
  }

  /**
   * The fragment is ignored; this just forwards to clear(View).
   */
  public void clear(Fragment fragment, View targetView) {
      clear(targetView);
  }

  /**
   * The androidx fragment is ignored; this just forwards to clear(View).
   */
  public void clear(androidx.fragment.app.Fragment fragment, View targetView) {
      clear(targetView);
  }

  /**
   * Blocks until the bitmap is decoded and written, so it must be called off the main thread.
   */
  public File downloadImageToFile(ImageRequest2 request) throws ExecutionException, InterruptedException {
      return downloadImageToFile(ImageOptions.of(request));
  }

  /**
   * With no tag, the file is named after the current day in the app's Pictures directory, so every
   * untagged save on the same day replaces the previous one. Otherwise the tag is used as the file
   * path. Any existing file is deleted first. PNG is lossless, so the quality value of 100 has no
   * effect. Only a FileNotFoundException turns the result into null.
   */
  private File saveBitmapToFile(ImageOptions options,Bitmap bitmap) {
    if(bitmap == null) return null;
    File targetFile = null;
    FileOutputStream fos = null;
    try {
      String tag = options.getTag();
      if(tag == null) {
        File saveDir = mAppCxt.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String fileName = DateUtils.formatCurrentTime("yyyy-MM-dd");
        targetFile = new File(saveDir,fileName + ".png");
      } else {
        targetFile = new File(tag);
      }

      if(!targetFile.getParentFile().exists()) {
        targetFile.getParentFile().mkdirs();
      }
      if(targetFile.exists()) {
        FileUtils.deleteFile(targetFile);
      }

      fos = new FileOutputStream(targetFile);
      bitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      targetFile = null;
    } finally {
      CloseUtils.closeQuietly(fos);
    }

    return targetFile;
  }

  /**
   * checkNotMainThread runs first; the blocking decode and the file write follow in that order.
   */
  private File downloadImageToFile(ImageOptions options) throws ExecutionException, InterruptedException {
    com.kwai.common.android.async.ThreadUtils.checkNotMainThread();
    Bitmap bitmap = loadBitmap(options);
    return saveBitmapToFile(options,bitmap);
  }


  public Bitmap loadBitmap(ImageRequest2 request) throws ExecutionException, InterruptedException {
      return loadBitmap(ImageOptions.of(request));
  }

  /**
   * Force-static decoding is set after configRequest, so it replaces that method's decode options
   * and an animated source yields its first frame. The future completes with a copied
   * CloseableBitmap, a rendered SvgImage, or null for any other image type. Because imageSource is
   * closed in the finally block, only copies and new renders may leave the method.
   */
  private Bitmap loadBitmap(ImageOptions options) throws ExecutionException, InterruptedException {
      com.kwai.common.android.async.ThreadUtils.checkNotMainThread();
      com.facebook.imagepipeline.common.ImageDecodeOptions decodeOptions = com.facebook
              .imagepipeline.common.ImageDecodeOptions
              .newBuilder()
              .setForceStaticImage(true).build();

      ImageRequestBuilder requestBuilder = loadFrom(null, options);
      configRequest(requestBuilder, options);
      ImageRequest request = requestBuilder
              .setImageDecodeOptions(decodeOptions)
              .build();
      DebugLog.logDebug(TAG, "ImageRequest sourceUriType=" + request.getSourceUriType());

      com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = doFetch(options,request);

      AbstractDataSourceFuture<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>, Bitmap> bitmapFuture = new AbstractDataSourceFuture<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>, Bitmap>(dataSource) {

          @Override
          protected Bitmap computeResult(com.facebook.datasource.DataSource dataSource) {
              return computeBitmap((com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) dataSource);
          }

          protected Bitmap computeBitmap(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
              // Returns null for an unfinished source; the result is only read once the data
              // source has finished.
              if (!dataSource.isFinished()) {
                  return null;
              }

              Bitmap resultBitmap = null;
              com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> imageSource = dataSource.getResult();

              try {
                  if (imageSource != null && imageSource.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                      com.facebook.imagepipeline.image.CloseableBitmap image = (com.facebook.imagepipeline.image.CloseableBitmap) imageSource.get();
                      resultBitmap = image.getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, false);
                  } else if (imageSource != null && imageSource.get() instanceof SvgImage) {
                      SvgImage svgImage = (SvgImage) imageSource.get();
                      SVG svg = svgImage.getSvg();
                      SvgBitmapRenderer renderer = new SvgBitmapRenderer();
                      Pair<Integer, Integer> resize = options.getSize();
                      if (resize != null) {
                          resultBitmap = renderer.renderToBitmap(svg, resize.first, resize.second);
                      } else {
                          resultBitmap = renderer.renderToBitmap(svg);
                      }
                  }
              } finally {
                com.facebook.common.references.CloseableReference.closeSafely(imageSource);
              }

              return resultBitmap;
            }
          };

          // The subscription runs on the IO executor, and get() blocks the calling thread until
          // the future has a result or fails.
          dataSource.subscribe(bitmapFuture, getIOExecutor());
          return bitmapFuture.get();
  }

    /**
     * The pipeline's local-storage read executor, taken from FrescoInitializer, is shared here by
     * SVG parsing, file saving and the blocking loads.
     */
    private Executor getIOExecutor() {
        return FrescoInitializer.getImagePipeline().forLocalStorageRead();
    }

    /**
     * Runs a task inline when already on the UI thread, and posts it otherwise.
     */
    private Executor getUiThreadExecutor() {
        return com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance();
    }

  /**
   * isProgressive2 chooses between prefetchToDiskCache and prefetchToBitmapCache. Without a listener, nothing observes the result. With
   * one, callbacks arrive on the UI thread and carry the model from getModel.
   */
  @Override
  public void preloadImage(ImageRequest2 request) {
    ImageOptions options = ImageOptions.of(request);
    ImagePipeline imagePipeline = Fresco.getImagePipeline();
    // Here loadFrom runs with no custom-source check, so options with a custom source throw from
    // this call.
    ImageRequestBuilder requestBuilder = loadFrom(options);
    configRequest(requestBuilder, options);
    com.facebook.datasource.DataSource<Void> dataSource;
    if (options.isProgressive2()) {
      dataSource = imagePipeline.prefetchToDiskCache(requestBuilder.build(), null);
    } else {
      dataSource = imagePipeline.prefetchToBitmapCache(requestBuilder.build(), null);
    }

    if(options.getInterceptor() != null) {
      Object model = getModel(options);
      ListenerDataSource<Void> listener =
        new ListenerDataSource<>(model, options.getInterceptor());
      dataSource.subscribe(listener,getUiThreadExecutor());
    }
  }

  public void pause() {
    Fresco.getImagePipeline().pause();
  }

  public void resume() {
    Fresco.getImagePipeline().resume();
  }

  /**
   * The subscriber is built from the model's view id, remote views, notification and notification
   * id. It receives the decoded result on the UI executor.
   */
  private void handleLoadForNotification(ImageOptions options) {
      NotificationModel notificationModel = options.getNotificationModel();

      NotificationBitmapSubscriber subscriber = new NotificationBitmapSubscriber(
              mAppCxt,
              notificationModel.imageViewId,
              notificationModel.remoteViews,
              notificationModel.notification,
              notificationModel.notificationId
      );

      ImageRequestBuilder requestBuilder = loadFrom(options);
      configRequest(requestBuilder, options);

      com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>
             dataSource = doFetch(options,requestBuilder.build());

      Executor executor = getUiThreadExecutor();
      dataSource.subscribe(subscriber,executor);
  }

  /**
   * Callers get onSuccess with the value or onFailure with nothing. The thread they run on is set
   * by the executor each fetch helper subscribes with.
   */
  private interface ResultCallback<T> {
      void onSuccess(T t);
      void onFailure();
  }
}
