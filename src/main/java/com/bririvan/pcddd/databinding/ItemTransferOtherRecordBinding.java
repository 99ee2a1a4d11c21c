/*
 * Binds one transfer record row from one data variable: the time, the amount with the account on
 * the next line, and the status.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.TransRecordList;
import com.bririvan.pcddd.ui.recharge.adapter.TransferRecordAdapter;

/**
 * item_transfer_other_record: 支付宝/微信转账记录: 时间, 金额及转出账号, 状态
 */
public class ItemTransferOtherRecordBinding extends BaseBinding {

    public ItemTransferOtherRecordBinding(DataBindingComponent component, View root) {
        // Four views and two variable ids, data 48 and adapter 17; setting either one schedules a
        // full rebind.
        super(component, root, 4, 48, 17);
    }

    public void setAdapter(TransferRecordAdapter adapter) {
        setVariable(17, adapter);
    }

    @Override
    protected void bindViews() {
        TransRecordList.Data data = get(48);
        // For example, money 50 and account A read 50元 above A; without data, the row keeps its
        // old texts.
        if (data != null) {
            ((TextView) views[1]).setText(data.getAdd_time());
            ((TextView) views[2]).setText(data.getMoney() + "元\n" + data.getAccount());
            ((TextView) views[3]).setText(data.getStatus());
        }
    }

    public static ItemTransferOtherRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemTransferOtherRecordBinding(component, view);
    }
}
