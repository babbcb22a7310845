/*
 * View contract for decoration category data; TextCategoryPresenter calls showTextCategories from
 * its main-thread observer.
 */
package com.drarotro.videostudio.fragment.view;

import com.kwai.bigshot.model.TextCategoryData;
import com.drarotro.ui.base.BaseView;

public interface TextCategoryView extends BaseView {
    /**
     * Shows the loaded decoration categories.
     */
    void showTextCategories(TextCategoryData categories);
}
