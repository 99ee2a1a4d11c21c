/*
 * Binds the QR code payment screen. It exposes the order, amount, pay type, QR image and remark
 * views and the save and paid buttons for the activity to fill, while bindViews itself writes only
 * the title. Three clickable views each get a position tag, 0, 1 or 2, and one shared listener
 * that forwards to the activity's onClick, which is looked up at click time.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddd.ui.activity.main.OnlinePayCodeActivity;

/**
 * activity_online_paycode: 返回(标签 0), 标题, 订单号, 金额, 支付方式, 二维码, 说明,
 * 保存并打开(标签 1), 已支付(标签 2)
 */
public class OnlinePayCodeBinding extends BaseBinding {
    public final TextView tvOrderNumber;
    public final TextView tvMoney;
    public final TextView tvPayType;
    public final ImageView ivQrCode;
    public final TextView tvRemark;
    public final View btnSaveQrCode;
    public final View btnPaid;

    public OnlinePayCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Ten views, with index 0 being the root, and only the activity variable, id 1.
        super(bindingComponent, root, 10, 1);
        tvOrderNumber = (TextView) views[3];
        tvMoney = (TextView) views[4];
        tvPayType = (TextView) views[5];
        ivQrCode = (ImageView) views[6];
        tvRemark = (TextView) views[7];
        btnSaveQrCode = (View) views[8];
        btnPaid = (View) views[9];
        // Views 1, 8 and 9 get the tags 0, 1 and 2 in that order; the tag is the only thing that
        // differs between the three listeners.
        int[] clickables = {1, 8, 9};
        for (int i = 0; i < clickables.length; i++) {
            ((View) views[clickables[i]]).setTag(i);
            ((View) views[clickables[i]]).setOnClickListener(v -> this.<OnlinePayCodeActivity>get(1).onClick(v));
        }
    }

    public void setActivity(OnlinePayCodeActivity activity) {
        setVariable(1, activity);
    }

    @Override
    protected void bindViews() {
        // With no activity set, the title is cleared to an empty string.
        OnlinePayCodeActivity activity = get(1);
        ((TextView) views[2]).setText(activity == null ? "" : activity.getPayTypeName());
    }

    public static OnlinePayCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new OnlinePayCodeBinding(bindingComponent, view);
    }
}
