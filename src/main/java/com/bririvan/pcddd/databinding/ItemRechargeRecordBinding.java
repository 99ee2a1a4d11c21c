/*
 * Binds one recharge record row from one data variable (48): the time, the amount and pay method
 * on two lines, and the status.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.RechargeRecord;

/**
 * item_recharge_record: 充值记录: 时间, 金额及支付方式, 状态
 */
public class ItemRechargeRecordBinding extends BaseBinding {

    public ItemRechargeRecordBinding(DataBindingComponent component, View root) {
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        RechargeRecord.Data data = get(48);
        // The middle view gets two lines: money 100 and pay name X show 100元 with X below. With no
        // data, nothing changes.
        if (data != null) {
            ((TextView) views[1]).setText(data.getAdd_time());
            ((TextView) views[2]).setText(data.getMoney() + "元\n" + data.getPay_name());
            ((TextView) views[3]).setText(data.getStatus());
        }
    }

    public static ItemRechargeRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemRechargeRecordBinding(component, view);
    }
}
