/*
 * Routes clicks on the profile page: the header opens the profile screen or the login screen, and
 * each item opens the screen whose ITEM_ constant matches the view's Integer tag. Both handlers
 * first drop fast repeat clicks, then send a logged-out user to LoginActivity.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeActivity;
import com.bririvan.pcddd.util.ClickUtils;

/**
 * 我的页面的点击: 头部及各项, 未登录时先登录
 */
public class MainHandler extends BaseObservable {
    /**
     * Item ids 1 to 6 are compared with the tag of the clicked view, so the layout's tags must use
     * these values.
     */
    public static final int ITEM_RECHARGE = 1;
    public static final int ITEM_LUCKY_DRAW = 2;
    public static final int ITEM_MEMBER_INFO = 3;
    public static final int ITEM_MEMBER_PROFIT = 4;
    public static final int ITEM_PROFIT_RECORD = 5;
    public static final int ITEM_SETTINGS = 6;
    private final Activity activity;

    public MainHandler(Activity activity) {
        this.activity = activity;
    }

    public void onSelfTopClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (UserManager.getInstance().getUser() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.startActivity(new Intent(activity, SelfInfoActivity.class));
        }
    }

    public void onSelfItemClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Login is checked before the tag is read, so no item screen opens without a user.
        if (UserManager.getInstance().getUser() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // The tag must be an Integer; a value with no matching case does nothing.
        switch ((Integer) view.getTag()) {
            case ITEM_RECHARGE:
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                break;
            case ITEM_LUCKY_DRAW:
                activity.startActivity(new Intent(activity, LuckyDrawActivity.class));
                break;
            case ITEM_MEMBER_INFO:
                activity.startActivity(new Intent(activity, MemberInfoActivity.class));
                break;
            case ITEM_MEMBER_PROFIT:
                activity.startActivity(new Intent(activity, MemberProfitActivity.class));
                break;
            case ITEM_PROFIT_RECORD:
                activity.startActivity(new Intent(activity, ProfitRecordActivity.class));
                break;
            case ITEM_SETTINGS:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
        }
    }
}
