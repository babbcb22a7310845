// Stand-in for the Kanas analytics SDK's Supplier: a value asked for when Kanas needs it.
package com.kwai.kanas.interfaces;

public interface Supplier<T> {
    T get();
}
