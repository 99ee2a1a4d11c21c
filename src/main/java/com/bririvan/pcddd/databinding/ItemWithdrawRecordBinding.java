/*
 * Binds one withdrawal record row from one data variable (48): the time, the amount with the bank
 * card on the next line, and the status.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.WithdrawRecord;

/**
 * item_withdraw_record: 提现记录: 时间, 金额及银行卡, 状态
 */
public class ItemWithdrawRecordBinding extends BaseBinding {

    public ItemWithdrawRecordBinding(DataBindingComponent component, View root) {
        // Four views and one variable.
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        WithdrawRecord.Data data = get(48);
        // For example, money 200 and card C read 200元 above C; without data, nothing is rewritten.
        if (data != null) {
            ((TextView) views[1]).setText(data.getAdd_time());
            ((TextView) views[2]).setText(data.getMoney() + "元\n" + data.getBankcard());
            ((TextView) views[3]).setText(data.getStatus());
        }
    }

    public static ItemWithdrawRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemWithdrawRecordBinding(component, view);
    }
}
