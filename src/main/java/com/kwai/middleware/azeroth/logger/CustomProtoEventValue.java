/*
 * Holds one custom protobuf event: an id, its common parameters, a type and a byte payload, with a
 * builder that stores each value and hands them all to a new instance in autoBuild. Nothing is
 * validated or copied here; the payload array and the CommonParams object are kept as given.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link CustomProtoEvent}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); CustomProtoEvent.Builder.build checks
 * what it needs.
 */
final class CustomProtoEventValue extends CustomProtoEvent {
  private final String eventId;
  private final CommonParams commonParams;
  private final String eventType;
  /**
   * Only the array reference is stored, so changing the caller's array after build also changes
   * the event's data, and the getter returns that same array.
   */
  private final byte[] data;

  private CustomProtoEventValue(String eventId, CommonParams commonParams, String eventType, byte[] data) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.eventType = eventType;
    this.data = data;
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
  public String getEventType() {
    return eventType;
  }

  @Override
  public byte[] getData() {
    return data;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the bytes as signed numbers, for example [8, -1], and prints null as
    // null. commonParams is printed by its own toString.
    return "CustomProtoEvent{"
        + "eventId=" + eventId
        + ", commonParams=" + commonParams
        + ", eventType=" + eventType
        + ", data=" + java.util.Arrays.toString(data)
        + "}";
  }

  /**
   * Mirrors the CommonParams builder: setters store values and return the builder, and autoBuild
   * makes a new immutable instance each time it is called.
   */
  static final class Builder extends CustomProtoEvent.Builder {
    private String eventId;
    private CommonParams commonParams;
    private String eventType;
    private byte[] data;

    @Override
    public CustomProtoEvent.Builder setEventId(String value) {
      eventId = value;
      return this;
    }

    @Override
    public CustomProtoEvent.Builder setCommonParams(CommonParams value) {
      commonParams = value;
      return this;
    }

    @Override
    public CustomProtoEvent.Builder setEventType(String value) {
      eventType = value;
      return this;
    }

    @Override
    public CustomProtoEvent.Builder setData(byte[] value) {
      data = value;
      return this;
    }

    @Override
    CustomProtoEvent autoBuild() {
      // Unset fields arrive as null; any required-field checks are left to
      // CustomProtoEvent.Builder.build.
      return new CustomProtoEventValue(eventId, commonParams, eventType, data);
    }
  }
}
