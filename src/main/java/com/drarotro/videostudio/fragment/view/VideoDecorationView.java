/*
 * Empty view contract; its methods come only from BaseView.
 */
package com.drarotro.videostudio.fragment.view;

import com.drarotro.ui.base.BaseView;

public interface VideoDecorationView extends BaseView {
}
