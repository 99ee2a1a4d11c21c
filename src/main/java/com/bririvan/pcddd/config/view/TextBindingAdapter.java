/*
 * Sets a TextView's text only when it differs from what is shown, comparing as strings; a null
 * text counts as empty.
 */
package com.bririvan.pcddd.config.view;

import android.widget.TextView;

public class TextBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (text == null ? view.getText().length() != 0 : !text.toString().equals(view.getText().toString())) {
            view.setText(text);
        }
    }
}
