/*
 * Relays every KrnRequestListener callback to the registered listeners on the UI thread. Each
 * callback wraps its arguments in a ListenerAction and passes it to dispatch, which runs it at
 * once when already on the UI thread and otherwise posts it there. Delivery is therefore
 * synchronous or deferred depending on the caller's thread. Listeners can be added or removed from
 * any thread while a dispatch is iterating.
 */
package com.kuaishou.krn.listener;

import com.facebook.react.bridge.UiThreadUtil;
import com.kuaishou.krn.KrnManager;
import com.kuaishou.krn.context.KrnBundleInfo;
import com.kuaishou.krn.exception.KrnException;
import com.kuaishou.krn.log.KrnLog;
import com.kuaishou.krn.model.BundleMeta;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * {@link KrnRequestListener}的转发
 */
public class ForwardingKrnRequestListener implements KrnRequestListener {
    /**
     * 使用CopyOnWriteArrayList能确保同步状态，不需要加锁
     */
    private final List<KrnRequestListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(KrnRequestListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already present (by equals) is not added again, so it gets one call per
        // event; null is ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(KrnRequestListener listener) {
        if (listener == null) {
            return;
        }
        // Removes by equals, and an unregistered listener is a no-op; a dispatch already iterating
        // keeps its snapshot, so the removed listener may still receive that one event.
        listeners.remove(listener);
    }

    @Override
    public void onBundleInfo(KrnBundleInfo bundleInfo) {
        // Arguments are captured in the lambda, so a posted dispatch delivers these same
        // references even when it runs later.
        dispatch(bundleInfoListener -> bundleInfoListener.onBundleInfo(bundleInfo));
    }

    @Override
    public void onStart() {
        dispatch(KrnRequestListener::onStart);
    }

    @Override
    public void onLoad() {
        dispatch(KrnRequestListener::onLoad);
    }

    @Override
    public void onDestroy2() {
        dispatch(KrnRequestListener::onDestroy2);
    }

    @Override
    public void onRender() {
        dispatch(KrnRequestListener::onRender);
    }

    @Override
    public void onKrnError(Throwable throwable) {
        dispatch(krnErrorListener -> krnErrorListener.onKrnError(throwable));
    }

    @Override
    public void onBundleStart(BundleMeta bundleMeta) {
        dispatch(requestListener -> requestListener.onBundleStart(bundleMeta));
    }

    @Override
    public void onBundleSuccess(BundleMeta bundleMeta) {
        dispatch(bundleMetaListener -> bundleMetaListener.onBundleSuccess(bundleMeta));
    }

    @Override
    public void onBundleLoadError(BundleMeta bundleMeta, Throwable throwable) {
        dispatch(requestListener -> requestListener.onBundleLoadError(bundleMeta, throwable));
    }

    @Override
    public void onBundleCached(BundleMeta bundleMeta) {
        dispatch(requestListener -> requestListener.onBundleCached(bundleMeta));
    }

    @Override
    public void onBundleEnd(BundleMeta bundleMeta) {
        dispatch(requestListener -> requestListener.onBundleEnd(bundleMeta));
    }

    @Override
    public void onBundleLoadFailure(BundleMeta bundleMeta, Throwable throwable) {
        dispatch(requestListener -> requestListener.onBundleLoadFailure(bundleMeta, throwable));
    }

    @Override
    public void onReady() {
        dispatch(KrnRequestListener::onReady);
    }

    @Override
    public void onResume2() {
        dispatch(KrnRequestListener::onResume2);
    }

    @Override
    public void onJsError(Throwable throwable) {
        dispatch(jsErrorListener -> jsErrorListener.onJsError(throwable));
    }

    @Override
    public void onHide() {
        dispatch(KrnRequestListener::onHide);
    }

    @Override
    public void onShow() {
        dispatch(KrnRequestListener::onShow);
    }

    @Override
    public void onRenderError(Throwable throwable) {
        dispatch(renderErrorListener -> renderErrorListener.onRenderError(throwable));
    }

    @Override
    public void onPause2() {
        dispatch(KrnRequestListener::onPause2);
    }

    @Override
    public void onStop() {
        dispatch(KrnRequestListener::onStop);
    }

    @Override
    public void onMetrics(long native_request_finished,
                          long js_invoked,
                          Map<String, Object> info) {
        // Both longs are forwarded unchanged and in order; info is the same map instance for every
        // listener, so one listener's changes to it are visible to the next.
        dispatch(metricsListener ->
                metricsListener.onMetrics(native_request_finished, js_invoked, info));
    }

    /**
     * 具体的响应逻辑
     */
    private interface ListenerAction {
        void call(KrnRequestListener listener);
    }

    private void dispatch(final ListenerAction listenerStrategy) {
        // When posted, the caller returns before any listener runs, and a listener's exception
        // surfaces on the UI thread rather than in the caller.
        runOnUiThread(() -> notifyListeners(listenerStrategy));
    }

    /**
     * 通知内部监听者
     */
    private void notifyListeners(final ListenerAction listenerStrategy) {
        // Iterates a snapshot of the copy-on-write list, so listeners added or removed during the
        // loop, even by a listener itself, do not affect this round.
        for (KrnRequestListener listener : listeners) {
            try {
                listenerStrategy.call(listener);
            } catch (Exception e) {
                handleListenerError("InternalListener exception in ForwardingKrnRequestListener", e);
            }
        }
    }

    private void handleListenerError(String errorMessage, Throwable throwable) {
        KrnLog.error(errorMessage, throwable);
        // Outside release mode the first listener exception is rethrown as KrnException, ending
        // the loop so later listeners miss the event; in release mode it is only logged.
        if (!KrnManager.get().isReleaseMode()) {
            throw new KrnException(errorMessage, throwable);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        if (UiThreadUtil.isOnUiThread()) {
            runnable.run();
        } else {
            UiThreadUtil.runOnUiThread(runnable);
        }
    }
}
