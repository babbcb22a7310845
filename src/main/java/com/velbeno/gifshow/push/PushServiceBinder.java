/*
 * Binder that holds its PushSdkService only through a weak reference, so the binder never keeps
 * the service alive.
 */
package com.velbeno.gifshow.push;

import android.os.Binder;

import java.lang.ref.WeakReference;

class PushServiceBinder extends Binder {
    private WeakReference<PushSdkService> mService;

    public void setService(PushSdkService service) {
        this.mService = new WeakReference<>(service);
    }
}
