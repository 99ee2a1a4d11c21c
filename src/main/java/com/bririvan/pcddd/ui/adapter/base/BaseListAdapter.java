/*
 * Base for AdapterView adapters that hold their own copy of the rows and also act as a
 * data-binding Observable, so a layout can bind to the adapter and be told of property changes.
 * Subclasses supply only the row view, through createItemView.
 */
package com.bririvan.pcddd.ui.adapter.base;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * AdapterView 的公共适配器, 可被布局观察
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements Observable {
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    private final List<T> items = new ArrayList<>();

    public void setData(List<T> data) {
        // The incoming list is copied, so later changes to the caller's list don't show until
        // setData runs again; null simply empties the adapter.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different row after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(parent, convertView, position);
    }

    public abstract View createItemView(ViewGroup parent, View convertView, int position);

    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
