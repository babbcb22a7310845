/*
 * Serializable crash message for caught exceptions with an empty type prefix; the reporter fills
 * it and turns it into JSON.
 */
package kuaishou.perf.crash.message;

import com.kwai.breakpad.message.ExceptionMessage;

import java.io.Serializable;

public final class CaughtExceptionMessage extends ExceptionMessage implements Serializable {
  private static final long serialVersionUID = 9087013431368566596L;

  @Override
  protected String getTypePrefix() {
    return "";
  }
}
