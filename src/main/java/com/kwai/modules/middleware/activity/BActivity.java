/*
 * Base activity that, unless a subclass uses the system content view, inflates a shared layout
 * with a toolbar and routes setContentView and addContentView into its content frame. It sets up
 * optional notch handling and passes back presses to listeners newest first. When no listener
 * takes the press, it starts a root intent or uses the default behaviour. Activity results go to
 * per-request callbacks and then to every fragment, and the CompositeDisposable is disposed in
 * onDestroy.
 */
package com.kwai.modules.middleware.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.kwai.common.android.ActivityUtils;
import com.kwai.common.android.OSUtils;
import com.kwai.common.android.StatusBarUtil;
import com.kwai.common.util.CollectionUtils;
import com.kwai.common.android.result.ActivityResultListener;
import com.kwai.modules.arch.observer.DisposableProvider;
import com.kwai.modules.middleware.ResourceIds;
import com.kwai.modules.middleware.provider.ValueProvider;
import com.taltarex.notchfit.args.NotchScreenType;
import com.taltarex.notchfit.args.NotchResult;
import com.taltarex.notchfit.detect.NotchChangeListener;
import com.taltarex.notchfit.detect.NotchFit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class BActivity
        extends AppCompatActivity
        implements DisposableProvider, ValueProvider, NotchChangeListener {

    /**
     * Null in system-content-view mode, so the title methods skip it.
     */
    private Toolbar mToolbar;
    /**
     * Holds all content set through the overrides below; null in system mode, where those
     * overrides go to the superclass.
     */
    private FrameLayout mContentFrame;
    protected NotchFit mNotchFit;
    /**
     * Kept in add order without duplicates; dispatch walks from the end, so the listener added
     * last is asked first.
     */
    private List<BackPressListener> mBackPressListeners = new ArrayList<>();
    /**
     * Keyed by request code; onActivityResult removes an entry when its code arrives, so each
     * callback fires at most once.
     */
    private SparseArray<ActivityResultListener> mActivityResultCallbacks = new SparseArray<>();
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base layout goes through super.setContentView because this class's override would
        // try to inflate into a content frame that does not exist yet.
        if (!useSystemContentView()) {
            super.setContentView(ResourceIds.LayoutIds.activity_base_layout);
            mToolbar = (Toolbar) findViewById(ResourceIds.Ids.toolbar);
            mContentFrame = (FrameLayout) findViewById(ResourceIds.Ids.content_frame);
            setSupportActionBar(mToolbar);

            // The home button shows as up, and a tap on it arrives in onOptionsItemSelected as
            // android.R.id.home.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        // Created for every activity, whether or not notch handling is enabled.
        mNotchFit = new NotchFit(this);
        if (isNotchEnabled()) {
            setupNotch();
        }
    }

    /**
     * Full screen is the default mode; translucent is chosen only when the OSUtils brand check and
     * the notch check both pass, and then the status bar flags are reset to an immersive layout
     * with the themed status bar.
     */
    protected void setupNotch() {
        NotchScreenType notchScreenType = NotchScreenType.FULL_SCREEN;
        if ((OSUtils.isVivo() && NotchFit.isNotch(this))) {
            notchScreenType = NotchScreenType.TRANSLUCENT;
        }

        com.taltarex.notchfit.NotchFit.fit(this, notchScreenType,
                info -> handleNotchInfo(info));

        if (notchScreenType == NotchScreenType.TRANSLUCENT) {
            // 清除Translucent Flag
            StatusBarUtil.clearTranslucentFlag(this);
            // 设置沉浸
            StatusBarUtil.setImmersive(this);
            // 清除冲突Flag
            ActivityUtils.clearTranslucentStatus(this);
            // 设置StatusBar主题色
            StatusBarUtil.setStatusBarTheme(this, true);
        }
    }

    protected boolean isNotchEnabled() {
        return false;
    }

    /**
     * Called by the notch library with its detection result; on a notched screen the content is
     * pushed below the status bar through applyNotchStatusBar(false).
     */
    private void handleNotchInfo(NotchResult notchProperty) {
        if (notchProperty.isNotch()) {
            applyNotchStatusBar(false);
        }
    }

    /**
     * Does nothing unless shouldApplyNotchPadding returns true; false shifts the content view down
     * by the status bar height, and true only sets the status bar theme on a notched screen at API
     * 23 or higher.
     */
    protected void applyNotchStatusBar(boolean enable) {
        if (!shouldApplyNotchPadding()) {
            return;
        }
        if (enable) {
            if (NotchFit.isNotch(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setStatusBarTheme(this, true);
            }
        } else {
            applyNotchMargin(findViewById(android.R.id.content), 8);
        }
    }

    protected boolean shouldApplyNotchPadding() {
        return false;
    }

    // gravity 8 adds the status bar height as top margin, 4 as top padding, 0 does nothing
    protected void applyNotchMargin(View rootView, int gravity) {
        if (NotchFit.isNotch(this) && gravity != 0) {
            if (gravity == 8) {
                int statusBarHeight = NotchFit.getStatusBarHeight(this);
                // Assumes the root view's layout params are MarginLayoutParams; the height is
                // added to the existing margin, so a 10 px margin with a 24 px status bar becomes
                // 34, and 58 after a second call.
                ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                lp.topMargin += statusBarHeight;
                rootView.setLayoutParams(lp);
            } else if (gravity == 4) {
                int statusBarHeight = NotchFit.getStatusBarHeight(this);
                rootView.setPadding(rootView.getPaddingLeft(),
                        rootView.getPaddingTop() + statusBarHeight,
                        rootView.getPaddingRight(), rootView.getPaddingBottom());
            }
        }
    }

    @Override
    public void onNotchChanged(boolean value) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The callback is looked up and removed before it runs, so one registration handles one
        // result.
        ActivityResultListener callback = mActivityResultCallbacks.get(requestCode);
        mActivityResultCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }

        // Every fragment the manager holds then gets the result too, whatever the request code,
        // including a result already handled above.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (Fragment frag : fragments) {
                frag.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    protected abstract boolean useSystemContentView();

    /**
     * In framed mode, the new layout replaces whatever the frame held; without a frame the call
     * does nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (!useSystemContentView()) {
            if (mContentFrame != null) {
                mContentFrame.removeAllViews();
                getLayoutInflater().inflate(layoutResID, mContentFrame);
            }
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (!useSystemContentView()) {
            if (mContentFrame != null) {
                mContentFrame.removeAllViews();
                mContentFrame.addView(view);
            }
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!useSystemContentView()) {
            if (mContentFrame != null) {
                mContentFrame.removeAllViews();
                mContentFrame.addView(view, params);
            }
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * Unlike the setContentView overrides, this adds to the frame without clearing it.
     */
    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        if (!useSystemContentView()) {
            if (mContentFrame != null) {
                mContentFrame.addView(view, params);
            }
        } else {
            super.addContentView(view, params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button acts like a back press with fromKey false, so listeners can tell
        // it apart from the back key.
        if (item.getItemId() == android.R.id.home) {
            handleBackPressed(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Final, so subclasses cannot skip the matching toolbar update.
     */
    @Override
    public final void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        if (mToolbar != null) {
            mToolbar.setTitleTextColor(textColor);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        if (mToolbar != null) {
            mToolbar.setTitle(titleId);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed(true);
    }

    /**
     * Listeners are asked first. If none takes the press and this is the task root with a non-null
     * getRootIntent, that intent is started and this activity finished; otherwise the default back
     * handling runs. An Exception anywhere here is printed and swallowed.
     */
    protected void handleBackPressed(boolean fromKey) {
        try {
            if (!dispatchBackPressed(fromKey)) {
                if (isTaskRoot()) {
                    Intent intent = getRootIntent();
                    if (intent != null) {
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
                // 直接调用父类的onBackPressed方法
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default null keeps normal back handling at the task root; override it to open another
     * screen there instead.
     */
    protected Intent getRootIntent() {
        return null;
    }

    /**
     * Returns true at the first listener, newest first, that intercepts: with A then B added, B is
     * asked first, and A only if B returns false.
     */
    protected boolean dispatchBackPressed(boolean fromKey) {
        if (mBackPressListeners.isEmpty()) {
            return false;
        }
        ListIterator<BackPressListener> li =
                mBackPressListeners.listIterator(mBackPressListeners.size());
        while (li.hasPrevious()) {
            if (li.previous().onBackPressIntercepted(fromKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing first moves an existing listener to the end, making it the newest and first asked.
     */
    public final void addListener(BackPressListener listener) {
        mBackPressListeners.remove(listener);
        mBackPressListeners.add(listener);
    }

    public final void removeListener(BackPressListener listener) {
        mBackPressListeners.remove(listener);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return mDisposables;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends every subscription added to getDisposables; CompositeDisposable disposes anything
        // added after this at once.
        mDisposables.dispose();
    }

    /**
     * Return true from onBackPressIntercepted to take the press; fromKey is true for the back key
     * and false for the toolbar up button.
     */
    public interface BackPressListener {

        boolean onBackPressIntercepted(boolean fromKey);

    }

}
