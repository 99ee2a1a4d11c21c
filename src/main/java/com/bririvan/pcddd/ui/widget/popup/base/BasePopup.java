/*
 * Base drop-down window that doubles as a data-binding Observable. setSelectedText stores the
 * choice and fires id 225, while showing through onFilterClick or any dismissal fires id 214, so
 * bound views can refresh. getSelectedValue and getDisplayText both return the selected text here;
 * subclasses may override them.
 */
package com.bririvan.pcddd.ui.widget.popup.base;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出框的基类, 也是筛选栏的模型: 选中文字(225)及显示状态(214)变化时通知
 */
public class BasePopup extends PopupWindow implements Observable {
    /**
     * Holds the bound views' callbacks; notifyPropertyChanged sends each one this popup and the
     * field id.
     */
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    private String selectedText;

    public BasePopup() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The transparent background leaves the look to the content view.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                notifyPropertyChanged(214);
            }
        });
    }

    public void setSelectedText(String text) {
        selectedText = text;
        notifyPropertyChanged(225);
    }

    public String getSelectedText() {
        return selectedText;
    }

    public Object getSelectedValue() {
        return selectedText;
    }

    public String getDisplayText() {
        return getSelectedText();
    }

    public void onFilterClick(View view) {
        // Tapping the filter while open closes it, and the dismiss listener then fires 214.
        // Otherwise it opens below the view and fires 214 itself.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
            notifyPropertyChanged(214);
        }
    }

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
