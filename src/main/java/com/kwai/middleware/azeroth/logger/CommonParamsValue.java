/*
 * Holds one immutable set of common logging parameters and the mutable builder that fills it. The
 * builder's setters each store one value and return the builder. autoBuild copies the current
 * values into a new value object, so later setter calls do not change objects built earlier. No
 * value is checked here; null strings pass through unchanged.
 */
package com.kwai.middleware.azeroth.logger;

/**
 * The value class and builder that AutoValue would generate for {@link CommonParams}, written by hand
 * (no annotation processor runs): unset properties stay null (or 0/false); CommonParams.Builder.build checks
 * what it needs.
 */
final class CommonParamsValue extends CommonParams {
  /**
   * Every field is final and set only by the constructor, so an instance never changes once built.
   */
  private final String source;
  private final String referrer;
  private final String pageName;
  private final String pageIdentity;
  private final boolean enabled;
  private final boolean foreground;
  private final float ratio;

  /**
   * Private, so the only way to make an instance is the builder's autoBuild.
   */
  private CommonParamsValue(String source, String referrer, String pageName, String pageIdentity, boolean enabled, boolean foreground, float ratio) {
    this.source = source;
    this.referrer = referrer;
    this.pageName = pageName;
    this.pageIdentity = pageIdentity;
    this.enabled = enabled;
    this.foreground = foreground;
    this.ratio = ratio;
  }

  @Override
  public String getSource() {
    return source;
  }

  @Override
  public String getReferrer() {
    return referrer;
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
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public boolean isForeground() {
    return foreground;
  }

  @Override
  public float getRatio() {
    return ratio;
  }

  @Override
  public String toString() {
    // String concatenation prints a null field as null. Example: only source "feed" set gives
    // CommonParams{source=feed, referrer=null, pageName=null, pageIdentity=null, enabled=false,
    // foreground=false, ratio=0.0}.
    return "CommonParams{"
        + "source=" + source
        + ", referrer=" + referrer
        + ", pageName=" + pageName
        + ", pageIdentity=" + pageIdentity
        + ", enabled=" + enabled
        + ", foreground=" + foreground
        + ", ratio=" + ratio
        + "}";
  }

  /**
   * One builder can be reused: each autoBuild snapshots the values as they are at that moment.
   */
  static final class Builder extends CommonParams.Builder {
    private String source;
    private String referrer;
    private String pageName;
    private String pageIdentity;
    /**
     * Fields that are never set keep Java defaults: false for the booleans and 0.0 for ratio.
     */
    private boolean enabled;
    private boolean foreground;
    private float ratio;

    @Override
    public CommonParams.Builder setSource(String value) {
      source = value;
      return this;
    }

    @Override
    public CommonParams.Builder setReferrer(String value) {
      referrer = value;
      return this;
    }

    @Override
    public CommonParams.Builder setPageName(String value) {
      pageName = value;
      return this;
    }

    @Override
    public CommonParams.Builder setPageIdentity(String value) {
      pageIdentity = value;
      return this;
    }

    @Override
    public CommonParams.Builder setEnabled(boolean value) {
      enabled = value;
      return this;
    }

    @Override
    public CommonParams.Builder setForeground(boolean value) {
      foreground = value;
      return this;
    }

    @Override
    public CommonParams.Builder setRatio(float value) {
      ratio = value;
      return this;
    }

    /**
     * Package-private, so only code in this package calls it directly. It passes every value
     * through unchecked.
     */
    @Override
    CommonParams autoBuild() {
      return new CommonParamsValue(source, referrer, pageName, pageIdentity, enabled, foreground, ratio);
    }
  }
}
