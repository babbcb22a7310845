package com.kwai.middleware.azeroth.logger;

import android.util.Log;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;

public abstract class ElementShowEvent  {
  /**
   * event id; in debug mode an error is logged when it is empty.
   *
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
   * action of custom event
   * @return action string
   */
  public abstract String getAction();

  /**
   * params
   * @return params string
   */
  public abstract String getParams();

  /**
   * ElementShowEvent type, differentiate special event use a identify type of event
   * @return type of custom event
   */
  public abstract String getType();

  /** The content the element shows (a JSON package), when the caller gives one. */
  public abstract String getContentPackage();

  @Deprecated
  public static Builder builder() {
    // Event id starts empty, so skipping setEventId still builds, but in debug mode build then
    // logs an error.
    return new ElementShowEventValue.Builder().setEventId("");
  }

  public abstract static class Builder {
    public abstract Builder setEventId(String eventId);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setAction(String action);

    public abstract Builder setParams(String params);

    public abstract Builder setType(String type);

    public abstract Builder setContentPackage(String contentPackage);

    abstract ElementShowEvent autoBuild();

    public ElementShowEvent build() {
      ElementShowEvent elementShowEvent = autoBuild();
      Utils.checkNotNullOrEmpty(elementShowEvent.getAction());

      // An empty event id only logs under debug and never stops the build. Action, by contrast, is
      // checked on every build.
      if(Azeroth.getInstance().isDebug() && TextUtils.isEmpty(elementShowEvent.getEventId())) {
        Log.e("azeroth",
            "since azeroth 0.3.6, eventId is must be set in ElementShowEvent!! action: " + elementShowEvent.getAction());
      }
      return elementShowEvent;
    }
  }
}
