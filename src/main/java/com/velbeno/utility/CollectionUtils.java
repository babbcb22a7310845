/*
 * isEmpty treats null as empty, and filter does nothing for a null collection or predicate. filter
 * removes through the iterator, so it changes the caller's collection and needs one whose iterator
 * supports remove.
 */
package com.velbeno.utility;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    /** Decides whether an element stays. */
    public interface Predicate<T> {
        boolean evaluate(T object);
    }

    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** Removes, in place, the elements the predicate rejects. */
    public static <T> void filter(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection == null || predicate == null) {
            return;
        }
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            if (!predicate.evaluate(it.next())) {
                it.remove();
            }
        }
    }
}
