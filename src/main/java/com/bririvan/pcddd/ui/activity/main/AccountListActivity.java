/*
 * Lists the receiving accounts for the transfer method chosen in TransferTypePopup, and hands each
 * list to a BankListAdapter along with the pay-type data from the "date" extra. loadAccounts runs
 * once in onCreate and again whenever the popup reports a change while it is closed. shownType
 * remembers the last requested method, so the same method isn't fetched twice in a row.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.databinding.Observable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.recharge.adapter.BankListAdapter;
import com.bririvan.pcddd.ui.widget.popup.TransferTypePopup;

/**
 * 转账的收款账户: 转账方式("1" 网银, "2" 支付宝, "3" 微信)由弹出框选择, 选中账户后打开转账页
 */
public class AccountListActivity extends BaseActivity {
    private PayType.Data payData;
    private TransferTypePopup typePopup;
    private ListView bankList;
    /**
     * Value of the method last requested; loadAccounts compares it with equals.
     */
    private Object shownType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payData = (PayType.Data) getIntent().getSerializableExtra("date");
        setContentView(R.layout.activity_account_list);
        bankList = (ListView) findViewById(R.id.bank_list);
        final TextView typeView = (TextView) findViewById(R.id.transfer_type);
        typePopup = new TransferTypePopup(this);
        typeView.setText(typePopup.getSelectedText());
        typeView.setOnClickListener(v -> typePopup.onFilterClick(v));
        // 选中后弹出框关闭时按新的方式加载
        typePopup.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                typeView.setText(typePopup.getSelectedText());
                // Changes reported while the popup is still open only update the label.
                if (!typePopup.isShowing()) {
                    loadAccounts();
                }
            }
        });
        loadAccounts();
    }

    private void loadAccounts() {
        final Object type = typePopup.getSelectedValue();
        // A null selection loads nothing, and a repeat of the method already shown is skipped.
        if (type == null || type.equals(shownType)) {
            return;
        }
        // This is stored before the response arrives, so a second change to the same method while
        // the request is running sends nothing.
        shownType = type;
        // The value must read as an integer, such as "2", or parseInt throws.
        final int transferType = Integer.parseInt(type.toString());
        UserManager.getInstance().getBankList(transferType, new JsonCallback<BankList>() {
            @Override
            public void onSuccess(int what, BankList json) {
                // A new adapter is built for each response and replaces the previous list.
                BankListAdapter adapter = new BankListAdapter(transferType, AccountListActivity.this, payData);
                adapter.setData(json.getResult());
                bankList.setAdapter(adapter);
            }
        });
    }
}
