/*
 * Each check reads the current user from UserManager and answers false when nobody is logged in.
 * Phone and bank card count as set when their strings are non-empty.
 */
package com.bririvan.pcddd.util;

import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.net.UserManager;

/**
 * 登录用户的资金安全设置: 手机号, 提现密码, 银行卡
 */
public class UserUtils {
    public static boolean isPhoneBound() {
        User.Data user = UserManager.getInstance().getUser();
        return user != null && !StringUtils.isEmpty(user.getPhone());
    }

    public static boolean hasPaymentPassword() {
        User.Data user = UserManager.getInstance().getUser();
        return user != null && user.isPay_password();
    }

    public static boolean hasBankcard() {
        User.Data user = UserManager.getInstance().getUser();
        return user != null && !StringUtils.isEmpty(user.getBankcard());
    }
}
