/*
 * Application base that gives AppInitializer the debug flag in attachBaseContext and starts it in
 * onCreate after BaseApplication's setup, so the flag is set before init runs.
 */
package com.kwai.modules.middleware;

import android.content.Context;

public abstract class ContentApplication extends BaseApplication {

    private AppInitializer mContentDelegate = new AppInitializer();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        mContentDelegate.setDebugMode(base, isDebugMode());
    }

    public abstract boolean isDebugMode();

    @Override
    public void onCreate() {
        super.onCreate();
        mContentDelegate.init(this);
    }

}
