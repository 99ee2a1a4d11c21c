/*
 * Lists lucky draw records from item_luckydraw_record and gives each row the account_type string
 * array along with its record. The array is read from resources once, when the first holder is
 * created. Every holder then shares it through the adapter field.
 */
package com.bririvan.pcddd.ui.game.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemLuckydrawRecordBinding;
import com.bririvan.pcddd.bean.game.LuckydrawRecord;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class LuckydrawRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Stays null until the first createHolder call, and is reused after that. bind reads it once
     * createHolder has filled it, because a holder is bound only after it has been created.
     */
    private String[] accountTypes = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder<LuckydrawRecord.ResultsBean> createHolder(ViewGroup parent, int viewType) {
        if (accountTypes == null) {
            accountTypes = parent.getResources().getStringArray(R.array.account_type);
        }

        ItemLuckydrawRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_luckydraw_record, parent, false);
        return new LuckydrawViewHolder(binding);
    }

    class LuckydrawViewHolder extends BaseViewHolder<LuckydrawRecord.ResultsBean> {

        private ItemLuckydrawRecordBinding binding;

        public LuckydrawViewHolder(ItemLuckydrawRecordBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(LuckydrawRecord.ResultsBean data, int position) {
            // Set before super.bind hands the record to the binding, so both values are in place
            // for the same bind pass.
            binding.setAccountTypes(accountTypes);
            super.bind(data, position);
        }
    }
}
