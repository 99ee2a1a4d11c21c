/*
 * Collects cardholder name, bank name and card number from three inputs and submits them through
 * UserManager. On success, the shared callback from PhoneBindActivity.userUpdated stores the
 * returned user and closes this screen.
 */
package com.bririvan.pcddd.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;

/**
 * 绑定银行卡: 持卡人, 开户银行, 卡号
 */
public class BankcardBindActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_bind);
    }

    public void onSubmitClick(View view) {
        // Nothing is sent while ClickUtils.isFastClick() returns true.
        if (!ClickUtils.isFastClick()) {
            UserManager.getInstance().bindBankcard(text(R.id.card_real_name), text(R.id.card_bank_name), text(R.id.card_no),
                    PhoneBindActivity.userUpdated(this));
        }
    }

    /**
     * Values are trimmed, so leading and trailing spaces are not part of the request.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
