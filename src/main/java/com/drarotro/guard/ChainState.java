/*
 * Holds the mutable state of an InterceptorChain: a FIFO queue of pending interceptors, the one
 * being checked, and the completion callback. InterceptorChain fills the queue, polls into current
 * and clears all three in reset.
 */
package com.drarotro.guard;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 拦截器链的状态
 */
public class ChainState {
    /**
     * ArrayDeque keeps insertion order and rejects null, so enqueue(null) throws
     * NullPointerException.
     */
    private Queue<Interceptor2> queue;
    /**
     * While this is unsatisfied, proceed returns at once without polling further.
     */
    private Interceptor2 current;
    private ChainCallback callback;


    public ChainState() {
        queue = new ArrayDeque<>();
    }

    public ChainState enqueue(Interceptor2 interceptor) {
        queue.add(interceptor);
        return this;
    }

    public ChainCallback getCallback() {
        return callback;
    }

    public void setCallback(ChainCallback callback) {
        this.callback = callback;
    }

    public Interceptor2 getCurrent() {
        return current;
    }

    public void setCurrent(Interceptor2 current) {
        this.current = current;
    }

    public Queue<Interceptor2> getQueue() {
        return queue;
    }
}
