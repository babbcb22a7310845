/*
 * Adds no members; implementers get exactly BaseView's contract.
 */
package com.drarotro.videostudio.view.view;

import com.drarotro.ui.base.BaseView;

public interface BaseViewContract extends BaseView {

}
