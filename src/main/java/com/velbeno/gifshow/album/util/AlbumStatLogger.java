/*
 * Builds album analytics records and hands them to the logger from AlbumComponent.INSTANCE. Most
 * methods fill an ElementInfo with an action code, name, index and JSON params, wrap it in a
 * ClickEvent, attach a PageInfo whose params are "task_id=" plus the shared static taskId, and
 * call logClick. sendEvent is the common path for plain named events, used by logEvent,
 * logClickNext and logSelectPage. The thumbnail-cache and timing reports instead build a Gson JSON
 * string and send it through logCustomEvent, and the cache report does its file checks on the
 * scheduler's worker thread. pairsToJson and listToJson turn key/value pairs into the params
 * strings.
 */
package com.velbeno.gifshow.album.util;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.kuaishou.client.log.content.packages.proto.message.ContentPackage;
import com.kuaishou.client.log.event.packages.proto.message.ClickEvent;
import com.kuaishou.client.log.event.packages.proto.message.ElementInfo;
import com.kuaishou.client.log.event.packages.proto.message.PageInfo;
import com.kwai.moved.utility.ExceptionReporter;
import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.gifshow.album.repo.ThumbnailCache;
import com.velbeno.gifshow.models.QMedia;
import com.velbeno.utility.CollectionUtils;
import com.velbeno.utility.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AlbumStatLogger {

  /**
   * Shared mutable state read at the moment each event is built, so it must be assigned before
   * logging for the value to appear. It is attached as page params by every method except
   * logChangePictureIndex, logPreviewImageClick and the custom-event reports.
   */
  public static String taskId = "";

  /**
   * Flattens both count maps into one params object, prefixing each key so select and cancel
   * entries cannot collide. For example, select {"video": 3} and cancel {"video": 1} give
   * select_video_cnt 3 and cancel_video_cnt 1. A null map is skipped, and if both are null the
   * params are an empty JSON object.
   */
  public static void logSelectCancelCounts(String tabTag, Map<String, Integer> select,
                                           Map<String, Integer> cancel) {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.action = 406;
    clickEvent.name = tabTag;
    clickEvent.status = 1;

    List<Pair<String, Object>> valuePairs = new ArrayList<>(4);
    if (select != null) {
      for (Map.Entry<String, Integer> entry : select.entrySet()) {
        String name = String.format("select_%s_cnt", entry.getKey());
        valuePairs.add(new Pair<String, Object>(name, entry.getValue()));
      }
    }
    if (cancel != null) {
      for (Map.Entry<String, Integer> entry : cancel.entrySet()) {
        String name = String.format("cancel_%s_cnt", entry.getKey());
        valuePairs.add(new Pair<String, Object>(name, entry.getValue()));
      }
    }
    clickEvent.params = listToJson(valuePairs);

    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  /**
   * The position goes into the ClickEvent index rather than the params, and the params carry only
   * cell_type. An empty ContentPackage is attached.
   */
  public static void logSwitchPhoto(String cellType, int position) {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.actionName = "SWITCH_PHOTO";
    clickEvent.params = pairsToJson(new Pair<String, Object>("cell_type", cellType));
    ContentPackage contentPackage = new ContentPackage();
    ClickEvent builder = new ClickEvent();
    builder.index = position;
    builder.type = 1;
    builder.element = clickEvent;
    builder.contentPackage = contentPackage;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  public static void logEvent(String tabTag) {
    sendEvent(406, tabTag, null, null);
  }

  /**
   * Unlike the other events, this one sets a fixed page number of 187 on the PageInfo before the
   * task id is added.
   */
  public static void logSlideDownPackup() {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.actionName = "SLIDE_DOWN_PACKUP";
    ContentPackage contentPackage = new ContentPackage();
    PageInfo page = new PageInfo();
    page.page = 187;
    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.contentPackage = contentPackage;
    builder.page = page;
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  /**
   * A null or empty rule is replaced with "abled" before it is sent as button_type, so the event
   * always carries that param.
   */
  public static void logClickNext(String rule) {
    HashMap<String, String> params = new HashMap<>();
    if (rule == null || rule.isEmpty()) {
      rule = "abled";
    }
    params.put("button_type", rule);
    sendEvent(406, "click_next", null, params);
  }

  /**
   * When params is null, no params string is set on the element at all. The shared package is
   * passed through as given, and every current caller passes null.
   */
  private static void sendEvent(int eventType, String eventName,
                                ContentPackage sharedPackage, Map<String, String> params) {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.action = eventType;
    clickEvent.name = eventName;
    clickEvent.status = 1;
    if (params != null) {
      List<Pair<String, Object>> valuePairs = new ArrayList<>(params.size());
      for (Map.Entry<String, String> entry : params.entrySet()) {
        String key = entry.getKey();
        valuePairs.add(new Pair<String, Object>(key, entry.getValue()));
      }
      clickEvent.params = listToJson(valuePairs);
    }
    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.contentPackage = sharedPackage;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  /**
   * Copies the collection on the caller's thread before posting, so the worker counts its own
   * list, and later changes to the caller's collection do not reach it.
   */
  public static void reportThumbnailCacheAsync(Collection<QMedia> medias,
                                               final int thumbnailWidth, final int thumbnailHeight,
                                               final boolean isAlbumNewUi) {
    final List<QMedia> mediasCopy = new ArrayList<>(medias);
    AlbumComponent.INSTANCE.getSchedulers().getWorker().execute(() -> reportThumbnailCacheInfo(mediasCopy, thumbnailWidth, thumbnailHeight, isAlbumNewUi));
  }

  /**
   * Runs on the worker thread because it checks file existence for each media item.
   */
  private static void reportThumbnailCacheInfo(List<QMedia> medias, int thumbnailWidth, int thumbnailHeight, boolean isAlbumNewUi) {
    // keep only videos
    CollectionUtils.filter(medias, AlbumStatLogger::isVideo);
    int totalCount = medias.size();
    int systemCacheCount = 0;
    int localCacheCount = 0;
    int noCacheCount;
    // The thumbnail file on the media is checked first, and the ThumbnailCache file only when that
    // one is missing, so each video adds to at most one counter. This keeps noCacheCount from
    // going negative: 10 videos with 4 system and 3 local hits give 3 with no cache.
    for (QMedia media : medias) {
      if (media.mThumbnailFile != null && media.mThumbnailFile.exists()) {
        systemCacheCount++;
      } else {
        File thumbnailFile = ThumbnailCache.getCacheFile(new File(media.path), thumbnailWidth, thumbnailHeight);
        if (thumbnailFile.exists()) {
          localCacheCount++;
        }
      }
    }
    noCacheCount = totalCount - systemCacheCount - localCacheCount;
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("totalCnt", totalCount);
    jsonObject.addProperty("hasLocalCacheCnt", localCacheCount);
    jsonObject.addProperty("hasSystemCacheCnt", systemCacheCount);
    jsonObject.addProperty("noCacheCnt", noCacheCount);
    jsonObject.addProperty("isNewUi", isAlbumNewUi);
    AlbumComponent.INSTANCE.getLogger().logCustomEvent("album_video_thumbnail_cache_info", jsonObject.toString());
  }

  /**
   * Only items whose type field equals 1 survive the filter.
   */
  private static boolean isVideo(QMedia media) {
    return media.type == 1;
  }

  /**
   * A non-positive average drops the report. RunningAverage.getAverage returns 0 when nothing was
   * counted, so an empty run sends nothing.
   */
  public static void reportThumbnailDecodeTime(int count, long averageTime, boolean isAlbumNewUi) {
    if (averageTime <= 0) {
      return;
    }
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("totalCnt", count);
    jsonObject.addProperty("averageTimeMs", averageTime);
    jsonObject.addProperty("isNewUi", isAlbumNewUi);
    AlbumComponent.INSTANCE.getLogger().logCustomEvent("album_video_thumbnail_decode_time", jsonObject.toString());
  }

  /**
   * Only positions 0, 1 and 2 map to event names. Any other value logs an error and returns
   * without sending, because eventName stays null.
   */
  public static void logSelectPage(int position) {
    Log.debug("AlbumLogger", "logSelectPage: type=" + position);
    String eventName = null;
    if (position == 0) {
      eventName = "click_video_tab";
    } else if (position == 1) {
      eventName = "click_picture_tab";
    } else if (position == 2) {
      eventName = "click_all_tab";
    } else {
      Log.e("AlbumLogger", "logSelectPage: wrong type");
    }
    if (TextUtils.isEmpty(eventName)) {
      return;
    }
    sendEvent(406, eventName, null, null);
  }

  /**
   * No PageInfo is attached here, so this event carries no task id.
   */
  public static void logChangePictureIndex() {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.actionName = "CHANGE_PICTURE_INDEX";
    clickEvent.status = 1;
    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  /**
   * The payload is plain text rather than JSON, for example "costTime = 250".
   */
  public static void logCreateCost(long costTime) {
    AlbumComponent.INSTANCE.getLogger().logCustomEvent("album_create_cost", "costTime = " + costTime);
  }

  /**
   * A negative position drops the event. Media type 1 or 2 is logged as preview_video and 0 as
   * preview_picture, while any other type is still sent under the name "unknown". No PageInfo or
   * task id is attached.
   */
  public static void logPreviewImageClick(int mediaType, int position, String method) {
    Log.debug("AlbumLogger",
        "clickPreviewImageItem() called with: type = [" + mediaType + "],"
            + " index = [" + position + "]");
    if (position < 0) {
      return;
    }
    String event = "unknown";
    if (mediaType == 1 || mediaType == 2) {
      event = "preview_video";
    } else if (mediaType == 0) {
      event = "preview_picture";
    }

    ElementInfo clickEvent = new ElementInfo();
    clickEvent.action = 406;
    clickEvent.name = event;
    clickEvent.index = position;
    clickEvent.status = 1;

    // With a null method, JSONObject.put drops the key, so the params become "{}".
    List<Pair<String, Object>> pairs = new ArrayList<>(1);
    pairs.add(new Pair<String, Object>("click_position", method));
    clickEvent.params = listToJson(pairs);

    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  public static void logSelectImageClick(String position, int index, boolean isSelect) {
    Log.debug("AlbumLogger",
        "clickSelectImageItem() called with: type = [" + position + "],"
            + " index = [" + index + "],"
            + " select = [" + isSelect + "]");
    if (index < 0) {
      return;
    }

    // The name joins the action with the caller's string, for example ("photo", 3, true) gives
    // "pick_photo" with index 3, and false gives "cancel_photo".
    final String eventName = (isSelect ? "pick_" : "cancel_") + position;

    ElementInfo clickEvent = new ElementInfo();
    clickEvent.action = 406;
    clickEvent.name = eventName;
    clickEvent.index = index;
    clickEvent.status = 1;

    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  public static void logTakePictureClick() {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.actionName = "CLICK_TAKE_PICTURE";
    clickEvent.status = 1;
    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);
  }

  /**
   * The params are built with Gson rather than listToJson, and the builder's type is left unset,
   * unlike the other click events.
   */
  public static void logSelectMaskVideo(boolean isTotalDuration, long duration) {
    ElementInfo clickEvent = new ElementInfo();
    JsonObject job = new JsonObject();
    job.addProperty("duration", Long.valueOf(duration));
    job.addProperty("isTotalDuration", Boolean.valueOf(isTotalDuration));
    clickEvent.params = job.toString();
    clickEvent.name = "select_mask_video";
    ClickEvent builder = new ClickEvent();
    builder.element = clickEvent;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);

  }

  /**
   * On a JSONException, for example from a null key or a NaN or infinite number, the error is
   * reported and an empty string is returned instead of partial JSON. A repeated key keeps the
   * last value.
   */
  @SafeVarargs
  public static String pairsToJson(Pair<String, Object>... params) {
    JSONObject valueJson = new JSONObject();
    try {
      for (Pair<String, Object> param : params) {
        valueJson.put(param.first, param.second);
      }
    } catch (JSONException e) {
      ExceptionReporter.report(e);
      return "";
    }
    return valueJson.toString();
  }

  /**
   * Works the same way as pairsToJson, but takes a list, so callers can build up pairs one at a
   * time.
   */
  public static String listToJson(List<Pair<String, Object>> params) {
    JSONObject valueJson = new JSONObject();
    try {
      for (Pair<String, Object> param : params) {
        valueJson.put(param.first, param.second);
      }
    } catch (JSONException e) {
      ExceptionReporter.report(e);
      return "";
    }
    return valueJson.toString();
  }

  public static void logEventRatio(int eventType, boolean isSuccess) {
    ElementInfo clickEvent = new ElementInfo();
    clickEvent.action = eventType;
    // The value encodes the outcome as 1 for success and 2 for failure, and the action code comes
    // from the caller.
    clickEvent.value = isSuccess ? 1d : 2d;
    ClickEvent builder = new ClickEvent();
    builder.type = 1;
    builder.element = clickEvent;
    builder.page = new PageInfo();
    builder.page.params = "task_id=" + taskId;

    AlbumComponent.INSTANCE.getLogger().logClick(builder);

  }
}
