/*
 * Binds the lucky-draw screen's description text, wheel image and start button, and keeps the
 * activity and a silent flag as variables. Only the silent flag affects binding: each rebind
 * enables the start button exactly when the flag is true.
 */
package com.bririvan.pcddd.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvan.pcddd.ui.activity.main.LuckyDrawActivity;

/**
 * activity_lucky_draw: 说明, 转盘, 开始按钮(silent 为 true 时可转)及记录按钮; 点击在布局的 onClick 里
 */
public class ActivityLuckyDrawBinding extends BaseBinding {
    /**
     * Variable ids used both by the setters and by the constructor's registration, so the two must
     * stay in step.
     */
    private static final int ACTIVITY = 206, SILENT = 300;
    public final TextView descriptionText;
    public final ImageView wheel;
    private final View startButton;

    public ActivityLuckyDrawBinding(DataBindingComponent component, View root) {
        super(component, root, 4, ACTIVITY, SILENT);
        descriptionText = (TextView) views[1];
        wheel = (ImageView) views[2];
        startButton = (View) views[3];
    }

    public void setActivity(LuckyDrawActivity activity) {
        setVariable(ACTIVITY, activity);
    }

    public void setSilent(boolean silent) {
        setVariable(SILENT, silent);
    }

    @Override
    protected void bindViews() {
        // Boolean.TRUE.equals treats an unset (null) flag as false, so the button stays disabled
        // until setSilent(true) is called.
        startButton.setEnabled(Boolean.TRUE.equals(get(SILENT)));
    }

    public static ActivityLuckyDrawBinding bind(View view, DataBindingComponent component) {
        return new ActivityLuckyDrawBinding(component, view);
    }
}
