/*
 * Loads the pay types once and splits them between an online list and a transfer list. When the
 * online adapter reports property 200, it opens OnlinePayActivity with the adapter's selected pay
 * type in the "date" extra.
 */
package com.bririvan.pcddd.ui.activity.main.recharge;

import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.widget.ListView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.main.OnlinePayActivity;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.recharge.adapter.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值: 在线支付(type 1)及转账汇款(type 2)的支付方式; 选中在线支付方式时打开在线支付,
 * 转账方式由适配器自己查询账户状态
 */
public class RechargeActivity extends BaseActivity {
    /**
     * The first constructor argument is the pay-type group each adapter serves: 1 for online, 2
     * for transfer.
     */
    private final PayTypeAdapter onlineAdapter = new PayTypeAdapter(1, this);
    private final PayTypeAdapter transferAdapter = new PayTypeAdapter(2, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ((ListView) findViewById(R.id.online_list)).setAdapter(onlineAdapter);
        ((ListView) findViewById(R.id.transfer_list)).setAdapter(transferAdapter);
        // No callback is added to the transfer adapter; only online selections open a page from
        // here.
        onlineAdapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 200) {
                    Intent intent = new Intent(RechargeActivity.this, OnlinePayActivity.class);
                    intent.putExtra("date", onlineAdapter.getSelectedPayType());
                    startActivity(intent);
                }
            }
        });
        UserManager.getInstance().getPayType(new JsonCallback<PayType>() {
            @Override
            public void onSuccess(int what, PayType json) {
                List<PayType.Data> online = new ArrayList<>();
                List<PayType.Data> transfer = new ArrayList<>();
                for (PayType.Data data : json.getResult()) {
                    (data.getType() == 2 ? transfer : online).add(data);
                }
                onlineAdapter.setData(online);
                transferAdapter.setData(transfer);
            }
        });
    }
}
