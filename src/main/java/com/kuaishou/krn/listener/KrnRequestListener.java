/*
 * Declares the callbacks of one request's lifecycle: bundle lookup, download and caching,
 * rendering, JS and render errors, foreground and background changes, and metrics. Each method has
 * an empty default body, so an implementation overrides only the events it needs.
 * ForwardingKrnRequestListener overrides all of them and relays each on the UI thread, so
 * listeners registered there receive every callback on that thread.
 */
package com.kuaishou.krn.listener;

import com.kuaishou.krn.context.KrnBundleInfo;
import com.kuaishou.krn.model.BundleMeta;

import java.util.Map;

/**
 * 请求的生命周期监听类
 * 主要包括资源请求、bundle下载、render、前后台切换等生命周期
 * @see ForwardingKrnRequestListener
 */
public interface KrnRequestListener {

    /**
     * bundle信息
     */
    default void onBundleInfo(KrnBundleInfo bundleInfo){};

    /**
     * Bundle开始请求和下载
     */
    default void onBundleStart(BundleMeta bundleMeta){};

    /**
     * Bundle下载完成
     */
    default void onBundleSuccess(BundleMeta bundleMeta){};

    /**
     * Bundle加载失败（下载、解压、加载整个过程都失败了）
     */
    default void onBundleLoadFailure(BundleMeta bundleMeta, Throwable throwable){};

    /**
     * Bundle加载出错
     */
    default void onBundleLoadError(BundleMeta bundleMeta, Throwable throwable){};

    /**
     * bundle直接命中缓存
     */
    default void onBundleCached(BundleMeta bundleMeta){};

    /**
     * bundle处理结束
     */
    default void onBundleEnd(BundleMeta bundleMeta){}

    /**
     * onStart, onReady and onLoad carry no arguments, so a listener that needs the bundle must
     * keep what onBundleInfo or onBundleStart passed to it.
     */
    default void onStart(){};

    default void onReady(){};

    default void onLoad(){};

    /**
     * JS执行异常时回调
     */
    default void onJsError(Throwable throwable){};

    /**
     * KRN通用异常（不在JS、Android Native、Bundle加载异常这个范围的都属于KRN自己的异常）
     */
    default void onKrnError(Throwable throwable){};

    /**
     * 调用RN方法异常
     */
    default void onRenderError(Throwable throwable){};

    default void onResume2(){};

    default void onPause2(){};

    default void onDestroy2(){};


    default void onRender() {};

    default void onStop(){}

    /**
     * 退到后台调用
     */
    default void onHide(){}

    /**
     * 重新显示在前台调用
     */
    default void onShow(){}

    /**
     * 性能监控方法
     */
    default void onMetrics(long native_request_finished, long js_invoked, Map<String, Object> info) {};
}
