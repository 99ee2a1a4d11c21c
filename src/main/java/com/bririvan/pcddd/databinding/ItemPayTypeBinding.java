/*
 * Binds one pay-type row. Setting the adapter or the data rebinds the row through BaseBinding's
 * bindViews, which shows the data's icon and title and tints the background when the adapter's
 * selected pay type is this exact object. A click on the row passes its data to the adapter's
 * selectPayType.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.ui.recharge.adapter.PayTypeAdapter;

/**
 * item_paytype: 支付方式的图标及名称, 选中时高亮; 点击即选中
 */
public class ItemPayTypeBinding extends BaseBinding {

    public ItemPayTypeBinding(DataBindingComponent bindingComponent, View root) {
        // There are three views: index 0 is the root, 1 the icon and 2 the title. Variable ids 17
        // (adapter) and 48 (data) take slots 0 and 1.
        super(bindingComponent, root, 3, 17, 48);
        root.setOnClickListener(v -> getAdapter().selectPayType(getData()));
    }

    public void setAdapter(PayTypeAdapter adapter) {
        setVariable(17, adapter);
    }

    public PayTypeAdapter getAdapter() {
        return get(17);
    }

    public void setData(PayType.Data data) {
        setVariable(48, data);
    }

    public PayType.Data getData() {
        return get(48);
    }

    @Override
    protected void bindViews() {
        PayType.Data data = getData();
        if (data != null) {
            ((ImageView) views[1]).setImageResource(data.getPaytypeIcon());
            ((TextView) views[2]).setText(data.getTitle());
            // The comparison is by identity, so an equal but separate object leaves the background
            // at 0, which is transparent.
            getRoot().setBackgroundColor(getAdapter() != null && getAdapter().getSelectedPayType() == data ? 0xFFFFEBEE : 0);
        }
    }

    public static ItemPayTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ItemPayTypeBinding(bindingComponent, view);
    }
}
