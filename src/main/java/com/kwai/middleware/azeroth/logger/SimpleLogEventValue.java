package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link SimpleLogEvent}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); SimpleLogEvent.Builder.build checks
 * what it needs.
 */
final class SimpleLogEventValue extends SimpleLogEvent {
  private final String pageName;
  private final String pageIdentity;

  private SimpleLogEventValue(String pageName, String pageIdentity) {
    this.pageName = pageName;
    this.pageIdentity = pageIdentity;
  }

  @Override
  public String getPageName() {
    return pageName;
  }

  @Override
  public String getPageIdentity() {
    return pageIdentity;
  }

  @Override
  public String toString() {
    return "SimpleLogEvent{"
        + "pageName=" + pageName
        + ", pageIdentity=" + pageIdentity
        + "}";
  }

  static final class Builder extends SimpleLogEvent.Builder {
    private String pageName;
    private String pageIdentity;

    @Override
    public SimpleLogEvent.Builder setPageName(String value) {
      pageName = value;
      return this;
    }

    @Override
    public SimpleLogEvent.Builder setPageIdentity(String value) {
      pageIdentity = value;
      return this;
    }

    @Override
    SimpleLogEvent autoBuild() {
      return new SimpleLogEventValue(pageName, pageIdentity);
    }
  }
}
