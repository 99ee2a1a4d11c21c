/*
 * The constructor fills the cells container with ten equal-width TextViews showing digits 0 to 9,
 * once. Each rebind then shades odd rows, writes the issue, and recolours every cell, highlighting
 * only the cell whose index equals the number variable. There are no setters, so all three
 * variables go through setVariable.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.TrendSsc;

/**
 * Binding of item_trend_ssc2: one issue of one digit position, ten cells "0".."9" with the drawn
 * digit highlighted. Variables: data (48), number (149), position (163).
 */
public class ItemTrendSscTwoBinding extends BaseBinding {
    private final LinearLayout cells;

    private ItemTrendSscTwoBinding(DataBindingComponent component, View root) {
        super(component, root, 3, 48, 149, 163);
        cells = (LinearLayout) views[2];
        // Zero width with weight 1 splits the row into ten equal cells; bindViews relies on child
        // i showing digit i.
        for (int i = 0; i < 10; i++) {
            TextView cell = new TextView(root.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(i));
            cell.setTag(String.valueOf(i));
            cells.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void bindViews() {
        TrendSsc.ResultBean.IssuesBean data = get(48);
        Integer number = get(149);
        Integer position = get(163);
        // An odd position shades the row, while an even or missing position clears the background.
        getRoot().setBackgroundResource(position != null && position % 2 == 1 ? R.color.trend_row_color : 0);
        ((TextView) views[1]).setText(data == null ? null : data.getIssue());
        for (int i = 0; i < 10; i++) {
            TextView cell = (TextView) cells.getChildAt(i);
            // For example, number 7 highlights cell 7 with white text, while a null number leaves
            // every cell grey.
            boolean drawn = number != null && number == i;
            cell.setBackgroundResource(drawn ? R.color.trend_selected_text_color : 0);
            cell.setTextColor(drawn ? 0xFFFFFFFF : 0xFF999999);
        }
    }

    public static ItemTrendSscTwoBinding bind(View view, DataBindingComponent component) {
        return new ItemTrendSscTwoBinding(component, view);
    }
}
