/*
 * Shows a one-button message box whose text may carry clickable links. Pressing confirm closes the
 * box, then runs the optional callback with a null argument. An owner object can be attached for
 * DialogHost callers to read back.
 */
package com.bririvan.pcddd.ui.widget.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.widget.dialog.base.DialogHost;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;

/**
 * 提示框: 确定时执行回调并关闭
 */
public class MessageDialog extends Dialog implements DialogHost, View.OnClickListener {
    private final TextView messageView;
    private ActionCallback callback;
    private Object owner;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        messageView = (TextView) findViewById(R.id.message);
        // Without LinkMovementMethod, link spans in the message would render but not respond to
        // taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setOnConfirmCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object getOwner() {
        return owner;
    }

    @Override
    public void onClick(View view) {
        // The box closes on every confirm tap, with or without a callback.
        dismiss();
        if (callback != null) {
            callback.onAction(null);
        }
    }
}
