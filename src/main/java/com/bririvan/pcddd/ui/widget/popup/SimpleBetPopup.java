/*
 * Shows a full-screen popup for placing one bet in a room. The constructor starts a BetOrder with
 * the member, lottery and room ids, and the caller later supplies the balance, issue, game limits
 * and play type. The quick-bet buttons change the amount string and then notify the binding.
 * onSubmit checks the amount against the balance and the game's limits, fills the order from the
 * selected odds, clears and disables the popup, and hands the order to the listener. If
 * setGameInfo was never called, the minimum and maximum checks and the quick-bet buttons do
 * nothing.
 */
package com.bririvan.pcddd.ui.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.game.BetOrder;
import com.bririvan.pcddd.bean.game.GameInfo;
import com.bririvan.pcddd.bean.game.Odds;
import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.bean.game.RoomInfo;
import com.bririvan.pcddd.databinding.SimpleBetBinding;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.adapter.game.PlayTypeAdapter;
import com.bririvan.pcddd.ui.activity.game.MultiplyingDetailActivity;
import com.bririvan.pcddd.ui.activity.main.recharge.RechargeActivity;
import com.bririvan.pcddd.ui.widget.listener.BetActionListener;
import com.bririvan.pcddd.ui.widget.popup.base.BasePopup;
import com.bririvan.pcddd.ui.widget.dialog.common.MessageDialog;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ToastUtil;

public class SimpleBetPopup extends BasePopup {
    /**
     * Static, so every popup shares one span; it starts the recharge screen from the clicked
     * widget's context, ignores fast repeat taps and draws without an underline.
     */
    private static final ClickableSpan rechargeSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (!ClickUtils.isFastClick()) {
                widget.getContext().startActivity(new Intent(widget.getContext(), RechargeActivity.class));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };
    private GameInfo.Data gameInfo;
    private RoomInfo.Data roomInfo;
    private SimpleBetBinding binding;
    private BetOrder betOrder;
    /**
     * Stays 0 until setBalance is given a non-null string.
     */
    private double balance;
    /**
     * Holds the amount as digits; it starts as "0" and becomes "" after a submit.
     */
    private String amount = "0";
    private BetActionListener betListener;
    private String maxAmountMessage;
    private String minAmountMessage;
    private boolean enabled = true;
    private MessageDialog rechargeDialog;
    private CharSequence rechargeHint;
    /**
     * The launching activity's intent, or null when the context is not an activity; openDetail
     * copies level extras from it.
     */
    private Intent activityIntent;

    public SimpleBetPopup(Context context, RoomInfo.Data roomInfo) {
        if (context instanceof Activity) {
            activityIntent = ((Activity) context).getIntent();
        }
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_simple_bet, null, false);
        this.binding.setPresenter(this);
        this.binding.setPlayTypeView(this.binding.playTypeView);
        PlayTypeAdapter playTypeAdapter = new PlayTypeAdapter();
        this.binding.playTypeView.setAdapter(playTypeAdapter);
        // The same adapter is set on both the view and the binding, so setPlayType can reach it
        // through binding.getAdapter().
        this.binding.setAdapter(playTypeAdapter);
        setContentView(this.binding.getRoot());
        // The popup covers the full width and height.
        super.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        super.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both messages are prefixes; the integer limit is appended when they are shown.
        this.maxAmountMessage = context.getResources().getString(R.string.bet_amount_out_of_max);
        this.minAmountMessage = context.getResources().getString(R.string.bet_amount_out_of_min);
        bindRoom(roomInfo);
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            // binding id of the enabled property
            notifyPropertyChanged(76);
        }
    }

    public void showAtBottom() {
        // Anchored to the current activity's decor view rather than the constructing context.
        showAtLocation(PcddApplication.getInstance().getCurrentActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Called only from the constructor, so one BetOrder is reused and its fields are overwritten
     * on every submit.
     */
    private void bindRoom(RoomInfo.Data roomInfo) {
        this.betOrder = new BetOrder();
        this.betOrder.setMemberid(String.valueOf(UserManager.getInstance().getUser().getMemberid()));
        this.roomInfo = roomInfo;
        this.betOrder.setLotteryid(String.valueOf(roomInfo.getLottery_id()));
        this.betOrder.setRoomid(String.valueOf(roomInfo.getId()));
    }

    /**
     * The binding keeps the play type so onSubmit can read the selected entry back from it.
     */
    public void setPlayType(PlayType playType) {
        this.binding.setPlayType(playType);
        this.binding.getAdapter().setPlayType(playType);
    }

    /**
     * A null argument keeps the previous balance, and a string that is not a number makes
     * Double.parseDouble throw NumberFormatException.
     */
    public void setBalance(String balance) {
        if (balance != null) {
            this.balance = Double.parseDouble(balance);
        }
    }

    /**
     * The issue becomes the first field of the order body built on submit.
     */
    public void setIssue(String issue) {
        this.betOrder.setIssue(issue);
    }

    public void setGameInfo(GameInfo.Data gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * Only shows a toast; the real recharge link is the span in the recharge dialog.
     */
    public void onRecharge(View view) {
        ToastUtil.show("充值");
    }

    /**
     * Copies the extras level_1 to level_3 from the activity's intent (i runs from 1 to 3)
     * together with the lottery and room ids; an extra that is absent is passed on as null.
     */
    public void openDetail(View view) {
        if (!ClickUtils.isFastClick()) {
            Intent intent = new Intent(view.getContext(), MultiplyingDetailActivity.class);
            if (this.activityIntent != null) {
                for (int i = 1; i < 4; i++) {
                    intent.putExtra("level_" + i, this.activityIntent.getStringExtra("level_" + i));
                }
            }
            intent.putExtra("lottery_id", this.roomInfo.getLottery_id());
            intent.putExtra("roomid", this.roomInfo.getId());
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Sets the amount to the game minimum; for example, with a minimum of 10 and a balance of 5 it
     * only shows the balance toast, and with a balance of 50 the amount becomes "10".
     */
    public void onMinBet(View view) {
        if (this.gameInfo != null) {
            double min = this.gameInfo.getMinsinglebe();
            if (this.balance < min) {
                ToastUtil.show(R.string.balance_not_enough);
                return;
            }
            setAmount(String.format("%.0f", min));
            // binding id of the amount property
            notifyPropertyChanged(20);
        }
    }

    /**
     * Doubles the amount but caps it at the lower of the balance and the single-bet limit; for
     * example, amount "30" with balance 50 and limit 100 gives min(60, 50) = 50.
     */
    public void onDoubleBet(View view) {
        if (this.gameInfo != null) {
            // An empty amount (after a submit) or a zero amount is left as it is, since doubling
            // zero is meaningless.
            if (this.amount.length() != 0) {
                double current = Double.parseDouble(this.amount);
                if (current != 0.0d) {
                    double doubled = Math.min(2.0d * current, Math.min(this.balance, this.gameInfo.getSinglebet()));
                    // At the cap the value is unchanged, so no notification is sent.
                    if (doubled != current) {
                        setAmount(String.format("%.0f", doubled));
                        notifyPropertyChanged(20);
                    }
                }
            }
        }
    }

    public void onSubmit(View view) {
        if (!ClickUtils.isFastClick()) {
            // Prefixing "0" lets an empty amount parse as 0, and "0" + "25" = "025" parses as 25.
            double money = Double.parseDouble("0" + this.amount);
            // The balance is checked first, so an amount that is over both the balance and the
            // limit opens the recharge dialog rather than the limit toast.
            if (money > this.balance) {
                showRechargeDialog(view.getContext());
            } else if (this.gameInfo != null && money > this.gameInfo.getSinglebet()) {
                ToastUtil.show(this.maxAmountMessage + ((int) this.gameInfo.getSinglebet()));
            } else if (this.gameInfo == null || money >= this.gameInfo.getMinsinglebe()) {
                if (this.binding.getPlayType() != null && this.binding.getPlayType().getResult() != null) {
                    // The index in selectAt picks the play data, and that data's own selectAt
                    // gives the chosen odds.
                    PlayType.Data data = this.binding.getPlayType().getResult().get(this.binding.getPlayType().getSelectAt());
                    Odds odds = data.getSelectAt();
                    this.betOrder.setRuleid(String.valueOf(odds.getId()));
                    this.betOrder.setOdds(String.valueOf(odds.getOdds()));
                    this.betOrder.setRolename(odds.getName());
                    this.betOrder.setMoney(this.amount);
                    this.betOrder.setPlayid(String.valueOf(data.getId()));
                    // betstr joins name, rule id, odds and money with commas; body joins issue,
                    // name, money, play id, odds and rule id with "@".
                    this.betOrder.setBetstr(this.betOrder.getRolename() + "," + this.betOrder.getRuleid() + "," + this.betOrder.getOdds() + "," + this.betOrder.getMoney());
                    this.betOrder.setBody(this.betOrder.getIssue() + "@" + this.betOrder.getRolename() + "@" + this.betOrder.getMoney() + "@" + this
                            .betOrder.getPlayid() + "@" + this.betOrder.getOdds() + "@" + this.betOrder.getRuleid());
                    dismiss();
                    setAmount("");
                    notifyPropertyChanged(20);
                    // Submitting stays disabled until setEnabled(true) is called, which the
                    // listener may do at once when it refuses the bet.
                    setEnabled(false);
                    // The listener receives the single reused BetOrder, which the next submit
                    // overwrites.
                    if (this.betListener != null) {
                        this.betListener.onBet(this.betOrder);
                    }
                }
            } else {
                // Reached only when gameInfo is set and the amount is below the minimum; for
                // example, 5 against a minimum of 10 shows the message followed by 10.
                ToastUtil.show(this.minAmountMessage + ((int) this.gameInfo.getMinsinglebe()));
            }
        }
    }

    /**
     * The dialog and the spanned hint are built once with the first context and reused on later
     * calls.
     */
    private void showRechargeDialog(Context context) {
        if (this.rechargeDialog == null) {
            this.rechargeDialog = new MessageDialog(context);
            // The hint must be at least five characters long.
            String hint = context.getString(R.string.hint_recharge);
            SpannableString spannableString = new SpannableString(hint);
            // the last five characters of the hint link to the recharge screen
            spannableString.setSpan(rechargeSpan, hint.length() - 5, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.rechargeHint = spannableString;
        }
        this.rechargeDialog.setMessage(this.rechargeHint);
        this.rechargeDialog.show();
    }

    public String getAmount() {
        return this.amount;
    }

    /**
     * Does not notify the binding; each caller calls notifyPropertyChanged(20) itself.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBetListener(BetActionListener betListener) {
        this.betListener = betListener;
    }
}
