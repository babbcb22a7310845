/*
 * Singleton front end that resolves host names to IPs through a Resolver. startService reads the
 * "smartdnsv2" config from Azeroth and builds the Resolver from it. If that config is empty, it
 * reports a failure event and registers a listener whose later config pushes rebuild the Resolver.
 * Until a Resolver is built, the lookup methods return their input unchanged or an empty list. All
 * shared state is read and written under one lock object.
 */
package com.kwai.video.smartdns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.google.gson.JsonObject;
import com.kwai.kanas.Kanas;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.ConfigListener;
import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.TaskEvent;
import com.kwai.video.smartdns.core.DefaultResolvedIP;
import com.kwai.video.smartdns.core.HostRecord;
import com.kwai.video.smartdns.core.Resolver;
import com.kwai.video.smartdns.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对外开放的能力都放在这里，比如解析URL，解析Host.
 */
public class  KSSmartDns {

  private Resolver resolver;
  private Context appContext;
  /**
   * Holds the last successfully parsed value and is kept across rebuilds when a new config lacks
   * it or fails to parse.
   */
  private String resolveConfig;//这里是配置文件
  private static KSSmartDns sInstance;
  private final String startFailTag = "START_SERVICE_FAIL";
  /**
   * Guards resolver, resolveConfig, initialized and the soLoader assignment.
   */
  private Object lock = new Object();//这里作用其实是让两个线程不同时处理一样的同步代码块。不做互斥锁的话startService可能同时在两个线程被执行。
  private boolean initialized = false;//是不是初始化成功了

  public interface SoLoader {
    void loadLibrary(String libName);
  }

  /**
   * Uses ReLinker with the application context once one is set, otherwise System.loadLibrary.
   */
  private SoLoader soLoader = new SoLoader() {
    @Override
    public void loadLibrary(String libName) {
      if (appContext != null) {
        ReLinker.loadLibrary(appContext, libName);
      } else {
        System.loadLibrary(libName);
      }
    }
  };

  /**
   * Rebuilds only after startService has created a resolver, so a config pushed before that is
   * ignored here.
   */
  private ConfigListener configListener = new ConfigListener() {
    @Override
    public void onConfigChanged(String value) {
      synchronized (lock) {
        if (resolver != null) {
          initResolver(value);
        }
      }
    }
  };

  private KSSmartDns() {
  }

  public static KSSmartDns getInstance() {
    synchronized (KSSmartDns.class) {
      if (sInstance == null) {
        sInstance = new KSSmartDns();
      }
    }
    return sInstance;
  }

  /**
   * Repeated calls return true without rereading the config; every return in this method is true,
   * even when the config is empty and the resolver is built without a parsed config.
   */
  public boolean startService(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("Input Parameter should not be null!");
    }
    synchronized (lock) {
      if (resolver != null) {
        return true;
      }
      // The application context is stored so the singleton does not keep an Activity alive.
      appContext = context.getApplicationContext();

      String config = Azeroth.get().getConfigManager().getConfig("smartdnsv2");
      if (TextUtils.isEmpty(config)) {//如果Azeroth里没有config，上报失败并注册配置监听。
        reportStatus(startFailTag);

        Azeroth.get().getConfigManager().addConfigListener("smartdnsv2", configListener);
      }
      initResolver(config);

      return true;
    }
  }

  /**
   * The loader is replaced even if the service is already running.
   */
  public boolean startService(Context context, SoLoader customSoLoader) {
    if (context == null || customSoLoader == null) {
      throw new IllegalArgumentException("Input Parameter should not be null!");
    }
    synchronized (lock) {
      soLoader = customSoLoader;
    }
    return startService(context);
  }

  public String resolveUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    String host = UrlHelper.extractHost(url);
    String ip = resolveHost(host);
    if (TextUtils.isEmpty(ip)) {
      return url;
    }

    return url.replaceFirst(Pattern.quote(host), Matcher.quoteReplacement(ip));
  }

  /**
   * Falls back to the input host, not null, when the service is not initialized or there are no
   * records.
   */
  public String resolveHost(String host) {
    if (TextUtils.isEmpty(host)) {
      return host;
    }
    synchronized (lock) {
      if (!initialized) {
        return host;
      }
      List<HostRecord> recordList = resolver.lookup(host);

      if (recordList == null || recordList.isEmpty()) {
        return host;
      } else {
        HostRecord targetRecord = recordList.get(0);
        // 遍历，按 compareWith 的结果选出最优的那个 IP
        for (int i = 1; i < recordList.size(); i++) {
          HostRecord compareRecord = recordList.get(i);
          int compareResult = targetRecord.compareWith(compareRecord);
          if (compareResult > 0) {
            // A record is replaced only when compareWith is positive, so ties keep the earlier
            // record.
            targetRecord = compareRecord;
          }
        }

        return targetRecord.ip;
      }
    }
  }

  /**
   * Returns a new list on every call; each HostRecord's ip, ttl, expireTime and source are copied
   * into a DefaultResolvedIP.
   */
  public List<KSResolvedIP> getResolvedIPs(String host) {
    List<KSResolvedIP> resolvedIPList = new ArrayList<>();
    if (TextUtils.isEmpty(host)) {
      return resolvedIPList;
    }
    synchronized (lock) {
      if (!initialized) {
        return resolvedIPList;
      }
      List<HostRecord> targetRecords = resolver.lookup(host);
      if (targetRecords == null || targetRecords.isEmpty()) {
        return resolvedIPList;
      }
      for (HostRecord record : targetRecords) {
        resolvedIPList.add(new DefaultResolvedIP(record.ip, record.ttl, record.expireTime, record.source));
      }
    }
    return resolvedIPList;
  }

  /**
   * The lock is reentrant, so calls from startService and the config listener that already hold it
   * do not block. The Resolver is rebuilt and marked initialized even when the config is empty or
   * fails to parse.
   */
  private void initResolver(String config) {

    synchronized (lock) {
      if (!TextUtils.isEmpty(config)) {

        try {
          JSONObject jsonObject = new JSONObject(config);
          // getJSONObject throws JSONException when "config" is missing, and the catch below
          // handles it.
          JSONObject configObj = jsonObject.getJSONObject("config");//嵌套了一层。

          if (configObj != null) {
            if (configObj.has("resolveConfig")) {
              this.resolveConfig = configObj.getString("resolveConfig");
            }
          }
        } catch (JSONException e) {
          Log.e("KSSmartDns", "updateHttpDnsConfig dnsConfig json parse failed!");
        }

      }//上面是解析config的json到resolveConfig变量中，下面使用resolveConfig.
      resolver = new Resolver(appContext);
      resolver.updateConfig(resolveConfig);//用解析出的配置初始化resolver
      initialized = true;
    }
  }

  private void reportStatus(String failedReason) {

    JsonObject failedReasonObject = new JsonObject();
    JsonObject taskEvent = new JsonObject();

    failedReasonObject.addProperty("reason", failedReason);
    // The reason is nested as a string, giving params like
    // {"status":"{\"reason\":\"START_SERVICE_FAIL\"}"}.
    taskEvent.addProperty("status", failedReasonObject.toString());

    TaskEvent event = TaskEvent.newBuilder()
        .action("VP_SMARTDNS")
        .params(taskEvent.toString())
        .type("BACKGROUND_TASK_EVENT")
        .commonParams(CommonParams.builder().realtime(true).sdkName("smartdnsv2").build())
        .build();

    if (Kanas.get().getConfig() != null) {//Kanas未初始化时不上报
      try {
        Azeroth.get().getLogger().addTaskEvent(event);
      } catch (IllegalStateException e) {
        Log.e("KSSmartDns", "请先初始化Kanas模块，并确保kanas是2.6.7+版本。");
      }
    }
  }

}
