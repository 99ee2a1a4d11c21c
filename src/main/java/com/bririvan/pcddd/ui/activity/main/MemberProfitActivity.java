/*
 * Agent member profit list that supplies RowListActivity with a title, an adapter, the member
 * profit request and the rows from its response.
 */
package com.bririvan.pcddd.ui.activity.main;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.proxy.MemberProfit;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.RowListActivity;
import com.bririvan.pcddd.ui.proxy.adapter.MemberProfitAdapter;

import java.util.List;

/**
 * 代理的成员盈亏
 */
public class MemberProfitActivity extends RowListActivity<MemberProfit> {
    public MemberProfitActivity() {
        super(R.string.member_profit, new MemberProfitAdapter());
    }

    @Override
    protected void load(JsonCallback<MemberProfit> callback) {
        // Passes the callback from the base class straight to the request.
        UserManager.getInstance().getMemberProfit(callback);
    }

    @Override
    protected List<?> rows(MemberProfit json) {
        // The rows are the response's getResult list.
        return json.getResult();
    }
}
