package com.kwai.common.util;

/**
 * A Singleton built from a context-like argument.
 */
public abstract class ContextSingletonHolder<T, A> extends Singleton<T, A> {
}
