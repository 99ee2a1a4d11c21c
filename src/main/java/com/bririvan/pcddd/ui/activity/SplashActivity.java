/*
 * Requests an access token at startup and only then opens MainActivity and finishes itself. The
 * token is stored in HttpConfig.fetchedToken, which logout later falls back to; each failed
 * request schedules exactly one new attempt, with no limit on attempts.
 */
package com.bririvan.pcddd.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.Token;
import com.bririvan.pcddd.net.HttpConfig;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 启动页: 取得令牌后进入主界面, 失败时2秒后重试
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        requestToken();
    }

    public void requestToken() {
        UserManager.getInstance().requestToken(new JsonCallback<Token>() {
            @Override
            public void onSuccess(int what, Token json) {
                HttpConfig.fetchedToken = json.getAccess_token();
                // HttpConfig.token is only filled while still null, so a token already in place,
                // such as one from a login, is not overwritten.
                if (HttpConfig.token == null) {
                    HttpConfig.token = HttpConfig.fetchedToken;
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(int flag) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestToken();
                    }
                }, 2000);
            }
        });
    }
}
