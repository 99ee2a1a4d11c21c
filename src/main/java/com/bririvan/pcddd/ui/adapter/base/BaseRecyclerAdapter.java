/*
 * Base for RecyclerView adapters that keep a private row list and an optional empty-state view.
 * Binding goes through BaseViewHolder.bind, and the empty view's visibility follows the list each
 * time the adapter reports a full change.
 */
package com.bririvan.pcddd.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 的公共适配器: 数据的增删不会自动刷新, 由调用者通知
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items = new ArrayList<>();
    private View emptyView;

    /**
     * Subclasses' onCreateViewHolder must return BaseViewHolder instances, since every bind casts
     * the holder to that type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).bind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addAll(Collection<? extends T> data) {
        if (data != null) {
            items.addAll(data);
        }
    }

    public void clear() {
        items.clear();
    }

    public void remove(Object item) {
        items.remove(item);
    }

    /** 没有数据时显示 view */
    public void setEmptyView(View view) {
        emptyView = view;
        // Only onChanged is observed, so the empty view updates on notifyDataSetChanged but not on
        // item-range notifications.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
