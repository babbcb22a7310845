/*
 * Makes a tab's page by instantiating the given fragment class reflectively and attaching the
 * stored arguments. Each call to createPage builds a new fragment.
 */
package com.kwai.library.widget.viewpager.tabstrip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A tab whose page is a fragment of the given class, made with the given arguments.
 */
public class FragmentDelegate<T extends Fragment> extends TabStrip<T> {

    private final Class<T> fragmentClass;
    private final Bundle args;

    public FragmentDelegate(PagerSlidingTabStrip.Tab tab, Class<T> fragmentClass, Bundle args) {
        super(tab);
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    @Override
    public T createPage() {
        try {
            // newInstance needs an accessible no-argument constructor; without one, the reflective
            // failure below is raised.
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            // Reflective failures are rethrown unchecked, carrying the class name and the original
            // cause.
            throw new IllegalStateException("cannot make " + fragmentClass.getName(), e);
        }
    }
}
