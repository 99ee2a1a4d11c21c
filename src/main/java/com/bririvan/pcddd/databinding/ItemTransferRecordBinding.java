/*
 * Binds one bank transfer record row from one data variable: the time, the amount with the
 * receiving bank on a second line, and the status.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.TransRecordList;

/**
 * item_transfer_record: 网银转账记录(payment_id 1): 时间, 金额及收款银行, 状态
 */
public class ItemTransferRecordBinding extends BaseBinding {

    public ItemTransferRecordBinding(DataBindingComponent component, View root) {
        // Four views, with index 0 being the root, and the single data id 48.
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        TransRecordList.Data data = get(48);
        // No data leaves the previous texts in place.
        if (data != null) {
            ((TextView) views[1]).setText(data.getAdd_time());
            ((TextView) views[2]).setText(data.getMoney() + "元\n" + data.getBank_name());
            ((TextView) views[3]).setText(data.getStatus());
        }
    }

    public static ItemTransferRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemTransferRecordBinding(component, view);
    }
}
