/*
 * Agent member list that supplies RowListActivity with a title, an adapter, the member info
 * request and the rows from its response.
 */
package com.bririvan.pcddd.ui.activity.main;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.proxy.Member;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.RowListActivity;
import com.bririvan.pcddd.ui.proxy.adapter.MemberInfoAdapter;

import java.util.List;

/**
 * 代理的成员信息
 */
public class MemberInfoActivity extends RowListActivity<Member> {
    public MemberInfoActivity() {
        super(R.string.member_info, new MemberInfoAdapter());
    }

    @Override
    protected void load(JsonCallback<Member> callback) {
        // Passes the callback from the base class straight to the request.
        UserManager.getInstance().getMemberInfo(callback);
    }

    @Override
    protected List<?> rows(Member json) {
        // The rows are the response's getResult list.
        return json.getResult();
    }
}
