package com.drarotro.guard;

/**
 * Runs queued interceptors one at a time and fires the callback once none is left unsatisfied.
 */
public class InterceptorChain {

    private ChainState state;

    public InterceptorChain() {
        state = new ChainState();
    }

    /**
     * Shared chain: a second caller's setCallback clears the first caller's pending queue and
     * callback.
     */
    public static InterceptorChain getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialised on first getInstance, so the shared chain is built lazily,
     * once per process.
     */
    private static class InstanceHolder {
        private static InterceptorChain instance = new InterceptorChain();
    }


    /**
     * Set callback
     *
     * @param callback ChainCallback
     * @return Fluent API, return current object itself
     */
    public InterceptorChain setCallback(ChainCallback callback) {
        // Starting a new chain drops the old queue and current interceptor, so set the callback
        // before adding interceptors.
        reset();
        state.setCallback(callback);
        return this;
    }

    /**
     * Add interceptor to interceptor chain
     *
     * @param interceptor
     * @return Fluent API, return current object itself
     */
    public InterceptorChain addInterceptor(Interceptor2 interceptor) {
        // Skip interceptors that are already satisfied
        if (interceptor.isSatisfied()) {
            // Checked only here: an interceptor satisfied now is never queued and never checked
            // again.
            return this;
        }

        // New interceptor
        state.enqueue(interceptor);

        return this;
    }

    /**
     * Process checking all of interceptors in interceptor chain
     */
    public void proceed() {
        // Calling proceed again, for example after the login page returns, re-checks the
        // interceptor that stopped the chain and stays put while it is still unsatisfied.
        if (state.getCurrent() != null && !state.getCurrent().isSatisfied()) {
            return;
        }
        // With an empty queue and no callback nothing runs and the state is not reset.
        if (!(state.getQueue().size() > 0)) {
            // Checked all of the interceptors
            if (state.getCallback() != null) {

                state.getCallback().onComplete2();
                // The reset runs after onComplete2, so a chain set up inside the callback is
                // cleared again.
                reset();
            }
        } else {
            // Make sure a interceptor only run once
            Interceptor2 interceptor = state.getQueue().poll();
            if (interceptor == null) {
                return;
            }
            // Recorded before onIntercepted so that the next proceed re-checks this same
            // interceptor.
            state.setCurrent(interceptor);
            if (!interceptor.isSatisfied()) {
                interceptor.onIntercepted();
                // Stop
            } else {
                // Recurses once for each satisfied interceptor in a row.
                proceed();
                // Continuous
            }


        }
    }


    /**
     * Clear interceptor list
     */
    public void reset() {
        // Leaves the chain empty, with no callback and no current interceptor.
        state.getQueue().clear();
        state.setCallback(null);
        state.setCurrent(null);
    }
}
