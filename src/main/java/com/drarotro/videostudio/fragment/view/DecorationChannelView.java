/*
 * Contract a view implements to receive the category data a presenter loads.
 */
package com.drarotro.videostudio.fragment.view;

import com.kwai.bigshot.model.TextCategoryData;
import com.drarotro.ui.base.BaseView;

public interface DecorationChannelView extends BaseView {
	void showCategories(TextCategoryData categorysData);
}
