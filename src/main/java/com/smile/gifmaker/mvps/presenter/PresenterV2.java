package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.smile.gifshow.annotation.inject.Injectors;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter over a view tree with child presenters. create(rootView) once, then bind(contexts)
 * (fields are injected from the caller contexts through the registered Injector, then onBind),
 * unbind(), and destroy() at the end. Children follow their parent through each step.
 */
public class PresenterV2 {
    private final List<PresenterV2> children = new ArrayList<>();
    private View rootView;
    private Object[] callerContexts = new Object[0];
    private boolean created;
    private boolean bound;

    public final void create(View rootView) {
        this.rootView = rootView;
        created = true;
        onCreate();
        for (PresenterV2 child : children) {
            child.create(rootView);
        }
    }

    @SuppressWarnings("unchecked")
    public final void bind(Object... callerContexts) {
        // Binding again first unbinds, so what onBind subscribed is held once, on the new contexts.
        unbind();
        this.callerContexts = callerContexts;
        for (Object context : callerContexts) {
            Injectors.getInstance().getInjector(getClass()).injectWith(this, context);
        }
        bound = true;
        onBind();
        for (PresenterV2 child : children) {
            child.bind(callerContexts);
        }
    }

    public final void unbind() {
        for (PresenterV2 child : children) {
            child.unbind();
        }
        if (bound) {
            bound = false;
            onUnbind();
        }
    }

    public final void destroy() {
        unbind();
        for (PresenterV2 child : children) {
            child.destroy();
        }
        if (created) {
            created = false;
            onDestroy();
        }
    }

    /** A child added after create() is created on the same root at once. */
    public final void addPresenter(PresenterV2 presenter) {
        children.add(presenter);
        if (created) {
            presenter.create(rootView);
        }
    }

    protected void onCreate() {
    }

    protected void onBind() {
    }

    protected void onUnbind() {
    }

    protected void onDestroy() {
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    /** The activity the root view lives in, through context wrappers; null when there is none. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Object[] getCallerContexts() {
        return callerContexts;
    }

    public boolean isBound() {
        return bound;
    }
}
