/*
 * The user's own profit record list, supplying RowListActivity with a title, an adapter, the
 * profit record request and the rows from its response.
 */
package com.bririvan.pcddd.ui.activity.main;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.ProfitRecord;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.RowListActivity;
import com.bririvan.pcddd.ui.game.adapter.ProfitRecordAdapter;

import java.util.List;

/**
 * 自己的盈亏记录
 */
public class ProfitRecordActivity extends RowListActivity<ProfitRecord> {
    public ProfitRecordActivity() {
        super(R.string.profit_record, new ProfitRecordAdapter());
    }

    @Override
    protected void load(JsonCallback<ProfitRecord> callback) {
        // Passes the callback from the base class straight to the request.
        UserManager.getInstance().getProfitRecord(callback);
    }

    @Override
    protected List<?> rows(ProfitRecord json) {
        // The rows are the response's getResult list.
        return json.getResult();
    }
}
