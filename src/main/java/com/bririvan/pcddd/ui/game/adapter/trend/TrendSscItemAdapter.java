/*
 * Lists Trend.Data rows from item_trend_ssc. Each holder is an anonymous BaseViewHolder that,
 * after the base bind, also writes the row position into binding variable 163, so the layout gets
 * the row's index along with its data.
 */
package com.bririvan.pcddd.ui.game.adapter.trend;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemTrendSscBinding;
import com.bririvan.pcddd.bean.game.Trend;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class TrendSscItemAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder<Trend.Data> createHolder(ViewGroup parent, int viewType) {
        ItemTrendSscBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trend_ssc, parent, false);
        return new BaseViewHolder<Trend.Data>(binding) {
            @Override
            public void bind(Trend.Data data, int position) {
                super.bind(data, position);
                // Runs on every bind, so a recycled holder picks up the index of its new row
                // rather than keeping the old one.
                dataBinding.setVariable(163, position);
            }
        };
    }
}
