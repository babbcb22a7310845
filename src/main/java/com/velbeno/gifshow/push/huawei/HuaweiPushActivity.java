/*
 * Activity for Huawei pushes that reads the "push_content" JSON extra, parses it through
 * PushManager and passes it to PushNotifier as a click on the HUAWEI channel. Failures in each
 * stage are printed and sent to the reporter. Errors thrown by the reporter itself are swallowed.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.PushNotifier;
import com.velbeno.gifshow.push.model.PushMessageData;

/**
 * 华为调用的Activity
 */
public class HuaweiPushActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Intent intent = null;

    try {
      intent = getIntent();
      if (intent != null) {
        // The extra is set before super.onCreate, in its own try, so a failure while reading the
        // intent still lets the activity be created and then finished.
        intent.putExtra("kwai_add_stack_list", false);
        Log.i("push",
            "HuaweiPushActivity onCreate intent.getExtras: "
                + intent.getExtras());
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      try {
        PushManager.getInstance().getReporter()
            .logException(PushChannel.HUAWEI, throwable);
      } catch (Throwable x) {

      }
    }

    try {
      super.onCreate(savedInstanceState);

      if (intent == null) {
        Log.e("push", "HuaweiPushActivity intent is null");
        return;
      }

      String pushJson = intent.getStringExtra("push_content");
      if (TextUtils.isEmpty(pushJson)) {
        Log.e("push",
            "HuaweiPushActivity pushJson is null or empty, intent.getExtra : "
                + intent.getExtras());
        return;
      }

      // 处理消息点击回调
      PushMessageData pushMessageData = PushManager.getInstance().parseMessageData(pushJson);
      PushNotifier.process(this, pushMessageData, PushChannel.HUAWEI, true);
    } catch (Throwable exception) {
      exception.printStackTrace();
      try {
        PushManager.getInstance().getReporter()
            .logException(PushChannel.HUAWEI, exception);
      } catch (Throwable x) {

      }
    } finally {
      // finish runs on every path, including the early returns and caught errors, so the activity
      // does not stay open.
      finish();
    }
  }
}
