/*
 * Holds a page-show event. newBuilder presets an empty eventId and pageName, plus CLICK, SUCCESS
 * and NATIVE for action type, status and page type. build fills an empty page from eventId and
 * builds the value. It then passes pageName and params to the not-null-or-empty check, and in
 * debug builds logs an error when eventId is empty.
 */
package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;

/**
 * PageShow 事件数据
 */
@AutoValue
public abstract class PageEvent {

  /**
   * 事件id
   * since azeroth 0.3.6, official recommends upload this
   */
  public abstract String eventId();

  // page
  public abstract String pageName();

  public abstract String params();

  @Nullable
  public abstract String contentPackage();

  @Nullable
  public abstract String actionType();

  @Nullable
  public abstract String status();

  @Nullable
  public abstract String pageType();

  @Nullable
  public abstract String page();

  /**
   * 耗时时间
   */
  @Nullable
  public abstract Long timeCost();

  @Nullable
  public abstract CommonParams bizInfo();

  public static PageEvent.PageEventBuilder newBuilder() {
    return new PageEventImpl.PageEventImplBuilder()
        .setEventId("")
        .setPageName("")
        .setActionType("CLICK")
        .setStatus("SUCCESS")
        .setPageType("NATIVE");
  }

  @AutoValue.Builder
  public abstract static class PageEventBuilder {

    public abstract PageEvent.PageEventBuilder setPageName(String pageName);

    public abstract PageEvent.PageEventBuilder setParams(String params);

    public abstract PageEvent.PageEventBuilder setContentPackage(@Nullable String contentPackage);

    public abstract PageEvent.PageEventBuilder setActionType(@Nullable String actionType);

    public abstract PageEvent.PageEventBuilder setStatus(@Nullable String status);

    public abstract PageEvent.PageEventBuilder setPageType(@Nullable String pageType);

    public abstract PageEvent.PageEventBuilder setPage(@Nullable String page);

    /**
     * Read back in build to decide whether page needs filling before the immutable value is
     * created.
     */
    abstract String getPage();

    public abstract PageEvent.PageEventBuilder setTimeCost(@Nullable Long timeCost);

    public abstract PageEvent.PageEventBuilder setEventId(String eventId);

    /**
     * Read in build as the source for an empty page.
     */
    abstract String getEventId();

    public abstract PageEvent.PageEventBuilder setBizInfo(@Nullable CommonParams bizInfo);

    @CheckResult
    abstract PageEvent buildEvent();

    @CheckResult
    public PageEvent build() {
      // When page is empty, it is filled from eventId; pageName keeps what the caller set.
      if (TextUtils.isEmpty(getPage())) {
        setPage(getEventId());
      }
      PageEvent event = buildEvent();
      Utils.checkAllNotNullOrEmpty(event.pageName(), event.params());
      // A missing eventId only produces a debug log; the event is still returned.
      if (Azeroth.getInstance().isDebug()) {
        if (TextUtils.isEmpty(event.eventId())) {
          Log.e("azeroth", "since azeroth 0.3.6, eventId is must be set in PageShowEvent!! pageName: "+event.pageName());
        }
      }

      return event;
    }
  }
}
