/*
 * Builds one page view for each TrendSscPageAdapter item, each holding a pull-to-refresh recycler
 * list bound to that item. Pages are cached by position, so each one is inflated and wired only on
 * its first request, and later calls return the same view. Building a page starts its first load
 * at once through onRefresh.
 */
package com.bririvan.pcddd.ui.game.adapter.trend;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.PullableRecyclerViewBinding;
import com.bririvan.pcddd.ui.adapter.base.BaseListAdapter;
import com.bririvan.pcddd.ui.widget.DividerItemDecoration;
import com.bririvan.pcddd.util.ScreenUtil;

import java.util.HashMap;

/**
 * 走势图加载适配器
 */

public class TrendListAdapter extends BaseListAdapter<TrendSscPageAdapter> {

    /**
     * Maps each position to its built page. convertView is never used, so a page keeps its view
     * and list state across calls.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>(5);

    @Override
    public View createItemView(ViewGroup parent, View convertView, int position) {
        View view = viewCache.get(position);
        if (view == null) {
            PullableRecyclerViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pullable_recycler_view, parent, false);
            binding.setEmptyText("暂无数据");
            view = binding.getRoot();
            view.setTag(binding);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration((int) ScreenUtil.dpToPx(0.8f), parent.getResources().getColor(R.color.trend_selected_text_color)));
            // Starts the page 1 load and gives the page adapter the refresh layout, which its
            // reply handler finishes later.
            getItem(position).onRefresh(binding.refreshLayout);
            TrendSscPageAdapter recAdapter = getItem(position);
            recAdapter.setEmptyView(binding.emptyView);
            binding.setAdapter(recAdapter);
            binding.setRefreshListener(recAdapter);
            viewCache.put(position, view);
        }
        return view;
    }
}
