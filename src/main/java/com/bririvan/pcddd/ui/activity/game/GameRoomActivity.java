/*
 * Runs a chat-based betting room screen: it joins the room's XMPP chat, loads history, mute state,
 * game limits and the current and previous draw issues, then drives a one-second countdown that
 * opens and closes the betting window. Server time strings reset a local clock base (baseTime and
 * baseLocalTime) that the sale-window and mute checks use. isSaleOpen decides canBet, and
 * onCountdown derives bettingCountdown and adjourning from the seconds left, so canPlaceBet gates
 * every bet on both flags. System reminders (bet limits, one-minute warning, closing, draw
 * results, maintenance) are added to the same MessageAdapter as chat messages and are not repeated
 * for the same issue or state. Subclasses supply the header, adapter, countdown and issue display,
 * balance display and bet hooks, and get onBetFinished after a bet attempt ends.
 */
package com.bririvan.pcddd.ui.activity.game;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.databinding.ActivityGameBinding;
import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.bean.chat.IMMessage;
import com.bririvan.pcddd.bean.chat.IMMessageHistory;
import com.bririvan.pcddd.bean.chat.MessageType;
import com.bririvan.pcddd.bean.game.BetOrder;
import com.bririvan.pcddd.bean.game.GameInfo;
import com.bririvan.pcddd.bean.game.Issue;
import com.bririvan.pcddd.bean.game.LeftMoney;
import com.bririvan.pcddd.bean.game.MultipleGameInfo;
import com.bririvan.pcddd.bean.game.Noword;
import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.bean.game.RoomInfo;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.net.im.ChatPacketListener;
import com.bririvan.pcddd.net.im.XmppClient;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.DateUtils;
import com.bririvan.pcddd.util.StringUtils;
import com.bririvan.pcddd.ui.activity.util.CustomServiceHelper;
import com.bririvan.pcddd.ui.adapter.chat.MessageAdapter;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.ResizeListenerLayout;
import com.bririvan.pcddd.ui.widget.listener.BetActionListener;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.ui.widget.popup.MoreMenuPopup;
import com.bririvan.pcddd.ui.widget.chat.ChatControlView;
import com.bririvan.service.network.NetworkChangeReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the resize, bet action, chat send and bet order listener interfaces so the layout and
 * ChatControlView can call back into it; onResize is left empty.
 */
public abstract class GameRoomActivity extends BaseActivity
		implements ResizeListenerLayout.ResizeListener, BetActionListener, ChatControlView.ChatSendListener,
		ChatControlView.BetOrderListener {
    private ActivityGameBinding binding;
    protected MessageAdapter messageAdapter;
    private XmppClient xmppClient;
    private LinearLayoutManager layoutManager;
    private Noword.Data stopInfo;
    /**
     * Shared parser for the server's "yyyy-MM-dd HH:mm:ss" time strings, used by isSaleOpen and
     * syncServerTime; a string in another form throws ParseException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * baseTime is the last known server time in milliseconds and baseLocalTime the device time
     * when it was recorded; both start at the device clock until the first server time arrives,
     * and setServerTime always updates them together.
     */
    private long baseTime = System.currentTimeMillis();
    private long baseLocalTime = baseTime;

    /**
     * Handler message kinds; MSG_COUNTDOWN carries the seconds left in obj. handleMessage acts on
     * MSG_COUNTDOWN, MSG_RELOAD_ISSUE, MSG_HIDE_NOTICE and MSG_REFRESH, and onDestroy removes all
     * six.
     */
    protected final int MSG_COUNTDOWN = 0;
    protected final int MSG_RELOAD_ISSUE = 1;
    protected final int MSG_SECONDARY = 2;
    protected final int MSG_HIDE_NOTICE = 3;
    protected final int MSG_UNUSED_FOUR = 4;
    protected final int MSG_REFRESH = 5;
    protected RoomInfo.Data room;
    /**
     * gameType comes from the "type" intent extra, defaulting to 0; userGrade is filled from the
     * multiple-game response and stamped on the user's own bet messages.
     */
    protected int gameType;
    protected int userGrade;
    /**
     * Format strings loaded in initView; ruleHintFormat takes the issue and three gameInfo limits,
     * adjournHintFormat takes only the issue.
     */
    private String ruleHintFormat;
    private String adjournHintFormat;

    /**
     * 是否封单，表示可否下注
     */
    private boolean adjourning = false;

    /**
     * 是否在开售时间内，可否投注
     */
    private boolean canBet = true;

    @Override
    public void onResize(boolean heightChanged, int keyboardHeight) {

    }

    /**
     * Room limits, taken from the "gameInfo" intent extra or fetched by room level;
     * sendBetLimitNotice does nothing while it is null.
     */
    protected GameInfo.Data gameInfo;
    /**
     * On reconnect the listener calls onResume directly, so after the first resume it reloads
     * balance, issues and mute state the same way returning to the screen does.
     */
    private NetworkChangeReceiver.NetworkListener networkListener = new NetworkChangeReceiver.NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkChangeReceiver.NetworkState state, boolean isConnected) {
            if (isConnected) {
                onResume();
            }
        }
    };
    /**
     * Lets the first onResume skip the reload, since initGame already requests the same data from
     * onCreate.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameType = getIntent().getIntExtra("type", 0);
        room = (RoomInfo.Data) getIntent().getSerializableExtra("roomInfo");
        // Without a room extra the activity finishes before creating views, the chat client or any
        // request.
        if (room == null) {
            finish();
            return;
        }
        tipDialog = new MessageDialog(this);
        User.Data user = UserManager.getInstance().getUser();
        // The menu is built with mode 2 for room owners and 1 otherwise, and is given the room's
        // lottery id.
        if (user.getIsRoomOwner() == 1) {
            moreMenu = new MoreMenuPopup(this, 2);
        } else {
            moreMenu = new MoreMenuPopup(this, 1);
        }
        moreMenu.setLotteryId(room.getLottery_id());
        balanceCallback.setSilent(true);
        // initView must run before initGame: the binding, layoutManager and format strings it sets
        // up are used by the chat and issue callbacks that initGame registers.
        initView();
        initGame();
        firstResume = true;
        // Registered last and unregistered in onDestroy.
        NetworkChangeReceiver.register(networkListener);
    }

    private void initView() {
        ruleHintFormat = getString(R.string.hint_game_rule_format);
        adjournHintFormat = getString(R.string.hint_game_adjourning_format);
        // setContentView here creates the binding; the listener, layout manager and bound values
        // below all depend on it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base_game);
        binding.resizeLayout.setOnResizeListener(this);
        layoutManager = (LinearLayoutManager) binding.messageList.getLayoutManager();
        // Stacking from the end keeps the newest messages at the bottom when the list is shorter
        // than the screen.
        layoutManager.setStackFromEnd(true);
        binding.setActivity(this);
        // allname is a comma-separated list, bound to the layout as an array.
        binding.setNames(room.getAllname().split(","));
        // Subclasses may return null for no header; otherwise it is inserted at child index 1 of
        // the root, after the root's first child.
        View header = createHeaderView();
        if (header != null) {
            ((ViewGroup) binding.getRoot()).addView(header, 1);
        }
    }

    /**
     * 游戏页面准备好后进行初始化
     */
    private void initGame() {
        // 聊天服务
        xmppClient = new XmppClient(new ChatPacketListener(String.valueOf(room.getId())) {
            // Returns early once the activity is destroyed; view updates are posted with
            // runOnUiThread.
            @Override
            public void onMessage(IMMessage message) {
                if (isDestroyed()) {
                    return;
                }
                if (message.getMessagetype() == MessageType.SYSTEM_NOTICE) {
                    // 顶部滚动公告, 在主线程显示
                    final String msg = message.getContent().toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder sb = new StringBuilder(msg);
                            // Repeats the notice, separated by five spaces, until its measured
                            // width reaches the view width so the scrolling line is full; with a
                            // width of 0 the text is used once.
                            while (binding.noticeText.getPaint().measureText(sb.toString()) < binding.noticeText.getWidth()) {
                                sb.append("     ").append(msg);
                            }
                            binding.noticeText.setVisibility(View.VISIBLE);
                            binding.noticeText.setText(sb.toString());
                            // Removing any pending hide before posting a new one restarts the
                            // 60-second timer, so each new notice stays a full minute.
                            getHandler().removeMessages(MSG_HIDE_NOTICE);
                            getHandler().sendEmptyMessageDelayed(MSG_HIDE_NOTICE, 60000);
                        }
                    });
                } else if (messageAdapter != null) {
                    // 聊天消息
                    messageAdapter.addMessage(message);
                    // The message is added to the adapter here, but the insertion notice and
                    // scroll run later on the UI thread through updateListTask.
                    runOnUiThread(updateListTask);
                }
            }

            // A mute from the chat server has no end time; checkStopState treats a null end time
            // as muted with no expiry until stopInfo is replaced by a later fetch.
            @Override
            protected void onMuted() {
                if (isDestroyed()) {
                    return;
                }
                if (stopInfo == null) {
                    stopInfo = new Noword.Data();
                }
                stopInfo.setState(1);
                stopInfo.setEndtime(null);
            }
        });

        // Subclasses can supply their own adapter; null falls back to the base MessageAdapter for
        // the same client.
        messageAdapter = createAdapter(xmppClient);
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(xmppClient);
        }
        binding.setAdapter(messageAdapter);
        // The client starts only after the adapter is bound, so incoming chat has a list to go to.
        xmppClient.start();
        UserManager.getInstance().getMessageHistory(String.valueOf(room.getId()), new JsonCallback<IMMessageHistory>() {
            @Override
            public void onSuccess(int what, IMMessageHistory history) {
                // History is inserted at index 0, ahead of any live messages already added, then
                // the list jumps to the last item if there is one.
                messageAdapter.addMessages(0, history.getResult());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int position = messageAdapter.getItemCount() - 1;
                        if (position >= 0) {
                            layoutManager.scrollToPosition(position);
                        }
                    }
                });

            }
        });
        // 禁言状态
        UserManager.getInstance().getStopInfo(new JsonCallback<Noword>() {
            @Override
            public void onSuccess(int what, Noword data) {
                // This first fetch shows the mute reason at once when state is 1; later fetches
                // through stopInfoCallback only store it.
                stopInfo = data.getResult();
                if (stopInfo != null && stopInfo.getState() == 1) {
                    tipDialog.setMessage(stopInfo.getReason());
                    tipDialog.show();
                }
            }
        });

        gameInfo = (GameInfo.Data) getIntent().getSerializableExtra("gameInfo");
        // onGameInfo runs either at once with the extra or after the fetch returns.
        if (gameInfo == null) {
            UserManager.getInstance().getGameInfo(String.valueOf(room.getRoom_level()),
                    new JsonCallback<GameInfo>() {
                        @Override
                        public void onSuccess(int what, GameInfo data) {
                            gameInfo = data.getResult();
                            onGameInfo(gameInfo);
                        }
                    });
        } else {
            onGameInfo(gameInfo);
        }

        UserManager.getInstance().getMultipleGameInfo(String.valueOf(room.getParent_id()), String.valueOf(room.getLottery_id()),
                new JsonCallback<MultipleGameInfo>() {
                    @Override
                    public void onSuccess(int what, MultipleGameInfo data) {
                        Issue currentIssue = data.getGetCurrentIssue();
                        // setBetEnabled must run before handleCurrentIssue, because onCountdown
                        // and the bet limit notice both read canBet.
                        setBetEnabled(isSaleOpen(currentIssue));
                        handleCurrentIssue(currentIssue);
                        Issue preIssue = data.getGetPreIssue();
                        // When the previous issue has a result, it gets setDonControl(true) if the
                        // current issue's flag is not 1, and its number is recorded as
                        // lastResultIssue so handleIssueResult does not announce a draw made
                        // before entry; handleLastIssue then displays it.
                        if (preIssue != null && preIssue.getResult() != null) {
                            if (currentIssue.getFlag() != 1) {
                                preIssue.getResult().setDonControl(true);
                            }
                            lastResultIssue = preIssue.getResult().getIssue();
                        }
                        handleLastIssue(preIssue);
                        userGrade = data.getUsergrade();
                        onPlayTypes(data.getPlaytypelist());

                        // The balance arrives with the same response; updateBalance is called only
                        // for a non-null amount.
                        String balance = data.getGetUserAmount().getResult();
                        if (balance != null) {
                            updateBalance(balance);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (xmppClient != null) {
            xmppClient.resume();
        }
        // The first resume follows onCreate, which has just made these requests in initGame; later
        // resumes, including network reconnects, reload balance, current issue, previous issue and
        // mute state.
        if (firstResume) {
            //No need to reload
        } else {
            refreshBalance();
            requestCurrentIssue();
            UserManager.getInstance().getLastIssue(String.valueOf(room.getLottery_id()), lastIssueCallback);
            UserManager.getInstance().getStopInfo(stopInfoCallback);
        }
        firstResume = false;
        if (messageAdapter != null) {
            int position = messageAdapter.getItemCount() - 1;
            if (position > 0) {
                layoutManager.scrollToPosition(position);
            }
        }
    }

    /**
     * With no drawn numbers yet it shows the issue and may schedule a reload; with numbers and
     * betting time still left it goes through handleIssueResult, which can announce the draw;
     * otherwise it marks the result with setDonControl(true) and only shows it.
     */
    private void handleLastIssue(Issue issueInfo) {
        if (issueInfo == null) {
            return;
        }
        Issue.Data data = issueInfo.getResult();
        // 最新开奖号码
        String last = null;
        if (data != null) {
            last = data.getRealResult();
        }
        if (StringUtils.isEmpty(last)) {
            // 当前期数开奖结果未出
            if (secondsLeft <= 0 || (bettingCountdown > 120)) {
                // 如果当前开奖倒计时是非开奖期时间（比如刚开始）
                getHandler().sendEmptyMessageDelayed(MSG_RELOAD_ISSUE, 5000);
            }
            // The 5-second MSG_RELOAD_ISSUE is posted only when the countdown has run out or more
            // than 120 seconds of betting remain; it calls requestLastIssue, whose callback
            // repeats this check, so polling goes on until the numbers arrive.
            showIssue(issueInfo);

        } else {
            // 当前期数开奖结果已出
            if (bettingCountdown > 0) {
                handleIssueResult(issueInfo);
            } else {
                issueInfo.getResult().setDonControl(true);
                showIssue(issueInfo);
            }

        }
    }

    /**
     * Shows the issue and, once numbers are drawn for an issue not yet announced, builds a result
     * line for the room's lottery id, refreshes the balance, records the issue and posts the line
     * as a reminder. equalsIgnoreCase is false while lastResultIssue is null, so the first drawn
     * issue seen then is announced.
     */
    private void handleIssueResult(Issue issueInfo) {
        if (issueInfo == null) {
            return;
        }
        showIssue(issueInfo);
        Issue.Data data = issueInfo.getResult();
        if (data != null) {
            final String last = data.getRealResult();
            if (StringUtils.isEmpty(last)) {
                if (secondsLeft <= 0 || (bettingCountdown > 120)) {
                    // 如果当前开奖倒计时是非开奖期时间（比如刚开始）
                    getHandler().sendEmptyMessageDelayed(MSG_RELOAD_ISSUE, 5000);
                }
            } else {
                // 第一次进入刚开完不执行
                if (!data.getIssue().equalsIgnoreCase(lastResultIssue)) {
                    String msg = null;
                    // For a time in the yyyy-MM-dd HH:mm:ss form, substring(11, 16) is the HH:mm
                    // part shown in the line.
                    if (data.getResult_Time() != null) {
                        switch (room.getLottery_id()) {
                            case 1:
                            case 3:
                                // Lottery ids 1 and 3 join the numbers with "+" and append the
                                // sum, e.g. "1,2,3" with sum 6 gives "1+2+3=6"; without a sum no
                                // line is built.
                                if (data.getSumValue() != null) {
                                    msg = "【"
                                            + data.getIssue()
                                            + "期】开奖["
                                            + data.getResult_Time().substring(11, 16)
                                            + "]:"
                                            + last.replaceAll(",", "+") + "="
                                            + data.getSumValue();
                                }
                                break;
                            case 4:
                            case 5:
                            case 7:
                                // Ids 4, 5 and 7 print the numbers separated by spaces and need no
                                // sum.
                                msg = "【" + data.getIssue() + "期】开奖["
                                        + data.getResult_Time().substring(11, 16)
                                        + "]:" + last.replaceAll(",", " ");
                                break;
                            case 6:
                                // Id 6 keeps the raw numbers and appends the sum in "(和:...)";
                                // other ids build nothing, so nothing is announced and
                                // lastResultIssue stays as it was.
                                if (data.getSumValue() != null) {
                                    msg = "【"
                                            + data.getIssue()
                                            + "期】开奖["
                                            + data.getResult_Time().substring(11, 16)
                                            + "]:"
                                            + last + "(和:"
                                            + data.getSumValue() + ")";

                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if (msg != null) {
                        refreshBalance();
                        lastResultIssue = data.getIssue();
                        sendRemindMessage(msg);
                    }
                }
            }
        }
    }

    protected void refreshBalance() {
        UserManager.getInstance().getBalance(balanceCallback);
    }

    /**
     * Records the current issue number and lets the subclass display it; only when flag is 1 does
     * it restart the countdown and maybe send the bet limit notice, while the server time is
     * synced in every case.
     */
    private void handleCurrentIssue(Issue issueInfo) {
        if (issueInfo.getResult() != null) {
            currentIssue = issueInfo.getResult().getIssue();
        }
        onCurrentIssue(issueInfo);
        if (issueInfo.getFlag() == 1) {
            onCountdown(issueInfo.getSecond());
            if (canBet) {
                // 投注限额提示
                if (room.getLottery_id() == 3) {
                    // These thresholds match the closing offsets in onCountdown (15 seconds for id
                    // 3, 30 for ids 1, 4, 5, 6 and 7), so the limit notice goes out only while
                    // betting is still open.
                    if (issueInfo.getSecond() > 15) {
                        sendBetLimitNotice(currentIssue);
                    }
                } else {
                    if (issueInfo.getSecond() > 30) {
                        sendBetLimitNotice(currentIssue);
                    }
                }
            }
        }
        syncServerTime(issueInfo.getCurtime());
    }

    /**
     * currentIssue is the issue being bet on; each last*RemindIssue holds the issue its reminder
     * was last sent for, so a reminder is not sent twice in a row for one issue, and
     * lastResultIssue is the last draw announced or seen on entry.
     */
    protected String currentIssue;
    private String lastBetRemindIssue;
    private String lastAdjournRemindIssue;
    private String lastCloseRemindIssue;
    private String lastResultIssue;

    /**
     * Runs once a second through MSG_COUNTDOWN. second is the time to the draw; betting time is
     * second minus 30 (minus 15 for id 3), and other ids keep the previous bettingCountdown. At 0
     * or below betting is closed; exactly 0 sends the closing notice and exactly 60 the one-minute
     * warning. For id 1: second 95 gives 65, second 90 gives 60 and the warning, second 30 gives 0
     * and the closing notice.
     */
    private void onCountdown(int second) {
        long t1 = System.currentTimeMillis();
        // Removing the pending tick first keeps a single countdown chain when a fresh issue
        // response restarts it.
        getHandler().removeMessages(MSG_COUNTDOWN);
        secondsLeft = second;
        // When sale is closed no tick is scheduled, so the countdown stops until an issue response
        // calls onCountdown again with canBet true.
        if (canBet) {
            if (second > 0) {
                switch (room.getLottery_id()) {
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        bettingCountdown = second - 30;
                        break;
                    case 3:
                        bettingCountdown = second - 15;
                        break;
                    default:
                        break;
                }
                if (bettingCountdown <= 0) {
                    if (bettingCountdown == 0) {
                        sendAdjournNotice();
                    }
                    adjourning = true;
                    showCountdownText(bettingCountdown, getResources().getString(R.string.adjourning));
                } else {
                    if (bettingCountdown == 60) {
                        sendCloseSoonNotice();

                    }
                    adjourning = false;
                    showCountdownText(bettingCountdown, DateUtils.formatCountdown(bettingCountdown));
                }
            } else {
                // 倒计时结束，重新获取期号信息
                getHandler().sendEmptyMessageDelayed(MSG_REFRESH, 1000);
            }
            // The next tick is aimed at the next whole second: the work time is taken off both the
            // count and the 1000 ms delay, e.g. second 40 with 120 ms spent posts 39 after 880 ms.
            // Ticks go on below zero, and each one posts MSG_REFRESH, whose issue response can
            // restart the count.
            long elapsed = System.currentTimeMillis() - t1;
            int delayInSec = (int) (second - ((elapsed) / 1000));
            getHandler().sendMessageDelayed(getHandler().obtainMessage(MSG_COUNTDOWN, delayInSec - 1), 1000 - elapsed % 1000);
        }
    }

    /**
     * Reloads balance, current issue and previous issue; used when the countdown has run out.
     */
    private void refreshIssues() {
        refreshBalance();
        requestCurrentIssue();
        requestLastIssue();
    }

    @Override
    public void onBetClick() {
        // canPlaceBet shows the reason in tipDialog when betting is refused, and nothing else runs
        // then.
        if (canPlaceBet()) {
            refreshBalance();
            runOnUiThread(scrollTask);
            onBetConfirmed();
        }

    }

    /**
     * Posted to the UI thread; jumps to the last item without the nearness check that
     * scrollToLastPosition applies.
     */
    private Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (layoutManager != null && messageAdapter != null) {
                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    };

    /**
     * Sale hours are checked before the closing state, so outside sale hours the not-bet-time
     * message is shown even while adjourning is set.
     */
    protected boolean canPlaceBet() {
        boolean canPlace = false;
        if (!canBet) {
            tipDialog.setMessage(R.string.not_bet_time);
            tipDialog.show();
        } else if (adjourning) {
            tipDialog.setMessage(R.string.hint_adjourning);
            tipDialog.show();
        } else {
            canPlace = true;
        }
        return canPlace;
    }


    protected MessageDialog tipDialog;
    /**
     * Used by requestCurrentIssue; sale state is decided before the issue is handled, the same
     * order as in initGame.
     */
    private JsonCallback<Issue> issueCallback = new JsonCallback<Issue>() {
        @Override
        public void onSuccess(int what, Issue issueInfo) {
            setBetEnabled(isSaleOpen(issueInfo));
            handleCurrentIssue(issueInfo);
        }
    };

    private void requestCurrentIssue() {
        UserManager.getInstance().getCurrentIssue(String.valueOf(room.getLottery_id()), issueCallback);
    }

    /**
     * Used by onResume: syncs server time, then goes through handleLastIssue; errors are ignored.
     */
    private JsonCallback<Issue> lastIssueCallback = new JsonCallback<Issue>() {
        @Override
        public void onError(int errCode) {

        }

        @Override
        public void onSuccess(int what, Issue data) {
            if (data != null) {
                syncServerTime(data.getCurtime());
                handleLastIssue(data);
            }
        }
    };

    /**
     * Used by requestLastIssue on the reload and refresh paths; it goes through handleIssueResult,
     * so a newly drawn result is announced. Errors are ignored and nothing is posted again.
     */
    private JsonCallback<Issue> issueRefreshCallback = new JsonCallback<Issue>() {
        @Override
        public void onError(int errCode) {

        }

        @Override
        public void onSuccess(int what, Issue data) {
            if (data != null) {
                syncServerTime(data.getCurtime());
                handleIssueResult(data);
            }
        }
    };

    private void requestLastIssue() {
        UserManager.getInstance().getLastIssue(String.valueOf(room.getLottery_id()), issueRefreshCallback);
    }

    /**
     * Each flag is set once its maintenance notice is in the chat, so repeated checks do not add
     * it again; both are cleared when sale is open and normal. saleTimeRange is the text shown in
     * those notices and by getSaleTimeText.
     */
    private boolean maintenanceNoticeSent;
    private boolean systemMaintenanceNoticeSent;
    private String saleTimeRange;

    @Override
    protected void handleMessage(Message message) {
        // Removing pending messages of the same kind first leaves at most one queued, so posts
        // from several ticks collapse into one.
        getHandler().removeMessages(message.what);
        switch (message.what) {
            case MSG_COUNTDOWN:
                // obj holds the Integer posted by onCountdown.
                onCountdown((Integer) message.obj);
                break;
            case MSG_RELOAD_ISSUE:
                requestLastIssue();
                break;
            case MSG_HIDE_NOTICE:
                binding.noticeText.setVisibility(View.GONE);
                break;
            case MSG_REFRESH:
                refreshIssues();
                break;
            default:
                break;
        }
    }

    /**
     * 时间点判断，是否开售
     */
    protected boolean isSaleOpen(Issue info) {
        // Returns false with no notice when curtime is null, and false when parsing fails; every
        // parsed curtime resets the server time base.
        boolean saleOpen = false;
        String today;
        try {
            today = info.getCurtime();
            // 1、取系统时间并设置基准时间
            if (today == null) {
                return saleOpen;
            }
            Date date = dateFormat.parse(today);
            setServerTime(date.getTime());
            // today is the date with a trailing space, so appending "HH:mm:ss" makes a full time
            // string for dateFormat.
            today = new SimpleDateFormat("yyyy-MM-dd ").format(date);
            switch (room.getLottery_id()) {
                case 1:
                    saleTimeRange = "09:00-23:55";
                    // 2、做时间段判断
                    String cqGameStart = today + "09:00:00";
                    String cqGameEnd = today + "23:55:00";
                    saleOpen = DateUtils.isInRange(date, dateFormat.parse(cqGameStart),
                            dateFormat.parse(cqGameEnd));
                    break;
                case 4:
                    saleTimeRange = "09:02-23:52";
                    // 2、做时间段判断
                    String bjGameStart = today + "09:02:00";
                    String bjGameEnd = today + "23:52:00";
                    saleOpen = DateUtils.isInRange(date, dateFormat.parse(bjGameStart),
                            dateFormat.parse(bjGameEnd));
                    break;
                case 5:
                case 6:
                    saleTimeRange = "09:50-01:55(次日)";
                    // 2、做时间段判断
                    String xjGameStart = today + "09:50:00";
                    String xjGameEnd = today + "23:59:59";
                    saleOpen = DateUtils.isInRange(date, dateFormat.parse(xjGameStart),
                            dateFormat.parse(xjGameEnd));
                    if (!saleOpen) {
                        // 说明是第二天开售
                        xjGameStart = today + "00:00:00";
                        xjGameEnd = today + "01:55:00";
                        saleOpen = DateUtils.isInRange(date, dateFormat.parse(xjGameStart),
                                dateFormat.parse(xjGameEnd));
                    }
                    break;
                case 7:
                    saleTimeRange = "13:04-04:04(次日)";
                    // 2、做时间段判断
                    String tcpGameStart = today + "13:04:00";
                    String tcpGameEnd = today + "23:59:59";
                    saleOpen = DateUtils.isInRange(date, dateFormat.parse(tcpGameStart),
                            dateFormat.parse(tcpGameEnd));
                    if (!saleOpen) {
                        // 说明是第二天开售
                        tcpGameStart = today + "00:00:00";
                        tcpGameEnd = today + "04:04:00";
                        saleOpen = DateUtils.isInRange(date, dateFormat.parse(tcpGameStart),
                                dateFormat.parse(tcpGameEnd));
                    }
                    break;
                case 3:
                    // For id 3 with flag 0, the server's opentime and endtime form a window and
                    // sale counts as open when the time is outside it; if either is empty sale is
                    // closed. A description, when present, replaces the default range text, and
                    // any other flag means open.
                    if (info.getFlag() == 0) {
                        saleTimeRange = "21:00-22:00";
                        if (!StringUtils.isEmpty(info.getDescription())) {
                            saleTimeRange = info.getDescription();
                        }
                        String fcGameStart = info.getOpentime();
                        String fcGameEnd = info.getEndtime();
                        if (StringUtils.isEmpty(fcGameStart)
                                || StringUtils.isEmpty(fcGameEnd)) {
                            saleOpen = false;
                        } else {
                            fcGameStart = today + fcGameStart;
                            fcGameEnd = today + fcGameEnd;
                            saleOpen = !DateUtils.isInRange(date,
                                    dateFormat.parse(fcGameStart),
                                    dateFormat.parse(fcGameEnd));
                        }
                    } else {
                        saleOpen = true;
                    }
                    break;
                // Ids with no case are treated as open, leaving saleTimeRange at its last value.
                default:
                    saleOpen = true;
                    break;
            }
            if (saleOpen) {
                // Even inside sale hours, flag 1 with issale not 1 or status "-1" closes betting
                // and adds the matching notice once, returning false before the sent flags are
                // reset.
                if (info.getFlag() == 1) {
                    // 服务器端是否开启销售
                    if (info.getIssale() != 1) {
                        // 防止多次发送特殊消息
                        if (!systemMaintenanceNoticeSent) {
                            IMMessage maintenanceNotice = new IMMessage(
                                    MessageType.SYSTEM);
                            maintenanceNotice
                                    .setBody("各位老板，本游戏现处于系统维护阶段，想要继续娱乐的老板请到隔壁房间娱乐！！！");
                            messageAdapter
                                    .addMessage(maintenanceNotice);
                            runOnUiThread(updateListTask);
                            systemMaintenanceNoticeSent = true;
                        }
                        return false;
                    } else if ("-1".equals(info.getStatus())) {
                        if (!maintenanceNoticeSent) {
                            IMMessage maintenanceNotice = new IMMessage(MessageType.SYSTEM);
                            maintenanceNotice
                                    .setBody("各位老板，本游戏每天在本时间段内需要进行服务器维护，暂停销售，再次开售时间"
                                            + saleTimeRange + ",想继续娱乐的老板请耐心等待或到隔壁房间娱乐！！！");
                            messageAdapter
                                    .addMessage(maintenanceNotice);
                            runOnUiThread(updateListTask);
                            maintenanceNoticeSent = true;
                        }
                        return false;
                    }
                }
                // 还原状态现在游戏正常
                maintenanceNoticeSent = false;
                systemMaintenanceNoticeSent = false;
            } else {
                // Outside sale hours the maintenance notice with saleTimeRange is added once until
                // sale opens again.
                if (!maintenanceNoticeSent) {
                    IMMessage maintenanceNotice = new IMMessage(
                            MessageType.SYSTEM);
                    maintenanceNotice
                            .setBody("各位老板，本游戏每天在本时间段内需要进行服务器维护，暂停销售，再次开售时间"
                                    + saleTimeRange + ",想继续娱乐的老板请耐心等待或到隔壁房间娱乐！！！");
                    messageAdapter
                            .addMessage(maintenanceNotice);
                    runOnUiThread(updateListTask);
                    maintenanceNoticeSent = true;
                }
            }
        } catch (ParseException e) {
            return false;
        }
        return saleOpen;
    }

    /**
     * Called on each tick with bettingCountdown and either the adjourning label or the formatted
     * countdown.
     */
    protected abstract void showCountdownText(int second, String text);

    public boolean isBetEnabled() {
        return canBet;
    }

    /**
     * Stores the flag read by isBetEnabled and canPlaceBet, then raises two property-change
     * notifications for data binding.
     */
    protected void setBetEnabled(boolean isEnabled) {
        canBet = isEnabled;
        notifyPropertyChanged(195);
        notifyPropertyChanged(158);
    }

    /**
     * 开售时间说明
     */
    public String getSaleTimeText() {
        // saleTimeRange is set by isSaleOpen.
        return "开售时间" + saleTimeRange;
    }

    /**
     * A null time is ignored and one that fails to parse is only printed; either way the previous
     * base stays.
     */
    private void syncServerTime(String serverTime) {
        if (serverTime == null) {
            return;
        }
        try {
            setServerTime(dateFormat.parse(serverTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录服务器时间及对应的本地时间
     */
    private void setServerTime(long baseTime) {
        // The parameter shadows the field; the pair lets checkStopState estimate the current
        // server time as baseTime plus the device time elapsed since baseLocalTime.
        this.baseTime = baseTime;
        this.baseLocalTime = System.currentTimeMillis();
    }

    /**
     * 发送系统提示信息
     */
    protected void sendRemindMessage(String content) {
        // Reminders are local BET_REMIND items shown under the nickname 系统提示 with sendtime in
        // seconds; nothing is sent through the chat client.
        IMMessage notice = new IMMessage(MessageType.BET_REMIND);
        notice.setBody(content);
        notice.setNickname("系统提示");
        notice.setSendtime(System.currentTimeMillis() / 1000);
        messageAdapter.addMessage(notice);
        runOnUiThread(updateListTask);
    }

    private int secondsLeft;

    protected int bettingCountdown;

    protected void sendBetLimitNotice(String issue) {
        // Skips an issue already announced; with no gameInfo it returns before recording the
        // issue, so a later call can still send. A null issue is never treated as a repeat.
        if (issue != null && issue.equals(lastBetRemindIssue)) {
            return;
        }
        if (gameInfo == null) {
            return;
        }
        lastBetRemindIssue = issue;
        IMMessage notice = new IMMessage(MessageType.BET_REMIND);
        // The format receives the issue, then getMinsinglebe, getSinglebet and getSumbet from
        // gameInfo, in that order.
        notice.setBody(String.format(ruleHintFormat, issue,
                gameInfo.getMinsinglebe(), gameInfo.getSinglebet(),
                gameInfo.getSumbet()));
        notice.setNickname("系统提示");
        notice.setSendtime(System.currentTimeMillis() / 1000);
        messageAdapter.addMessage(notice);
        runOnUiThread(updateListTask);
    }

    protected void sendAdjournNotice() {
        // Called when bettingCountdown reaches exactly 0; an issue that already got it is skipped.
        if (currentIssue != null && currentIssue.equals(lastAdjournRemindIssue)) {
            return;
        }
        lastAdjournRemindIssue = currentIssue;
        IMMessage notice = new IMMessage(MessageType.BET_REMIND);
        notice.setBody(String.format(adjournHintFormat, currentIssue));
        notice.setNickname("系统提示");
        notice.setSendtime(System.currentTimeMillis() / 1000);
        messageAdapter.addMessage(notice);
        runOnUiThread(updateListTask);
    }

    /**
     * Called when bettingCountdown is exactly 60; an issue already warned is skipped.
     */
    private void sendCloseSoonNotice() {
        if (currentIssue != null && currentIssue.equals(lastCloseRemindIssue)) {
            return;
        }
        lastCloseRemindIssue = currentIssue;
        IMMessage notice = new IMMessage(MessageType.BET_REMIND);
        notice.setBody("【" + currentIssue + "期】 距封盘还有60秒，请抓紧时间下注。");
        notice.setNickname("系统提示");
        notice.setSendtime(System.currentTimeMillis() / 1000);
        messageAdapter.addMessage(notice);
        runOnUiThread(updateListTask);
    }

    /**
     * Replaces stopInfo without showing a dialog; a null result clears it.
     */
    private JsonCallback<Noword> stopInfoCallback = new JsonCallback<Noword>() {
        @Override
        public void onSuccess(int what, Noword data) {
            stopInfo = data.getResult();
        }
    };

    /**
     * Shared by every refreshBalance call; only a non-null amount reaches updateBalance.
     */
    private JsonCallback<Balance> balanceCallback = new JsonCallback<Balance>() {
        @Override
        public void onSuccess(int what, Balance data) {
            if (data != null) {
                String balance = data.getResult();
                if (balance != null) {
                    updateBalance(balance);
                }
            }
        }
    };

    /**
     * 判断是否被禁言
     */
    private boolean checkStopState() {
        // Moves the server clock estimate up to now: a base of 10,000 ms set 2,500 device ms ago
        // becomes 12,500 ms with a new local anchor.
        setServerTime(baseTime + System.currentTimeMillis() - baseLocalTime);
        if (stopInfo != null && stopInfo.getState() == 1) {
            String endTime = stopInfo.getEndtime();
            // A null end time blocks sending without a refresh, so that mute lasts until stopInfo
            // is replaced.
            if (endTime == null) {
                tipDialog.setMessage(stopInfo.getReason());
                tipDialog.show();
                return true;
            }
            try {
                // endtime is read as seconds and scaled to milliseconds; while the estimated
                // server time is before it, sending is blocked.
                Date endDate = new Date(Long.parseLong("0" + endTime) * 1000);
                if (baseTime < endDate.getTime()) {
                    tipDialog.setMessage(stopInfo.getReason());
                    tipDialog.show();
                    return true;
                }
            } catch (Exception e) {
            }
            // Once the mute has run out or its end time cannot be read, sending is allowed and the
            // mute state is fetched again for later sends.
            UserManager.getInstance().getStopInfo(stopInfoCallback);
        }

        return false;
    }

    /**
     * 发送聊天消息
     */
    @Override
    public void onSend(String message) {
        // A muted user gets the reason dialog and nothing is sent.
        if (checkStopState()) {
            return;
        }
        // sendText may return null, and then nothing is added; otherwise the list is updated
        // directly rather than posted.
        IMMessage msg = xmppClient.sendText(message);
        if (msg != null) {
            messageAdapter.addMessage(msg);
            updateListTask.run();
        }
    }

    /**
     * Follows new items only when the user is already within three items of the end: with 50 items
     * and item 47 last visible it scrolls to 49, with item 40 last visible it stays put.
     */
    private void scrollToLastPosition() {
        int position = layoutManager.getItemCount() - 1;
        if (position >= 0 && position - layoutManager.findLastVisibleItemPosition() < 3) {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    protected void onDestroy() {

        NetworkChangeReceiver.unregister(networkListener);
        if (xmppClient != null) {
            xmppClient.release();
        }
        // All six message kinds are cleared so no countdown, reload or hide runs after the
        // activity is gone.
        getHandler().removeMessages(MSG_COUNTDOWN);
        getHandler().removeMessages(MSG_UNUSED_FOUR);
        getHandler().removeMessages(MSG_RELOAD_ISSUE);
        getHandler().removeMessages(MSG_SECONDARY);
        getHandler().removeMessages(MSG_HIDE_NOTICE);
        getHandler().removeMessages(MSG_REFRESH);
        super.onDestroy();
    }

    /**
     * Scrolls first, then reports one item inserted at the end; callers run it after adding one
     * message.
     */
    protected Runnable updateListTask = new Runnable() {
        @Override
        public void run() {
            scrollToLastPosition();
            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
        }
    };

    private MoreMenuPopup moreMenu;

    /**
     * A failure to show the menu is printed and ignored.
     */
    public void moreClick(View view) {
        try {
            moreMenu.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goCustomService(View view) {
        CustomServiceHelper.open();
    }

    /**
     * Callback for one placeBet request; it keeps the order so its body can be echoed as the
     * user's own BET_SELF message.
     */
    protected class BetOrderCallback extends JsonCallback<LeftMoney> {
        private BetOrder betOrder;

        public BetOrderCallback(BetOrder betOrder) {
            super();
            this.betOrder = betOrder;
        }

        @Override
        public void onSuccess(int what, LeftMoney data) {

            // Flag 1 updates the balance and echoes the bet as the user's own message. Flag 0
            // shows the server's message unless the activity is destroyed, and ends the bet as a
            // failure does.
            if (data.getFlag() == 1) {
                String balance = data.getLeftmoney();
                if (balance != null) {
                    updateBalance(balance);
                }
                User.Data user = UserManager.getInstance().getUser();
                // With no current user the bet is neither echoed nor finished here.
                if (user != null) {
                    IMMessage message = new IMMessage(MessageType.BET_SELF);
                    message.setBody(betOrder.getBody());
                    message.setMemberid(user.getMemberid());
                    message.setNickname(user.getNick_name());
                    message.setUsergrade(userGrade);
                    message.setPicurl(user.getUser_logo());
                    message.setSendtime(System.currentTimeMillis() / 1000);
                    message.setFrom(user.getUser_name());
                    messageAdapter.addMessage(message);
                    onBetFinished();
                    runOnUiThread(updateListTask);
                }
            } else if (data.getFlag() == 0 && !isDestroyed()) {
                tipDialog.setMessage(data.getMsg());
                tipDialog.show();
                onBetFinished();
            }
        }

        @Override
        public void onError(int errCode) {
            // onBetFinished also runs on failure, so the subclass hook fires either way.
            onBetFinished();
        }
    }

    /**
     * ClickUtils.isFastClick filters rapid repeats; the label is set to 获取中... and the balance is
     * requested.
     */
    public void onCoinClick(View view) {
        if (!ClickUtils.isFastClick()) {
            if (view instanceof TextView) {
                ((TextView) view).setText("获取中...");
            }
            refreshBalance();
        }
    }

    protected abstract View createHeaderView();

    protected abstract MessageAdapter createAdapter(XmppClient client);

    protected abstract void onPlayTypes(PlayType types);

    protected abstract void onBetConfirmed();

    /**
     * Runs after a bet attempt ends: success with a user, a flag 0 response, an error, or a bet
     * refused in onBet.
     */
    protected abstract void onBetFinished();

    protected abstract void updateBalance(String balance);

    protected abstract void showIssue(Issue data);

    protected abstract void onGameInfo(GameInfo.Data data);

    /**
     * 获取当前期
     */
    protected abstract void onCurrentIssue(Issue data);

    @Override
    public void onBet(BetOrder betOrder) {
        // The request gets its own BetOrder built from the given one, for the callback to echo.
        if (canPlaceBet()) {
            UserManager.getInstance().placeBet(betOrder, new BetOrderCallback(new BetOrder(betOrder)));
        } else {
            // 未发送的投注也结束, 投注框可再次提交
            onBetFinished();
        }
    }
}
