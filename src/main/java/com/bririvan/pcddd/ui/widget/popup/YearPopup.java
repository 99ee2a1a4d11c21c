/*
 * Offers a popup of years whose label starts at the current year; clicking an item copies that
 * TextView's text into the base popup and dismisses it.
 */
package com.bririvan.pcddd.ui.widget.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.PopYearBinding;
import com.bririvan.pcddd.ui.widget.popup.base.BasePopup;
import com.bririvan.pcddd.util.ClickUtils;

import java.util.Calendar;

public class YearPopup extends BasePopup {
    private PopYearBinding binding;

    public YearPopup(Context context) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_year, null, false);
        this.binding.setPresenter(this);
        setContentView(this.binding.getRoot());
        // The current year is shown first.
        super.setSelectedText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
    }

    /**
     * A click on a view that is not a TextView only dismisses the popup and leaves the year
     * unchanged.
     */
    public void onItemClick(View view) {
        if (!ClickUtils.isFastClick()) {
            if (view instanceof TextView) {
                super.setSelectedText(((TextView) view).getText().toString());
            }
            dismiss();
        }
    }

    /**
     * Adds the year suffix "年" to the base popup's selected value, so callers get the labelled
     * form instead of the bare value.
     */
    @Override
    public String getSelectedText() {
        return super.getSelectedValue() + "年";
    }
}
