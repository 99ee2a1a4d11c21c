/*
 * Collects a real name and submits it with registeOauthUser; on success it shows the server's
 * message and closes.
 */
package com.bririvan.pcddd.ui.activity.main.recharge;

import android.os.Bundle;
import android.widget.EditText;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 首次转账前登记真实姓名
 */
public class NewUserRegisteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_registe);
        final EditText realName = (EditText) findViewById(R.id.real_name);
        // Each tap sends the trimmed name straight away; the callback, not the click, closes the
        // page.
        findViewById(R.id.submit).setOnClickListener(v ->
                UserManager.getInstance().registeOauthUser(realName.getText().toString().trim(), new JsonCallback<BaseJson>() {
                    @Override
                    public void onSuccess(int what, BaseJson json) {
                        ToastUtil.show(json.getMsg());
                        finish();
                    }
                }));
    }
}
