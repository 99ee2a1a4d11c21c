/*
 * Fills one TextView with the room multipliers passed as intent extras, then appends the odds of
 * every play type fetched for the lottery id also taken from the intent.
 */
package com.bririvan.pcddd.ui.activity.game;

import android.os.Bundle;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.Odds;
import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.base.BaseActivity;

/**
 * 赔率说明: 房间带来的倍率(level_1..3)及该彩种(lottery_id)各玩法的赔率
 */
public class MultiplyingDetailActivity extends BaseActivity {
    private TextView detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiplying_detail);
        detail = (TextView) findViewById(R.id.detail);
        // i runs from 1 to 3, reading level_1 to level_3; a missing extra is skipped, so with only
        // level_2 present a single line is written.
        for (int i = 1; i < 4; i++) {
            String level = getIntent().getStringExtra("level_" + i);
            if (level != null) {
                detail.append("倍率" + i + ": " + level + "\n");
            }
        }
        // A missing lottery_id extra falls back to 0 and is sent as "0".
        UserManager.getInstance().getPlayTypes(String.valueOf(getIntent().getIntExtra("lottery_id", 0)), new JsonCallback<PlayType>() {
            @Override
            public void onSuccess(int what, PlayType playType) {
                if (playType.getResult() == null) {
                    return;
                }
                for (PlayType.Data data : playType.getResult()) {
                    detail.append("\n【" + data.getName() + "】\n");
                    for (Odds odds : data.getOdds()) {
                        // Each odds line is the name, two spaces, then 1: and the odds, e.g. odds
                        // 9.8 gives "name  1:9.8".
                        detail.append(odds.getName() + "  1:" + odds.getOdds() + "\n");
                    }
                }
            }
        });
    }
}
