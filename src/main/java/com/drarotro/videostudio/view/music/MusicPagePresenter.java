/*
 * Holds a BaseViewContract view through PresenterHolder and offers a page-selection callback that
 * takes the selected position.
 */
package com.drarotro.videostudio.view.music;

import com.drarotro.ui.base.PresenterHolder;
import com.drarotro.videostudio.view.view.BaseViewContract;

public class MusicPagePresenter extends PresenterHolder<BaseViewContract> {
    public MusicPagePresenter(BaseViewContract mView) {
        super(mView);
    }

    public void onPageSelected(int position) {

    }
}
