/*
 * Lists recharge records: each row is inflated from item_recharge_record and wrapped in a plain
 * BaseViewHolder, so the adapter adds no state, callbacks or per-row logic of its own.
 */
package com.bririvan.pcddd.ui.recharge.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemRechargeRecordBinding;
import com.bririvan.pcddd.bean.recharge.RechargeRecord;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class RechargeRecordAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public BaseViewHolder<RechargeRecord.Data> createHolder(ViewGroup parent, int viewType) {
        ItemRechargeRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recharge_record, parent, false);
        return new BaseViewHolder<>(binding);
    }
}
