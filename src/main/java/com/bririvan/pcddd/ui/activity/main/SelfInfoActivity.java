/*
 * Profile screen that shows avatar, nickname and balance and routes to the wallet, dynamic,
 * recharge and withdrawal screens. onCreate uses a blurred, whitened snapshot of the running
 * MainActivity as its background when that activity is found, and binds the user fields only if a
 * user is loaded. The balance is fetched again through balanceCallback on every onResume.
 * Withdrawal is gated in order: bound phone, then payment password, then bank card, and each
 * missing step leads to its own dialog or screen.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.SelfInfoBinding;
import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ScreenUtil;
import com.bririvan.pcddd.util.UserUtils;
import com.bririvan.pcddd.ui.activity.MainActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeActivity;
import com.bririvan.pcddd.ui.activity.settings.BankcardBindActivity;
import com.bririvan.pcddd.ui.activity.settings.PhoneBindActivity;
import com.bririvan.pcddd.ui.activity.settings.SetPaymentPasswordActivity;

/**
 * 个人信息
 */
public class SelfInfoActivity extends BaseActivity {

    private SelfInfoBinding binding;
    private MessageDialog dialog;
    private View decorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_self_info);
        // The background comes from MainActivity's window; when that activity is not registered
        // with the application, the layout keeps its own background.
        Activity activity =
                PcddApplication.getInstance().getActivity(MainActivity.class);
        if (null != activity) {
            decorView = activity.getWindow().getDecorView();
            Bitmap background = captureBlurredBackground();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                binding.getRoot().setBackground(new BitmapDrawable(getResources(), background));
            } else {
                binding.getRoot().setBackgroundDrawable(new BitmapDrawable(background));
            }
        }
        binding.setActivity(this);
        dialog = new MessageDialog(this);
        if (UserManager.getInstance().getUser() != null) {
            binding.setLogo(UserManager.getInstance().getUser().getUser_logo());
            binding.setNickName(UserManager.getInstance().getUser().getNick_name());
        }
    }


    // 截取模糊的背景色
    private Bitmap captureBlurredBackground() {
        // Falls back to the screen size when the decor view has not been laid out yet. The view is
        // drawn at one fifth scale into a bitmap one fifth the size, so a 1080 by 1920 window
        // becomes 216 by 384 and the blur works on 1/25 of the pixels. A white wash at about 60%
        // opacity is laid over it before blurring.
        int w = decorView.getWidth();
        int h = decorView.getHeight();
        if (w <= 0) {
            w = ScreenUtil.getScreenWidth();
        }
        if (h <= 0) {
            h = ScreenUtil.getScreenHeight();
        }
        Bitmap mBitmap = Bitmap.createBitmap(w / 5, h / 5, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mBitmap);
        mCanvas.scale(1f / 5, 1f / 5);
        if (null != decorView) {
            decorView.draw(mCanvas);
        }
        mCanvas.drawColor(0x99FFFFFF);
        // 模糊处理，半径为10
        mBitmap = net.qiujuer.genius.blur.a_2.a(mBitmap, 10, true);
        return mBitmap;
    }


    /**
     * Returns false when MainActivity is not registered with the application.
     */
    public boolean isMainSideMenuOpen() {
        MainActivity activity = (MainActivity) PcddApplication.getInstance().getActivity(MainActivity.class);
        return activity != null ? activity.isSideMenuOpen() : false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again after returning from any screen
        // opened here.
        UserManager.getInstance().getBalance(balanceCallback);
    }

    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The tag must be an Integer; 1 opens WalletActivity and 2 opens SelfDynamicActivity, and
        // other tags do nothing.
        int flag = (int) view.getTag();
        switch (flag) {
            case 1: //金额
                Intent intent = new Intent(this, WalletActivity.class);
                startActivity(intent);
                break;
            case 2: //动态
                intent = new Intent(this, SelfDynamicActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * 充值
     */
    public void onRechargeClick(View view) {
        if (!ClickUtils.isFastClick()) {
            startActivity(new Intent(this, RechargeActivity.class));
        }
    }

    public void onWithdrawClick(View view) {
        if (!ClickUtils.isFastClick()) {
            goToWithdraw();
        }
    }

    public void goToWithdraw() {
        if (UserUtils.isPhoneBound()) {//检验用户手机号有没绑定
            if (UserUtils.hasPaymentPassword()) { //检验用户有没有设置支付密码
                if (UserUtils.hasBankcard()) { //检验用户有没有绑定银行卡
                    Intent intent = new Intent(this, WithDrawActivity.class);
                    startActivity(intent);
                } else { //跳转到银行卡绑定
                    Intent intent = new Intent(this, BankcardBindActivity.class);
                    startActivity(intent);
                }
            } else { //跳转设置支付密码页面
                showPaymentPasswordDialog();
            }
        } else { //跳转绑定手机号
            showPhoneBindDialog();
        }
    }

    /**
     * 显示绑定手机号
     */
    public void showPhoneBindDialog() {
        dialog.setMessage("为了您的资金安全，请绑定手机号");
        dialog.show();
        // The confirm callback is set after show and replaces any earlier one on the shared
        // dialog.
        dialog.setOnConfirmCallback(new ActionCallback() {
            @Override
            public void onAction(Object object) {
                startActivity(new Intent(SelfInfoActivity.this, PhoneBindActivity.class));
            }
        });
    }

    /**
     * 显示支付密码设置
     */
    public void showPaymentPasswordDialog() {
        dialog.setMessage("请先设置您的提现密码");
        dialog.show();
        dialog.setOnConfirmCallback(new ActionCallback() {
            @Override
            public void onAction(Object object) {
                startActivity(new Intent(SelfInfoActivity.this, SetPaymentPasswordActivity.class));
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-up exit animation, with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.slid_to_up);
    }

    @Override
    protected void onDestroy() {
        balanceCallback = null;
        super.onDestroy();
    }

    private JsonCallback<Balance> balanceCallback = new JsonCallback<Balance>() {
        @Override
        public void onSuccess(int what, Balance balance) {
            binding.setBalance(balance.getResult());
        }
    };
}
