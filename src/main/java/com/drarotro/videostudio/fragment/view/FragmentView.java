/*
 * Marker view contract that adds nothing to BaseView; FragmentPresenter is typed on it.
 */
package com.drarotro.videostudio.fragment.view;

import com.drarotro.ui.base.BaseView;

public interface FragmentView extends BaseView {
}
