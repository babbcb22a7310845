package com.drarotro.ui.base;

/**
 * Base of the presenters that talk to one BaseView (payment, profile editing, decorations): the
 * view and its disposables are held by PresenterHolder, and destroy() releases them.
 */
public class BasePresenter2<T extends BaseView> extends PresenterHolder<T> {

    public BasePresenter2(T view) {
        super(view);
    }
}
