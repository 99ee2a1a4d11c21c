/*
 * Reads user name and password from two fields and logs in through UserManager; on success the
 * returned access token becomes HttpConfig.token and the user is stored before the screen closes,
 * and on failure the password field is cleared.
 */
package com.bririvan.pcddd.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.StringUtils;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private EditText userName;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = (EditText) findViewById(R.id.user_name);
        password = (EditText) findViewById(R.id.password);
    }

    public void onLoginClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The name is trimmed but the password is not, so spaces typed in the password are sent.
        String name = userName.getText().toString().trim();
        String pwd = password.getText().toString();
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
            ToastUtil.show(R.string.hint_login_empty);
            return;
        }
        UserManager.getInstance().login(name, pwd, new JsonCallback<User>() {
            @Override
            public void onSuccess(int what, User json) {
                // The token is replaced before setUser so that anything reacting to the user
                // change already sends the logged-in token.
                HttpConfig.token = json.getAccess_token();
                UserManager.getInstance().setUser(json.getResult());
                finish();
            }

            @Override
            public void onError(int flag) {
                password.setText(null);
            }
        });
    }
}
