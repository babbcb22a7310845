package com.velbeno.retrofit.multipart;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds multipart parts for uploads.
 */
public final class MultipartHelper {

    private MultipartHelper() {
    }

    /** A form-data part named name carrying the file's bytes, under the file's own name. */
    public static MultipartBody.Part createFilePart(String name, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
