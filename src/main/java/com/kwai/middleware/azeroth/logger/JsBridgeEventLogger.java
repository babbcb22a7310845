/*
 * Turns JSON strings sent through a JS bridge into logger events and hands them to the shared
 * Azeroth event logger. dispatch reads the "type" and "data" fields and routes the re-serialized
 * data to one of six log methods. Each log method parses its own string, maps JSON fields onto an
 * event builder with empty-string, false or zero defaults, and attaches common params from
 * buildBizInfo. Element-show and task events also get a UrlPage from buildUrlPage. Every public
 * entry point catches any exception, logs it in debug builds, and rethrows it only when
 * throwOnError is set.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.JsonUtils;

/**
 * JS SDK 调用依赖库时,数据埋点处理工具类
 */
@SuppressWarnings("unused")
public class JsBridgeEventLogger {

  /**
   * When true, failures in dispatch and in every log method are rethrown after logging instead of
   * being swallowed. It is fixed at construction.
   */
  private boolean throwOnError;

  public JsBridgeEventLogger() {
    // Defaults throwOnError to the SDK debug flag, so debug builds surface bad bridge input and
    // release builds drop it.
    this(Azeroth.getInstance().isDebug());
  }

  public JsBridgeEventLogger(boolean throwOnError) {
    this.throwOnError = throwOnError;
  }

  // 按 "type" 把 "data" 分发到对应的埋点方法
  public void dispatch(@NonNull String jsonStr) {
    try {
      // getAsJsonObject throws if the text parses to an array or a primitive, and that lands in
      // the catch below like any other failure.
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();
      String action = JsonUtils.optString(json, "type", "");
      // The data element is turned back into a string because each log method takes raw JSON and
      // parses it again. For example, {"type":"addTaskEvent","data":{"action":"x"}} calls logTask
      // with {"action":"x"}.
      String data = JsonUtils.optElement(json, "data").toString();
      switch (action) {
        case "setCurrentPage":
          logCurrentPage(data);
          break;
        case "addElementShowEvent":
          logElementShow(data);
          break;
        case "addTaskEvent":
          logTask(data);
          break;
        case "addCustomStatEvent":
          logCustomStat(data);
          break;
        case "addExceptionEvent":
          logException(data);
          break;
        case "addCustomProtoEvent":
          logCustomProto(data);
          break;
        default:
          // A missing type (optString yields "") or an unknown type ends up here, so it is
          // reported like a parse error.
          throw new IllegalArgumentException("type don't exist mapping");
      }
    } catch (Exception e) {
      // Logging follows the SDK debug flag, which can differ from throwOnError when the boolean
      // constructor was used.
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  public void logCurrentPage(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      // Absent keys become empty strings, timeCost becomes 0, and identity maps to pageName. These
      // explicit values replace the CLICK, SUCCESS and NATIVE presets of newBuilder. build passes
      // pageName and params to Utils.checkAllNotNullOrEmpty, and anything it raises is handled by
      // the catch below.
      Azeroth.getInstance().getEventLogger().setCurrentPage(
          PageEvent.newBuilder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setPage(JsonUtils.optString(json, "page", ""))
              .setPageName(JsonUtils.optString(json, "identity", ""))
              .setActionType(JsonUtils.optString(json, "actionType", ""))
              .setStatus(JsonUtils.optString(json, "status", ""))
              .setPageType(JsonUtils.optString(json, "pageType", ""))
              .setTimeCost(JsonUtils.optLong(json, "timeCost", 0))
              .setParams(JsonUtils.optStringEvenIfNotPrimitive(json, "params", ""))
              .setContentPackage(JsonUtils.optStringEvenIfNotPrimitive(json, "contentPackage", ""))
              .setBizInfo(buildBizInfo(json))
              .build()
      );
    } catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }

    }
  }

  public void logElementShow(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      // Besides the event, this passes a UrlPage from buildUrlPage, which is null when the JSON
      // has no urlPage entry.
      Azeroth.getInstance().getEventLogger().addElementShowEvent(
          ElementShowEvent.builder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setAction(JsonUtils.optString(json, "action", ""))
              .setParams(JsonUtils.optStringEvenIfNotPrimitive(json, "params", ""))
              .setContentPackage(JsonUtils.optStringEvenIfNotPrimitive(json, "contentPackage", ""))
              .setCommonParams(buildBizInfo(json))
              .build(),
          buildUrlPage(json)
      );
    }catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  public void logTask(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      // Each optString call passes "" for an absent key, and that value replaces the type, status
      // and operation presets that newBuilder set.
      Azeroth.getInstance().getEventLogger().addTaskEvent(
          TaskEvent.newBuilder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setAction(JsonUtils.optString(json, "action", ""))
              .setType(JsonUtils.optString(json, "type", ""))
              .setStatus(JsonUtils.optString(json, "status", ""))
              .setOperationType(JsonUtils.optString(json, "operationType", ""))
              .setOperationDirection(JsonUtils.optString(json, "operationDirection", ""))
              .setSessionId(JsonUtils.optString(json, "sessionId", ""))
              .setParams(JsonUtils.optStringEvenIfNotPrimitive(json, "params", ""))
              .setContentPackage(JsonUtils.optStringEvenIfNotPrimitive(json, "contentPackage", ""))
              .setBizInfo(buildBizInfo(json))
              .build(),
          buildUrlPage(json)
      );
    }catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  public void logCustomStat(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      // The bridge's key and value fields become the action and params of the custom stat event.
      Azeroth.getInstance().getEventLogger().addCustomStatEvent(
          CustomStatEvent.builder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setAction(JsonUtils.optString(json, "key", ""))
              .setParams(JsonUtils.optStringEvenIfNotPrimitive(json, "value", ""))
              .setCommonParams(buildBizInfo(json))
              .build()
      );
    }catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  public void logCustomProto(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      // The payload string is passed on unchanged as the base64 data and is not decoded here.
      Azeroth.getInstance().getEventLogger().addCustomProtoEvent(
          CustomProtoEvent.builder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setEventType(JsonUtils.optString(json, "type", ""))
              .setDataBase64(JsonUtils.optString(json, "payload", ""))
              .setCommonParams(buildBizInfo(json))
              .build()
      );
    }catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  public void logException(@NonNull String jsonStr) {
    try {
      JsonObject json = JsonUtils.JSON_PARSER.parse(jsonStr).getAsJsonObject();

      Azeroth.getInstance().getEventLogger().addExceptionEvent(
          ExceptionEvent.builder()
              .setEventId(JsonUtils.optString(json, "eventId", ""))
              .setDetails(JsonUtils.optString(json, "message", ""))
              .setType(JsonUtils.optString(json, "type", ""))
              .setCommonParams(buildBizInfo(json))
              .build()
      );
    }catch (Exception e) {
      if (Azeroth.getInstance().isDebug()) {
        Log.e("JsBridgeLogger", "", e);
      }
      if (throwOnError) {
        throw e;
      }
    }
  }

  /**
   * Always sets referrer "H5". A null json yields only that. Otherwise serviceName, subBiz,
   * needEncrypt, realtime and h5ExtraAttr fill pageName, pageIdentity, enabled, foreground and
   * source, with absent keys giving "" or false.
   */
  private CommonParams buildBizInfo(final JsonObject json) {
    CommonParams.Builder builder = CommonParams.builder()
        .setReferrer("H5");
    if (json == null) {
      return builder.build();
    }
    return builder.setPageName(JsonUtils.optString(json, "serviceName", ""))
        .setPageIdentity(JsonUtils.optString(json, "subBiz", ""))
        .setEnabled(JsonUtils.optBoolean(json, "needEncrypt", false))
        .setForeground(JsonUtils.optBoolean(json, "realtime", false))
        .setSource(JsonUtils.optString(json, "h5ExtraAttr", ""))
        .build();
  }

  private UrlPage buildUrlPage(final JsonObject json) {
    // If urlPage is present but is not an object, the getAsJsonObject cast below throws, and the
    // calling log method's catch handles it.
    if (json == null || !json.has("urlPage")) {
      return null;
    }
    JsonObject obj = json.getAsJsonObject("urlPage");
    if (obj == null) {
      return null;
    }
    // identity falls back to "", which UrlPage.build replaces with page. No Activity is attached.
    return UrlPage.newBuilder().setPage(JsonUtils.optString(obj, "page", ""))
        .setIdentity(JsonUtils.optString(obj, "identity", ""))
        .build((Activity) null);
  }

}
