/*
 * Feeds a file to StreamRequestBody by opening a new FileInputStream on each getInputStream call.
 * The length and timestamp are passed in rather than read from the file.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

public final class FileRequestBody extends StreamRequestBody {

  private File mFile;

  public FileRequestBody(OnProgressListener listener, File content, long length, long lastModifiedAt, MediaType mediaType) {
    super(listener, content, length, lastModifiedAt, mediaType);
    mFile = content;
  }

  @Override
  InputStream getInputStream() throws IOException {
    // Throws FileNotFoundException, an IOException, if the file cannot be opened; the caller owns
    // the stream and must close it.
    return new FileInputStream(mFile);
  }

}
