/*
 * Holds one lazily created ActivityTracker, which the constructor already builds through
 * getService, guarded by double-checked locking on the ActivityTracker class.
 */
package com.kwai.bigshot.activitytrack;

import com.drarotro.application.VniApplication;

public class ServiceHolder {

    private ActivityTracker service;

    public ServiceHolder() {
        getService();
    }

    public ActivityTracker getService() {
        if (service == null) {
            synchronized (ActivityTracker.class) {
                if (service == null) {
                    service = new ActivityTracker(VniApplication.getInstance());
                }
            }
        }
        return service;
    }
}
