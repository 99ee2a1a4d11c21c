/*
 * Binds a phone number and supplies the success callback that the bank card and payment password
 * screens also use. The callback writes the server's returned user into UserManager, then finishes
 * whichever activity it was created for.
 */
package com.bririvan.pcddd.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.util.ClickUtils;

/**
 * 绑定手机号; 成功后更新用户信息并返回
 */
public class PhoneBindActivity extends BaseActivity {
    /** 绑定/设置成功: 服务器返回更新后的用户信息 */
    static JsonCallback<User> userUpdated(final BaseActivity activity) {
        return new JsonCallback<User>() {
            @Override
            public void onSuccess(int what, User json) {
                // The stored user is replaced before finish(), so the screen returned to can read
                // the updated data.
                UserManager.getInstance().setUser(json.getResult());
                activity.finish();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
    }

    public void onSubmitClick(View view) {
        if (!ClickUtils.isFastClick()) {
            // The number is trimmed but not otherwise checked before sending.
            String phone = ((EditText) findViewById(R.id.bind_phone)).getText().toString().trim();
            UserManager.getInstance().bindPhone(phone, userUpdated(this));
        }
    }
}
