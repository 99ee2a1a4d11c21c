/*
 * Each rebind shades the row from the position first, so rows without data still get the right
 * background. It then writes the issue, the result, and the size and parity of the sum; resultText
 * is the hook that a subclass overrides.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.Trend;

/**
 * Binding of item_trend28: issue, "a+b+c=sum", 大/小 and 单/双 of the sum; odd rows are shaded.
 * Variables: data (48), position (163).
 */
public class ItemTrend28Binding extends BaseBinding {
    protected ItemTrend28Binding(DataBindingComponent component, View root) {
        super(component, root, 5, 48, 163);
    }

    /**
     * For example, "3,5,8" with a sum of 16 gives "3+5+8=16".
     */
    protected String resultText(Trend.Data data) {
        return data.getRealResult().replace(",", "+") + "=" + data.getSumValue();
    }

    @Override
    protected void bindViews() {
        Trend.Data data = get(48);
        Integer position = get(163);
        getRoot().setBackgroundResource(position != null && position % 2 == 1 ? R.color.trend_row_color : 0);
        if (data == null) {
            return;
        }
        // Big or small compares twice the sum with nine times the count of numbers. With three
        // numbers, 16*2=32 > 27 gives 大, while 13*2=26 gives 小; an odd sum gives 单.
        int sum = data.getSumValue();
        // 和值过半为大: 三个号码 14-27, 五个号码 23-45
        int max = 9 * data.getRealResult().split(",").length;
        ((TextView) views[1]).setText(data.getIssue());
        ((TextView) views[2]).setText(resultText(data));
        ((TextView) views[3]).setText(sum * 2 > max ? "大" : "小");
        ((TextView) views[4]).setText(sum % 2 == 1 ? "单" : "双");
    }

    public static ItemTrend28Binding bind(View view, DataBindingComponent component) {
        return new ItemTrend28Binding(component, view);
    }
}
