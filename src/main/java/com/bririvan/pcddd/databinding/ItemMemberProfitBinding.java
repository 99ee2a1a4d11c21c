/*
 * Binds one member profit row from a single data variable: the user name, the bet amount and the
 * profit or loss, each with its own label.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.proxy.MemberProfit;

/**
 * item_member_profit: 用户名, 投注, 盈亏
 */
public class ItemMemberProfitBinding extends BaseBinding {
    public ItemMemberProfitBinding(DataBindingComponent component, View root) {
        // No typed setter exists, so the data arrives through setVariable with id 48.
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        MemberProfit.Data data = get(48);
        // Without data, the row keeps whatever texts it last showed.
        if (data != null) {
            ((TextView) views[1]).setText(data.getUser_name());
            ((TextView) views[2]).setText("投注 " + data.getBetmoney());
            ((TextView) views[3]).setText("盈亏 " + data.getProfit());
        }
    }

    public static ItemMemberProfitBinding bind(View view, DataBindingComponent component) {
        return new ItemMemberProfitBinding(component, view);
    }
}
