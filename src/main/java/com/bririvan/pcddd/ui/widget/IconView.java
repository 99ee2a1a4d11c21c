/*
 * TextView subclass for icon text, adding no behaviour beyond the constructor that layout
 * inflation uses.
 */
package com.bririvan.pcddd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示图标文字的TextView
 */
public class IconView extends TextView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
