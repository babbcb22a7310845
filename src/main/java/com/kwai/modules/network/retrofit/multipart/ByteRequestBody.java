/*
 * Feeds a byte array to StreamRequestBody as a stream; each getInputStream call starts a new
 * stream at the first byte, so the body can be read more than once.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

public class ByteRequestBody extends StreamRequestBody {

  private byte[] mContent;

  public ByteRequestBody(OnProgressListener listener, byte[] content, long length, long lastModifiedAt, MediaType mediaType) {
    super(listener, content, length, lastModifiedAt, mediaType);
    // The array is kept by reference, so changes made to it before the body is written change what
    // is sent.
    this.mContent = content;
  }

  @Override
  InputStream getInputStream() throws IOException {
    return new ByteArrayInputStream(mContent);
  }

}
