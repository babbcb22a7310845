/*
 * Turns an incoming push message into either a system notification or a directly started activity,
 * after dropping repeated non-payload messages by id. processPush does the work. It rejects null
 * data and records the id in a bounded persisted list. It then asks the static listener for an
 * intent and whether to skip display, and reports each outcome to the reporter. Notifications are
 * built in an RxJava chain: the builder and its large icon are made on an io thread, the listener
 * customizes them on the main thread, and the icon is then scaled and the notification posted on
 * an io thread.
 */
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.kwai.middleware.azeroth.utils.JavaCalls;
import com.velbeno.gifshow.push.channel.PushListener;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.util.PushUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.List;

public final class PushNotifier {
    /**
     * Read by most steps below and dereferenced without a null check in processPush,
     * showNotification, buildPushIntent and the builder steps, so it must be set before process is
     * called.
     */
    private static PushListener<PushMessageData> sListener;

    /**
     * Replaces the listener for all later steps, including messages already queued by process,
     * because the field is read when each step runs.
     */
    static void setListener(PushListener<PushMessageData> listener) {
        PushNotifier.sListener = listener;
    }

    public static void process(final Context context, final PushMessageData data,
            final PushChannel pushChannel, final boolean isPayload) {
        // Returns at once; the whole pipeline, including the preference read and write, runs on
        // the thread ExecutorHub supplies.
        ExecutorHub.execute(new Runnable() {
            @Override
            public void run() {
                dispatch(context, data, pushChannel, isPayload);
            }
        });
    }

    private static void dispatch(Context context, PushMessageData data, PushChannel pushChannel,
            boolean isPayload) {
        processPush(context, data, pushChannel, isPayload);
    }

    private static void processPush(Context context, PushMessageData data, PushChannel pushChannel,
            boolean isPayload) {
        // All later steps use the application context, which is not an Activity, so the payload
        // branch below has to add FLAG_ACTIVITY_NEW_TASK to start an activity.
        Context appContext = context.getApplicationContext();

        Azeroth.getInstance().getLogger()
                .info("push", "PushProcessor process"
                        + " data: " + PushManager.getInstance().serializeMessageData(data)
                        + " , pushChannel: " + pushChannel
                        + " , isPayload: " + isPayload);

        // A null message is reported as failed with a NullPointerException that is created only
        // for the report and never thrown.
        if (data == null) {
            String message = "process push msg failed for data is null";
            Azeroth.getInstance().getLogger().info("push", message);
            PushManager.getInstance().getReporter().onProcessFailed(pushChannel, data, new NullPointerException(message));
            return;
        }

        String id = sListener.getId(data);

        // ids of already processed messages, used to drop duplicated pushes
        List<String> idList = PushPreferences.getInstance(appContext).getPushUniqueIds();
        // onProcessStart receives whether the id was seen before, for payload and non-payload
        // messages alike.
        PushManager.getInstance().getReporter().onProcessStart(pushChannel, data, isPayload, idList.contains(id));
        boolean report = shouldReport(pushChannel, isPayload);
        // Only non-payload messages are dropped as duplicates. A payload with a known id carries
        // on, and the bookkeeping below is skipped because its id is already listed. The listener
        // still hears about the duplicate, with the last argument true, and its return value is
        // ignored.
        if (!isPayload && idList.contains(id)) {
            if (report) {
                PushManager.getInstance().getApiService().reportPushStatus(pushChannel, data, "duplicated", isPayload);
            }
            if (sListener != null) {
                sListener.interceptPush(appContext, data, pushChannel, isPayload, true);
            }
            String message = "process push msg cancel for id is duplicated: " + id;
            Azeroth.getInstance().getLogger().warn("push", message);
            PushManager.getInstance().getReporter().onProcessCanceled(pushChannel, data, message);
            return;
        }

        // Appends the new id and removes the oldest at most once, so a list already within the
        // limit stays within it. Example with a max of 3: [a, b, c] plus d gives [a, b, c, d];
        // size 4 exceeds 3, index 0 goes, and [b, c, d] is saved.
        if (!idList.contains(id)) {
            idList.add(id);
            if (idList.size() > PushManager.getInstance().getConfig().getMaxIdCount()) {
                idList.remove(0);
            }
            PushPreferences.getInstance(appContext).setPushUniqueIds(idList);
        }

        // The intent is built before the listener intercepts, so the listener is called even when
        // the intent turns out null.
        Intent intent = buildPushIntent(data, pushChannel, isPayload);
        boolean ignoreShowNotify = false;
        // A true return only suppresses display; the "notified" status and success are still
        // reported below.
        if (sListener != null) {
            ignoreShowNotify = sListener.interceptPush(appContext, data, pushChannel, isPayload, false);
        }
        if (intent != null) {
            if (!ignoreShowNotify) {
                if (!isPayload) {
                    showNotification(appContext, data, intent);
                } else {
                    if (!(appContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    appContext.startActivity(intent);
                }
            }
            if (report) {
                PushManager.getInstance().getApiService().reportPushStatus(pushChannel, data, "notified", isPayload);
            }
            Azeroth.getInstance().getLogger().info("push", "process push msg success id: " + id);
            PushManager.getInstance().getReporter().onProcessSuccess(pushChannel, data);
        } else {
            if (report) {
                PushManager.getInstance().getApiService().reportPushStatus(pushChannel, data, "sneaked", isPayload);
            }
            String message = "process push msg failed for intent is null id: " + id;
            Azeroth.getInstance().getLogger().error("push", message);
            PushManager.getInstance().getReporter().onProcessFailed(pushChannel, data, new NullPointerException(message));
        }
    }

    /**
     * Server status reports go out only for non-payload messages on channels other than KUAISHOU;
     * everything else is tracked only through the local reporter.
     */
    private static boolean shouldReport(PushChannel pushChannel, boolean isPayload) {
        return !isPayload && pushChannel != PushChannel.KUAISHOU;
    }

    /**
     * Skips the dedup step and takes a ready intent. After the two early checks the work is
     * asynchronous, so success or failure reaches the reporter later, from the Rx callbacks.
     */
    public static void showNotification(final Context context, final PushMessageData data, final Intent intent) {
        String id = sListener.getId(data);
        if (TextUtils.isEmpty(id)) {
            String message = "show notify failed for id is empty";
            Azeroth.getInstance().getLogger().error("push", message);
            PushManager.getInstance().getReporter().onShowNotifyFailed(data, new NullPointerException(message));
            return;
        }

        // Display is skipped only when the enabled flag is off and the app is in the foreground;
        // with the flag on, notifications show in both states.
        if (!PushManager.getInstance().enabled
                && PushSdkLifecycleCallbacks.isForeground(false)) {
            String message = "show notify cancel for disableShowNotifyOnForeground id: " + id;
            Azeroth.getInstance().getLogger().warn("push", message);
            PushManager.getInstance().getReporter().onShowNotifyCanceled(data, message);
            return;
        }

        // 通知栏id
        final int notificationId = sListener.getNotificationId(data);
        // The inner subscribeOn(io) sits nearer the source, so it decides that the builder is
        // created on an io thread, not the outer subscribeOn(mainThread). onBuildNotification then
        // runs on the main thread, and observeOn(io) moves resizing, build and notify back to an
        // io thread. An error at any step goes to reportNotifyError and nothing is posted.
        createNotificationObservable(context, data, notificationId, intent)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(builder -> buildNotification(context, builder))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(notification -> postNotification(context, notificationId, data, notification),
                        throwable -> reportNotifyError(data, throwable));
    }

    /**
     * Rebuilding only swaps the large icon, so it must happen on this builder before build.
     */
    private static Notification buildNotification(Context context, NotificationCompat.Builder builder) throws Exception {
        return rebuildNotification(context, builder).build();
    }

    /**
     * Without a NotificationManager nothing is posted and neither success nor failure is reported.
     * Posting again under the same notificationId replaces the notification already shown.
     */
    private static void postNotification(Context context, int notificationId, PushMessageData data, Notification notification) throws Exception {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            Azeroth.getInstance().getLogger().info("push", "show notify success id: " + sListener.getId(data));
            PushManager.getInstance().getReporter().onShowNotifySuccess(data);
        }
    }

    private static void reportNotifyError(PushMessageData data, Throwable throwable) throws Exception {
        Azeroth.getInstance().getLogger().error("push", "show notify failed", throwable);
        PushManager.getInstance().getReporter().onShowNotifyFailed(data, new Exception("show notify failed", throwable));
    }

    /**
     * Always sets the large icon: the resized one when resizing returns a bitmap, otherwise the
     * bundled default, which is decoded on every call even when unused.
     */
    private static NotificationCompat.Builder rebuildNotification(Context context, NotificationCompat.Builder builder) {
        Azeroth.getInstance().getLogger().debug("push", "do rebuildNotification");
        Bitmap resizedBitmap = resizeLargeIcon(context, builder);
        Bitmap defaultLargeIcon = BitmapFactory.decodeResource(context.getResources(), getResourceId("notification_icon_large"));
        if (resizedBitmap == null) {
            Azeroth.getInstance().getLogger().warn("push", "resize bitmap is null, set default large icon.");
        }

        return resizedBitmap == null ? builder.setLargeIcon(defaultLargeIcon) : builder.setLargeIcon(resizedBitmap);
    }

    /**
     * Returns null when the icon can't be read or is recycled, which makes the caller use the
     * default. Otherwise it returns the icon unchanged or a scaled copy.
     */
    private static Bitmap resizeLargeIcon(Context context, NotificationCompat.Builder builder) {
        Bitmap mLargeIcon = null;
        Bundle mExtras = null;
        // read the builder's private large icon and extras by reflection
        try {
            mLargeIcon = (Bitmap) JavaCalls.getFieldOrThrow(builder, "mLargeIcon");
            mExtras = (Bundle) JavaCalls.getFieldOrThrow(builder, "mExtras");
        } catch (Throwable throwable) {
            Azeroth.getInstance().getLogger().error("push", "get filed error", throwable);
        }

        // If reflection failed, both fields stay null and this branch returns null.
        Bitmap bitmap = mLargeIcon;
        if (bitmap == null) {
            Azeroth.getInstance().getLogger()
                    .error("push", "Called resizeBitmapByScale() on a null bitmap! This is undefined behavior!");
            return null;
        } else if (bitmap.isRecycled()) {
            Azeroth.getInstance().getLogger()
                    .error("push", "Called resizeBitmapByScale() on a recycle()'d bitmap! This is undefined behavior!");
            return null;
        } else {
            // The target defaults to a square of the framework's right-icon size, with a separate
            // dimension name on low-RAM devices.
            int notificationRightIconSize;
            if (isLowRamDevice()) {
                notificationRightIconSize = getDimenPixelSize(context, "notification_right_icon_size_low_ram");
            } else {
                notificationRightIconSize = getDimenPixelSize(context, "notification_right_icon_size");
            }

            int shortSide = notificationRightIconSize;
            int longSide = notificationRightIconSize;
            if (mExtras != null) {
                // Icons already flagged as reduced in the extras are kept as they are, bypassing
                // the size limits.
                if (mExtras.getBoolean("android.reduced.images")) {
                    return bitmap;
                }

                // For framework MediaStyle notifications the box becomes the media image's max
                // width by max height instead of a square.
                Class mediaStyleClass = getMediaStyleClass(mExtras);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaStyleClass != null
                        && Notification.MediaStyle.class.isAssignableFrom(mediaStyleClass)) {
                    if (isLowRamDevice()) {
                        shortSide = getDimenPixelSize(context, "notification_media_image_max_height_low_ram");
                    } else {
                        shortSide = getDimenPixelSize(context, "notification_media_image_max_height");
                    }

                    if (isLowRamDevice()) {
                        longSide = getDimenPixelSize(context, "notification_media_image_max_width_low_ram");
                    } else {
                        longSide = getDimenPixelSize(context, "notification_media_image_max_width");
                    }
                }
            }

            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            if (shortSide != 0 && longSide != 0) {
                // Scales only when a side exceeds the box, and then stretches to exactly longSide
                // by shortSide, so the aspect ratio is not kept; smaller icons are never enlarged.
                // Example with a 128-pixel square box: a 256x192 icon is drawn at 0.5 horizontal
                // and about 0.667 vertical scale into a new 128x128 bitmap.
                if (originalWidth > longSide || originalHeight > shortSide) {
                    Bitmap scaledBitmap = Bitmap.createBitmap(longSide, shortSide, getBitmapConfig(bitmap));
                    Canvas canvas = new Canvas(scaledBitmap);
                    canvas.scale((float)longSide / (float)originalWidth,
                            (float)shortSide / (float)originalHeight);
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint(6));
                    return scaledBitmap;
                } else {
                    return bitmap;
                }
            } else {
                // Reached when getDimenPixelSize returned 0, which it does after catching a failed
                // lookup.
                Azeroth.getInstance().getLogger().error("push", "getDimensionPixelSize width/height invalid 0");
                return bitmap;
            }
        }
    }

    /**
     * The scaled copy keeps the source config; getConfig can return null, and ARGB_8888 is used
     * then.
     */
    private static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        return config;
    }

    /**
     * Matches only the framework Notification.MediaStyle template name, so other templates give
     * null, as does any version below Lollipop. extras must be non-null.
     */
    public static Class<? extends Notification.Style> getMediaStyleClass(Bundle extras) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String template = extras.getString("android.template");
            if (!TextUtils.isEmpty(template) && template.equals(Notification.MediaStyle.class.getName())) {
                return Notification.MediaStyle.class;
            }
        }

        return null;
    }

    /**
     * Searches the framework's dimens first and the app package second, then resolves the id
     * through the Azeroth context's resources. If neither lookup finds the name, the id stays 0,
     * getDimensionPixelSize throws Resources.NotFoundException, and 0 is returned, which
     * resizeLargeIcon treats as invalid.
     */
    private static int getDimenPixelSize(Context context, String resName) {
        int resId = 0;
        try {
            resId = Resources.getSystem().getIdentifier(resName, "dimen", "android");
            if (resId == 0) {
                resId = context.getResources().getIdentifier(resName, "dimen", context.getPackageName());
            }
            return Azeroth.getInstance().getContext().getResources().getDimensionPixelSize(resId);
        } catch (Throwable throwable) {
            Azeroth.getInstance().getLogger().error("push", "getDimensionPixelSize invalid", throwable);
            return 0;
        }
    }

    /**
     * Devices below KitKat lack this system query, so they count as low RAM and get the low-RAM
     * dimension names.
     */
    private static boolean isLowRamDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ((ActivityManager) Azeroth.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        } else {
            return true;
        }
    }

    /**
     * Cold: nothing runs until subscription, and each subscription builds a fresh builder and
     * calls onBuildNotification again. The callable runs on an io thread because it can block on
     * the icon load.
     */
    public static Observable<NotificationCompat.Builder> createNotificationObservable(final Context context, final PushMessageData data, final int notificationId, final Intent intent) {
        return Observable.fromCallable(() -> buildNotificationBuilder(intent, context, notificationId, data))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(builder -> applyBuilderData(data, builder));
    }

    private static NotificationCompat.Builder buildNotificationBuilder(Intent intent, Context context, int notificationId, PushMessageData data) throws Exception {
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // The notificationId doubles as the request code, so with FLAG_UPDATE_CURRENT a
            // message reusing an id updates the extras of the existing PendingIntent, while
            // different ids keep separate ones. A null intent leaves the notification without a
            // content intent.
            pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Used below Android O or when the listener returns no channel; only the channel's id is
        // read here.
        String notificationChannelId = "default_push_sdk_notify_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = sListener.getNotificationChannel(data);
            if (notificationChannel != null) {
                notificationChannelId = notificationChannel.getId();
            }
        }

        // 1. 构建notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId).setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(getResourceId("notification_icon_small"))
                .setTicker(data.mTitle)
                .setContentTitle(data.mTitle)
                .setContentText(data.mBody);

        Bitmap largeIcon = null;

        // 获取大图标URL，并构建largeIcon
        String imageUrl = data.getPushLargeIcon();
        // The loader is waited on synchronously, which is acceptable since this runs on an io
        // thread. An empty loader makes blockingFirst throw, which is caught like any load error,
        // and the bundled default icon is used.
        if (!TextUtils.isEmpty(imageUrl)) {
            Observable<Bitmap> bitmapObservable = sListener.loadBitmap(imageUrl);
            if (bitmapObservable != null) {
                try {
                    largeIcon = bitmapObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
                } catch (Exception e) {
                    Azeroth.getInstance().getLogger().debug("push", "getBitmap failed for imageUrl: " + imageUrl, e);
                }
            }
        }
        if (null == largeIcon) {
            largeIcon = BitmapFactory.decodeResource(context.getResources(), getResourceId("notification_icon_large"));
        }

        // This icon is later scaled or replaced in rebuildNotification.
        builder.setLargeIcon(largeIcon);

        // 设置声音
        applySound(context, builder, data.mSound);

        return builder;
    }

    /**
     * Runs on the main thread before the icon is rebuilt, so a large icon set by the listener
     * still goes through resizing.
     */
    private static void applyBuilderData(PushMessageData data, NotificationCompat.Builder builder) throws Exception {
        sListener.onBuildNotification(builder, data);
    }

    /**
     * Returns null for null data, for a non-payload message missing title or body, or when the
     * listener creates no intent, and processPush treats null as a failure. Payload messages may
     * have an empty title or body. pushChannel must be non-null because its name is read.
     */
    public static Intent buildPushIntent(PushMessageData data, PushChannel pushChannel, boolean isPayload) {
        if (data == null) {
            return null;
        }
        if (!isPayload && (TextUtils.isEmpty(data.mBody) || TextUtils.isEmpty(data.mTitle))) {
            return null;
        }
        Intent intent = sListener.createIntent(data, isPayload);
        if (intent == null) {
            return null;
        }
        // Only HUAWEI intents get FLAG_ACTIVITY_CLEAR_TOP.
        if (pushChannel == PushChannel.HUAWEI) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The message is attached twice, as the object and as serialized JSON, next to the channel
        // name and the listener's id.
        intent.putExtra("provider", pushChannel.mName);
        intent.putExtra("message_id", sListener.getId(data));
        intent.putExtra("PUSH_MSG_DATA", data);
        intent.putExtra("PUSH_MSG_DATA_JSON", PushManager.getInstance().serializeMessageData(data));
        return intent;
    }

    /**
     * Resolved by name through PushUtils against the Azeroth context, not the context the caller
     * passed.
     */
    private static int getResourceId(String name) {
        return PushUtils.getResourceId(Azeroth.getInstance().getContext(), name);
    }

    /**
     * Every notification gets DEFAULT_SOUND; a custom raw sound is added only when one resolves.
     */
    private static void applySound(Context context, NotificationCompat.Builder builder, String sound) {
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        if (TextUtils.isEmpty(sound)) {
            return;
        }

        try {
            // Keeps the part before the first dot and looks it up among the app's raw resources,
            // so "ding.mp3" becomes "ding". A name without a dot makes indexOf return -1,
            // substring throws, and the exception is only logged.
            String soundName = sound.substring(0, sound.indexOf(".")).trim();
            int soundId = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());

            // An id of 0 means there is no raw resource with that name, so the sound stays as
            // already set.
            if (soundId != 0) {
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
                if (soundUri != null) {
                    builder.setSound(soundUri);
                }
            }
        } catch (Exception e) {
            Log.e("push", "set raw sound res error, soundId: R.raw." + sound, e);
        }
    }
}
