/*
 * Copies a whole response body into memory when constructed and closes the original, so the copy's
 * type, length and bytes stay available after the connection is released.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class KwaiResponseBody extends ResponseBody {

  private MediaType mMediaType;
  private BufferedSource mSource;
  private long mContentLength;

  public KwaiResponseBody(ResponseBody responseBody) throws IOException {
    mMediaType = responseBody.contentType();
    try {
      Buffer buffer = new Buffer();
      // readFrom drains the stream completely, so the entire body is held in memory.
      mSource = buffer.readFrom(responseBody.byteStream());
      // The length is the number of bytes actually read, so a body that reported -1 (unknown) but
      // carried 512 bytes reports 512.
      mContentLength = buffer.size();
    } finally {
      if (responseBody != null) {
        responseBody.close();
      }
    }
  }

  @Override
  public MediaType contentType() {
    return mMediaType;
  }

  @Override
  public long contentLength() {
    return mContentLength;
  }

  @Override
  public BufferedSource source() {
    // The same buffer is returned on every call, so its bytes can be consumed only once.
    return mSource;
  }

}
