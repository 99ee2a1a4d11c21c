/*
 * Offers a popup of transfer types. Clicking an item copies the text of the clicked TextView into
 * the base popup's selected text, stores the item's view tag as the selected value, and dismisses
 * the popup. Until an item is clicked, the value is the tag "1" with a preset label.
 */
package com.bririvan.pcddd.ui.widget.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.TransferTypeBinding;
import com.bririvan.pcddd.ui.widget.popup.base.BasePopup;
import com.bririvan.pcddd.util.ClickUtils;

public class TransferTypePopup extends BasePopup {
    private TransferTypeBinding binding;
    private Object selectedTag = "1";

    public TransferTypePopup(Context context) {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_transfer_accounts_type, null, false);
        this.binding.setPresenter(this);
        setContentView(this.binding.getRoot());
        super.setSelectedText("网银转账");
    }

    public void onItemClick(View view) {
        if (!ClickUtils.isFastClick()) {
            if (view instanceof TextView) {
                super.setSelectedText(((TextView) view).getText().toString());
            }
            // The tag is stored even if the view is not a TextView, and it is null for an item
            // that has no tag.
            this.selectedTag = view.getTag();
            dismiss();
        }
    }

    /**
     * Overrides the base value so callers get the clicked item's tag.
     */
    @Override
    public Object getSelectedValue() {
        return this.selectedTag;
    }
}
