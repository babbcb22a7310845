/*
 * Immutable exception report created through builder(). EventReporter.logException fills in its
 * common params, its details and a numeric type code, and typeName turns that code into the
 * reported type string.
 */
package com.kwai.middleware.azeroth.logger;

import com.kwai.middleware.azeroth.utils.Utils;

public abstract class ExceptionEvent {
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
   * exception type
   * @return type
   */
  public abstract String getType();

  /**
   * exception details
   * @return details
   */
  public abstract String getDetails();

  public static Builder builder() {
    // Starts with code 2, which typeName maps to "EXCEPTION", so an event built without an
    // explicit type still passes the type check in build().
    return new ExceptionEventValue.Builder().setTypeFromCode(2);
  }

  public abstract static class Builder {
    public abstract Builder setEventId(String eventId);

    public abstract Builder setCommonParams(CommonParams commonParams);

    public abstract Builder setType(String type);

    public Builder setTypeFromCode(int type) {
      return setType(typeName(type));
    }

    public abstract Builder setDetails(String details);

    abstract ExceptionEvent autoBuild();

    public ExceptionEvent build() {
      ExceptionEvent exceptionEvent = autoBuild();
      // Only setType with null or an empty string can trip this, because setTypeFromCode always
      // yields a non-empty name.
      Utils.checkNotNullOrEmpty(exceptionEvent.getType());
      return exceptionEvent;
    }
  }

  public static String typeName(int type) {
    // Codes 0, 1 and 3 to 7 have their own names. Code 2 and any other value, such as -1 or 8,
    // fall to "EXCEPTION".
    switch (type) {
      case 0:
        return "UNKNOWN_TYPE";
      case 1:
        return "CRASH";
      case 3:
        return "ANR";
      case 4:
        return "NATIVE_CRASH";
      case 5:
        return "OOM";
      case 6:
        return "FLUTTER_EXCEPTION";
      case 7:
        return "OOM_STACKS";
      default:
        return "EXCEPTION";
    }
  }
}
