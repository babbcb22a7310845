// Stand-in for the AppInit library's SimpleAppInit: the base of every init module, with the hooks
// that AppInitManager calls; each does nothing until a module overrides it.
package com.sankuai.erp.component.appinit.api;

import android.app.Application;
import android.content.res.Configuration;

public abstract class SimpleAppInit {
    protected Application mApplication;
    protected boolean mIsDebug;

    /** Called on the main thread in init order. */
    public void onCreate() {
    }

    /** Whether asyncOnCreate is to be called on AppInit's background thread. */
    public boolean needAsyncInit() {
        return false;
    }

    public void asyncOnCreate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }
}
