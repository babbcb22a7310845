/*
 * Shows a text toast either as a view inside the current Activity's window or, when no Activity is
 * at hand, as a system Toast. create passes the builder through the interceptor chain, builds a
 * Toast2 whose constructor inflates the view, and show enqueues it on the ToastQueue singleton.
 * The queue's onShow and onHide callbacks post messages to a main-thread handler, which calls
 * showView or onHide. The queue's hide timeout starts only after the enter animation ends
 * (dismissFromQueue), and removeView2 cancels the queue record so the next pending toast can show.
 * currentToast weakly tracks the toast on screen for reshowInActivity.
 */
package com.kwai.library.widget.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.ContextProvider;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupUtils;
import com.velbeno.utility.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在Activity窗口内显示的Toast，没有Activity时使用系统Toast。
 */
public class Toast2 {
  // WeakRef 防止内存泄漏
  @Nullable
  protected static WeakReference<Toast2> currentToast;

  /**
   * Template that getDefaultBuilder copies for every factory call; it must be set before any toast
   * is made, or copy() is called on null.
   */
  @Nullable
  private static Builder defaultBuilder;

  private static final List<Interceptor2> interceptors = new ArrayList<Interceptor2>();
  /**
   * Minimum remaining display time in milliseconds that makes a toast worth reshowing in a newly
   * started Activity.
   */
  private static long reshowDelay = 1000;

  protected final Builder builder;
  protected final ToastQueue.Callback2 queueCallback;
  /**
   * Runs on the main looper, so queue callbacks fired from any thread end up touching views on the
   * UI thread.
   */
  protected final static Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case TOAST_SHOW:
          ((Toast2) msg.obj).showView();
          return true;
        case TOAST_HIDE:
          ((Toast2) msg.obj).onHide();
          return true;
      }
      return false;
    }
  });

  protected ViewGroup container;
  protected View view;

  /**
   * Elapsed-realtime stamp taken when the view is attached; getElapsedTime measures against it,
   * and it stays 0 on the system Toast path.
   */
  protected long showStartTime;

  private static final int TOAST_SHOW = 0;
  private static final int TOAST_HIDE = 1;

  /**
   * Once a builder is stored, later calls are ignored; a null argument leaves the slot empty for a
   * later call.
   */
  public static void setDefaultBuilder(Builder toastBuilder) {
    if (null != defaultBuilder) {
      return;
    }
    defaultBuilder = toastBuilder;
  }

  protected Toast2(Builder builder) {
    this.builder = builder;
    // The queue keys its records on this callback object by identity, so one Toast2 maps to
    // exactly one queue record.
    this.queueCallback = new ToastQueue.Callback2() {
      @Override
      public void onShow() {
        handler.sendMessage(handler.obtainMessage(TOAST_SHOW, Toast2.this));
      }

      @Override
      public void onHide() {
        handler.sendMessage(handler.obtainMessage(TOAST_HIDE, Toast2.this));
      }
    };
    initViews();
  }

  @NonNull
  public static Builder getDefaultBuilder() {
    return defaultBuilder.copy();
  }

  /**
   * 切换到其他Activity时，若剩余显示时间超过阈值，则在新的Activity中以剩余时间重新显示当前Toast
   */
  public static void reshowInActivity(Activity activity) {
    Toast2 current = getCurrent();
    // Example: duration 0 means 2000 ms; after 600 ms elapsed, 1400 ms remain, which is over the
    // 1000 ms threshold, so a new toast is made for 1400 ms.
    if (current != null && current.builder.reshowable) {
      long remaining = current.getDuration() - current.getElapsedTime();
      if (current.getContext() != activity && remaining > reshowDelay) {
        // getBuilder returns a copy, so clearing the container and swapping the activity here
        // leaves the shown toast's own builder untouched.
        Builder builder = current.getBuilder().setContainer(null);
        if (builder.getActivity() != null) {
          builder.setActivity(activity);
        }
        // The new toast's enqueue makes the queue hide this one; with no exit animator, its view
        // is removed at once instead of fading out over the reshown copy.
        current.clearExitAnimator();
        create(builder.setEnterAnimator(null).setDuration((int) remaining));
      }
    }
  }

  @Nullable
  public static Toast2 getCurrent() {
    return currentToast != null ? currentToast.get() : null;
  }

  @NonNull
  public static <T extends Toast2> T create(@NonNull Builder builder) {
    // The chain gets an unmodifiable view of the static interceptor list, so interceptors cannot
    // add or remove entries while running.
    return new InterceptorChain(Collections.unmodifiableList(interceptors), builder)
                   .proceed2(builder)
                   .build()
                   .show();
  }

  public boolean isShowing() {
    return ToastQueue.getInstance().isQueued(queueCallback);
  }

  @NonNull
  public Builder getBuilder() {
    return builder.copy();
  }

  @NonNull
  public Context getContext() {
    return view.getContext();
  }

  public void clearExitAnimator() {
    builder.exitAnimator = null;
  }

  public long getDuration() {
    // Same mapping as ToastQueue.scheduleTimeout: -1 is 1500 ms, 0 (the builder default) is 2000
    // ms, any other value is returned as is, so -2 yields -2.
    if (builder.duration == -1) {
      return 1500;
    } else if (builder.duration == 0) {
      return 2000;
    }
    return builder.duration;
  }

  public long getElapsedTime() {
    return SystemClock.elapsedRealtime() - showStartTime;
  }

  @NonNull
  private <T extends Toast2> T show() {
    // A null or empty text never reaches the queue; the Toast2 is still returned but never shows.
    if (!TextUtils.isEmpty(builder.text)) {
      PopupUtils.runOnUiThread(() -> enqueue());
    }
    return (T) this;
  }

  private void enqueue() {
    ToastQueue.getInstance().enqueue(builder.duration, queueCallback);
  }

  private void initViews() {
    Context context = ContextProvider.getContext();
    container = new FrameLayout(context);
    // Inflating against the FrameLayout gives the layout its parent's layout params without
    // attaching it; showView attaches it later.
    view = LayoutInflater.from(context).inflate(builder.layoutRes, container, false);
  }

  private void showView() {
    Context context = (builder.getActivity() != null
      ? builder.getActivity()
      : ContextProvider.getContext());

    // Falls back to a centered short system Toast when neither the builder nor the context
    // provider supplies an Activity.
    if (!(context instanceof Activity)) {
      Toast toast;
      toast = Toast.makeText(context, builder.text, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      // Starts the queue timeout right away, since no view or enter animation is involved on this
      // path.
      dismissFromQueue();
      return;
    }
    showStartTime = SystemClock.elapsedRealtime();
    currentToast = new WeakReference<>(this);
    findContainer((Activity) context).addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Listeners are registered before the view joins the container, so the first global layout
    // pass is not missed.
    addListeners();
    container.addView(view);
    // A builder background overrides the one from the inflated layout; when neither exists the
    // view keeps no background.
    Drawable drawable = builder.background != null ? builder.background : view.getBackground();

    if (!applyRoundedBackground(context, drawable, view)) {
      if (drawable != null) {
        view.setBackground(drawable);
      }
    }

    ImageView icon = view.findViewById(R.id.toast_icon);
    if (null != icon && null != builder.icon) {
      icon.setImageDrawable(builder.icon);
      icon.setVisibility(View.VISIBLE);
    }

    TextView text = view.findViewById(R.id.toast_text);
    if (null != text) {
      text.setText(builder.text);
      text.setVisibility(View.VISIBLE);
    }
    if (builder.announce) {
      view.announceForAccessibility(builder.text);
    }
    if (builder.addedListener != null) {
      builder.addedListener.onViewAdded(view, builder);
    }
  }

  private boolean applyRoundedBackground(Context context, Drawable bg, View toastView) {
    boolean done = false;
    if (toastView != null && bg != null) {
      Drawable.ConstantState constantState = bg.getConstantState();
      // The drawable is rebuilt from its constant state and mutated so that changing the corner
      // radius does not alter other drawables sharing that state; anything that is not a
      // GradientDrawable returns false and is set unmodified by the caller.
      Drawable newDrawable = constantState != null ? constantState.newDrawable().mutate() : null;
      if (newDrawable instanceof GradientDrawable) {
        GradientDrawable drawable = (GradientDrawable) newDrawable;
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.toast_corner_radius));
        toastView.setBackground(drawable);
        done = true;
        Log.debug("KSToast", "adaptRoundedCornerBackground() ");
      }
    }
    return done;
  }

  private void addListeners() {
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // Removing itself first makes this run once, on the first layout after attaching.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (null != builder.enterAnimator) {
          startEnterAnimation();
        } else {
          // With no enter animator the hide timeout starts immediately; otherwise
          // startEnterAnimation starts it when the animation ends.
          dismissFromQueue();
        }
      }
    });

    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {

      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        // If the window goes away while the toast is still queued, removal is posted so the queue
        // record is cancelled and the next pending toast can show.
        if (isShowing()) {
          handler.post(() -> removeFromWindow());
        }
      }

      private void removeFromWindow() {
        removeView2();
      }
    });
  }

  private ViewGroup findContainer(@NonNull Activity activity) {
    // An explicit builder container wins; otherwise the topmost dialog fragment's container is
    // used so the toast shows above the dialog, and failing that the Activity's decor view.
    if (builder.container == null) {
      DialogFragment topFrag = PopupUtils.getTopDialogFragment();
      ViewGroup topFragVg = null;
      if (topFrag != null) {
        topFragVg = PopupUtils.getDialogContainer(topFrag);
      }
      if (null == topFragVg) {
        return (ViewGroup) activity.getWindow().getDecorView();
      } else {
        return topFragVg;
      }
    } else {
      return builder.container;
    }
  }

  private void onHide() {
    // Cleared on every hide, so reshowInActivity finds no current toast once hiding has begun.
    Toast2.currentToast = null;
    if (null != builder.exitAnimator) {
      startExitAnimation();
    } else {
      removeView2();
    }
  }

  private void startEnterAnimation() {
    builder.enterAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        dismissFromQueue();
      }
    });
  }

  private void startExitAnimation() {
    builder.exitAnimator.onStartAnimator(view, new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        removeView2();
      }
    });
  }

  private void dismissFromQueue() {
    ToastQueue.getInstance().refreshTimeout(queueCallback);
  }

  private void removeView2() {
    // Cancelling only acts if this toast is still the queue's current record; it then lets any
    // pending toast show.
    ToastQueue.getInstance().cancel(queueCallback);
    ViewParent parent = container.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(container);
    }
    if (builder.removedListener != null) {
      builder.removedListener.onViewRemoved(view);
    }
  }

  /**
   * Mutable settings for one toast; copy() is a shallow clone, so drawables, listeners and views
   * are shared between copies.
   */
  public static class Builder implements Cloneable {
    protected CharSequence text;
    @Nullable
    protected Activity activity;
    protected Drawable icon;
    protected Drawable background;
    @LayoutRes
    protected int layoutRes = R.layout.toast_layout;
    /**
     * Toast.LENGTH_SHORT is 0, which Toast2 and ToastQueue turn into 2000 ms.
     */
    protected int duration = Toast.LENGTH_SHORT;

    @Nullable
    protected ViewGroup container;

    protected ViewAddedListener addedListener;

    protected ViewRemovedListener removedListener;

    /**
     * Each new Builder asks Toasts for fresh enter and exit animator callbacks; setting either to
     * null skips that animation.
     */
    @Nullable
    protected PopupInterface.AnimatorCallback enterAnimator = Toasts.getShowAnimator();
    @Nullable
    protected PopupInterface.AnimatorCallback exitAnimator = Toasts.getHideAnimator();

    protected boolean reshowable = true;

    protected boolean announce = true;

    @NonNull
    public Object clone() throws CloneNotSupportedException {
      return copy();
    }

    @NonNull
    public Builder copy() {
      Builder copy = null;
      try {
        // If cloning fails, a fresh Builder with default values is returned, so every field set on
        // this builder is lost.
        copy = (Builder) super.clone();
      } catch (Exception ignored) {
        copy = new Builder();
      }
      return copy;
    }

    public Toast2 build() {
      return new Toast2(this);
    }

    public <T extends Builder> T setReshowable(boolean reshowable) {
      this.reshowable = reshowable;
      return (T) this;
    }

    public <T extends Builder> T setAnnounce(boolean announce) {
      this.announce = announce;
      return (T) this;
    }

    public CharSequence getText() {
      return text;
    }

    public <T extends Builder> T setText(CharSequence text) {
      this.text = text;
      return (T) this;
    }

    /**
     * @param duration 显示时间（毫秒）。-1 为1500ms，0 为2000ms，-2 表示不自动隐藏。
     */
    public <T extends Builder> T setDuration(int duration) {
      this.duration = duration;
      return (T) this;
    }

    public <T extends Builder> T setActivity(@Nullable Activity activity) {
      this.activity = activity;
      return (T) this;
    }

    @Nullable public Activity getActivity() {
      return activity;
    }

    public Drawable getIcon() {
      return icon;
    }

    public <T extends Builder> T setIcon(Drawable icon) {
      this.icon = icon;
      return (T) this;
    }

    public <T extends Builder> T setContainer(@Nullable ViewGroup container) {
      this.container = container;
      return (T) this;
    }

    public <T extends Builder> T setAddedListener(ViewAddedListener addedListener) {
      this.addedListener = addedListener;
      return (T) this;
    }

    public <T extends Builder> T setEnterAnimator(@Nullable PopupInterface.AnimatorCallback enterAnimator) {
      this.enterAnimator = enterAnimator;
      return (T) this;
    }
  }

  public interface ViewRemovedListener {
    void onViewRemoved(View v);
  }

  public interface ViewAddedListener {
    void onViewAdded(View v, Builder builder);
  }
}
