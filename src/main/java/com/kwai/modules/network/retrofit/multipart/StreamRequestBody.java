/*
 * Sends a request body by copying a subclass-supplied input stream into OkHttp's sink in reads of
 * up to 8192 bytes, calling the listener after each write with the running count and the declared
 * length. Content length and media type are reported exactly as given to the constructor.
 */
package com.kwai.modules.network.retrofit.multipart;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body written from a stream in chunks, reporting upload progress to its listener.
 */
public abstract class StreamRequestBody extends RequestBody {
    private static final int CHUNK = 8192;

    /** Told the bytes written so far and the total length. */
    public interface OnProgressListener {
        void onProgress(long written, long total);
    }

    private final OnProgressListener listener;
    private final long length;
    private final long lastModifiedAt;
    private final MediaType mediaType;

    protected StreamRequestBody(OnProgressListener listener, Object content, long length,
            long lastModifiedAt, MediaType mediaType) {
        this.listener = listener;
        this.length = length;
        this.lastModifiedAt = lastModifiedAt;
        this.mediaType = mediaType;
    }

    /**
     * writeTo closes the stream it gets here, even when a read or write throws.
     */
    abstract InputStream getInputStream() throws IOException;

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream in = getInputStream();
        try {
            byte[] buf = new byte[CHUNK];
            long written = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                sink.write(buf, 0, n);
                written += n;
                if (listener != null) {
                    // Total is the declared length, not a count of the stream; after two full
                    // reads and one of 100 bytes the listener sees 8192, 16384, then 16484.
                    listener.onProgress(written, length);
                }
            }
        } finally {
            in.close();
        }
    }
}
