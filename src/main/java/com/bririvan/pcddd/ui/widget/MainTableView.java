/*
 * Bottom tab bar of the main screen, built from data-bound item layouts. addItem appends
 * equal-width tabs, each given this view and its index. setFouceAt records the chosen index,
 * notifies binding observers and then the listener.
 */
package com.bririvan.pcddd.ui.widget;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.IncludeTableViewItemBinding;

/**
 * 主界面底部的标签栏, fouceAt 为选中的标签
 */
public class MainTableView extends LinearLayout implements Observable {
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    private int fouceAt;
    private OnTableSelectListener listener;

    public interface OnTableSelectListener {
        void onTableSelected(int position);
    }

    public MainTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItem(int textRes, int iconRes) {
        IncludeTableViewItemBinding binding = IncludeTableViewItemBinding.bind(
                LayoutInflater.from(getContext()).inflate(R.layout.include_table_view_item, this, false), null);
        binding.setTableView(this);
        // The child count before adding is the new tab's index: 0 for the first tab, 1 for the
        // second.
        binding.setTag(getChildCount());
        binding.setText(getResources().getString(textRes));
        binding.setIcon(getResources().getDrawable(iconRes));
        // Width 0 with weight 1 splits the bar evenly among all tabs.
        addView(binding.getRoot(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnTableSelectListener(OnTableSelectListener listener) {
        this.listener = listener;
    }

    public int getFouceAt() {
        return fouceAt;
    }

    public void setFouceAt(int position) {
        fouceAt = position;
        // Observers hear field id 81 before the listener runs; selecting the same position again
        // still notifies both.
        callbacks.notifyCallbacks(this, 81, null);
        if (listener != null) {
            listener.onTableSelected(position);
        }
    }

    public void onItemClick(View view) {
        // The clicked view's tag must be the Integer index; a null tag makes the unboxing throw.
        setFouceAt((Integer) view.getTag());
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
