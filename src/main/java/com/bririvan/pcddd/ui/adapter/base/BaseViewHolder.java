/*
 * Wraps a data-binding row so binding a list item is one call: the item is set as layout variable
 * 48 and applied at once.
 */
package com.bririvan.pcddd.ui.adapter.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 列表项: bind 把数据交给布局的 data 变量(48)
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected final ViewDataBinding dataBinding;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.dataBinding = binding;
    }

    public void bind(T data, int position) {
        dataBinding.setVariable(48, data);
        // Applying immediately keeps a recycled row from briefly showing its previous item.
        dataBinding.executePendingBindings();
    }
}
