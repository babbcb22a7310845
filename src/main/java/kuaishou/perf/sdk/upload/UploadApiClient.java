/*
 * Retrofit client for the upload endpoints, which runs on the given scheduler and adds no
 * interceptor.
 */
package kuaishou.perf.sdk.upload;

import android.text.TextUtils;

import com.velbeno.retrofit.RetrofitClient;

import io.reactivex.Scheduler;

import kuaishou.perf.sdk.DefaultInitilizer;

import okhttp3.Interceptor;

public class UploadApiClient extends RetrofitClient {
    public UploadApiClient(Scheduler scheduler) {
        super(scheduler);
    }

    @Override
    protected Interceptor createInterceptor() {
        return null;
    }

    // Uses the configured host when set, otherwise the default upload host.
    @Override
    public String getBaseUrl() {
        // TextUtils.isEmpty is true for both null and "", and the host is re-read on every call.
        if (TextUtils.isEmpty(DefaultInitilizer.config.uploadHost)) {
            return "https://upload.example";
        }
        return DefaultInitilizer.config.uploadHost;
    }
}
