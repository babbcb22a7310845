/*
 * Subclasses implement one step mapping a request Q to result P.
 */
package com.kwai.modules.arch.base;

/**
 * 为所有的Presenter提供的基础类。
 */
public abstract class BasePresenter2<Q, P> {
    public abstract P execute(Q requestValues);

}
