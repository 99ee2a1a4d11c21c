/*
 * Shows recharge, withdraw and transfer records in one RecyclerView, with one adapter per tab.
 * Records are filtered by a year popup and, on the transfer tab only, by a transfer-type popup.
 * showTab records the tab, recolours the tab labels, swaps the adapter and calls load. load picks
 * the request from the current tab and passes the response to show, which replaces that adapter's
 * rows. Changes in either popup go through one shared callback that posts load to the handler.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.recharge.RechargeRecord;
import com.bririvan.pcddd.bean.recharge.TransRecordList;
import com.bririvan.pcddd.bean.recharge.WithdrawRecord;
import com.bririvan.pcddd.databinding.GameRecordFilterBinding;
import com.bririvan.pcddd.databinding.QueryListTitleBinding;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.recharge.adapter.RechargeRecordAdapter;
import com.bririvan.pcddd.ui.recharge.adapter.TransferRecordAdapter;
import com.bririvan.pcddd.ui.recharge.adapter.WithdrawRecordAdapter;
import com.bririvan.pcddd.ui.widget.popup.TransferTypePopup;
import com.bririvan.pcddd.ui.widget.popup.YearPopup;

import java.util.List;

/**
 * 钱包: 充值、提现、转账记录, 按年份(转账还按转账方式)筛选
 */
public class WalletActivity extends BaseActivity {
    /**
     * Indexed by tab: 0 recharge, 1 withdraw, 2 transfer. showTab, load and show all use the same
     * index.
     */
    private final BaseRecyclerAdapter[] adapters = {new RechargeRecordAdapter(), new WithdrawRecordAdapter(), new TransferRecordAdapter()};
    /**
     * The current tab, which load reads to choose the request.
     */
    private int tab;
    private RecyclerView list;
    private ViewGroup tabs;
    private View typeFilter;
    private YearPopup yearPopup;
    private TransferTypePopup typePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        tabs = (ViewGroup) findViewById(R.id.wallet_tabs);
        yearPopup = new YearPopup(this);
        typePopup = new TransferTypePopup(this);
        GameRecordFilterBinding yearFilter = GameRecordFilterBinding.bind(findViewById(R.id.year_filter), null);
        yearFilter.setText(getString(R.string.self_year));
        yearFilter.setModel(yearPopup);
        typeFilter = findViewById(R.id.type_filter);
        GameRecordFilterBinding transferFilter = GameRecordFilterBinding.bind(typeFilter, null);
        transferFilter.setText(getString(R.string.self_transfer_type));
        transferFilter.setModel(typePopup);
        // 选中的文字(225)变了就按新的筛选条件重新加载; 选项的值在文字之后才设置, 所以稍后加载
        Observable.OnPropertyChangedCallback reload = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == 225) {
                    getHandler().post(WalletActivity.this::load);
                }
            }
        };
        yearPopup.addOnPropertyChangedCallback(reload);
        // One callback serves both popups, so a change in either filter reloads the current tab.
        typePopup.addOnPropertyChangedCallback(reload);
        QueryListTitleBinding listTitle = QueryListTitleBinding.bind(findViewById(R.id.record_title), null);
        listTitle.setLeftText(getString(R.string.self_record_time));
        listTitle.setTitle(getString(R.string.self_record_money));
        listTitle.setRightText(getString(R.string.self_record_status));
        list = (RecyclerView) findViewById(R.id.record_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // All three adapters share the same empty view.
        for (BaseRecyclerAdapter adapter : adapters) {
            adapter.setEmptyView(findViewById(R.id.record_empty));
        }
        showTab(0);
    }

    public void onTabClick(View view) {
        // Tab views carry their index as a String tag, for example "2" for transfers.
        showTab(Integer.parseInt((String) view.getTag()));
    }

    private void showTab(int tab) {
        this.tab = tab;
        // Assumes every child of the tab container is a TextView, in the same order as adapters.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(i == tab ? R.color.self_tab_selected : R.color.table_text_color));
        }
        // Only the transfer tab shows the type filter, and only its request sends the type.
        typeFilter.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        list.setAdapter(adapters[tab]);
        load();
    }

    /** 按当前的页及筛选条件请求记录 */
    private void load() {
        // The selected year value is passed to every request as a string.
        String year = String.valueOf(yearPopup.getSelectedValue());
        switch (tab) {
            case 0:
                UserManager.getInstance().getRechargeRecord(year, new JsonCallback<RechargeRecord>() {
                    @Override
                    public void onSuccess(int what, RechargeRecord json) {
                        show(0, json.getResult());
                    }
                });
                break;
            case 1:
                UserManager.getInstance().getWithdrawRecord(year, new JsonCallback<WithdrawRecord>() {
                    @Override
                    public void onSuccess(int what, WithdrawRecord json) {
                        show(1, json.getResult());
                    }
                });
                break;
            // Any tab other than 0 and 1 ends up here and loads transfer records.
            default:
                UserManager.getInstance().getTransferRecord(year, String.valueOf(typePopup.getSelectedValue()), new JsonCallback<TransRecordList>() {
                    @Override
                    public void onSuccess(int what, TransRecordList json) {
                        show(2, json.getResult());
                    }
                });
                break;
        }
    }

    /**
     * Takes the tab from the request rather than from the current field, so a response that
     * arrives after a tab switch still fills the adapter it was meant for.
     */
    @SuppressWarnings("unchecked")
    private void show(int tab, List<?> rows) {
        BaseRecyclerAdapter adapter = adapters[tab];
        // Clearing first makes each load replace the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
