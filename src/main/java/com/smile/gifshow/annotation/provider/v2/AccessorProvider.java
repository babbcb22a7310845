/*
 * Fills an AccessorBundle from a host; provide creates a new bundle and fills it through delegate,
 * which by default is this provider.
 */
package com.smile.gifshow.annotation.provider.v2;

public interface AccessorProvider<T> {
    void populate(AccessorBundle builder, T host);

    default AccessorBundle provide(T host) {
        AccessorBundle builder = new AccessorBundle();
        delegate().populate(builder, host);
        return builder;
    }

    default AccessorProvider<T> delegate() {
        return this;
    }
}
