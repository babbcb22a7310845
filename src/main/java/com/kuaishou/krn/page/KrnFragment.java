/*
 * onCreateView builds a frame that holds the React root, and onViewCreated reads the launch model
 * and starts load(). The RxJava chain in load() ends on the main thread in render on success or in
 * handleError on failure. The rendered flag is set only by render and cleared by release, and it
 * decides whether lifecycle, key, back, intent and activity-result events go to KrnManager's
 * ReactInstanceManager. The loading disposable holds the running chain, and release disposes it so
 * neither callback runs once the page is torn down. The error view sits over the root view and
 * runs load() again when tapped.
 */
package com.kuaishou.krn.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarotro.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.bundle.download.BundleLoader;
import com.kuaishou.krn.context.ExtraInfoProvider;
import com.kuaishou.krn.context.KrnBundleInfo;
import com.kuaishou.krn.delegate.KrnDelegate;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;
import com.kuaishou.krn.model.BundleType;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.krn.widget.react.KrnReactRootView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One KRN page: finds its bundle (installed, else from the startup API), makes sure the JS runtime
 * runs, loads the bundle and renders its component in a KrnReactRootView. Any failure shows an
 * error view (tap to retry) and goes to the host app's exception handler.
 * The launch model comes in the arguments under "rn_launch_model".
 */
public class KrnFragment extends Fragment implements KrnDelegate {
    public static final String KEY_LAUNCH_MODEL = "rn_launch_model";
    /**
     * How long the JS runtime may take to start before the page gives up.
     */
    private static final long RUNTIME_START_TIMEOUT_SECONDS = 10;

    protected KrnReactRootView mContentView;
    private FrameLayout container;
    private TextView errorView;
    private LaunchModel launchModel;
    private KrnBundleInfo krnContext;
    private Disposable loading;
    private boolean rendered;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        mContentView = new KrnReactRootView(inflater.getContext());
        container.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null arguments and a missing key both leave launchModel null, which takes the error path
        // before anything else runs.
        launchModel = getArguments() == null ? null : getArguments().getParcelable(KEY_LAUNCH_MODEL);
        if (launchModel == null) {
            handleError(new IllegalArgumentException("KrnFragment needs a launch model"));
            return;
        }
        // krnContext has to exist before load(), because the chain writes bundle type, meta and
        // runtime state into it.
        krnContext = new KrnBundleInfo(launchModel.getBundleId(), launchModel.getComponentName());
        krnContext.setRequestListener(getListeners());
        mContentView.setBundleId(launchModel.getBundleId());
        mContentView.setKrnDelegate(this);
        // The fragment's own hook runs first, and then the KrnManager listeners get the same
        // object.
        onKrnContextCreated(krnContext);
        getListeners().onBundleInfo(krnContext);
        load();
    }

    /**
     * Called once the page knows the bundle and component it shows.
     */
    public void onKrnContextCreated(KrnBundleInfo krnContext) {
    }

    public KrnBundleInfo getKrnContext() {
        return krnContext;
    }

    @Override
    public KrnBundleInfo getBundleInfo() {
        return krnContext;
    }

    protected void showLoading(ViewGroup container) {
    }

    protected void hideLoading(ViewGroup container) {
    }

    private KrnRequestListener getListeners() {
        return KrnManager.get().getListeners();
    }

    private void load() {
        // On a retry from the error view, the old view is removed and the field cleared, because
        // handleError adds a view only while errorView is null.
        if (errorView != null) {
            container.removeView(errorView);
            errorView = null;
        }
        showLoading(container);
        getListeners().onStart();
        String bundleId = launchModel.getBundleId();
        // A successful query marks the bundle DOWNLOADED, and any query error switches to
        // downloadBundle instead. The chain then starts the runtime and loads meta.bundleFile, and
        // a failure at any step lands in handleError. If ensureRuntimeStarted emits nothing within
        // 10 seconds, timeout fails the chain with a TimeoutException.
        loading = com.kuaishou.krn.bundle.query.BundleLoader.getInstance().query(bundleId)
                .doOnSuccess(meta -> krnContext.setBundleType(BundleType.DOWNLOADED.ordinal()))
                .onErrorResumeNext(t -> downloadBundle(bundleId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(meta -> krnContext.setBundleMeta(meta))
                .flatMap(meta -> com.kuaishou.krn.load.BundleLoader.ensureRuntimeStarted()
                        .timeout(RUNTIME_START_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .map(state -> {
                            // The runtime state's ordinal is recorded and the meta is passed on
                            // unchanged, so the next step can load its bundle file.
                            krnContext.setJsRuntimeStarted(state.ordinal());
                            return meta;
                        }))
                .flatMap(meta -> com.kuaishou.krn.load.BundleLoader.loadBundle(meta.bundleFile).map(done -> meta))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::render, this::handleError);
    }

    private Single<BundleMeta> downloadBundle(String bundleId) {
        // Set before the request starts, so the type already reads DOWNLOADING even if the
        // download then fails.
        krnContext.setBundleType(BundleType.DOWNLOADING.ordinal());
        return BundleLoader.getInstance().loadBundleInfo(bundleId, null);
    }

    private void render(BundleMeta meta) {
        getListeners().onLoad();
        ReactInstanceManager manager = KrnManager.get().getReactInstanceManager();
        // load() delivers here on the main thread.
        mContentView.startReactApplication(manager, launchModel.getComponentName(),
                launchModel.getInitialProperties());
        // Registers this page's info under its root tag, which makes it ExtraInfoProvider's latest
        // entry; release() removes it under the same tag.
        ExtraInfoProvider.put(mContentView.getRootViewTag(), krnContext);
        // From here on managerIfRendered returns the manager, and host events are forwarded to it.
        rendered = true;
        getListeners().onRender();
    }

    @Override
    public void onContentAppeared() {
        hideLoading(container);
        getListeners().onShow();
    }

    @Override
    public void handleError(Throwable throwable) {
        // launchModel is null here when the arguments lacked it, so the bundle id is read
        // null-safely.
        KrnLog.error("KRN page " + (launchModel == null ? null : launchModel.getBundleId()) + " failed", throwable);
        hideLoading(container);
        getListeners().onKrnError(throwable);
        // A RuntimeException while reaching the init params is logged instead of thrown, so the
        // error view below is still shown.
        try {
            KrnManager.get().getInitParams().logException(throwable);
        } catch (RuntimeException notInitialized) {
            KrnLog.error("KRN is not initialized", notInitialized);
        }
        // container is null if this runs before onCreateView, and an error view that already
        // exists is kept, not stacked.
        if (container != null && errorView == null) {
            errorView = new TextView(container.getContext());
            errorView.setText(R.string.krn_page_load_failed);
            errorView.setOnClickListener(v -> load());
            container.addView(errorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
        }
    }

    @Override
    public void release() {
        // Disposing the chain keeps render or handleError from running on a page that is being
        // released.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        // Only a rendered page has a root to unmount and a tag in ExtraInfoProvider, and clearing
        // the flag makes a second release do nothing.
        if (rendered) {
            ExtraInfoProvider.remove(mContentView.getRootViewTag());
            mContentView.unmountReactApplication();
            rendered = false;
        }
    }

    private ReactInstanceManager managerIfRendered() {
        return rendered ? KrnManager.get().getReactInstanceManager() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ReactInstanceManager manager = managerIfRendered();
        Activity activity = getActivity();
        if (manager != null && activity != null) {
            // The activity is passed as the back-button handler only if it implements
            // DefaultHardwareBackBtnHandler, and null is passed otherwise.
            manager.onHostResume(activity, activity instanceof DefaultHardwareBackBtnHandler
                    ? (DefaultHardwareBackBtnHandler) activity : null);
        }
        getListeners().onResume2();
    }

    @Override
    public void onPause() {
        super.onPause();
        ReactInstanceManager manager = managerIfRendered();
        if (manager != null && getActivity() != null) {
            manager.onHostPause(getActivity());
        }
        getListeners().onPause2();
    }

    @Override
    public void onDestroy() {
        // The manager is fetched before release(), because release clears rendered, after which
        // managerIfRendered would return null and onHostDestroy would be skipped.
        ReactInstanceManager manager = managerIfRendered();
        release();
        if (manager != null && getActivity() != null) {
            manager.onHostDestroy(getActivity());
        }
        getListeners().onStop();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReactInstanceManager manager = managerIfRendered();
        if (manager != null) {
            manager.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ReactInstanceManager manager = managerIfRendered();
        // With a rendered page, releasing the menu key opens React Native's developer options
        // dialog and consumes the event, and every other key returns false.
        if (manager != null && keyCode == KeyEvent.KEYCODE_MENU) {
            manager.showDevOptionsDialog();
            return true;
        }
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * True when React Native takes the back press (it then calls the activity's
     * invokeDefaultOnBackPressed if JS does not handle it).
     */
    public boolean onBackPressed() {
        ReactInstanceManager manager = managerIfRendered();
        if (manager != null) {
            manager.onBackPressed();
            return true;
        }
        return false;
    }

    public boolean onNewIntent(Intent intent) {
        ReactInstanceManager manager = managerIfRendered();
        if (manager != null) {
            manager.onNewIntent(intent);
            return true;
        }
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        ReactInstanceManager manager = managerIfRendered();
        if (manager != null) {
            manager.onWindowFocusChange(hasFocus);
        }
    }

    private PermissionListener permissionListener;

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // Only one listener is kept, so a second request replaces the first before its result
        // arrives.
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener is cleared only when it reports the result as handled, and otherwise it
        // stays for later results.
        if (permissionListener != null
                && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
