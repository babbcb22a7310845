/*
 * Immutable page tag holding a page name, an identity and an optional Activity. It is created only
 * through its Builder, whose buildUrlPage requires the name and the identity. equals and hashCode
 * treat it as a value, so tags can be compared or used as keys.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

final class PageTagValue extends UrlPage {
  private final String page;
  private final String identity;
  private final Activity activity;

  private PageTagValue(String page, String identity, Activity activity) {
    this.page = page;
    this.identity = identity;
    this.activity = activity;
  }

  @Override
  public String page() {
    return page;
  }

  @Override
  public String identity() {
    return identity;
  }

  @Override
  public Activity activity() {
    return activity;
  }

  @Override
  public String toString() {
    return "PageTag{"
        + "pageName=" + page() + ", "
        + "pageIdentity=" + identity() + ", "
        + "activity=" + activity()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UrlPage) {
      UrlPage that = (UrlPage) o;
      // Compares against any UrlPage, not just this class. Page and identity are non-null by
      // construction, while the activity may be null and is compared with a null-aware check.
      return this.page().equals(that.page())
          && this.identity().equals(that.identity())
          && (this.activity() == null ? that.activity() == null : this.activity().equals(that.activity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash,
    // with a null activity adding 0. For an empty page (hash 0), the first step leaves 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.page().hashCode();
    h$ *= 1000003;
    h$ ^= this.identity().hashCode();
    h$ *= 1000003;
    h$ ^= (activity() == null) ? 0 : this.activity().hashCode();
    return h$;
  }

  static final class Builder extends UrlPage.UrlPageBuilder {
    private String page;
    private String identity;
    private Activity activity;

    @Override
    public UrlPageBuilder setPage(String value) {
      if (value == null) {
        throw new NullPointerException("Null pageName");
      }
      page = value;
      return this;
    }

    @Override
    String getPage() {
      // Throws instead of returning null, so a caller that reads the page before setPage fails
      // early.
      if (page == null) {
        throw new IllegalStateException("Property \"pageName\" has not been set");
      }
      return page;
    }

    @Override
    public UrlPageBuilder setIdentity(String value) {
      if (value == null) {
        throw new NullPointerException("Null pageIdentity");
      }
      identity = value;
      return this;
    }

    @Override
    String getIdentity() {
      if (identity == null) {
        throw new IllegalStateException("Property \"pageIdentity\" has not been set");
      }
      return identity;
    }

    @Override
    public UrlPageBuilder setActivity(Activity value) {
      activity = value;
      return this;
    }

    @Override
    UrlPage buildUrlPage() {
      // Collects every missing required name before throwing, so a single exception lists both,
      // e.g. " pageName pageIdentity". The activity is optional and may stay null.
      String missing = "";
      if (page == null) {
        missing = missing + " pageName";
      }
      if (identity == null) {
        missing = missing + " pageIdentity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new PageTagValue(page, identity, activity);
    }
  }
}
