/*
 * Renders each coin recharge option from a RechargeMenuBean into an item_coins_layout row: convert
 * hands every item to bindItem, which fills the coin count, a yen price button in a bundled font,
 * and switches a first-top-up badge and the button background.
 */
package com.drarotro.ui.payment.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotro.R;
import com.drarotro.ui.payment.paymentModel.RechargeMenuBean;
import com.drarotro.utils.TextViewUtils;

import java.text.DecimalFormat;

/**
 * 金币面额选择界面列表适配器
 */
public class CoinListAdapter extends BaseQuickAdapter<RechargeMenuBean, BaseViewHolder> {

    /**
     * Keeps exactly two decimals, so a price of 6 shows as "6.00" and 12.5 as "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public CoinListAdapter() {
        super(R.layout.item_coins_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeMenuBean listItem) {
        bindItem(helper, listItem);
    }

    protected class CoinHolder extends BaseViewHolder {

        protected TextView coinsCountView;
        protected Button priceButton;
        protected RelativeLayout preferentialLayout;

        public CoinHolder(View itemView) {
            super(itemView);
            coinsCountView = (TextView) itemView.findViewById(R.id.coins_count);
            priceButton = (Button) itemView.findViewById(R.id.bt_price);
            preferentialLayout = (RelativeLayout) itemView.findViewById(R.id.first_rushed_preferential_layout);
        }
    }

    /**
     * Views are looked up by id through the holder, so any BaseViewHolder works here; the price
     * gets a yen sign, so 30 becomes "¥30.00".
     */
    protected void bindItem(BaseViewHolder holder, RechargeMenuBean item) {
        TextView coinsCountView = holder.getView(R.id.coins_count);
        Button priceButton = holder.getView(R.id.bt_price);
        priceButton.setText(new StringBuilder("\u00a5").append(priceFormat.format(item.getPrice())).toString());
        // The typeface is created from assets again on every bind.
        priceButton.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/BebasNeue-Bold.ttf"));
        RelativeLayout preferentialLayout = holder.getView(R.id.first_rushed_preferential_layout);
        TextViewUtils.setText(coinsCountView, item.getGoldCoin() + "个金币");
        // isFirstTopUp drives both the badge visibility and the button background, so the two
        // always switch together; GONE takes the badge out of the layout instead of leaving an
        // empty gap.
        preferentialLayout.setVisibility(item.isFirstTopUp() ? View.VISIBLE : View.GONE);
        priceButton.setBackground(mContext.getDrawable(item.isFirstTopUp() ? R.drawable.shape_gold_vip :  R.drawable.bg_pay_button));
    }
}
