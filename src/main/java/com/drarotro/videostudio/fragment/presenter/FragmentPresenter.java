/*
 * Ties a FragmentView to the PresenterHolder base and adds no behaviour of its own; the
 * constructor only passes the view up.
 */
package com.drarotro.videostudio.fragment.presenter;

import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.videostudio.fragment.view.FragmentView;

public class FragmentPresenter extends PresenterHolder<FragmentView> {

    public FragmentPresenter(FragmentView fragmentView) {
        super(fragmentView);
    }
}
