/*
 * Handles callbacks from the Tencent XG push SDK through its base receiver class. Notification
 * clicks do most of the work: the home screen opens, then the notification's custom JSON may post
 * a gift event on the default EventBus and route a url to an in-app web page or a view intent.
 * Custom content on text messages is parsed as JSON for a "key" field.
 */
package com.drarotro.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.bigshot.home.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.drarotro.application.VniApplication;
import com.drarotro.chat.comment.WebViewActivity;
import com.drarotro.videostudio.util.GsonUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // A null context or result skips all handling.
        if (context == null || xgPushRegisterResult == null) {

        } else {
            // A result code of 0 is taken as success; any other value is kept as the failure error
            // code.
            if(i == 0){
                String text = "receiver注册成功" + xgPushRegisterResult;
                String token = xgPushRegisterResult.getToken();
                
            } else{
                String text = xgPushRegisterResult + "receiver注册失败，错误码：" + i;
            }
        }
    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        String text = xgPushTextMessage.toString();
        String content = xgPushTextMessage.getCustomContent();

        // 文本格式：{"key":"value"}
        String keyvalue = null;

        if (content != null && content.length() != 0) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                // isNull covers both a missing key and a JSON null, so the value becomes null
                // instead of getString throwing.
                keyvalue = jsonObj.isNull("key") ? null : jsonObj.getString("key");
            } catch (JSONException jsonException) {
                // Malformed JSON is printed and swallowed, which leaves keyvalue null.
                jsonException.printStackTrace();
            }
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {

        } else {
            String text = "";
            // Only action type 0 is handled as a tap on the notification.
            if (message.getActionType() == 0L) {
                // 通知在通知栏被点击
                // APP自己处理点击的相关动作
                text = "通知被打开 :" + message;
                // The home screen opens before the custom content is read, so it shows even when
                // there is no content or url.
                MainActivity.launch(context, 0);
                if (!TextUtils.isEmpty(message.getCustomContent())) {
                    // The casts below expect string values; another type under "type" or "url"
                    // throws ClassCastException.
                    Map customJson = GsonUtils.fromJsonToMap(message.getCustomContent());
                    String type = (String) customJson.get("type");
                    // A "gift" type passes the string "getGiftbags" to EventBus post.
                    if (TextUtils.equals(type, "gift")) {
                        EventBus.getDefault().post("getGiftbags");
                    }

                    String url = (String) customJson.get("url");
                    // 无url的通知只打开首页
                    if (url != null) {
                        Log.e("tag", (String) customJson.get("url"));
                        // After trimming, indexOf(...) == 0 is a prefix test, so " https..." takes
                        // the web branch, a "vni" value becomes a view intent, and any other value
                        // is ignored.
                        if (url.trim().indexOf("http") == 0) {
                            com.drarotro.chat.comment.WebViewActivity.start(VniApplication.context, url);
                        } else if(url.trim().indexOf("vni") == 0) {
                            Intent vniIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                            // The receiver's context is not an Activity, so NEW_TASK is required
                            // to start one from it.
                            vniIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(vniIntent);
                        }
                    }
                }
            } else {
                message.getActionType();
            }
            String customContent = message.getCustomContent();
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {

    }
}
