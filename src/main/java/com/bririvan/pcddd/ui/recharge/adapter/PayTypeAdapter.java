/*
 * Lists payment types and reacts when one is picked. Rows get this adapter on their binding, so
 * their layout can call selectPayType. That method stores the choice and sends
 * notifyPropertyChanged(200). Only when payMode is 2 does it also request
 * UserManager.getOauthUserState. stateListener then opens AccountListActivity with the chosen type
 * for state 0, unless it is a fast click, or NewUserRegisteActivity for state 1. In other modes
 * the choice is only kept for getSelectedPayType. Rows reuse convertView through the binding
 * stored in its tag.
 */
package com.bririvan.pcddd.ui.recharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ItemPayTypeBinding;
import com.bririvan.pcddd.bean.recharge.GetOauthUserState;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.base.BaseListAdapter;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.LogUtil;
import com.bririvan.pcddd.ui.activity.main.AccountListActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.NewUserRegisteActivity;

/**
 * 充值类型适配器
 */

public class PayTypeAdapter extends BaseListAdapter<PayType.Data> {

    /**
     * Written by selectPayType before the request goes out and read by stateListener when the
     * reply arrives, so the screen opens with whichever type was picked last at that time.
     */
    private PayType.Data selectedPayType;
    private int payMode;
    private Context context;

    public PayTypeAdapter(int payMode, Context context) {
        this.payMode = payMode;
        this.context = context;
    }

    private JsonCallback stateListener = new JsonCallback<GetOauthUserState>() {

        @Override
        public void onSuccess(int what, GetOauthUserState getOauthUserState) {
            // The base handling runs before the state is checked.
            super.onSuccess(what, getOauthUserState);

            // Any state other than 0 or 1 opens nothing. The fast-click guard covers only state 0,
            // so state 1 opens its screen on every reply.
            if (getOauthUserState.getState() == 0) {
                if (!ClickUtils.isFastClick()) {
                    Intent intent = new Intent(context, AccountListActivity.class);
                    intent.putExtra("date", selectedPayType);
                    context.startActivity(intent);
                }
            } else if (getOauthUserState.getState() == 1) {
                context.startActivity(new Intent(context, NewUserRegisteActivity.class));
            }
        }
    };

    public void selectPayType(PayType.Data data) {
        selectedPayType = data;
        notifyPropertyChanged(200);
        // Other modes send no request, so picking a type here opens no screen.
        if (payMode == 2) {
            UserManager.getInstance().getOauthUserState(stateListener);
        }
    }

    public PayType.Data getSelectedPayType() {
        return selectedPayType;
    }

    @Override
    public int getCount() {
        LogUtil.debug("RechargeListAdapter", "Count==" + super.getCount());
        return super.getCount();
    }

    public int getPayMode() {
        return payMode;
    }

    @Override
    public View createItemView(ViewGroup parent, View convertView, int position) {
        View view;
        ItemPayTypeBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_paytype, parent, false);
            view = binding.getRoot();
            view.setTag(binding);
            binding.setAdapter(this);
        } else {
            view = convertView;
            binding = (ItemPayTypeBinding) view.getTag();
        }

        // Runs for new and recycled views alike, so a reused row shows the pay type at its new
        // position.
        binding.setData(getItem(position));
        return view;
    }
}
