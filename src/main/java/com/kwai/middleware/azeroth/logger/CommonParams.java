/*
 * Immutable page and sampling context that EventReporter attaches to custom, exception and
 * element-show events. Callers get a builder from builder(), which presets the optional fields,
 * then set at least the page name and call build(). build() creates the concrete instance through
 * autoBuild and then checks the page name.
 */
package com.kwai.middleware.azeroth.logger;

import com.kwai.middleware.azeroth.utils.Utils;

public abstract class CommonParams {

  public static Builder builder(){
    // Presets the referrer to "NATIVE", foreground and enabled to false, the sample ratio to 1.0
    // and the page identity to an empty string. Source and page name get no default, so the caller
    // must set the page name before build().
    return new CommonParamsValue.Builder()
        .setReferrer("NATIVE")
        .setForeground(false)
        .setEnabled(false)
        .setRatio(1.0f)
        .setPageIdentity("");
  }

  /**
   * @return source
   */
  public abstract String getSource();

  /**
   * @return referrer, "NATIVE" by default
   */
  public abstract String getReferrer();

  /**
   * @return the reported pageTag name
   */
  public abstract String getPageName();

  /**
   * @return to distinct the same page
   */
  public abstract String getPageIdentity();

  /**
   * @return whether enabled
   */
  public abstract boolean isEnabled();

  /**
   * @return whether in foreground
   */
  public abstract boolean isForeground();

  /**
   * @return sample ratio
   */
  public abstract float getRatio();

  public abstract static class Builder {
    public abstract Builder setSource(String value);
    public abstract Builder setReferrer(String value);
    public abstract Builder setPageName(String pageName);
    public abstract Builder setPageIdentity(String pageIdentity);
    public abstract Builder setEnabled(boolean enabled);
    public abstract Builder setForeground(boolean foreground);
    public abstract Builder setRatio(float ratio);

    abstract CommonParams autoBuild();

    public CommonParams build() {
      CommonParams commonParams = autoBuild();
      Utils.checkNotNull(commonParams.getPageName());
      return commonParams;
    }
  }
}
