/*
 * Layout that reports each size change to its listener, passing the height lost as the keyboard
 * height.
 */
package com.bririvan.pcddd.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度变化(软键盘弹出或收起)时通知监听者
 */
public class ResizeListenerLayout extends LinearLayout {
    private ResizeListener listener;

    public ResizeListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(ResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is skipped. Later, a change from 1800 to 1100 gives
        // 700, and growing back gives -700; a width-only change reports false and 0.
        if (listener != null && oldh != 0) {
            listener.onResize(h != oldh, oldh - h);
        }
    }

    public interface ResizeListener {
        /** keyboardHeight: 减少的高度, 即软键盘高度 */
        void onResize(boolean heightChanged, int keyboardHeight);
    }
}
