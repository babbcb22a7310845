/*
 * BaseQuickAdapter built with layout id 0 whose convert does nothing, so rows get no item data
 * bound.
 */
package com.drarotro.ui.payment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderPurchaseAdapter extends BaseQuickAdapter {

    protected OrderPurchaseAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
