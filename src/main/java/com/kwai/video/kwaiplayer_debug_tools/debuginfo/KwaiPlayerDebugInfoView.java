/*
 * Shows player debug info as an overlay: a Timer thread pulls a DebugInfo from the provider given
 * to startMonitor and posts it to the UI thread, where render picks the live or VOD view holder by
 * the info's isLive flag, switches to it and hands it the data. The visible-or-hidden state is
 * static, so the toggle button's choice is shared by every instance. A long press on the toggle
 * copies the last rendered info to the clipboard as pretty-printed JSON. startMonitor starts the
 * polling and stopMonitor cancels it and resets the current holder.
 */
package com.kwai.video.kwaiplayer_debug_tools.debuginfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kwai.player.debuginfo.DebugInfoProvider;
import com.kwai.player.debuginfo.model.DebugInfo;
import com.kwai.video.kwaiplayer_debug_tools.R;

import java.util.Timer;
import java.util.TimerTask;

public class KwaiPlayerDebugInfoView extends FrameLayout {
  private static final String TAG = "KwaiPlayerDebugInfoView";
  private String mAppPlayRetryInfo;
  private String mExtraAppInfo;
  private Timer mTimer;
  /**
   * Default period; startMonitor overwrites it before each timer start (1000 ms for live, 300 ms
   * otherwise), and switchToViewHolder passes it to a newly selected holder.
   */
  private long mReportIntervalMs = 300;
  private DebugInfoProvider mDebugInfoProvider;
  private LiveViewHodler mLiveViewHolder;
  private VodViewHolder mVodViewHolder;
  @BindView(R.id.tv_switch_mode)
  TextView mBtnSwitchMode;
  /**
   * Static, so a toggle on one view carries over to all other instances and to views created
   * later; it starts as shown.
   */
  private static boolean sIsShown = true;
  private DefaultViewHolder mCurrentViewHolder;
  View mRootView;
  /**
   * Kept so getDebugInfoSnapshot can serialize the most recent frame when the toggle is
   * long-pressed.
   */
  private DebugInfo mLastKwaiPlayerDebugInfo;
  /**
   * Read from the toggleButtonYOffset attribute in pixels; 0 means the layout's own top margin is
   * kept.
   */
  float mAttrToggleButtonYOffset;

  /**
   * Writes a static field of VodViewHolder, so the value is shared by every VodViewHolder
   * instance.
   */
  public static void useDemoMode() {
    VodViewHolder.sVodViewStatus = 2;
  }

  public KwaiPlayerDebugInfoView(Context context) {
    this(context, null);
  }

  public KwaiPlayerDebugInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The order matters: the layout must be inflated before ButterKnife binds tv_switch_mode, and
   * initAttrs must run before initSwitchButton reads the offset. resetViews does nothing here
   * because no holder is selected yet.
   */
  public KwaiPlayerDebugInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mRootView = LayoutInflater.from(context).inflate(R.layout.kwai_player_debug_info_root, this);
    ButterKnife.bind(this);
    initAttrs(attrs);
    initSwitchButton();
    mVodViewHolder = new VodViewHolder(getContext(), mRootView, attrs);
    mLiveViewHolder = new LiveViewHodler(getContext(), mRootView, attrs);
    resetViews();
  }

  private void initAttrs(AttributeSet attrs) {
    // attrs is null when the view is built from code, leaving the offset at 0.
    if (attrs == null) {
      return;
    }
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KwaiPlayerDebugInfoView);
    try {
      mAttrToggleButtonYOffset = typedArray.getDimension(R.styleable.KwaiPlayerDebugInfoView_toggleButtonYOffset, 0.f);
    } finally {
      // Recycled in finally so the TypedArray is returned even if getDimension throws.
      typedArray.recycle();
    }

  }

  private void initSwitchButton() {
    // The label follows the static flag, which another instance may already have flipped.
    mBtnSwitchMode.setText(sIsShown ? "关" : "开");
    mBtnSwitchMode.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the holder in use is updated now; a holder selected later picks up the flag in
        // switchToViewHolder.
        sIsShown = !sIsShown;
        mBtnSwitchMode.setText(sIsShown ? "关" : "开");
        if (mCurrentViewHolder != null) {
          mCurrentViewHolder.setShow(sIsShown);
        }
      }
    });
    mBtnSwitchMode.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returning true consumes the gesture, so the click listener does not also flip
        // visibility.
        copyDebugInfoToPasteBoard();
        // 表明事件已经被处理，之后不会调用View的onClick
        return true;
      }
    });
    if (mAttrToggleButtonYOffset != 0) {
      final FrameLayout.LayoutParams layoutParams = (LayoutParams) mBtnSwitchMode.getLayoutParams();
      if (layoutParams != null) {
        // Only the top margin is replaced; the float is truncated, so an offset of 24.6 px becomes
        // 24.
        layoutParams.setMargins(layoutParams.leftMargin, (int)mAttrToggleButtonYOffset, layoutParams.rightMargin, layoutParams.bottomMargin);
      }
    }
  }

  /**
   * The failure toast appears only when no clipboard service is available; before any render the
   * snapshot is "N/A", which is copied and reported as success.
   */
  private void copyDebugInfoToPasteBoard() {
    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("", getDebugInfoSnapshot());
    String toastContent = "DebugInfo信息为空，复制失败";
    if (clipboardManager != null) {
      clipboardManager.setPrimaryClip(clipData);
      toastContent = "复制debugInfo成功，快发给接锅侠们定位Bug吧~";
    }
    Toast.makeText(getContext(), toastContent, Toast.LENGTH_SHORT).show();
  }

  /**
   * On a change of holder, the old one is hidden and the new one is reset, given the period and
   * synced to the static flag. The extra and retry strings are pushed on every call, so setter
   * changes reach the holder at the next render.
   */
  private void switchToViewHolder(DefaultViewHolder viewHolder) {
    if (viewHolder != mCurrentViewHolder) {
      if (mCurrentViewHolder != null) {
        mCurrentViewHolder.setShow(false);
      }
      mCurrentViewHolder = viewHolder;
      if (mCurrentViewHolder != null) {
        mCurrentViewHolder.reset();
        mCurrentViewHolder.setReportIntervalMs(mReportIntervalMs);
        if (sIsShown != mCurrentViewHolder.isShown()) {
          mCurrentViewHolder.setShow(sIsShown);
        }
      }
    }
    if (mCurrentViewHolder != null) {
      mCurrentViewHolder.setExtraAppInfo(mExtraAppInfo);
      mCurrentViewHolder.setAppPlayRetryInfo(mAppPlayRetryInfo);
    }
  }

  /**
   * Null info is ignored and leaves the last snapshot unchanged.
   */
  public void render(DebugInfo kwaiPlayerDebugInfo) {
    if (kwaiPlayerDebugInfo == null) {
      return;
    }
    boolean isLive = kwaiPlayerDebugInfo.isLive();
    DefaultViewHolder viewHolder = isLive ? mLiveViewHolder : mVodViewHolder;
    if (isLive) {
      stopHodorMonitor();
    }
    switchToViewHolder(viewHolder);
    if (mCurrentViewHolder != null) {
      mCurrentViewHolder.render(kwaiPlayerDebugInfo);
    }
    // Stored after rendering so the snapshot matches what was last shown.
    mLastKwaiPlayerDebugInfo = kwaiPlayerDebugInfo;
  }

  public void resetViews() {
    if (mCurrentViewHolder != null) {
      mCurrentViewHolder.reset();
    }

  }

  public String getDebugInfoSnapshot() {
    if (mLastKwaiPlayerDebugInfo != null) {
      GsonBuilder gsonBuilder = new GsonBuilder().setPrettyPrinting();
      Gson gson = gsonBuilder.create();
      return gson.toJson(mLastKwaiPlayerDebugInfo);
    } else {
      return "N/A";
    }
  }

  /**
   * Only stored; it reaches the holder on the next render through switchToViewHolder.
   */
  public void setExtraAppInfo(String extraAppInfo) {
    mExtraAppInfo = extraAppInfo;
  }

  public void setAppPlayRetryInfo(String appPlayRetryInfo) {
    mAppPlayRetryInfo = appPlayRetryInfo;
  }

  /**
   * Synchronized with stopMonitor. Any running timer is cancelled first, so only one polls at a
   * time, and the provider is queried once on the caller's thread to choose the period.
   */
  public synchronized void startMonitor(DebugInfoProvider debugInfoProvider) {
    if (debugInfoProvider == null) {
      return;
    }
    stopTimer();
    mDebugInfoProvider = debugInfoProvider;
    if (mDebugInfoProvider.getDebugInfo().isLive()) {
      mReportIntervalMs = 1000;
    } else {
      mReportIntervalMs = 300;
    }
    startTimer();
  }

  /**
   * The current holder and the last info are kept, so getDebugInfoSnapshot still returns the last
   * frame after stopping.
   */
  public synchronized void stopMonitor() {
    stopTimer();
    mDebugInfoProvider = null;
    resetViews();
  }


  /**
   * The first run is immediate (delay 0), then repeats with fixed delay mReportIntervalMs.
   * Rendering is posted because views must be touched on the UI thread, and exceptions are caught
   * because one escaping a TimerTask would kill the Timer thread.
   */
  private void startTimer() {
    mTimer = new Timer();
    mTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        try {
          final DebugInfo debugInfo = mDebugInfoProvider.getDebugInfo();
          if (debugInfo != null) {
            KwaiPlayerDebugInfoView.this.post(new Runnable() {
              @Override
              public void run() {
                render(debugInfo);
              }
            });
          }
        } catch (Exception e) {
          Log.e(TAG, "exception happend in Timer:" +  e);
        }
      }
    }, 0, mReportIntervalMs);
  }

  private void stopTimer() {
    if (mTimer != null) {
      // A render already posted to the UI thread may still run after cancelling.
      mTimer.cancel();
      mTimer = null;
    }
  }

  @Deprecated
  public void startHodorMonitor() {

  }

  @Deprecated
  public void stopHodorMonitor() {

  }

}
