/*
 * Holds one page event's ten properties in final fields set once by the private constructor.
 * Accessors are named after the property, with no get prefix. The nested PageEventImplBuilder
 * collects the same ten values through chained setters. It also reports its current page and event
 * id back to PageEvent.PageEventBuilder, and buildEvent passes all ten values to the constructor.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link PageEvent}, written by hand
 * (no annotation processor runs): unset properties stay null; PageEvent.PageEventBuilder.build checks
 * what it needs.
 */
final class PageEventImpl extends PageEvent {
  private final String eventId;
  private final String pageName;
  private final String params;
  private final String contentPackage;
  private final String actionType;
  private final String status;
  private final String pageType;
  private final String page;
  /**
   * A boxed Long, so a time cost never set stays null rather than 0. Callers of timeCost() must
   * allow for null before unboxing.
   */
  private final Long timeCost;
  private final CommonParams bizInfo;

  /**
   * Nine of the ten parameters are Strings or the same CommonParams type, so the order here must
   * match the call in buildEvent exactly. A swap would compile without complaint.
   */
  private PageEventImpl(String eventId, String pageName, String params, String contentPackage, String actionType, String status, String pageType, String page, Long timeCost, CommonParams bizInfo) {
    this.eventId = eventId;
    this.pageName = pageName;
    this.params = params;
    this.contentPackage = contentPackage;
    this.actionType = actionType;
    this.status = status;
    this.pageType = pageType;
    this.page = page;
    this.timeCost = timeCost;
    this.bizInfo = bizInfo;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public String pageName() {
    return pageName;
  }

  @Override
  public String params() {
    return params;
  }

  @Override
  public String contentPackage() {
    return contentPackage;
  }

  @Override
  public String actionType() {
    return actionType;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String pageType() {
    return pageType;
  }

  @Override
  public String page() {
    return page;
  }

  @Override
  public Long timeCost() {
    return timeCost;
  }

  @Override
  public CommonParams bizInfo() {
    return bizInfo;
  }

  @Override
  public String toString() {
    // Unset properties, including a null timeCost, print as "null". bizInfo is rendered through
    // its own toString.
    return "PageEvent{"
        + "eventId=" + eventId
        + ", pageName=" + pageName
        + ", params=" + params
        + ", contentPackage=" + contentPackage
        + ", actionType=" + actionType
        + ", status=" + status
        + ", pageType=" + pageType
        + ", page=" + page
        + ", timeCost=" + timeCost
        + ", bizInfo=" + bizInfo
        + "}";
  }

  /**
   * Setters overwrite their field and return the base builder type, so chains keep to
   * PageEvent.PageEventBuilder methods. A property never set stays null.
   */
  static final class PageEventImplBuilder extends PageEvent.PageEventBuilder {
    private String eventId;
    private String pageName;
    private String params;
    private String contentPackage;
    private String actionType;
    private String status;
    private String pageType;
    private String page;
    private Long timeCost;
    private CommonParams bizInfo;

    @Override
    public PageEvent.PageEventBuilder setEventId(String value) {
      eventId = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setPageName(String value) {
      pageName = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setParams(String value) {
      params = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setContentPackage(String value) {
      contentPackage = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setActionType(String value) {
      actionType = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setStatus(String value) {
      status = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setPageType(String value) {
      pageType = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setPage(String value) {
      page = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setTimeCost(Long value) {
      timeCost = value;
      return this;
    }

    @Override
    public PageEvent.PageEventBuilder setBizInfo(CommonParams value) {
      bizInfo = value;
      return this;
    }

    /**
     * Returns the page set so far, or null if setPage has not been called. The base builder
     * declares this read-only view of the builder's state.
     */
    @Override
    String getPage() {
      return page;
    }

    /**
     * Returns the event id set so far, or null if none has been set.
     */
    @Override
    String getEventId() {
      return eventId;
    }

    /**
     * Takes the current values, so the builder can be changed and built again without altering an
     * event already returned. The bizInfo object is shared, not copied.
     */
    @Override
    PageEvent buildEvent() {
      return new PageEventImpl(eventId, pageName, params, contentPackage, actionType, status, pageType, page, timeCost, bizInfo);
    }
  }
}
