/*
 * Binds one row of the bank account list from a data variable, with the list adapter as a second
 * variable; tapping the row hands that row's data to the adapter's selectBank.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.ui.recharge.adapter.BankListAdapter;

/**
 * item_bank_list: 收款账户的名称, 户名及账号; 点击即选中
 */
public class ItemBankListBinding extends BaseBinding {

    public ItemBankListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3, 17, 48);
        // Both variables are read at click time, so a tap always selects the data the row is bound
        // to at that moment, even after it has been rebound.
        root.setOnClickListener(v -> this.<BankListAdapter>get(17).selectBank(get(48)));
    }

    public void setAdapter(BankListAdapter adapter) {
        setVariable(17, adapter);
    }

    public void setData(BankList.Data data) {
        setVariable(48, data);
    }

    @Override
    protected void bindViews() {
        BankList.Data data = get(48);
        // With no data, the row keeps its previous texts.
        if (data != null) {
            ((TextView) views[1]).setText(data.getBank_name());
            ((TextView) views[2]).setText(data.getAccount_name() + "  " + data.getAccount_no());
        }
    }

    public static ItemBankListBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemBankListBinding(bindingComponent, view);
    }
}
