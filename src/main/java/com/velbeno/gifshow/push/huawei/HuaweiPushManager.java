/*
 * Fetches a Huawei push token off the calling thread and hands it to PushManager. register starts
 * getToken, which runs a task on ExecutorHub. The task reads the app id from manifest meta-data
 * via getAppId, requests a token for that id with scope "HCM", and forwards any non-empty token
 * under the HUAWEI channel. A missing id or an API failure ends in a debug log line; getErrorMsg
 * turns an ApiException status code into a Chinese diagnostic message for that log.
 */
package com.velbeno.gifshow.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;

public final class HuaweiPushManager {

  /**
   * Manifest meta-data key whose integer value is the app id passed to HmsInstanceId.
   */
  private static final String META_KEY = "com.huawei.hms.client.appid";

  public static void register(Context activity) {
    getToken(activity);
  }

  private static void getToken(Context activity) {
    // The token request blocks, so the whole lookup runs on an executor, and register returns
    // before any token arrives.
    ExecutorHub.execute(() -> {
      try {
        long appId = getAppId(activity);
        // Zero means there is no usable id: the key is absent, its value is not an int, or the
        // lookup threw.
        if (appId == 0) {
          Azeroth.getInstance().getLogger().d("push", "get huawei appid invalid");
          return;
        }
        // The numeric id is sent as its decimal string; for example, 10086 becomes "10086".
        String token = HmsInstanceId.getInstance(activity)
            .getToken(String.valueOf(appId), "HCM");
        // Null or empty tokens are dropped without a log, so PushManager receives only a real
        // token.
        if (!TextUtils.isEmpty(token)) {
          PushManager.getInstance().onTokenReceived(PushChannel.HUAWEI, token);
        }
      } catch (ApiException e) {
        Azeroth.getInstance().getLogger().d("push", getErrorMsg(e.getStatusCode()));
      }
    });
  }

  private static long getAppId(Context context) {
    long appId = 0;
    try {
      ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle metaData = applicationInfo.metaData;
      // Bundle.getInt yields 0 when the key is missing or holds a non-integer value. A null
      // metaData throws a NullPointerException, which the catch below turns into the same 0
      // result.
      appId = metaData.getInt(META_KEY);
    } catch (Throwable t) {
      Azeroth.getInstance().getLogger().d("push", "get huawei appId failed", t);
    }
    return appId;
  }

  /**
   * Maps HMS status codes to Chinese troubleshooting text, used only for the debug log in
   * getToken; any code not listed falls through to "unknown".
   */
  private static String getErrorMsg(int errCode) {
    switch (errCode) {
      case 0:
        return "成功";
      case 907135000://传入的参数错误
        return "传入的参数错误 请检查相关的配置信息是否正确。比如：manifest文件中的appid；是否使用证书签名等。";
      case 907135001://内部错误，表示内部出现异常且无法恢复
        return "内部错误，表示内部出现异常且无法恢复 内部接口出现异常，请联系华为方支持人员。";
      case 907135002://服务不存在，调用的接口不存在
        return "服务不存在，调用的接口不存在 请检查构建HUAWEIApiClient时设置的API是否正确。";
      case 907135003://ApiClient对象无效
        return "ApiClient对象无效";
      case 907135004://调用AIDL超时
        return "调用AIDL超时 此错误码只出现在开发者直接调用await接口时，请尝试将超时时间参数加大。如果觉得已经影响业务，请联系华为方支持人员。";
      case 907135005://当前区域不支持此业务
        return "当前区域不支持此业务 区域不支持此业务。";
      case 907135006://AIDL连接session无效
        return "AIDL连接session无效 如果觉得已经影响业务，请联系华为方支持人员。";

      case 907135700://调用网关查询应用scope失败
        return "调用网关查询应用scope失败 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
      case 907135701://OpenGW没有配置scope
        return "OpenGW没有配置scope 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
      case 907135702://OpenGW没有配置指纹证书
        // Multi-line messages are joined by concatenation with embedded newlines, so the log entry
        // spans several lines.
        return "OpenGW没有配置指纹证书 1、请检查手机网络是否可以正常访问互联网。 \n"
            + "2、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹” 配置的信息是否和获取的指纹证书一致，如果不一致请修改。\n"
            + "3、如果检查都正确，请联系华为方支持人员。";
      case 907135703://OpenGW没有配置Permission
        return "OpenGW没有配置Permission 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
      case 6002:
        return "应用的鉴权信息不存在";
      case 6003:
        return "证书指纹校验：证书指纹错误 \n"
            + "1、检查是否在华为开发者联盟上配置了正确的证书指纹。登录开发者联盟，点击“会员中心”，在“我的产品”点击需要检查证书指纹应用的服务，在“产品服务列表”界面检查“SHA256证书指纹”配置的信息是否和获取的指纹证书一致，如果不一致请修改，修改后请清理华为移动服务缓存。 \n"
            + "2、如果检查都正确，请联系华为方支持人员。";
      case 6004:
        return "接口鉴权：权限不存在，未在联盟上申请 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
      case 6005:
        return "接口鉴权：未授权 请检查当前应用是否在华为开发者联盟创建并申请相关服务。如果检查都正确，请联系华为方支持人员。";
      case 6006:
        return "接口鉴权：授权过期";
      case 14:
        return "超时 华为移动服务版本过低时，弹出升级引导，在下载升级包时超时了。";
      case 13:
        return "取消 华为移动服务版本过低时，弹出升级对话框，此时用户取消了升级。";
      case 21:
        return "设备因太老而不支持 设备版本太低，HMS支持的android最低版本为Android4.0.3。";
      case 8:
        return "发生内部错误 内部接口出现异常，请联系华为方支持人员。";
      case 10:
        return "aidl连接成功但是获取不到aidl句柄，一般是开发配置错误导致";
      case 2:
        return "设备上安装的华为移动服务需要升级";
      case 9:
        return "设备上安装的华为移动服务不是真实的 设备上安装的华为移动服务应用有伪造嫌疑，请确认华为移动服务应用来源是否正确。";
      case 1:
        return "设备上未安装华为移动服务";
      case 3:
        return "设备上的华为移动服务已经不可用 说明华为移动服务被禁用了，请到设备系统设置中启用。";
      case 6:
        return "aidl绑定失败";
      // -1002 and -1003 map to identical text, so the log cannot tell those two codes apart.
      case -1000:
        return "没有成功调用HMSAgent的init方法"
            + ", 在application的onCreate方法里面初始化HMSagent，详细内容请参见“客户端开发指南 > 3.1 调用init接口”。";
      case -1001:
        return "接口调用过程中需要使用activity提示用户，但是没有获取到activity";
      case -1002:
        return "HMSSDK返回异常";
      case -1003:
        return "HMSSDK返回异常";
      case -1004:
        return "Activity拉起异常, 检查activity是否注册。";
      case -1005:
        return "onActivityResult非OK，可能是用户取消了调用";
      case -1006:
        return "重复调用接口";
      case -1007:
        return "HMS连接超时";
      default:
        return "unknown";
    }
  }
}
