/*
 * Non-cancelable prize box showing name, level and an optional tip. The confirm button only
 * notifies the listener, and the dialog stays up until the caller runs closeDialog.
 */
package com.bririvan.pcddd.ui.widget.dialog.prize;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;

/**
 * 中奖框: 奖品名称, 等级及提示; 领取按钮交给监听, 关闭由 closeDialog 完成
 */
public class PrizeDialog extends Dialog implements View.OnClickListener {
    private final TextView nameView;
    private final TextView levelView;
    private final TextView tipView;
    private ActionCallback listener;

    public PrizeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_prize);
        // Back and outside taps leave the box open, so the caller has to close it.
        setCancelable(false);
        nameView = (TextView) findViewById(R.id.prize_name);
        levelView = (TextView) findViewById(R.id.prize_level);
        tipView = (TextView) findViewById(R.id.prize_tip);
        findViewById(R.id.prize_confirm).setOnClickListener(this);
    }

    public void setPrizeName(String name) {
        nameView.setText(name);
    }

    public void setPrizeLevel(String level) {
        levelView.setText(level);
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        // A null tip hides the row; an empty string keeps it visible with no text.
        tipView.setVisibility(tip == null ? View.GONE : View.VISIBLE);
    }

    public void setOnConfirmListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing, and the box stays open.
        if (listener != null) {
            listener.onAction(null);
        }
    }
}
