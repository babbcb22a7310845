package com.kuaishou.krn.network.interceptor;

import com.kuaishou.krn.log.KrnLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resends a request that threw or got a non-2xx reply, up to maxRetries times after the first try.
 * For example, maxRetries 3 means at most 4 calls.
 */
public class RetryInterceptor implements Interceptor {

    private int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        Throwable exception = null;

        try {
            response = chain.proceed(request);
        } catch (Throwable e) {
            e.printStackTrace();
            exception = e;
        }
        boolean judge = shouldRetry(response);
        int retryNum = 0;
        // A throw inside the loop leaves judge unchanged, so the next pass tries again while
        // attempts remain. If the last attempt throws, the previous response is kept, with its
        // body already closed.
        while (judge && retryNum < maxRetries) {
            try{
                KrnLog.log("RetryInterceptor",  "An exception has occurred in the network. Try again for the "+retryNum+" time", exception);
                retryNum++;
                // The failed response is closed first: it would leak, and OkHttp refuses a new
                // request while it is open.
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(request);
                judge = shouldRetry(response);
            } catch (Throwable e) {
                e.printStackTrace();
                exception = e;
            }
        }

        // Only when no attempt produced a response is the last exception wrapped in an
        // IOException. A failed status is returned as is.
        if(response==null){
            throw new IOException(exception);
        }else{
            return response;
        }

    }

    /**
     * Any status outside 200–299 counts as a failure.
     */
    private boolean shouldRetry(Response response) {
        return response==null || !response.isSuccessful();
    }

}
