/*
 * Binds one profit record row from one data variable: the issue with the 期 suffix, the bet amount,
 * and the profit or loss.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.bean.game.ProfitRecord;

/**
 * item_profit_record: 期号, 投注, 盈亏
 */
public class ItemProfitRecordBinding extends BaseBinding {
    public ItemProfitRecordBinding(DataBindingComponent component, View root) {
        // Four views and only variable 48.
        super(component, root, 4, 48);
    }

    @Override
    protected void bindViews() {
        ProfitRecord.Data data = get(48);
        // For example, issue 123 reads 123期; a null data leaves the previous texts, because the
        // row is not cleared.
        if (data != null) {
            ((TextView) views[1]).setText(data.getIssue() + "期");
            ((TextView) views[2]).setText("投注 " + data.getBetmoney());
            ((TextView) views[3]).setText("盈亏 " + data.getProfit());
        }
    }

    public static ItemProfitRecordBinding bind(View view, DataBindingComponent component) {
        return new ItemProfitRecordBinding(component, view);
    }
}
