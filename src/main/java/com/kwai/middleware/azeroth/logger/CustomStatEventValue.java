/*
 * Holds one custom stat event's event id, common params, action and params in final fields set
 * once by the private constructor. The nested Builder collects the same four values through
 * chained setters, and autoBuild passes them to that constructor. The getters return the stored
 * values unchanged.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link CustomStatEvent}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); CustomStatEvent.Builder.build checks
 * what it needs.
 */
final class CustomStatEventValue extends CustomStatEvent {
  private final String eventId;
  private final CommonParams commonParams;
  private final String action;
  private final String params;

  private CustomStatEventValue(String eventId, CommonParams commonParams, String action, String params) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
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
  public String toString() {
    // String concatenation prints an unset property as "null", and commonParams appears through
    // its own toString.
    return "CustomStatEvent{"
        + "eventId=" + eventId
        + ", commonParams=" + commonParams
        + ", action=" + action
        + ", params=" + params
        + "}";
  }

  /**
   * Each setter overwrites its field and returns this, so calls can chain and the last call for a
   * property wins; a property never set reaches the event as null.
   */
  static final class Builder extends CustomStatEvent.Builder {
    private String eventId;
    private CommonParams commonParams;
    private String action;
    private String params;

    @Override
    public CustomStatEvent.Builder setEventId(String value) {
      eventId = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setCommonParams(CommonParams value) {
      commonParams = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setAction(String value) {
      action = value;
      return this;
    }

    @Override
    public CustomStatEvent.Builder setParams(String value) {
      params = value;
      return this;
    }

    @Override
    CustomStatEvent autoBuild() {
      // The constructor takes the builder's current values, so setter calls made after this do not
      // change an event already built, though the CommonParams object is shared by reference.
      return new CustomStatEventValue(eventId, commonParams, action, params);
    }
  }
}
