/*
 * Shows the recent draw results for the lottery id given in the intent, and for ids 4, 5 and 7
 * adds a row of radio tabs with one page per drawn digit. onCreate picks the result adapter and
 * requests the trend data; for those ids a second request feeds showPages, which builds the tabs
 * and the per-digit page adapters. onCheckedChanged then switches between the result list and the
 * FrameLayout that holds the digit pages, attaching each page the first time it is used. Tab ids
 * double as positions: id 1 is the result list, and id k+1 is digit k.
 */
package com.bririvan.pcddd.ui.activity.game;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.Trend;
import com.bririvan.pcddd.bean.game.TrendSsc;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.game.adapter.trend.Trend28Adapter;
import com.bririvan.pcddd.ui.game.adapter.trend.TrendListAdapter;
import com.bririvan.pcddd.ui.game.adapter.trend.TrendSscItemAdapter;
import com.bririvan.pcddd.ui.game.adapter.trend.TrendSscPageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 走势图: 最近的开奖列表; 时时彩类(号码逐位开出)另有每一位的走势页, 可下拉刷新、上拉加载
 */
public class TrendActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RecyclerView list;
    private FrameLayout pages;
    private TrendListAdapter pageAdapter;
    private String lotteryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        list = (RecyclerView) findViewById(R.id.trend_list);
        pages = (FrameLayout) findViewById(R.id.trend_pages);
        int lottery = getIntent().getIntExtra("lottery_id", 0);
        lotteryId = String.valueOf(lottery);
        // Only ids 4, 5 and 7 get the per-digit view; a missing extra gives 0 and falls to the
        // plain Trend28Adapter.
        boolean ssc = lottery == 4 || lottery == 5 || lottery == 7;
        final BaseRecyclerAdapter adapter = ssc ? new TrendSscItemAdapter() : new Trend28Adapter();
        list.setAdapter(adapter);
        UserManager.getInstance().getTrend(lotteryId, new JsonCallback<Trend>() {
            @Override
            public void onSuccess(int what, Trend trend) {
                adapter.addAll(trend.getResult());
                adapter.notifyDataSetChanged();
            }
        });
        if (ssc) {
            UserManager.getInstance().getTrendSsc(lotteryId, 1, new JsonCallback<TrendSsc>() {
                @Override
                public void onSuccess(int what, TrendSsc trendSsc) {
                    showPages(trendSsc.getResult());
                }
            });
        }
    }

    /** 开奖 + 每一位一页 */
    private void showPages(TrendSsc.ResultBean result) {
        // Nothing is built when there is no issue, because the digit count is read from the first
        // issue's numbers.
        if (result == null || result.getIssues().isEmpty()) {
            return;
        }
        RadioGroup tabs = (RadioGroup) findViewById(R.id.trend_tabs);
        List<TrendSscPageAdapter> adapters = new ArrayList<>();
        int count = result.getIssues().get(0).getNumbers().size();
        // The loop runs count + 1 times: tab 0 is the result list and tabs 1..count are digits.
        // With 5 numbers it makes ids 1 to 6 and five page adapters, with digit i at index i - 1.
        for (int i = 0; i <= count; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(i + 1);
            tab.setText(i == 0 ? getString(R.string.lottery_result) : "第" + i + "位");
            tabs.addView(tab);
            if (i > 0) {
                adapters.add(new TrendSscPageAdapter(result, i, lotteryId));
            }
        }
        // Id 1 is checked before the listener is set, so the initial selection does not call
        // onCheckedChanged.
        tabs.check(1);
        tabs.setOnCheckedChangeListener(this);
        pageAdapter = new TrendListAdapter();
        pageAdapter.setData(adapters);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        list.setVisibility(checkedId == 1 ? View.VISIBLE : View.GONE);
        pages.setVisibility(checkedId == 1 ? View.GONE : View.VISIBLE);
        // Id k maps to adapter index k - 2; for example, id 2 is digit 1 at index 0.
        if (checkedId > 1) {
            // 每一位的页面在第一次选中时建好, 之后只切换显示
            View page = pageAdapter.getView(checkedId - 2, null, pages);
            // A view that already has a parent can't be added again, so a page that is already in
            // the frame is only shown, not re-added.
            if (page.getParent() == null) {
                pages.addView(page);
            }
            // Every other child in the frame is hidden, so only the chosen digit page is visible.
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).setVisibility(pages.getChildAt(i) == page ? View.VISIBLE : View.GONE);
            }
        }
    }
}
