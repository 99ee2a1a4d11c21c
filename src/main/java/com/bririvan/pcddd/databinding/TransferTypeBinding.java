/*
 * Tags each option view with its index as a string and sends every click, with the clicked view,
 * to the TransferTypePopup stored as variable 1.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bririvan.pcddd.ui.widget.popup.TransferTypePopup;

/**
 * pop_transfer_accounts_type: 转账方式的选项, 标签 "1" 网银, "2" 支付宝, "3" 微信
 */
public class TransferTypeBinding extends BaseBinding {

    public TransferTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 4, 1);
        // Index 0 is skipped, so views 1 onward get tags equal to their index; the presenter is
        // fetched at click time, so setPresenter may come after construction.
        for (int i = 1; i < views.length; i++) {
            ((View) views[i]).setTag(String.valueOf(i));
            ((View) views[i]).setOnClickListener(v -> this.<TransferTypePopup>get(1).onItemClick(v));
        }
    }

    public void setPresenter(TransferTypePopup presenter) {
        setVariable(1, presenter);
    }

    @Override
    protected void bindViews() {
    }

    public static TransferTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        return new TransferTypeBinding(bindingComponent, view);
    }
}
