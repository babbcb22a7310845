/*
 * Coordinates push delivery for the app process. init stores the config and reporter, runs work
 * queued before it, and hooks activity and process lifecycle callbacks. start then launches the
 * push service in the main process, creates two notification channels, initializes the channel
 * handlers the config allows, and schedules a notify-setting sync. Tokens arrive through
 * onTokenReceived or registerTokensWhenReady and pass through register, which filters them by
 * config, token, interval and stored value before calling the api service; a success stores token,
 * time and interval in PushPreferences. handlePushClick rebuilds message data from a notification
 * intent and reports the click.
 */
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.threads.ExecutorHub;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.velbeno.gifshow.push.api.PushReporterImpl;
import com.velbeno.gifshow.push.dispatch.PushDispatcher;
import com.velbeno.gifshow.push.channel.PushApiService;
import com.velbeno.gifshow.push.channel.PushChannelHandler;
import com.velbeno.gifshow.push.channel.PushChannelRegistry;
import com.velbeno.gifshow.push.channel.PushClickListener;
import com.velbeno.gifshow.push.channel.PushInitConfig;
import com.velbeno.gifshow.push.channel.PushListener;
import com.velbeno.gifshow.push.channel.PushRegisterListener;
import com.velbeno.gifshow.push.channel.PushReporter;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushMessageDataDeserializer;
import com.velbeno.gifshow.push.model.PushRegisterResponse;
import com.velbeno.gifshow.push.util.PushUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton. init must run before start, and register, parseMessageData and getGson
 * read the config that init stores.
 */
public class PushManager {

  /**
   * Static, so every handler lands in the one map that start, the activity dispatchers and
   * setNotifyMsgEnabled iterate. Registering the same channel again replaces the earlier handler.
   */
  private static final Map<PushChannel, PushChannelHandler> channelHandlers = new HashMap<>(16);

  private PushInitConfig config;
  private PushReporter reporter;

  /**
   * Passed to each handler's setNotifyEnabled after a token is registered; starts out as showing
   * notifications.
   */
  volatile boolean enabled = true; // 是否显示推送信息
  /**
   * Set at the start of init. While it is false, start throws and registerTokensWhenReady queues
   * itself.
   */
  private boolean initialized = false;
  /**
   * Holds work requested before init. init runs it once, on the thread that calls init.
   */
  private List<Runnable> pendingTasks = new LinkedList<>();
  /**
   * Filled lazily by getApiService when nothing was set; reads and writes go through this object's
   * monitor.
   */
  private PushApiService apiService;
  /**
   * Holds the default channel only after it was created through a non-null NotificationManager;
   * stays null below Android O.
   */
  private NotificationChannel notificationChannel;
  /**
   * Cached by getGson on first use.
   */
  private Gson gson;

  /**
   * Holder idiom: the instance is built when getInstance first touches this class, and class
   * loading makes that construction happen once and thread-safely.
   */
  private static class InstanceHolder {
    private static final PushManager instance = new PushManager();
  }

  public static PushManager getInstance() {
    return InstanceHolder.instance;
  }

  private PushManager() {
  }

  /**
   * Runs only in debug builds. Reads the type argument from PushListener among the listener's
   * directly declared interfaces, defaulting to Object when none is a concrete class, and throws
   * if it differs from the config's message data class. It then throws if either notification icon
   * resource is missing (id 0). Example: a listener implementing PushListener<Foo> with
   * getPushMsgDataClass returning Bar fails here.
   */
  private void checkConfig() {
    if (!Azeroth.getInstance().isDebug()) {
      return;
    }

    Class dataClazz = Object.class;
    Type[] interfaceTypes = config.getPushListener().getClass().getGenericInterfaces();
    if (interfaceTypes != null && interfaceTypes.length > 0) {
      for (Type type : interfaceTypes) {
        if (!(type instanceof ParameterizedType)) {
          continue;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        if (PushListener.class.equals(parameterizedType.getRawType())) {
          Type[] data = parameterizedType.getActualTypeArguments();
          if (data.length > 0 && (data[0] instanceof Class<?>)) {
            dataClazz = (Class<?>) data[0];
          }
        }
      }
    }

    // A listener that gets PushListener through a superclass or uses it raw leaves dataClazz at
    // Object, so the config class must then be Object to pass.
    if (!config.getPushMsgDataClass().equals(dataClazz)) {
      throw new IllegalStateException(
          "PushInitConfig的getPushMsgDataClass() " + config.getPushMsgDataClass() +
              " 和 getPushProcessListener()泛型的类型 " + dataClazz + " 请保持一致!");
    }

    if (PushUtils.getResourceId(getAppContext(),
        "notification_icon_small") == 0 ||
        PushUtils.getResourceId(getAppContext(),
            "notification_icon_large") == 0) {
      throw new IllegalArgumentException(
          "You must add icon for notification_icon_small and notification_icon_large");
    }
  }

  public void init(PushInitConfig config) {
    Utils.checkNotNull(config);

    // Set before the checks below, so a throw from checkConfig still leaves the manager marked
    // initialized with this config stored.
    initialized = true;
    this.config = config;
    reporter = this.config.getReporter();
    if (reporter == null) {
      reporter = new DefaultPushReporter();
    }

    PushNotifier.setListener(this.config.getPushListener());

    // Must follow the config assignment, since it reads the listener and the data class from it.
    checkConfig();
    // Queued tasks run synchronously here, in insertion order. A replayed registerTokensWhenReady
    // now sees initialized as true and schedules the real work. The list is kept, so a second init
    // runs it again.
    for (Runnable runnable : pendingTasks) {
      runnable.run();
    }
    // One object receives both the per-activity callbacks and the process lifecycle events; each
    // call to init registers another instance.
    PushSdkLifecycleCallbacks callbacks = new PushSdkLifecycleCallbacks();
    // host registerActivityLifecycleCallbacks
    SystemUtils.getApplication(Azeroth.getInstance().getContext())
        .registerActivityLifecycleCallbacks(callbacks);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(callbacks);
  }

  public PushInitConfig getConfig() {
    return config;
  }

  public PushReporter getReporter() {
    return reporter;
  }

  public boolean isLogEnabled() {
    return Azeroth.getInstance().isDebug();
  }

  /**
   * Falls back to PushReporterImpl on the first call when none was set. The null check after
   * setApiService only fires if the setter leaves the field null.
   */
  public synchronized PushApiService getApiService() {
    if (apiService == null) {
      setApiService(new PushReporterImpl());
      if (apiService == null) {
        throw new IllegalStateException("请添加PushApiService的实现");
      }
    }
    return apiService;
  }

  public synchronized PushManager setApiService(PushApiService apiService) {
    this.apiService = apiService;
    return this;
  }

  /**
   * Handlers registered after start miss the handler init there, but they still receive the
   * activity and notify calls.
   */
  public PushManager registerChannelHandler(PushChannel channel, PushChannelHandler handler) {
    channelHandlers.put(channel, handler);
    return this;
  }

  public Context getChannelContext(PushChannel channel) {
    return config.getChannelContext(channel);
  }

  /**
   * Throws unless init has run. The service is started only in the main process, while the
   * channels and handler init run in every process that calls this.
   */
  public void start(Application application) {
    if (!initialized) {
      throw new IllegalStateException("must invoke init() before");
    }

    if (PushUtils.isMainProcess(application)) {
      startPushService(application);
    }

    createDefaultNotifyChannel();
    createNoLimitNotifyChannel();

    // A handler is initialized only when config.needInit approves its channel, using that
    // channel's context from the config; null handlers are skipped.
    for (Map.Entry<PushChannel, PushChannelHandler> entry : channelHandlers.entrySet()) {
      if (config.needInit(entry.getKey())) {
        PushChannelHandler channel = entry.getValue();
        if (channel != null) {
          channel.init(config.getChannelContext(entry.getKey()));
        }
      }
    }

    // The dispatcher calls back with a badge count, which is forwarded to the api service together
    // with the device id.
    PushDispatcher.registerParser((badgeCount -> reportAppStatus(badgeCount)));
    scheduleStatusReport();
  }

  private void reportAppStatus(int badgeCount) {
    getApiService().updateBadgeCount(
        Azeroth.getInstance().getCommonParams().getDeviceId(), badgeCount);
  }

  /**
   * Moves the work off the calling thread, since reportStatus reads preferences and calls the api
   * service.
   */
  private void scheduleStatusReport() {
    ExecutorHub.execute(() -> reportStatus());
  }

  /**
   * Sends the device id, whether the system currently allows notifications, and the previous
   * report time (0 on the first run), then stores now as the new report time. Does nothing outside
   * the main process.
   */
  private void reportStatus() {
    if (!SystemUtils.isInMainProcess(getAppContext())) {
      return;
    }

    PushPreferences preferences = PushPreferences.getInstance(getAppContext());
    getApiService().syncNotifySetting(
        Azeroth.getInstance().getCommonParams().getDeviceId(),
        NotificationManagerCompat.from(getAppContext()).areNotificationsEnabled(),
        preferences.getLastReportStatusMs());
    preferences.setLastReportStatusMs(System.currentTimeMillis());
  }

  /**
   * Both dispatchers forward to each non-null handler whose channel config.needInit allows. They
   * read config, so they depend on init having run.
   */
  void dispatchActivityStart(Activity activity) {
    for (Map.Entry<PushChannel, PushChannelHandler> entry : channelHandlers.entrySet()) {
      if (config.needInit(entry.getKey())) {
        PushChannelHandler channel = entry.getValue();
        if (channel != null) {
          channel.onActivityStart(activity);
        }
      }
    }
  }

  void dispatchActivityStop(Activity activity) {
    for (Map.Entry<PushChannel, PushChannelHandler> entry : channelHandlers.entrySet()) {
      if (config.needInit(entry.getKey())) {
        PushChannelHandler channel = entry.getValue();
        if (channel != null) {
          channel.onActivityStop(activity);
        }
      }
    }
  }

  /**
   * On Android O and later with a target API of at least O, it binds with BIND_AUTO_CREATE instead
   * of calling startService; earlier setups call startService. Any failure is reported under
   * channel UNKNOWN instead of being thrown.
   */
  public void startPushService(Context context) {
    Intent intent = new Intent(context, PushSdkService.class);
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)) {
        final Context appContext = context.getApplicationContext();
        appContext.bindService(intent, new ServiceConnection() {
          @Override
          public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Unbinds as soon as the service connects, so the binding serves only to create the
            // service.
            appContext.unbindService(this);
          }

          @Override
          public void onServiceDisconnected(ComponentName componentName) {
          }
        }, Context.BIND_AUTO_CREATE);
      } else {
        context.startService(intent);
      }
    } catch (Exception e) {
      getReporter().reportStartError(PushChannel.UNKNOWN,
          new Exception("startPushService Failed", e));
    }
  }

  /**
   * 重新注册所有已保存的 token；init 之前调用时会延后到 init 执行
   */
  public void registerTokensWhenReady() {
    // Before init the call is queued and replayed by init.
    if (!initialized) {
      // Queues this method itself. When init replays it, initialized is true and the call reaches
      // the executor below.
      pendingTasks.add(this::registerTokensWhenReady);
      return;
    }
    ExecutorHub.execute(() -> registerStoredTokens());
  }

  /**
   * Re-registers every stored provider and token pair with forceRegister true. That skips the
   * needRegisterToken, interval and token-changed checks but still honours needInit and the
   * listener's intercept.
   */
  private void registerStoredTokens() {
    for (Map.Entry<String, String> entry : getProviderTokens().entrySet()) {
      register(PushChannel.parsePushChannel(entry.getKey()), entry.getValue(), true);
    }
  }

  /**
   * Uses the config's data class, so init must have run. Malformed JSON is logged in debug builds,
   * reported, and yields null. The cast is unchecked: T must match the configured class, or the
   * caller gets a ClassCastException when it assigns the result.
   */
  public <T extends PushMessageData> T parseMessageData(String pushData) {
    try {
      return (T) getGson().fromJson(pushData, config.getPushMsgDataClass());
    } catch (JsonSyntaxException e) {
      if (getInstance().isLogEnabled()) {
        Log.e("push", "parsePushMsgData fail", e);
      }
      getInstance().getReporter().reportParseError(pushData, e);
      return null;
    }
  }

  public String serializeMessageData(PushMessageData messageData) {
    return getGson().toJson(messageData);
  }

  /**
   * Built lazily from config, so it cannot be used before init.
   */
  private Gson getGson() {
    // The adapter is bound to the class present at the first call; a later init with another class
    // still gets this cached Gson.
    if (gson == null) {
      gson = CommonUtils.GSON.newBuilder()
          .registerTypeAdapter(config.getPushMsgDataClass(), new PushMessageDataDeserializer())
          .create();
    }
    return gson;
  }

  /**
   * Tries the serialized extra first, then the JSON extra. It returns silently when no data
   * results, when provider or message_id is empty, or when reading the extras throws. Otherwise it
   * reports the click to the reporter, then the optional listener, then the api service.
   */
  public void handlePushClick(Intent intent, PushClickListener listener) {
    if (intent == null) {
      return;
    }
    String parsedChannel;
    PushMessageData data;
    try {
      // From Android 13 the typed getSerializableExtra overload is used; older versions need the
      // untyped call and a cast.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        data = intent.getSerializableExtra("PUSH_MSG_DATA", PushMessageData.class);
      } else {
        data = (PushMessageData) intent.getSerializableExtra("PUSH_MSG_DATA");
      }
      if (data == null) {
        String pushData = intent.getStringExtra("PUSH_MSG_DATA_JSON");
        // pushData is null when the JSON extra is absent. Gson returns null for null input, so
        // that case ends at the null check below.
        data = parseMessageData(pushData);
      }
      if (data == null) {
        return;
      }
      String messageId = intent.getStringExtra("message_id");
      parsedChannel = intent.getStringExtra("provider");
      if (TextUtils.isEmpty(parsedChannel) || TextUtils.isEmpty(messageId)) {
        return;
      }
    } catch (Exception e) {
      if (PushManager.getInstance().isLogEnabled()) {
        Log.i("push", "onPushClicked parse failed");
      }
      return;
    }
    PushChannel channel = PushChannel.parsePushChannel(parsedChannel);
    if (PushManager.getInstance().isLogEnabled()) {
      Log.i("push", "onPushClicked channel: " + channel + "\ndata: " + data);
    }
    getReporter().reportPushClick(channel, data, intent);
    if (listener != null) {
      listener.onPushClick(channel, data);
    }
    PushManager.getInstance().getApiService().reportPushClick(channel, data);
  }

  PushChannelRegistry getConfigFlag() {
    return config.getChannelRegistry();
  }

  int getConfigLevel() {
    return config.getLevel();
  }

  /**
   * Creates a high-importance channel named after the app, with lights, vibration and badge. Only
   * this channel is cached for getNotifyChannel.
   */
  private void createDefaultNotifyChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
          "default_push_sdk_notify_channel",
          getAppContext().getString(ResourceIds.StringIds.app_name),
          NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.enableVibration(true);
      channel.setShowBadge(true);
      NotificationManager manager =
          (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager != null) {
        manager.createNotificationChannel(channel);
        notificationChannel = channel;
      }
    }
  }

  /**
   * Same settings as the default channel under a separate id, and it is not cached.
   */
  private void createNoLimitNotifyChannel() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(
          "push_sdk_notify_channel_no_limit",
          getAppContext().getString(ResourceIds.StringIds.app_name),
          NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.enableVibration(true);
      channel.setShowBadge(true);
      NotificationManager manager =
          (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager != null) {
        manager.createNotificationChannel(channel);
      }
    }
  }

  private Context getAppContext() {
    return Azeroth.getInstance().getContext();
  }

  /**
   * Creates the default channel lazily when start has not done so; returns null below Android O.
   */
  public NotificationChannel getNotifyChannel() {
    if (notificationChannel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createDefaultNotifyChannel();
    }
    return notificationChannel;
  }

  /**
   * Does nothing unless config.isPushEnabled(true) holds. A handler that throws is logged in debug
   * builds and reported for its channel, and the loop moves on to the remaining handlers.
   */
  void setNotifyMsgEnabled(boolean value) {
    if (!config.isPushEnabled(true)) {
      return;
    }
    if (isLogEnabled()) {
      Log.i("push", "enableReceiveNotifyMsgBkg mEnableShowNotifyMsg: " + value);
    }
    for (Map.Entry<PushChannel, PushChannelHandler> entry : channelHandlers.entrySet()) {
      PushChannel channel = entry.getKey();
      if (!config.needInit(channel)) {
        continue;
      }
      if (entry.getValue() != null) {
        try {
          entry.getValue().setNotifyEnabled(value);
        } catch (Throwable e) {
          if (isLogEnabled()) {
            Log.i("push", "enableShowPayloadPushNotify " + value + " failed " + channel, e);
          }
          getReporter().reportNotifyError(channel, value, e);
        }
      }
    }
  }

  /**
   * Never returns null, but the result may be an immutable empty map, so callers must not modify
   * it.
   */
  public Map<String, String> getProviderTokens() {
    Map<String, String> tokensMap = getPreferences().getPushRegisterProviderTokens();
    return null == tokensMap ? Collections.emptyMap() : tokensMap;
  }

  PushPreferences getPreferences() {
    return PushPreferences.getInstance(getAppContext());
  }

  /**
   * Registration runs on an executor thread. After it, the enabled flag is pushed to the handlers
   * if push is enabled.
   */
  public void onTokenReceived(PushChannel channel, String token) {
    ExecutorHub.execute(()-> registerTokenIfNeeded(channel, token));
  }

  private void registerTokenIfNeeded(PushChannel channel, String token) {
    register(channel, token, false);
    if (config.isPushEnabled(true)) {
      setNotifyMsgEnabled(enabled);
    }
  }

  /**
   * Checks run in this order: the listener's intercept, then the config gate, then a non-empty
   * token, then, for unforced calls, an expired interval or a changed token. Example: an unforced
   * call for a token registered 10 minutes ago under a 30-minute interval is skipped; the same
   * call with a new token registers. Skip reasons are reported only in debug builds.
   */
  private void register(final PushChannel channel,
      final String token, final boolean forceRegister) {
    Azeroth.getInstance().getLogger().info("push", "KwaiPushManager register "
        + "pushChannel: " + channel
        + " , pushToken: " + token
        + " , forceRegister: " + forceRegister);
    PushRegisterListener registerListener = config.getRegisterListener();
    if (registerListener != null
        && registerListener.interceptRegister(channel, token, forceRegister)) {
      return;
    }
    // && binds tighter than ||, so this skips when needInit is false, or when the call is unforced
    // and needRegisterToken is false.
    if (!config.needInit(channel) || !forceRegister && !config.needRegisterToken(channel)) {
      if (registerListener != null) {
        registerListener.onRegisterFailed(channel, token,
            "needInit: " + config.needInit(channel)
                + " , needRegisterToken: " + config.needRegisterToken(channel));
      }
      if (isLogEnabled()) {
        String reason = channel.mName + " token: " + token
            + " , needInit: " + config.needInit(channel)
            + " , needRegisterToken: " + config.needRegisterToken(channel);
        Azeroth.getInstance().getLogger().warn("push", reason);
        getReporter().reportRegisterSkipped(channel, reason);
      }
      return;
    }

    if (channel == null || TextUtils.isEmpty(token)) {
      if (registerListener != null) {
        registerListener.onRegisterFailed(channel, token, "provider token is null");
      }
      if (isLogEnabled()) {
        String reason = "KwaiPushManager register pushChannel: " + channel
            + " , pushToken is null";
        Azeroth.getInstance().getLogger().warn("push", reason);
        getReporter().reportRegisterSkipped(channel, reason);
      }
      return;
    }

    // All three conditions must hold to skip: not forced, interval not yet expired, and token
    // unchanged.
    if (!forceRegister && !isRegisterIntervalExpired(channel)
        && !isTokenChanged(channel.mName, token)) {
      if (isLogEnabled()) {
        String reason = "KwaiPushManager register pushChannel: " + channel
            + " , pushToken: " + token + " is not need register again";
        Azeroth.getInstance().getLogger().warn("push", reason);
        getReporter().reportRegisterSkipped(channel, reason);
      }
      return;
    }

    // On success the result is saved in the background and the listener is told. On failure the
    // message is "net error" plus the full stack trace in debug builds, or just the throwable's
    // text otherwise.
    Callback<PushRegisterResponse> callback = new Callback<PushRegisterResponse>() {
      @Override
      public void onSuccess(PushRegisterResponse registerResponse) {
        onRegisterSucceed(channel, token, registerResponse);
        getReporter().reportRegisterSucceed(channel, token);
      }

      @Override
      public void onFailure(Throwable throwable) {
        StringBuilder errorMsgBuilder = new StringBuilder().append("net error");
        errorMsgBuilder.append("\n");
        if (isLogEnabled()) {
          errorMsgBuilder.append(Log.getStackTraceString(throwable));
        } else {
          errorMsgBuilder.append(throwable.toString());
        }
        onRegisterFailed(channel, token, errorMsgBuilder.toString());
        getReporter().reportRegisterError(channel, throwable);
      }
    };

    getApiService().registerPushToken(channel, token, callback);
  }

  private void onRegisterSucceed(PushChannel channel, String pushToken,
                                 PushRegisterResponse registerResponse) {
    ExecutorHub.execute(() -> saveRegisterResult(channel, pushToken, registerResponse));

    Azeroth.getInstance().getLogger().info(
        "push", "register succeed :" + pushToken + ", pushChannel:" + channel.mName);
    PushRegisterListener registerListener = config.getRegisterListener();
    if (registerListener != null) {
      registerListener.onTokenReceived(channel, pushToken);
    }
  }

  /**
   * Stores the token and the time under the channel name, then the interval from the server, which
   * isRegisterIntervalExpired later reads.
   */
  private void saveRegisterResult(PushChannel channel,
                                  String pushToken, PushRegisterResponse registerResponse) {
    saveProviderToken(channel.mName, pushToken);
    saveLastRegisterTime(channel.mName, System.currentTimeMillis());
    getPreferences().applyRegisterResponse(registerResponse);
  }

  private void onRegisterFailed(PushChannel channel, String pushToken, String reason) {
    PushRegisterListener registerListener = config.getRegisterListener();
    if (registerListener != null) {
      registerListener.onRegisterFailed(channel, pushToken, reason);
    }
    Azeroth.getInstance().getLogger().info(
        "push", "register failed :" + pushToken + ", failed reason:" + reason);
  }

  private void saveLastRegisterTime(String provider, Long currentTime) {
    Map<String, Long> registerTime = getPreferences().getLastPushRegisterTime();
    registerTime.put(provider, currentTime);
    getPreferences().setLastPushRegisterTime(registerTime);
  }

  private void saveProviderToken(String provider, String pushToken) {
    Map<String, String> providerTokenMaps = getPreferences().getPushRegisterProviderTokens();
    providerTokenMaps.put(provider, pushToken);
    getPreferences().setPushRegisterProviderTokens(providerTokenMaps);
  }

  /**
   * Also true when no token is stored for the provider, since equals(null) is false.
   */
  private boolean isTokenChanged(String provider, String pushToken) {
    Map<String, String> providerTokenMaps = getPreferences().getPushRegisterProviderTokens();
    return !pushToken.equals(providerTokenMaps.get(provider));
  }

  /**
   * Expired when no time is stored, or when the elapsed time strictly exceeds the interval.
   * Example: with a last registration at t and an interval of 1,800,000 ms, t+1,800,001 is expired
   * but t+1,800,000 is not.
   */
  private boolean isRegisterIntervalExpired(PushChannel channel) {
    Map<String, Long> registerTime = getPreferences().getLastPushRegisterTime();
    Long last = registerTime.get(channel.mName);
    return last == null
        || System.currentTimeMillis() - last > getPreferences().getPushRegisterInterval();
  }
}
