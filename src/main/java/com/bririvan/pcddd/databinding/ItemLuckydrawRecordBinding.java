/*
 * Binds one lucky-draw record row from a record variable and an array of account type names: the
 * prize name, the amount, the account type name and the time.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.game.LuckydrawRecord;

/**
 * item_luckydraw_record: 奖品, 金额, 到账账户(account_type 的名称), 时间
 */
public class ItemLuckydrawRecordBinding extends BaseBinding {
    /**
     * Variable ids; the record has no typed setter here and is set through setVariable(48, ...).
     */
    private static final int DATA = 48, ACCOUNT_TYPES = 301;

    public ItemLuckydrawRecordBinding(DataBindingComponent component, View root) {
        super(component, root, 5, DATA, ACCOUNT_TYPES);
    }

    public void setAccountTypes(String[] accountTypes) {
        setVariable(ACCOUNT_TYPES, accountTypes);
    }

    @Override
    protected void bindViews() {
        LuckydrawRecord.ResultsBean data = get(DATA);
        String[] types = get(ACCOUNT_TYPES);
        // Both values must be present before anything is written. The record's account_type is
        // used as an index into the names array, so type 1 with {"a", "b"} shows "b".
        if (data == null || types == null) {
            return;
        }
        ((TextView) views[1]).setText(data.getName());
        ((TextView) views[2]).setText(data.getMoney());
        ((TextView) views[3]).setText(types[data.getAccount_type()]);
        ((TextView) views[4]).setText(data.getAddtime());
    }

    public static ItemLuckydrawRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemLuckydrawRecordBinding(component, view);
    }
}
