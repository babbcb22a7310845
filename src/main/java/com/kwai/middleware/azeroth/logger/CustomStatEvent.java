package com.kwai.middleware.azeroth.logger;

import com.kwai.middleware.azeroth.utils.Utils;

public abstract class CustomStatEvent {
  /**
   * custom event id
   * @return event id
   */
  public abstract String getEventId();

  /**
   * the common params to report
   * @see CommonParams
   * @return common params
   */
  public abstract CommonParams getCommonParams();

  /**
   * action of custom event, could define yourself if require
   * @return action string
   */
  public abstract String getAction();

  /**
   * params, could define yourself if require
   * @return params string
   */
  public abstract String getParams();

  /**
   * Nothing is preset, so every value comes from the caller.
   */
  public static Builder builder() {
    return new CustomStatEventValue.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setEventId(String eventId);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setAction(String action);

    public abstract Builder setParams(String params);

    abstract CustomStatEvent autoBuild();

    public CustomStatEvent build() {
      // Only action is checked here. Event id, common params and params are not checked.
      CustomStatEvent customStatEvent = autoBuild();
      Utils.checkNotNullOrEmpty(customStatEvent.getAction());
      return customStatEvent;
    }
  }
}
