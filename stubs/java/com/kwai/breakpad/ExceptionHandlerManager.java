// Stand-in for the breakpad crash SDK's ExceptionHandlerManager: the app context, the app's
// ExceptionContextProvider and the Gson that crash records are written with.
package com.kwai.breakpad;

import android.content.Context;

import com.google.gson.Gson;

public final class ExceptionHandlerManager {
    private static final ExceptionHandlerManager INSTANCE = new ExceptionHandlerManager();

    private ExceptionContextProvider provider;
    private Context context;
    private Gson gson = new Gson();

    private ExceptionHandlerManager() {
    }

    public static ExceptionHandlerManager getInstance() {
        return INSTANCE;
    }

    public void init(ExceptionContextProvider provider, Context context, Gson gson) {
        this.provider = provider;
        this.context = context;
        this.gson = gson;
    }

    public ExceptionContextProvider getProvider() {
        return provider;
    }

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return gson;
    }
}
