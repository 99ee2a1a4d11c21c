/*
 * Opens a room of the lottery whose id is the clicked view's Integer tag: the main entry takes the
 * first room and the secondary entry takes the second. Both check for a fast repeat click first
 * and send a logged-out user to LoginActivity instead. openRoom requests the lottery's rooms and
 * starts RoomActivity with the lottery id, the room and its three levels as extras.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.bririvan.pcddd.bean.game.RoomInfo;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.account.LoginActivity;
import com.bririvan.pcddd.ui.activity.game.RoomActivity;
import com.bririvan.pcddd.util.ClickUtils;

/**
 * 首页游戏入口的点击, 未登录时先登录
 */
public class MainClickHandler extends BaseObservable {
    private final Activity activity;

    public MainClickHandler(Activity activity) {
        this.activity = activity;
    }

    /** 进入彩种的第一个房间 */
    public void onGameClick(View view) {
        // The fast-click check runs first, so a dropped click never reaches the login check.
        if (!ClickUtils.isFastClick() && checkLogin()) {
            openRoom((Integer) view.getTag(), 0);
        }
    }

    /** 进入彩种的第二个房间 */
    public void onSecondaryClick(View view) {
        if (!ClickUtils.isFastClick() && checkLogin()) {
            openRoom((Integer) view.getTag(), 1);
        }
    }

    private void openRoom(final int lotteryId, final int index) {
        UserManager.getInstance().getRooms(String.valueOf(lotteryId), new JsonCallback<RoomInfo>() {
            @Override
            public void onSuccess(int what, RoomInfo rooms) {
                // With a null list or too few rooms nothing opens; for example, index 1 with a
                // single room gives size 1 <= 1.
                if (rooms.getResult() == null || rooms.getResult().size() <= index) {
                    return;
                }
                RoomInfo.Data room = rooms.getResult().get(index);
                Intent intent = new Intent(activity, RoomActivity.class);
                intent.putExtra("type", lotteryId);
                intent.putExtra("roomInfo", room);
                // Adds level_1 to level_3 from room.getLevel(1), getLevel(2) and getLevel(3).
                for (int i = 1; i < 4; i++) {
                    intent.putExtra("level_" + i, room.getLevel(i));
                }
                activity.startActivity(intent);
            }
        });
    }

    private boolean checkLogin() {
        if (UserManager.getInstance().getUser() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        return true;
    }
}
