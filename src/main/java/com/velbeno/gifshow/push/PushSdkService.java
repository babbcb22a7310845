package com.velbeno.gifshow.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push SDK's service, alone in the ":pushservice" process (see the manifest). PushManager
 * starts it from the main process; that process owns the push preferences, which the others reach
 * through PushProvider.
 */
public class PushSdkService extends Service {

  private final PushServiceBinder mBinder = new PushServiceBinder();

  @Override
  public void onCreate() {
    super.onCreate();
    mBinder.setService(this);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }
}
