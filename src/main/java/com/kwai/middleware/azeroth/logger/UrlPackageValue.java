/*
 * Immutable four-string event created only through its Builder. Every setter rejects null and
 * buildEvent checks that all four fields are set, so every getter returns non-null.
 */
package com.kwai.middleware.azeroth.logger;

final class UrlPackageValue extends BaseEvent {
  private final String eventId;
  private final String type;
  private final String content;
  private final String channel;

  private UrlPackageValue(String eventId, String type, String content, String channel) {
    this.eventId = eventId;
    this.type = type;
    this.content = content;
    this.channel = channel;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String channel() {
    return channel;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String toString() {
    // Prints eventId as identity, type as page, content as params and channel as pageType. The
    // builder's error messages use the same labels.
    return "UrlPackage{"
        + "identity=" + eventId() + ", "
        + "page=" + type() + ", "
        + "params=" + content() + ", "
        + "pageType=" + channel()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseEvent) {
      BaseEvent that = (BaseEvent) o;
      // Compares with any BaseEvent field by field, without null checks. This works because this
      // instance's fields are never null; if the other object's getter returns null, equals simply
      // yields false.
      return this.eventId().equals(that.eventId())
          && this.type().equals(that.type())
          && this.content().equals(that.content())
          && this.channel().equals(that.channel());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other value types: start at 1, then for each field multiply by 1000003
    // and XOR in its hash, in the order equals uses.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.eventId().hashCode();
    h$ *= 1000003;
    h$ ^= this.type().hashCode();
    h$ *= 1000003;
    h$ ^= this.content().hashCode();
    h$ *= 1000003;
    h$ ^= this.channel().hashCode();
    return h$;
  }

  static final class Builder extends BaseEventBuilder {
    private String eventId;
    private String type;
    private String content;
    private String channel;

    /**
     * Null is refused here, under the label "identity", rather than at build time.
     */
    @Override
    public BaseEventBuilder setEventId(String value) {
      if (value == null) {
        throw new NullPointerException("Null identity");
      }
      eventId = value;
      return this;
    }

    @Override
    public BaseEventBuilder setType(String value) {
      if (value == null) {
        throw new NullPointerException("Null page");
      }
      type = value;
      return this;
    }

    @Override
    public BaseEventBuilder setContent(String value) {
      if (value == null) {
        throw new NullPointerException("Null params");
      }
      content = value;
      return this;
    }

    @Override
    public BaseEventBuilder setChannel(String value) {
      if (value == null) {
        throw new NullPointerException("Null pageType");
      }
      channel = value;
      return this;
    }

    @Override
    BaseEvent buildEvent() {
      // Accumulates the label of each unset field. For example, if only content and channel are
      // unset, the message is "Missing required properties: params pageType".
      String missing = "";
      if (eventId == null) {
        missing = missing + " identity";
      }
      if (type == null) {
        missing = missing + " page";
      }
      if (content == null) {
        missing = missing + " params";
      }
      if (channel == null) {
        missing = missing + " pageType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new UrlPackageValue(eventId, type, content, channel);
    }
  }
}
