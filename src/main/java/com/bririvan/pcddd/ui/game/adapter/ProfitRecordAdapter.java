/*
 * Lists profit records: each row is inflated from item_profit_record and wrapped in a plain
 * BaseViewHolder, so the adapter adds no state, callbacks or per-row logic of its own.
 */
package com.bririvan.pcddd.ui.game.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemProfitRecordBinding;
import com.bririvan.pcddd.bean.game.ProfitRecord;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class ProfitRecordAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder<ProfitRecord.Data> createHolder(ViewGroup parent, int viewType) {
        ItemProfitRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_profit_record, parent, false);
        return new BaseViewHolder<>(binding);
    }
}
