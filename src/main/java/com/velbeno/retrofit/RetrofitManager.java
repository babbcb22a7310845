/*
 * A single eagerly created instance holds the params in a volatile field, so a later init replaces
 * them and request threads see the newest value without locking.
 */
package com.velbeno.retrofit;

/**
 * Holds the app's RetrofitParams for every RetrofitClient.
 */
public final class RetrofitManager {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private volatile RetrofitParams params;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void init(RetrofitParams params) {
        this.params = params;
    }

    /** Null until init. */
    public RetrofitParams getParams() {
        return params;
    }
}
