/*
 * Wraps a server response as an IOException so its code and message travel through normal I/O
 * error handling; getMessage and getErrorCode read the values copied when the exception is built.
 */
package com.kwai.modules.network.retrofit.model;

import java.io.IOException;

/**
 * Exception carrying the code and message of a server response.
 */
public class KwaiException extends IOException {

  /**
   * Transient, so Java serialization of the exception skips the response and keeps only the copied
   * code and message.
   */
  public final transient Response<?> mResponse;
  public final int mCode;
  public final String mMessage;

  public KwaiException(Response<?> response) {
    mResponse = response;
    mCode = response.code();
    mMessage = response.message();
  }

  /**
   * The message comes from the response, not from IOException, whose own message is never set
   * here.
   */
  @Override
  public String getMessage() {
    return mMessage;
  }

  public int getErrorCode() {
    return mCode;
  }

}
