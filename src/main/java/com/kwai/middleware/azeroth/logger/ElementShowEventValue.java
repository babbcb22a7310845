/*
 * Holds one element-show event's six properties in final fields: event id, common params, action,
 * params, type and content package. The private constructor sets them once, and the getters return
 * them unchanged. The nested Builder gathers the same six values through chained setters. Its
 * autoBuild hands them to the constructor in the one order the constructor declares.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link ElementShowEvent}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); ElementShowEvent.Builder.build checks
 * what it needs.
 */
final class ElementShowEventValue extends ElementShowEvent {
  private final String eventId;
  private final CommonParams commonParams;
  private final String action;
  private final String params;
  private final String type;
  private final String contentPackage;

  /**
   * The parameter order is fixed and must match the call in autoBuild. All six parameters are
   * Strings except commonParams, so swapping two of them would still compile.
   */
  private ElementShowEventValue(String eventId, CommonParams commonParams, String action, String params, String type,
      String contentPackage) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
    this.type = type;
    this.contentPackage = contentPackage;
  }

  @Override
  public String getEventId() {
    return eventId;
  }

  @Override
  public CommonParams getCommonParams() {
    return commonParams;
  }

  @Override
  public String getAction() {
    return action;
  }

  @Override
  public String getParams() {
    return params;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getContentPackage() {
    return contentPackage;
  }

  @Override
  public String toString() {
    // An unset property prints as "null". The properties appear in constructor order, with
    // commonParams rendered by its own toString.
    return "ElementShowEvent{"
        + "eventId=" + eventId
        + ", commonParams=" + commonParams
        + ", action=" + action
        + ", params=" + params
        + ", type=" + type
        + ", contentPackage=" + contentPackage
        + "}";
  }

  /**
   * Each setter replaces its field and returns this for chaining. Calling a setter twice keeps
   * only the second value, and a setter never called leaves null.
   */
  static final class Builder extends ElementShowEvent.Builder {
    private String eventId;
    private CommonParams commonParams;
    private String action;
    private String params;
    private String type;
    private String contentPackage;

    @Override
    public ElementShowEvent.Builder setEventId(String value) {
      eventId = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setCommonParams(CommonParams value) {
      commonParams = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setAction(String value) {
      action = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setParams(String value) {
      params = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setType(String value) {
      type = value;
      return this;
    }

    @Override
    public ElementShowEvent.Builder setContentPackage(String value) {
      contentPackage = value;
      return this;
    }

    @Override
    ElementShowEvent autoBuild() {
      // The builder stays usable after this call. Building again after changing one setter yields
      // a second, independent event, while any CommonParams object passed in is shared by both.
      return new ElementShowEventValue(eventId, commonParams, action, params, type, contentPackage);
    }
  }
}
