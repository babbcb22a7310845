package com.kwai.modules.imageloader.impl.strategy.fresco.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.caverock.androidsvg.SVG;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.kwai.common.util.Preconditions2;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgBitmapRenderer;
import com.kwai.modules.imageloader.impl.strategy.fresco.svg.SvgImage;

/**
 * Puts the loaded image into one ImageView of the RemoteViews and re-posts the notification. On
 * failure it is re-posted with a null bitmap.
 */
public class NotificationBitmapSubscriber extends BaseBitmapDataSubscriber {

  private final Context context;
  private final int viewId;
  private final RemoteViews views;
  private final int notificationId;

  private final int width;
  private final int height;

  private final String tag;
  private final Notification notification;

  /**
   * Creates the instance
   *
   * @param viewId The id of the image view in the RemoteView
   * @param notificationId The id of the notification
   * @param views The RemoteView
   */
  public NotificationBitmapSubscriber(Context context, int viewId,
      RemoteViews views, Notification notification, int notificationId) {
    this(context, viewId, views, notification, notificationId, null);
  }

  /**
   * Creates the instance
   *
   * @param viewId The id of the image view in the RemoteView
   * @param notificationId The id of the notification
   * @param views The RemoteView
   * @param tag The optional tag of the notification
   */
  public NotificationBitmapSubscriber(Context context, int viewId,
      RemoteViews views, Notification notification, int notificationId,
      String tag) {
    // Passes 0 for width and height, which are only used when rendering SVG images.
    this(context, 0, 0, viewId, views, notification, notificationId, tag);
  }

  /**
   * 构造函数，仅仅是为了加了两个参数 width, height，为了在下方处理 svg 图
   * 像的时候，返回一个正确大小的 Bitmap
   *
   * @param viewId The id of the image view in the RemoteView
   * @param views The RemoteView
   * @param notificationId The id of the notification
   * @param tag The optional tag of the notification
   */
  public NotificationBitmapSubscriber(Context context, int width, int height, int viewId,
      RemoteViews views, Notification notification, int notificationId,
      String tag) {

    this.width = width;
    this.height = height;

    this.views = views;
    this.context = context;
    this.notificationId = notificationId;
    this.tag = tag;
    this.notification = notification;
    this.viewId = viewId;

  }

  @Override
  public void onNewResultImpl(com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
    if (!dataSource.isFinished()) {
      return;
    }

    CloseableReference<CloseableImage> imageReference = dataSource.getResult();
    Bitmap bitmap = null;
    // A null reference or any other image type leaves bitmap null, so the view is cleared rather
    // than left unchanged.
    if (imageReference != null && imageReference.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
      com.facebook.imagepipeline.image.CloseableBitmap out = (com.facebook.imagepipeline.image.CloseableBitmap) imageReference.get();
      Bitmap wrapBitmap = out.getUnderlyingBitmap();
      // A plain copy, not a pooled one: the RemoteViews keeps the bitmap and parcels it again on
      // every later notify, so it must never go back to the pool.
      bitmap = wrapBitmap.copy(Bitmap.Config.ARGB_8888, false);

    } else if (imageReference != null && imageReference.get() instanceof SvgImage) {
      SVG svg = ((SvgImage) imageReference.get()).getSvg();
      // SVGs are rendered at the constructor's width and height. The shorter constructors always
      // pass 0 for both.
      bitmap = new SvgBitmapRenderer().renderToBitmap(svg, width, height);
    }

    // closeSafely runs in finally, so it happens even when onNewResultImpl(bitmap) or the notification update throws,
    // and also when imageReference is null.
    try {
      onNewResultImpl(bitmap);
    } finally {
      CloseableReference.closeSafely(imageReference);
    }
  }

  @Override
  protected void onNewResultImpl(Bitmap bitmap) {
    showBitmap(bitmap);
  }

  @Override
  protected void onFailureImpl(com.facebook.datasource.DataSource<CloseableReference<CloseableImage>> dataSource) {
    // Failure still re-posts the notification, with the image view set to null.
    showBitmap(null);
  }



  private void updateNotification() {
    final NotificationManager notificationManager = Preconditions2.checkNotNull(
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    // Re-posting with the same tag and id replaces the existing notification instead of adding a
    // new one.
    notificationManager.notify(tag, notificationId, notification);
  }

  private void showBitmap(Bitmap bitmap) {

    // Mutates the shared RemoteViews. The change only shows if the notification passed in uses
    // these views.
    views.setImageViewBitmap(viewId, bitmap);

    // update the notification
    updateNotification();
  }
}
