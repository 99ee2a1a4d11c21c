/*
 * Room overflow menu. The trend item opens TrendActivity with the lottery id from setLotteryId.
 * The gag item, visible only when type is 2, opens GagListActivity.
 */
package com.bririvan.pcddd.ui.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.ui.activity.game.GagListActivity;
import com.bririvan.pcddd.ui.activity.game.TrendActivity;
import com.bririvan.pcddd.ui.widget.popup.base.BasePopup;
import com.bririvan.pcddd.util.ClickUtils;

/**
 * 房间右上角的更多菜单: 走势图; 房主(type 2)另有禁言列表
 */
public class MoreMenuPopup extends BasePopup implements View.OnClickListener {
    private final Activity activity;
    /**
     * Stays 0 until setLotteryId runs; it is read at click time, so it may be set after
     * construction.
     */
    private int lotteryId;

    public MoreMenuPopup(Activity activity, int type) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_more_menu, null);
        view.findViewById(R.id.menu_trend).setOnClickListener(this);
        view.findViewById(R.id.menu_gag).setOnClickListener(this);
        // Any type other than 2 removes the gag item from the layout.
        view.findViewById(R.id.menu_gag).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        setContentView(view);
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View view) {
        // The menu closes on every tap, even one dropped as a fast click.
        dismiss();
        if (!ClickUtils.isFastClick()) {
            if (view.getId() == R.id.menu_trend) {
                activity.startActivity(new Intent(activity, TrendActivity.class).putExtra("lottery_id", lotteryId));
            } else {
                activity.startActivity(new Intent(activity, GagListActivity.class));
            }
        }
    }
}
