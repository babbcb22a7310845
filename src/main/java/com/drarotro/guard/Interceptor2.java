package com.drarotro.guard;

/**
 * 跳转拦截器
 */
public interface Interceptor2 {
    /**
     * Check if current state satisfies the specified condition
     *
     * @return boolean
     */
    boolean isSatisfied();

    /**
     * Called when the condition is not satisfied
     */
    void onIntercepted();
}
