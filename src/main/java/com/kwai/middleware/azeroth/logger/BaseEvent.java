/*
 * Describes an immutable event with an id, type, content and channel. newBuilder presets the
 * channel and content, and build() checks the type and eventId of the built value.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.CheckResult;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class BaseEvent {

  /**
   * 事件id
   * since azeroth 0.3.6, official recommends upload this
   */
  public abstract String eventId();

  public abstract String type();

  public abstract String content();

  public abstract String channel();

  /**
   * Starts from UrlPackageValue.Builder with channel "NATIVE" and empty content, so callers still
   * have to supply type and eventId before calling build().
   */
  public static BaseEventBuilder newBuilder() {
    return new UrlPackageValue.Builder()
        .setChannel("NATIVE")
        .setContent("");
  }

  @AutoValue.Builder
  public abstract static class BaseEventBuilder {

    public abstract BaseEventBuilder setEventId(String eventId);

    abstract BaseEvent buildEvent();

    public abstract BaseEventBuilder setType(String type);

    public abstract BaseEventBuilder setContent(String content);

    public abstract BaseEventBuilder setChannel(String channel);

    @CheckResult
    public BaseEvent build() {
      BaseEvent event = buildEvent();
      Utils.checkNotNull(event.type());
      Utils.checkNotNull(event.eventId());
      return event;
    }
  }
}
