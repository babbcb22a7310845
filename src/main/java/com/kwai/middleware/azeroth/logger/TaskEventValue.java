/*
 * Immutable task event holding an event id, common params, an action and seven optional strings.
 * Its Builder rejects null for the three required fields at set time and checks them again in
 * buildTaskEvent, which is the only path to the private constructor. equals and hashCode cover all
 * ten fields, using null-aware comparison only for the optional ones.
 */
package com.kwai.middleware.azeroth.logger;

final class TaskEventValue extends TaskEvent {
  private final String eventId;
  /**
   * Named bizInfo here but reported as commonParams in toString and in the builder's error
   * messages.
   */
  private final CommonParams bizInfo;
  private final String action;
  private final String params;
  private final String type;
  private final String status;
  private final String operationType;
  private final String operationDirection;
  private final String sessionId;
  private final String contentPackage;

  /**
   * Takes the fields in declaration order. buildTaskEvent passes them by position, so any
   * reordering of these parameters must be matched there.
   */
  private TaskEventValue(String eventId, CommonParams bizInfo, String action, String params, String type,
      String status, String operationType, String operationDirection, String sessionId, String contentPackage) {
    this.eventId = eventId;
    this.bizInfo = bizInfo;
    this.action = action;
    this.params = params;
    this.type = type;
    this.status = status;
    this.operationType = operationType;
    this.operationDirection = operationDirection;
    this.sessionId = sessionId;
    this.contentPackage = contentPackage;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public CommonParams bizInfo() {
    return bizInfo;
  }

  @Override
  public String action() {
    return action;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String operationType() {
    return operationType;
  }

  @Override
  public String operationDirection() {
    return operationDirection;
  }

  @Override
  public String sessionId() {
    return sessionId;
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
  public String toString() {
    // Labels bizInfo as commonParams and contentPackage as details, so log output uses those
    // names.
    return "TaskEvent{"
        + "eventId=" + eventId() + ", "
        + "commonParams=" + bizInfo() + ", "
        + "action=" + action() + ", "
        + "params=" + params() + ", "
        + "type=" + type() + ", "
        + "status=" + status() + ", "
        + "operationType=" + operationType() + ", "
        + "operationDirection=" + operationDirection() + ", "
        + "sessionId=" + sessionId() + ", "
        + "details=" + contentPackage()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskEvent) {
      TaskEvent that = (TaskEvent) o;
      // Accepts any TaskEvent. eventId, bizInfo and action are compared directly because the
      // builder guarantees they are non-null. The other seven use null-aware checks, so two events
      // that both have null params are still equal.
      return this.eventId().equals(that.eventId())
          && this.bizInfo().equals(that.bizInfo())
          && this.action().equals(that.action())
          && (this.params() == null ? that.params() == null : this.params().equals(that.params()))
          && (this.type() == null ? that.type() == null : this.type().equals(that.type()))
          && (this.status() == null ? that.status() == null : this.status().equals(that.status()))
          && (this.operationType() == null ? that.operationType() == null : this.operationType().equals(that.operationType()))
          && (this.operationDirection() == null ? that.operationDirection() == null : this.operationDirection().equals(that.operationDirection()))
          && (this.sessionId() == null ? that.sessionId() == null : this.sessionId().equals(that.sessionId()))
          && (this.contentPackage() == null ? that.contentPackage() == null : this.contentPackage().equals(that.contentPackage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the ten fields in the same order as equals: multiply by 1000003, then XOR in the
    // field's hash, with a null optional field adding 0. This keeps hashCode consistent with
    // equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.eventId().hashCode();
    h$ *= 1000003;
    h$ ^= this.bizInfo().hashCode();
    h$ *= 1000003;
    h$ ^= this.action().hashCode();
    h$ *= 1000003;
    h$ ^= (params() == null) ? 0 : this.params().hashCode();
    h$ *= 1000003;
    h$ ^= (type() == null) ? 0 : this.type().hashCode();
    h$ *= 1000003;
    h$ ^= (status() == null) ? 0 : this.status().hashCode();
    h$ *= 1000003;
    h$ ^= (operationType() == null) ? 0 : this.operationType().hashCode();
    h$ *= 1000003;
    h$ ^= (operationDirection() == null) ? 0 : this.operationDirection().hashCode();
    h$ *= 1000003;
    h$ ^= (sessionId() == null) ? 0 : this.sessionId().hashCode();
    h$ *= 1000003;
    h$ ^= (contentPackage() == null) ? 0 : this.contentPackage().hashCode();
    return h$;
  }

  /**
   * Mutable collector whose setters return the builder for chaining. A setter may be called more
   * than once, and the last value wins.
   */
  static final class Builder extends TaskEvent.TaskEventBuilder {
    private String eventId;
    private CommonParams bizInfo;
    private String action;
    private String params;
    private String type;
    private String status;
    private String operationType;
    private String operationDirection;
    private String sessionId;
    private String contentPackage;

    @Override
    public TaskEventBuilder setEventId(String value) {
      // Required fields reject null right away with a NullPointerException naming the field, so a
      // null never reaches the missing-field check in buildTaskEvent.
      if (value == null) {
        throw new NullPointerException("Null eventId");
      }
      eventId = value;
      return this;
    }

    @Override
    public TaskEventBuilder setBizInfo(CommonParams commonParams) {
      if (commonParams == null) {
        throw new NullPointerException("Null commonParams");
      }
      bizInfo = commonParams;
      return this;
    }

    @Override
    public TaskEventBuilder setAction(String value) {
      if (value == null) {
        throw new NullPointerException("Null action");
      }
      action = value;
      return this;
    }

    @Override
    public TaskEventBuilder setParams(String value) {
      // Optional fields take null without any check, and null is the unset state that equals and
      // hashCode handle.
      params = value;
      return this;
    }

    @Override
    public TaskEventBuilder setType(String value) {
      type = value;
      return this;
    }

    @Override
    public TaskEventBuilder setStatus(String value) {
      status = value;
      return this;
    }

    @Override
    public TaskEventBuilder setOperationType(String value) {
      operationType = value;
      return this;
    }

    @Override
    public TaskEventBuilder setOperationDirection(String value) {
      operationDirection = value;
      return this;
    }

    @Override
    public TaskEventBuilder setSessionId(String value) {
      sessionId = value;
      return this;
    }

    @Override
    public TaskEventBuilder setContentPackage(String value) {
      contentPackage = value;
      return this;
    }

    @Override
    TaskEvent buildTaskEvent() {
      // Lists every unset required field before failing. For example, missing eventId and action
      // gives "Missing required properties: eventId action". bizInfo is reported under the name
      // commonParams.
      String missing = "";
      if (eventId == null) {
        missing = missing + " eventId";
      }
      if (bizInfo == null) {
        missing = missing + " commonParams";
      }
      if (action == null) {
        missing = missing + " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // All ten values pass into the constructor unchanged, and optional ones that were never set
      // stay null.
      return new TaskEventValue(eventId, bizInfo, action, params, type, status, operationType,
          operationDirection, sessionId, contentPackage);
    }
  }
}
