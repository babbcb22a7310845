/*
 * Holds a task event. Its builder presets an empty eventId, type BACKGROUND_TASK_EVENT, and
 * UNKNOWN placeholders for status, operation type and operation direction. build creates the value
 * and passes action to the not-null-or-empty check. In debug builds it logs an error when eventId
 * is empty, without rejecting the event.
 */
package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class TaskEvent {

  /**
   * 事件id
   * since azeroth 0.3.6, official recommends upload this
   */
  public abstract String eventId();

  // task
  public abstract String action();

  @Nullable
  public abstract String type();

  @Nullable
  public abstract String status();

  @Nullable
  public abstract String operationType();

  @Nullable
  public abstract String operationDirection();

  @Nullable
  public abstract String sessionId();

  public abstract String params();

  @Nullable
  public abstract String contentPackage();

  @Nullable
  public abstract CommonParams bizInfo();

  @Deprecated
  public static TaskEvent.TaskEventBuilder newBuilder() {
    // No default is set here for action, params, sessionId, contentPackage or bizInfo, so callers
    // provide these themselves.
    return new com.kwai.middleware.azeroth.logger.TaskEventValue.Builder()
        .setEventId("")
        .setType("BACKGROUND_TASK_EVENT")
        .setStatus("UNKNOWN_STATUS")
        .setOperationType("UNKNOWN_OPERATION")
        .setOperationDirection("UNKNOWN_OPERATION_DIRECTION");
  }

  @AutoValue.Builder
  public abstract static class TaskEventBuilder {

    public abstract TaskEvent.TaskEventBuilder setEventId(String eventId);

    /**
     * The parameter is called name, but it sets the action property that build checks.
     */
    public abstract TaskEvent.TaskEventBuilder setAction(String name);

    abstract TaskEvent buildTaskEvent();

    public abstract TaskEvent.TaskEventBuilder setParams(String params);

    public abstract TaskEvent.TaskEventBuilder setType(@Nullable String type);

    public abstract TaskEvent.TaskEventBuilder setStatus(@Nullable String status);

    public abstract TaskEvent.TaskEventBuilder setOperationType(@Nullable String operationType);

    public abstract TaskEvent.TaskEventBuilder setOperationDirection(@Nullable String operationDirection);

    public abstract TaskEvent.TaskEventBuilder setSessionId(@Nullable String sessionId);

    public abstract TaskEvent.TaskEventBuilder setContentPackage(@Nullable String contentPackage);

    public abstract TaskEvent.TaskEventBuilder setBizInfo(@Nullable CommonParams bizInfo);

    @CheckResult
    public TaskEvent build() {
      TaskEvent event = buildTaskEvent();
      // Only action goes to the check; params is not passed to it.
      Utils.checkAllNotNullOrEmpty(event.action());
      // This is a debug-only warning, and an empty eventId does not block the event.
      if (Azeroth.getInstance().isDebug()) {
        if (TextUtils.isEmpty(event.eventId())) {
          Log.e("azeroth", "since azeroth 0.3.6, eventId is must be set in TaskEvent!! action: "+event.action());
        }
      }
      return event;
    }
  }
}
