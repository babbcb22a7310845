/*
 * Holds one exception event's event id, common params, type and details in final fields set once
 * by the private constructor. The nested Builder gathers those four values through chained
 * setters, and autoBuild passes them to the constructor.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link ExceptionEvent}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); ExceptionEvent.Builder.build checks
 * what it needs.
 */
final class ExceptionEventValue extends ExceptionEvent {
  private final String eventId;
  private final CommonParams commonParams;
  private final String type;
  private final String details;

  private ExceptionEventValue(String eventId, CommonParams commonParams, String type, String details) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.type = type;
    this.details = details;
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
  public String getType() {
    return type;
  }

  @Override
  public String getDetails() {
    return details;
  }

  @Override
  public String toString() {
    // Null properties print as "null". The details string appears in full, however long it is.
    return "ExceptionEvent{"
        + "eventId=" + eventId
        + ", commonParams=" + commonParams
        + ", type=" + type
        + ", details=" + details
        + "}";
  }

  /**
   * Setters overwrite and return this. Nothing is checked here, so an unset type or details simply
   * reaches autoBuild as null.
   */
  static final class Builder extends ExceptionEvent.Builder {
    private String eventId;
    private CommonParams commonParams;
    private String type;
    private String details;

    @Override
    public ExceptionEvent.Builder setEventId(String value) {
      eventId = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setCommonParams(CommonParams value) {
      commonParams = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setType(String value) {
      type = value;
      return this;
    }

    @Override
    public ExceptionEvent.Builder setDetails(String value) {
      details = value;
      return this;
    }

    @Override
    ExceptionEvent autoBuild() {
      // The constructor receives the builder's values at this moment. Later setter calls affect
      // only events built afterwards.
      return new ExceptionEventValue(eventId, commonParams, type, details);
    }
  }
}
