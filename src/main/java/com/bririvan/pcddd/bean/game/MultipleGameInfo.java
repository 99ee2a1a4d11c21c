/*
 * Bundles several responses into one: two Issue objects, a grade, a PlayType and a Balance. Each
 * nested response is itself a BaseJson with its own flag and msg.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 进入房间时一次取得: 当前期, 上一期, 用户等级, 玩法及余额
 */
public class MultipleGameInfo extends BaseJson {
    private Issue getCurrentIssue;
    private Issue getPreIssue;
    private int usergrade;
    private PlayType playtypelist;
    private Balance getUserAmount;

    /**
     * The getter names repeat get because the field names already begin with it.
     */
    public Issue getGetCurrentIssue() {
        return getCurrentIssue;
    }

    public Issue getGetPreIssue() {
        return getPreIssue;
    }

    public int getUsergrade() {
        return usergrade;
    }

    public PlayType getPlaytypelist() {
        return playtypelist;
    }

    public Balance getGetUserAmount() {
        return getUserAmount;
    }
}
