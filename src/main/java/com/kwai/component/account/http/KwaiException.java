/*
 * Exception for an account response whose result is not success, carrying the response's result
 * code and error message.
 */
package com.kwai.component.account.http;

import com.kwai.component.account.http.response.BaseResponse;

/**
 * Account service result error.
 *
 */
public class KwaiException extends Exception {

  /**
   * Error code.
   */
  public final int mErrorCode;

  /**
   * Error message.
   */
  public final String mErrorMessage;

  /**
   * Original account result object.
   */
  public final transient BaseResponse mResponse;

  /**
   * mResponse is transient, so Java serialization of this exception keeps the code and message but
   * not the response.
   */
  public KwaiException(BaseResponse response) {
    mResponse = response;
    mErrorCode = mResponse.getResult();
    mErrorMessage = mResponse.getErrorMessage();
  }

  @Override
  public String getMessage() {
    // Returns the server's error message, since no detail message is passed to Exception.
    return mErrorMessage;
  }

  public int getErrorCode() {
    return mErrorCode;
  }
}
