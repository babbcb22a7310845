/*
 * Lazily created singleton that validates arguments and builds ElasticTask objects, giving each
 * one the next value of a shared counter as its sequence number.
 */
package com.smile.gifmaker.thread.task;

import android.text.TextUtils;

public class ElasticTaskFactory {
    private long counter = 0;
    private static volatile ElasticTaskFactory instance;

    private ElasticTaskFactory() {
    }

    public static ElasticTaskFactory getInstance() {
        if (instance == null) {
            synchronized (ElasticTaskFactory.class) {
                if (instance == null) {
                    instance = new ElasticTaskFactory();
                }
            }
        }
        return instance;
    }

    public ElasticTask createTask(Runnable runnable, String name, int priority) {
        if (runnable == null || TextUtils.isEmpty(name)) {
            // Runnable 不能为空，taskname 最少为一个非空字符串
            throw new IllegalArgumentException("illegal params");
        }

        // Locking on the instance keeps ++counter atomic, so concurrent callers get distinct
        // sequences starting at 1.
        synchronized(this) {
            return new ElasticTask(runnable, name, ++counter, priority);
        }
    }
}
