package com.kwai.modules.imageloader.model;

import android.app.Notification;
import android.widget.RemoteViews;

/**
 * Where a loaded image goes in a notification: the ImageView id inside its RemoteViews, and the
 * notification to post again once the image is set.
 */
public class NotificationModel {
    public int imageViewId;
    public RemoteViews remoteViews;
    public Notification notification;
    public int notificationId;
}
