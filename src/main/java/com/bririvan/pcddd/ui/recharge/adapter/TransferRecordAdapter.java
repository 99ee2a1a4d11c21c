/*
 * Lists transfer records with two row layouts. Records whose payment_id is 1 use
 * item_transfer_record, and all others use item_transfer_other_record, whose binding also gets
 * this adapter. getItemViewType picks the type for each position, and RecyclerView passes that
 * value back into createHolder as viewType.
 */
package com.bririvan.pcddd.ui.recharge.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemTransferOtherRecordBinding;
import com.bririvan.pcddd.databinding.ItemTransferRecordBinding;
import com.bririvan.pcddd.bean.recharge.TransRecordList;
import com.bririvan.pcddd.ui.adapter.base.BaseRecyclerAdapter;
import com.bririvan.pcddd.ui.adapter.base.BaseViewHolder;

public class TransferRecordAdapter extends BaseRecyclerAdapter {

    /**
     * Overwritten with the item each getItemViewType call looks at, so it holds the last item
     * asked about, not any particular visible row.
     */
    private TransRecordList.Data current;

    private final int typeBank = 0;
    private final int typeOther = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        current = (TransRecordList.Data) getItem(position);

        int type;
        // For example, payment_id 1 gives typeBank (0), and payment_id 2 or 0 gives typeOther (1).
        switch (current.getPayment_id()) {
            case 1:
                type = typeBank;
                break;
            default:
                type = typeOther;
                break;
        }

        return type;
    }

    public BaseViewHolder<TransRecordList.Data> createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<TransRecordList.Data> holder;
        // viewType can only be typeBank or typeOther, because getItemViewType returns nothing
        // else.
        if (viewType == typeBank) {
            ItemTransferRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_transfer_record, parent, false);
            holder = new BaseViewHolder<>(binding);
        } else {
            ItemTransferOtherRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_transfer_other_record, parent, false);
            // Only the other-record layout receives the adapter on its binding.
            binding.setAdapter(this);
            holder = new BaseViewHolder<>(binding);
        }
        return holder;
    }
}
