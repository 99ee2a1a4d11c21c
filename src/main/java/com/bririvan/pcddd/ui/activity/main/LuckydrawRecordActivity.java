/*
 * Lucky-draw record list that supplies RowListActivity with a title, an adapter, the request to
 * run and the rows to take from its response.
 */
package com.bririvan.pcddd.ui.activity.main;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.LuckydrawRecord;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.RowListActivity;
import com.bririvan.pcddd.ui.game.adapter.LuckydrawRecordAdapter;

import java.util.List;

/**
 * 抽奖记录
 */
public class LuckydrawRecordActivity extends RowListActivity<LuckydrawRecord> {
    public LuckydrawRecordActivity() {
        super(R.string.luckydraw_record, new LuckydrawRecordAdapter());
    }

    /**
     * Passes the callback from the base class straight to the lucky-draw record request.
     */
    @Override
    protected void load(JsonCallback<LuckydrawRecord> callback) {
        UserManager.getInstance().getLuckydrawRecord(callback);
    }

    @Override
    protected List<?> rows(LuckydrawRecord json) {
        // The rows are the response's getResults list.
        return json.getResults();
    }
}
