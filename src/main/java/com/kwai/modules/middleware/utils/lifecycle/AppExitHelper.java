/*
 * Lazily created singleton that, on app exit, calls each registered AppExitListener, then discards
 * its listener list and releases its singleton holder.
 */
package com.kwai.modules.middleware.utils.lifecycle;

import com.kwai.common.util.SingletonHolder;
import com.kwai.modules.log.LogFacade;

import java.util.ArrayList;

/**
 * 如果要知道app退出的事件，可以使用这个
 */
public class AppExitHelper {

    private final static SingletonHolder<AppExitHelper> instanceHolder = new SingletonHolder<AppExitHelper>() {
        @Override
        protected AppExitHelper create() {
            return createInstance();
        }

        protected AppExitHelper createInstance() {
            return new AppExitHelper();
        }
    };

    private ArrayList<AppExitListener> listeners;


    private AppExitHelper() {

    }

    public static AppExitHelper getInstance() {
        return instanceHolder.get();
    }

    public final void onAppExit() {
        LogFacade.withTag("Lifecycle").d("onAppExit ==>");
        dispatchExit();
    }

    private void dispatchExit() {
        LogFacade.withTag("Lifecycle").d("AppExitHelper doRecycle ==>");
        // Without listeners it returns before the holder is released.
        if (listeners == null) {
            return;
        }
        // Listeners run from the last list entry to the first. If one throws, its stack trace is
        // printed and the rest still run.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            AppExitListener listener = listeners.get(i);
            try {
                listener.onExit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listeners.clear();
        listeners = null;
        instanceHolder.release();
    }


}
