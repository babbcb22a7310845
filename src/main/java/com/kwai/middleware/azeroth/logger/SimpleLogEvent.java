/*
 * Minimal event naming a page. builder() defaults the page identity to an empty string, and
 * build() checks the page name with Utils.checkNotNull.
 */
package com.kwai.middleware.azeroth.logger;

import com.kwai.middleware.azeroth.utils.Utils;

public abstract class SimpleLogEvent {
  public abstract String getPageName();

  public abstract String getPageIdentity();

  public static Builder builder() {
    return new SimpleLogEventValue.Builder().setPageIdentity("");
  }

  public abstract static class Builder {
    public abstract Builder setPageName(String pageName);

    public abstract Builder setPageIdentity(String pageIdentity);

    abstract SimpleLogEvent autoBuild();

    public SimpleLogEvent build() {
      SimpleLogEvent event = autoBuild();
      Utils.checkNotNull(event.getPageName());
      return event;
    }
  }
}
