/*
 * Tracks activities and the app's foreground state to keep Kanas page records, the session id and
 * periodic statistics up to date. Each activity gets a PageTracker keyed by its hashCode. The
 * created, started and resumed callbacks make that tracker currentPage. Pages added while no
 * tracker is ready wait in pendingPages until flushPendingPages drains them. onStateChanged drives
 * handleForeground and handleBackground, which rotate sessionId after long background gaps, emit
 * hot launch and usage events, and start or stop the usage and Wi-Fi timers. Debug page info views
 * are added and refreshed on the main looper unless the config turns them off.
 */
package com.kwai.kanas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.debug.PageInfoView;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.OnAddLaunchEventListener;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.PageTag;
import com.kwai.kanas.page.PageRecord;
import com.kwai.kanas.page.PageTracker;
import com.kwai.kanas.usage.AppUsageTracker;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.SystemUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.q;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 监听与Kanas相关的Activity的生命周期。
 *
 * <ul>
 *   <li>提取Page Info
 *   <li>更新Session
 *   <li>处理Show
 *   <li>打印Page Info View
 * </ul>
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks, GenericLifecycleObserver {
  /**
   * Passed before wifiStatIntervalMs when startWifiStat builds its timer.
   */
  private static final int SCHEDULER_DELAY_MS = 5000;

  /**
   * Weak, so a finished activity can be collected; read for the launch listener and by
   * updatePageInfoView.
   */
  private WeakReference<Activity> activityRef;

  private Handler mainHandler;

  /**
   * Volatile because timer callbacks read it as well as lifecycle callbacks.
   */
  private volatile PageTracker currentPage;
  /**
   * Live trackers keyed by activity.hashCode(); getPageRecord looks them up with
   * PageTag.activityHash().
   */
  private SparseArray<PageTracker> pagesByActivity = new SparseArray<>();
  /**
   * Trackers of destroyed activities in insertion order. removeEldestEntry drops the oldest entry
   * when a 21st is put, so at most 20 remain for late getPageRecord lookups.
   */
  private LinkedHashMap<Integer, PageTracker> destroyedPages =
      new LinkedHashMap<Integer, PageTracker>(20) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, PageTracker> eldest) {
          return size() > 20;
        }
      };
  /**
   * Hash of the activity seen by the latest created, started or resumed callback.
   */
  private int activityHash = 0;

  private SharedPreferences preferences;
  private KanasContext statContext;

  private boolean newSessionEnabled = true;
  /**
   * Stays -1 until the first background, so handleForeground sees a zero background gap on the
   * first foreground.
   */
  private long lastStopTime = -1;
  private long lastStartTime = -1;
  /**
   * Start of the current usage window; each reportAppUsage tick moves it forward.
   */
  private long usageStartTime = -1;
  private Disposable usageTimer = null;
  private boolean foreground = false;
  private Disposable wifiStatTimer = null;

  // Page queue is shared by all activities.
  // Pending pages were cached in page queue and were
  // flushed to current activity when current activity
  // took-off.
  private boolean pageQueueReady = false;
  private Queue<Page> pendingPages = new LinkedBlockingQueue<>();

  /**
   * Action type of the page most recently left, handed to the next tracker's onResume.
   */
  private Integer lastActionType = null;

  /**
   * Initial session id; handleForeground replaces it after a long enough background gap.
   */
  private String sessionId = UUID.randomUUID().toString();

  public LifecycleCallbacks(KanasContext statContext) {
    this.statContext = statContext;
    this.preferences =
        Azeroth.get()
            .getContext()
            .getSharedPreferences("KanasSharedPreference", Context.MODE_PRIVATE);
  }

  public PageRecord getCurrentPageRecord() {
    if (currentPage != null) {
      return currentPage.getCurrentPageRecord();
    }
    return null;
  }

  /**
   * @return Activity hashcode
   */
  public int getActivityHash() {
    return activityHash;
  }

  /**
   * 根据Activity hashcode获取PageRecord,如果是null 则默认返回当前PageRecord
   *
   * @param pageTag PageTag
   * @return PageRecord
   */
  public PageRecord getPageRecord(PageTag pageTag) {
    if (pageTag == null) {
      // 如果pageTag == null, 用户可以自行处理，这里不抛出异常
      if (Azeroth.get().isDebugMode()) {
        Log.w("Kanas", "不建议设置pageTag为null", new IllegalArgumentException());
      }
      return getCurrentPageRecord();
    }
    // Tries the live trackers first, then the last 20 destroyed ones. If neither has a record for
    // the tag, it falls back to the current record.
    PageTracker pageTracker = pagesByActivity.get(pageTag.activityHash());
    if (pageTracker == null) {
      // 如果ActivityTrackerMap不存在，则去DestroyedActivity List寻找
      pageTracker = destroyedPages.get(pageTag.activityHash());
    }

    PageRecord pageRecord = null;
    if (pageTracker != null) {
      pageRecord = pageTracker.getPageRecord(pageTag);
    }

    if (pageRecord != null) {
      return pageRecord;
    } else {
      if (Azeroth.get().isDebugMode()) {
        Log.e(
            "Kanas",
            "找不到pageTag对应的Page， pageTag: "
                + CommonUtils.GSON.toJson(pageTag),
            new IllegalArgumentException());
      }
      return getCurrentPageRecord();
    }
  }

  /** 提供sessionid */
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    setCurrentActivity(activity);

    // Runs only while no activity is tracked, i.e. for the first activity or after every tracked
    // one was destroyed; a positive launch interval marks the launch as cold.
    if (pagesByActivity.size() == 0
        && Kanas.get().getConfig().autoLaunchEvent()
        && SystemUtils.isInMainProcess(activity)) {
      ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
      long interval = Kanas.get().getLaunchInterval();
      if (interval > 0) {
        launchEvent.cold = true;
        launchEvent.mode = 1;
        Kanas.get().addAppLaunchEvent(launchEvent);
      } else {
        launchEvent.cold = false;
        launchEvent.mode = 2;
        Kanas.get().addAppLaunchEvent(launchEvent);
      }

      OnAddLaunchEventListener addLaunchEventListener =
          Kanas.get().getConfig().onAddLaunchEventListener();
      if (addLaunchEventListener != null) {
        addLaunchEventListener.onAddLaunchEvent(
            launchEvent.cold, activity, savedInstanceState);
      }
    }

    // Before any tracker exists there is nothing to flush into, so queued pages are discarded and
    // the queue is marked ready.
    if (currentPage != null) {
      flushPendingPages();
    } else {
      pageQueueReady = true;
      pendingPages.clear();
    }

    activityHash = activity.hashCode();
    // A new tracker receives the previous activity's current record, but only while that activity
    // is still tracked, e.g. not after it was destroyed.
    if (pagesByActivity.get(activityHash) == null) {
      PageRecord lastPageRecord = null;
      if (currentPage != null
          && pagesByActivity.get(currentPage.activityHash) != null) {
        lastPageRecord = currentPage.getCurrentPageRecord();
      }
      PageTracker activityTracker =
          new PageTracker(activity, lastPageRecord, statContext);
      pagesByActivity.append(activityHash, activityTracker);
    } else if (currentPage != null) {
      lastActionType = currentPage.getCurrentPageRecord().getActionType();
    }

    currentPage = pagesByActivity.get(activityHash);
    showPageInfo(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
    setCurrentActivity(activity);

    activityHash = activity.hashCode();
    PageTracker activityTracker = pagesByActivity.get(activityHash);
    // Switching activities stores the outgoing page's action type; this expects currentPage to
    // have been set by an earlier onActivityCreated.
    if (currentPage != activityTracker) {
      lastActionType = currentPage.getCurrentPageRecord().getActionType();
      currentPage = activityTracker;
    }

    flushPendingPages();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // There are two circumstances when activity resumed:
    // - Activity onCreated: In this case, currentActivity is already set.
    // - One Activity closed, back to another activity: If back to an
    // activity started earlier, system will resume it even it has been
    // paused for a long time. In this case, set currentPage to correspond
    // activity.

    setCurrentActivity(activity);

    activityHash = activity.hashCode();
    PageTracker activityTracker = pagesByActivity.get(activityHash);
    if (currentPage != activityTracker) {
      lastActionType = currentPage.getCurrentPageRecord().getActionType();
      currentPage = activityTracker;
    }
    flushPendingPages();

    PageTracker startedTracker = pagesByActivity.get(activity.hashCode());
    // Passes the action type of the page left most recently as resume context.
    startedTracker.onResume(lastActionType);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // do nothing
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Integer actionType = null;
    // Only a finishing activity passes its page's action type; a plain pause passes null.
    if (activity.isFinishing()) {
      actionType = currentPage.getCurrentPageRecord().getActionType();
    }
    PageTracker startedTracker = pagesByActivity.get(activity.hashCode());
    startedTracker.onPause(actionType);

    // Pages added from now until the next create, start or resume are queued instead of going to
    // this tracker.
    pageQueueReady = false;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // do nothing
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    int activityHashCode = activity.hashCode();
    // Moving the tracker keeps its records reachable through getPageRecord after the activity is
    // gone.
    destroyedPages.put(activityHashCode, pagesByActivity.get(activityHashCode));
    pagesByActivity.remove(activityHashCode);
  }

  public void flushCurrentPage() {
    currentPage.flush();
  }

  @Override
  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    switch (event) {
      case ON_START:
        // Foreground.
        handleForeground();
        break;
      case ON_STOP:
        // Background.
        handleBackground();
        break;
      default:
        break;
    }
  }

  private synchronized void handleForeground() {
    long now = SystemClock.elapsedRealtime();
    lastStartTime = now;
    usageStartTime = now;
    foreground = true;

    // Worked example: stopping at 10000 ms and starting at 45000 ms gives a 35000 ms gap; with
    // newSessionBkgIntervalMs at 30000 a new session starts.
    long backgroundIntervalMs = lastStopTime >= 0 ? now - lastStopTime : 0L;

    boolean newSession = false;
    if (newSessionEnabled
        && backgroundIntervalMs > Kanas.get().getConfig().newSessionBkgIntervalMs()) {
      newSession = true;
      sessionId = UUID.randomUUID().toString();

      // Reset start time for new session.
      lastStartTime = SystemClock.elapsedRealtime();
    }

    // A hot launch checks the same gap against its own threshold and is reported as not cold; no
    // Bundle exists here, so the listener gets null.
    if (Kanas.get().getConfig().autoLaunchEvent()
        && backgroundIntervalMs > Kanas.get().getConfig().hotLaunchBkgIntervalMs()
        && SystemUtils.isInMainProcess(Azeroth.get().getContext())) {
      ClientStat.LaunchEvent launchEvent = new ClientStat.LaunchEvent();
      launchEvent.cold = false;
      launchEvent.mode = 2;
      Kanas.get().addAppLaunchEvent(launchEvent);

      OnAddLaunchEventListener addLaunchEventListener =
          Kanas.get().getConfig().onAddLaunchEventListener();
      if (addLaunchEventListener != null) {
        addLaunchEventListener.onAddLaunchEvent(
            launchEvent.cold, activityRef != null ? activityRef.get() : null, null);
      }
    }

    Kanas.get().onAppForeground(newSession);
    // 应用切换到前台
    startUsageTimer();
    startWifiStat();
  }

  private synchronized void handleBackground() {
    lastStopTime = SystemClock.elapsedRealtime();
    if (Kanas.get().getConfig().autoAddAppUsageEvent()
        && SystemUtils.isInMainProcess(Azeroth.get().getContext())) {

      // Stops the usage ticks before the final report of this foreground period.
      if (usageTimer != null && !usageTimer.isDisposed()) {
        usageTimer.dispose();
      }
      // Reports usage since the window start plus time saved by ticks, e.g. a window from 1000 to
      // 61000 with 5000 saved reports 65000 ms. The saved usage is then cleared.
      Kanas.get()
          .addAppUsageEvent(
              lastStopTime
                  - usageStartTime
                  + AppUsageTracker.get().getSavedUsageTime(),
              currentPage.getCurrentPageRecord());
      AppUsageTracker.get().clearSavedUsage();
    }
    // Cleared after the report; reportAppUsage ignores ticks while this is false.
    foreground = false;
    Kanas.get().onAppBackground();
    // 应用切换到后台
    cancelWifiStat();
  }

  /**
   * usageStartTime >= 0 holds only after handleForeground has run once.
   */
  void startUsageTimer() {
    if (Kanas.get().getConfig().autoAddAppUsageEvent()
        && SystemUtils.isInMainProcess(Azeroth.get().getContext())
        && Kanas.get().getConfig().appUsageSaveInterval() > 0
        && usageStartTime >= 0) {
      // 避免多次回调
      if (usageTimer != null && !usageTimer.isDisposed()) {
        usageTimer.dispose();
      }
      // Replaced only after the previous timer is disposed; handleBackground disposes it too.
      usageTimer =
          q.interval(
              Kanas.get().getConfig().appUsageSaveInterval(), TimeUnit.MILLISECONDS)
              .doOnNext(aLong -> this.reportAppUsage(aLong))
              .subscribeOn(Schedulers.b())
              .subscribe(Functions.b(), Functions.b());
    }
  }

  /**
   * Synchronized with handleForeground and handleBackground, since all three read or change
   * usageStartTime and foreground.
   */
  private synchronized void reportAppUsage(Long aLong) {
    if (!foreground) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    // Adds previously saved time, then moves the window start to now so the next tick counts only
    // new time, e.g. start 0 and a tick at 30000 with nothing saved gives 30000.
    long usageTimeMs =
        now
            - usageStartTime
            + AppUsageTracker.get().getSavedUsageTime();
    usageStartTime = now;
    ClientLog.ReportEvent reportEvent =
        Kanas.get().buildAppUsageEvent(usageTimeMs, currentPage.getCurrentPageRecord());
    AppUsageTracker.get().saveUsage(usageTimeMs, reportEvent);
  }

  void cancelWifiStat() {
    if (wifiStatTimer != null && !wifiStatTimer.isDisposed()) {
      wifiStatTimer.dispose();
    }
  }

  void startWifiStat() {
    KanasConfig config = Kanas.get().getConfig();
    if (config.autoWifiStatEvent()
        && SystemUtils.isInMainProcess(Azeroth.get().getContext())) {
      // Cancelling first keeps a single Wi-Fi timer when the app comes to the foreground again.
      cancelWifiStat();
      wifiStatTimer =
          q.interval(
              SCHEDULER_DELAY_MS, config.wifiStatIntervalMs(), TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.b())
              .subscribe(aLong -> reportWifiStat(aLong), Functions.b());
    }
  }

  private static void reportWifiStat(Long aLong) {
    Kanas.get().addWifiStatEvent();
  }

  /**
   * 前后切换的标志
   */
  public boolean isForeground() {
    return foreground;
  }

  /**
   * add page to page track queue
   *
   * @param page page
   */
  public void addPage(Page page) {
    // Pages wait in pendingPages until a create, start or resume makes the queue ready; only a
    // direct add refreshes the debug view here.
    if (pageQueueReady) {
      currentPage.addPage(page);
    } else {
      pendingPages.add(page);
      return;
    }

    refreshPageInfo();
  }

  private void flushPendingPages() {
    pageQueueReady = true;
    // Drains in insertion order into currentPage, then refreshes the debug view once.
    while (pendingPages.size() > 0) {
      Page page = pendingPages.remove();
      currentPage.addPage(page);
    }
    refreshPageInfo();
  }

  public void setNewSessionEnabled(boolean enabled) {
    this.newSessionEnabled = enabled;
  }

  private void showPageInfo(final Activity activity) {
    // Show the kanas debug layout which displays the info of the current page.
    if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
      return;
    }
    // Posted to the main looper, so the view is attached after this callback returns.
    getMainHandler().post(() -> addPageInfoView(activity));
  }

  private static void addPageInfoView(Activity activity) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    View decorView = activity.getWindow().getDecorView();
    if (decorView == null) {
      return;
    }
    PageInfoView pageInfoView = new PageInfoView(activity);
    ((ViewGroup) decorView).addView(pageInfoView);
    pageInfoView.setId(R.id.kanas_debug_layout_page_info);
    pageInfoView.bringToFront();
  }

  private void refreshPageInfo() {
    if (Boolean.FALSE.equals(Kanas.get().getConfig().showPageInfoView())) {
      return;
    }

    getMainHandler().post(() -> updatePageInfoView());
  }

  private void updatePageInfoView() {
    Activity activity = activityRef == null ? null : activityRef.get();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    View decorView = activity.getWindow().getDecorView();
    if (decorView == null) {
      return;
    }
    PageInfoView pageInfoView =
        (PageInfoView) decorView.findViewById(R.id.kanas_debug_layout_page_info);
    if (pageInfoView != null) {
      pageInfoView.refresh();
    }
  }

  private Handler getMainHandler() {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    return mainHandler;
  }

  private void setCurrentActivity(Activity activity) {
    Activity oldActivity = activityRef == null ? null : activityRef.get();
    // Replaces the reference only when the activity changed or the old one was collected.
    if (oldActivity == null || oldActivity != activity) {
      activityRef = new WeakReference<>(activity);
    }
  }
}
