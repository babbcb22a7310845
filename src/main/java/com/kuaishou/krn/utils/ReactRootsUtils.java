package com.kuaishou.krn.utils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.uimanager.ReactRoot;

import java.lang.reflect.Field;
import java.util.Set;

/**
 * The roots attached to an instance manager. React Native keeps them in its private
 * mAttachedReactRoots set and offers no accessor, so it is read by reflection.
 */
public final class ReactRootsUtils {
    private ReactRootsUtils() {
    }

    @SuppressWarnings("unchecked")
    public static Set<ReactRoot> getAttachedReactRoots(ReactInstanceManager manager) {
        try {
            Field field = ReactInstanceManager.class.getDeclaredField("mAttachedReactRoots");
            field.setAccessible(true);
            return (Set<ReactRoot>) field.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("React Native has no attached root set", e);
        }
    }

    /**
     * Makes roots the attached set.
     */
    public static void setAttachedReactRoots(ReactInstanceManager manager, Set<ReactRoot> roots) {
        Set<ReactRoot> attached = getAttachedReactRoots(manager);
        if (attached != roots) {
            attached.clear();
            attached.addAll(roots);
        }
    }
}
