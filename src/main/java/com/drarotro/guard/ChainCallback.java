package com.drarotro.guard;

/**
 * Invoked once the queue empties and every checked interceptor is satisfied; the chain resets
 * straight after.
 */
public interface ChainCallback {
    /**
     * All interceptor passed the check
     */
    void onComplete2();

}
