/*
 * Binds the online payment form: nine tagged views, with the activity and a balance string as
 * variables. The constructor wires two clicks to the activity: the balance line goes to onClick
 * and the submit view goes to submitPayment, with the activity looked up at click time. Each
 * rebind writes the pay type title and the balance line.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.ui.activity.main.OnlinePayActivity;

/**
 * activity_online_pay: 标题(支付方式), 用户名, 余额(点击刷新), 提示, 金额输入及范围, 提交
 */
public class ActivityOnlinePayBinding extends BaseBinding {
    public final TextView userName;
    public final TextView payHint;
    public final EditText amountInput;
    public final TextView amountRange;
    public final TextView payTip;

    public ActivityOnlinePayBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views, with index 0 being the root, plus variable ids 1 for the activity and 2 for
        // the balance; the click handlers read variable 1 when clicked, so they always use the
        // activity most recently set.
        super(bindingComponent, root, 9, 1, 2);
        userName = (TextView) views[2];
        payHint = (TextView) views[4];
        amountInput = (EditText) views[5];
        amountRange = (TextView) views[6];
        payTip = (TextView) views[7];
        ((View) views[3]).setOnClickListener(v -> this.<OnlinePayActivity>get(1).onClick(v));
        ((View) views[8]).setOnClickListener(v -> this.<OnlinePayActivity>get(1).submitPayment());
    }

    public void setActivity(OnlinePayActivity activity) {
        setVariable(1, activity);
    }

    public void setBalance(String balance) {
        setVariable(2, balance);
    }

    @Override
    protected void bindViews() {
        // The balance view doubles as the refresh button. For example, a balance of "12.50" reads
        // 余额：12.50元  刷新, and a null balance shows -- in its place; a null activity leaves the
        // title empty.
        OnlinePayActivity activity = get(1);
        String balance = get(2);
        ((TextView) views[1]).setText(activity == null ? "" : activity.getPayTypeName());
        ((TextView) views[3]).setText("余额：" + (balance == null ? "--" : balance) + "元  刷新");
    }

    public static ActivityOnlinePayBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityOnlinePayBinding(bindingComponent, view);
    }
}
