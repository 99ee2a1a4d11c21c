/*
 * Fills in the room screen's hooks from GameRoomActivity: a header with the current issue,
 * countdown and last result, and a SimpleBetPopup built on the first bet. Play types and balance
 * can arrive before the popup exists, so they are cached in fields and applied when it is created
 * or shown; later updates are forwarded if it already exists.
 */
package com.bririvan.pcddd.ui.activity.game;

import android.view.View;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.GameInfo;
import com.bririvan.pcddd.bean.game.Issue;
import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.net.im.XmppClient;
import com.bririvan.pcddd.ui.adapter.chat.MessageAdapter;
import com.bririvan.pcddd.ui.widget.popup.SimpleBetPopup;

/**
 * 游戏房间: 顶部显示当前期, 倒计时及上期开奖; 投注用 SimpleBetPopup
 */
public class RoomActivity extends GameRoomActivity {
    private TextView issueText;
    private TextView countdownText;
    private TextView resultText;
    private SimpleBetPopup betPopup;
    private PlayType playTypes;
    private String balance;

    @Override
    protected View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.include_room_header, null);
        issueText = (TextView) header.findViewById(R.id.issue_text);
        countdownText = (TextView) header.findViewById(R.id.countdown_text);
        resultText = (TextView) header.findViewById(R.id.result_text);
        return header;
    }

    @Override
    protected void showCountdownText(int second, String text) {
        // Only the ready-made text is shown; the second count is not used here.
        countdownText.setText(text);
    }

    @Override
    protected MessageAdapter createAdapter(XmppClient client) {
        return null;
    }

    @Override
    protected void onPlayTypes(PlayType types) {
        playTypes = types;
        if (betPopup != null && types != null) {
            betPopup.setPlayType(types);
        }
    }

    @Override
    protected void onBetConfirmed() {
        if (betPopup == null) {
            // Created once and reused; each show re-applies game info, play types, balance and the
            // current issue so the popup carries the latest values.
            betPopup = new SimpleBetPopup(this, room);
            betPopup.setBetListener(this);
        }
        betPopup.setGameInfo(gameInfo);
        if (playTypes != null) {
            betPopup.setPlayType(playTypes);
        }
        betPopup.setBalance(balance);
        betPopup.setIssue(currentIssue);
        betPopup.showAtBottom();
    }

    @Override
    protected void onBetFinished() {
        if (betPopup != null) {
            betPopup.setEnabled(true);
        }
    }

    @Override
    protected void updateBalance(String balance) {
        // Stored so a popup created later starts with the current balance.
        this.balance = balance;
        ((TextView) findViewById(R.id.coin_text)).setText(balance);
        if (betPopup != null) {
            betPopup.setBalance(balance);
        }
    }

    @Override
    protected void showIssue(Issue data) {
        if (data.getResult() != null) {
            String result = data.getResult().getRealResult();
            // A null or empty real result shows the drawing text in place of a result.
            resultText.setText(getString(R.string.last_result_format, data.getResult().getIssue(),
                    result == null || result.isEmpty() ? getString(R.string.drawing) : result));
        }
    }

    @Override
    protected void onGameInfo(GameInfo.Data data) {
    }

    @Override
    protected void onCurrentIssue(Issue data) {
        if (data.getResult() != null) {
            issueText.setText(getString(R.string.current_issue_format, data.getResult().getIssue()));
            if (betPopup != null) {
                // The popup is given the inherited currentIssue field rather than data itself.
                betPopup.setIssue(currentIssue);
            }
        }
    }
}
