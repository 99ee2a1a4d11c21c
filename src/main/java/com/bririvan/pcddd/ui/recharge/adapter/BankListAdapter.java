/*
 * Lists banks for a transfer and opens the transfer screen for the one the user picks. Each row
 * binding gets this adapter, so its layout can call selectBank. selectBank records the choice and
 * sends notifyPropertyChanged(200). Unless ClickUtils reports a fast click, it then starts
 * BankTransferActivity when transferType is 1, or WeALiTransferActivity otherwise, passing the
 * bank and the pay type given to the constructor. Rows reuse convertView, with the binding kept in
 * the view's tag.
 */
package com.bririvan.pcddd.ui.recharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemBankListBinding;
import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.ui.adapter.base.BaseListAdapter;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.LogUtil;
import com.bririvan.pcddd.ui.activity.main.BankTransferActivity;
import com.bririvan.pcddd.ui.activity.main.WeALiTransferActivity;

public class BankListAdapter extends BaseListAdapter<BankList.Data> {

    /**
     * Set by the caller: 1 selects BankTransferActivity, and any other value selects
     * WeALiTransferActivity.
     */
    private int transferType;
    private Context context;

    private PayType.Data payType;
    private BankList.Data selectedBank;

    public void selectBank(BankList.Data data) {
        selectedBank = data;
        // Sent before the fast-click check, so a quick repeated tap still records the selection
        // and notifies, but starts no screen.
        notifyPropertyChanged(200);
        if (!ClickUtils.isFastClick()) {
            if (transferType == 1) {
                Intent intent = new Intent(context, BankTransferActivity.class);
                // Both branches use the same extra keys, "selectAt" for the bank and "date" for
                // the pay type, so both target screens read the same names.
                intent.putExtra("selectAt", data);
                intent.putExtra("date", payType);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WeALiTransferActivity.class);
                intent.putExtra("selectAt", data);
                intent.putExtra("date", payType);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    public BankListAdapter(int type, Context context, PayType.Data payType) {
        this.transferType = type;
        this.context = context;
        this.payType = payType;
    }

    @Override
    public View createItemView(ViewGroup parent, View convertView, int position) {
        LogUtil.debug("---", "getView");
        View view;
        ItemBankListBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bank_list, parent, false);
            view = binding.getRoot();
            // The binding is stored in the tag, so a recycled convertView can get it back without
            // inflating again.
            view.setTag(binding);
            binding.setAdapter(this);
        } else {
            view = convertView;
            binding = (ItemBankListBinding) view.getTag();
        }

        // Runs for new and recycled views alike, so a reused row shows the bank at its new
        // position.
        binding.setData(getItem(position));
        return view;
    }
}
