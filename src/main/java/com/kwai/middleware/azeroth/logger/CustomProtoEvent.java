package com.kwai.middleware.azeroth.logger;

import android.util.Base64;

import com.kwai.middleware.azeroth.utils.Utils;

public abstract class CustomProtoEvent {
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
   * custom event type, differentiate special event use a identify type of event
   * @return custom event type, for type of event
   */
  public abstract String getEventType();

  /**
   * binary data, could convert from base64
   * @see Builder#setDataBase64(String)
   *
   * @return data of custom event
   */
  public abstract byte[] getData();

  public static Builder builder() {
    return new CustomProtoEventValue.Builder();
  }

  public abstract static class Builder {
    public abstract Builder setEventId(String eventId);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setEventType(String eventType);

    public abstract Builder setData(byte[] data);

    public Builder setDataBase64(String dataBase64) {
      // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw IllegalArgumentException
      // before setData runs.
      return setData(Base64.decode(dataBase64, 0));
    }

    abstract CustomProtoEvent autoBuild();

    public CustomProtoEvent build() {
      // Event type and data are both checked after autoBuild. Event id and common params are not
      // checked here.
      CustomProtoEvent customProtoEvent = autoBuild();
      Utils.checkNotNullOrEmpty(customProtoEvent.getEventType());
      Utils.checkNotNullOrEmpty(customProtoEvent.getData());
      return customProtoEvent;
    }
  }
}
