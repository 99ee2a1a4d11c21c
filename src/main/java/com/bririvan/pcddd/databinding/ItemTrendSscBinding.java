/*
 * Reuses ItemTrend28Binding's whole binding, including the row shading, size and parity, and
 * changes only the result text to the drawn numbers separated by spaces.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bririvan.pcddd.bean.game.Trend;

/**
 * Binding of item_trend_ssc: as item_trend28, with the numbers side by side.
 */
public class ItemTrendSscBinding extends ItemTrend28Binding {
    private ItemTrendSscBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected String resultText(Trend.Data data) {
        // For example, "1,2,3,4,5" becomes "1 2 3 4 5", with no sum appended.
        return data.getRealResult().replace(",", " ");
    }

    public static ItemTrendSscBinding bind(View view, DataBindingComponent component) {
        return new ItemTrendSscBinding(component, view);
    }
}
