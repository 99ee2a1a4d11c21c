/*
 * Holds the logged-in user as an observable singleton and exposes one method per server endpoint.
 * Every endpoint method goes through the private post helper, which builds the URL from
 * HttpConfig, attaches the current access token and the method's key/value parameters, and hands
 * the request with the caller's JsonCallback to RequestManager. HttpConfig.token is shared with
 * the activities: it is read at each request, replaced on login and reset on logout, so the token
 * in force when a method is called is the one sent.
 */
package com.bririvan.pcddd.net;

import android.databinding.BaseObservable;

import com.bririvan.pcddd.bean.Balance;
import com.bririvan.pcddd.bean.Token;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.bean.chat.IMMessageHistory;
import com.bririvan.pcddd.bean.game.GameInfo;
import com.bririvan.pcddd.bean.game.Issue;
import com.bririvan.pcddd.bean.game.MultipleGameInfo;
import com.bririvan.pcddd.bean.game.Noword;
import com.bririvan.pcddd.bean.game.RoomInfo;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.bean.game.BetOrder;
import com.bririvan.pcddd.bean.game.Gag;
import com.bririvan.pcddd.bean.game.LeftMoney;
import com.bririvan.pcddd.bean.game.PlayType;
import com.bririvan.pcddd.bean.game.Trend;
import com.bririvan.pcddd.bean.game.TrendSsc;
import com.bririvan.pcddd.bean.recharge.BankList;
import com.bririvan.pcddd.bean.recharge.GetOauthUserState;
import com.bririvan.pcddd.bean.recharge.PayType;
import com.bririvan.pcddd.bean.recharge.ReChargeBean;
import com.bririvan.pcddd.bean.recharge.RechargeStatus;
import com.bririvan.pcddd.bean.Dynamic;
import com.bririvan.pcddd.bean.recharge.RechargeRecord;
import com.bririvan.pcddd.bean.recharge.TransRecordList;
import com.bririvan.pcddd.bean.recharge.WithdrawRecord;
import com.bririvan.pcddd.bean.game.LuckydrawRecord;
import com.bririvan.pcddd.bean.game.ProfitRecord;
import com.bririvan.pcddd.bean.proxy.Member;
import com.bririvan.pcddd.bean.proxy.MemberProfit;
import com.bririvan.pcddd.bean.settings.Gift;
import com.bririvan.pcddd.bean.settings.LuckydrawDescription;

/**
 * 用户信息及接口
 */
public class UserManager extends BaseObservable {
    /**
     * Created lazily by getInstance on first use and then reused, since the static field keeps it.
     */
    private static UserManager instance;
    private User.Data user;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public User.Data getUser() {
        return user;
    }

    /**
     * A null user means logged out; observers are notified through property id 241 on every set,
     * even when the value is unchanged.
     */
    public void setUser(User.Data user) {
        this.user = user;
        notifyPropertyChanged(241);
    }

    /** Clears the user and goes back to the anonymous token. */
    public void logout() {
        setUser(null);
        // fetchedToken is the token SplashActivity obtained at startup, so requests after logout
        // go out with it instead of the login token.
        HttpConfig.token = HttpConfig.fetchedToken;
    }

    private <T extends BaseJson> void post(String path, Class<T> type, JsonCallback<T> callback, String... params) {
        // Each request is built fresh, reading protocol, host and port from HttpConfig at call
        // time and joining them with /api/ and the path.
        BeanRequest<T> request = new BeanRequest<>(HttpConfig.protocol + HttpConfig.host + HttpConfig.port + "/api/" + path, type);
        // The token is always added first and read now, so a login that swaps HttpConfig.token
        // only affects requests made afterwards.
        request.add("access_token", HttpConfig.token);
        // params are read as key, value pairs; an odd trailing key has no value and is dropped,
        // e.g. ("a", "1", "b") sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.add(params[i], params[i + 1]);
        }
        RequestManager.getInstance().execute(request, callback);
    }

    public void requestToken(JsonCallback<Token> callback) {
        post("token", Token.class, callback);
    }

    public void login(String userName, String password, JsonCallback<User> callback) {
        // The password is sent as given; LoginActivity takes the new access token from the
        // returned User.
        post("login", User.class, callback, "user_name", userName, "password", password);
    }

    public void getLuckyDrawDescription(JsonCallback<LuckydrawDescription> callback) {
        post("luckydrawDescription", LuckydrawDescription.class, callback);
    }

    public void getGift(JsonCallback<Gift> callback) {
        post("gift", Gift.class, callback);
    }

    public void drawGift(int giftId, JsonCallback<BaseJson> callback) {
        // Integer ids are turned into strings with "" + id, since every parameter here is passed
        // as text.
        post("drawGift", BaseJson.class, callback, "giftid", "" + giftId);
    }

    public void receiveGift(int giftId, JsonCallback<BaseJson> callback) {
        post("receiveGift", BaseJson.class, callback, "giftid", "" + giftId);
    }

    public void getLuckydrawRecord(JsonCallback<LuckydrawRecord> callback) {
        post("luckydrawRecord", LuckydrawRecord.class, callback);
    }

    public void getMemberInfo(JsonCallback<Member> callback) {
        post("memberInfo", Member.class, callback);
    }

    public void getMemberProfit(JsonCallback<MemberProfit> callback) {
        post("memberProfit", MemberProfit.class, callback);
    }

    public void getProfitRecord(JsonCallback<ProfitRecord> callback) {
        post("profitRecord", ProfitRecord.class, callback);
    }

    public void bindPhone(String phone, JsonCallback<User> callback) {
        // bindPhone, setPaymentPassword and bindBankcard all answer with a User bean; updating the
        // held user from it is left to the caller.
        post("bindPhone", User.class, callback, "phone", phone);
    }

    public void setPaymentPassword(String password, JsonCallback<User> callback) {
        post("setPayPassword", User.class, callback, "pay_password", password);
    }

    public void bindBankcard(String realName, String bankName, String cardNo, JsonCallback<User> callback) {
        post("bindBankcard", User.class, callback, "real_name", realName, "bank_name", bankName, "card_no", cardNo);
    }

    public void withdraw(String money, String payPassword, JsonCallback<Balance> callback) {
        // The amount is sent as the string the caller built, with the payment password in the same
        // request.
        post("withdraw", Balance.class, callback, "money", money, "pay_password", payPassword);
    }

    public void getRechargeRecord(String year, JsonCallback<RechargeRecord> callback) {
        post("rechargeRecord", RechargeRecord.class, callback, "year", year);
    }

    public void getWithdrawRecord(String year, JsonCallback<WithdrawRecord> callback) {
        post("withdrawRecord", WithdrawRecord.class, callback, "year", year);
    }

    public void getTransferRecord(String year, String paymentId, JsonCallback<TransRecordList> callback) {
        post("transferRecord", TransRecordList.class, callback, "year", year, "payment_id", paymentId);
    }

    public void getDynamics(JsonCallback<Dynamic> callback) {
        post("dynamics", Dynamic.class, callback);
    }

    public void getPayType(JsonCallback<PayType> callback) {
        post("payType", PayType.class, callback);
    }

    public void recharge(String money, String isSdkEffective, JsonCallback<ReChargeBean> callback) {
        // isSdkEffective is a string flag forwarded unchanged.
        post("recharge", ReChargeBean.class, callback, "money", money, "isSdkEffective", isSdkEffective);
    }

    public void queryRechargeStatus(String orderNumber, JsonCallback<RechargeStatus> callback) {
        post("rechargeStatus", RechargeStatus.class, callback, "order_number", orderNumber);
    }

    public void getOauthUserState(JsonCallback<GetOauthUserState> callback) {
        post("oauthUserState", GetOauthUserState.class, callback);
    }

    public void registeOauthUser(String realName, JsonCallback<BaseJson> callback) {
        post("registeOauthUser", BaseJson.class, callback, "real_name", realName);
    }

    public void getBankList(int type, JsonCallback<BankList> callback) {
        post("bankList", BankList.class, callback, "type", "" + type);
    }

    public void bankTransfer(int accountId, String payer, String money, JsonCallback<BaseJson> callback) {
        // bankTransfer and weAliTransfer send the same three fields and differ only in the path.
        post("bankTransfer", BaseJson.class, callback, "account_id", "" + accountId, "payer", payer, "money", money);
    }

    public void weAliTransfer(int accountId, String payer, String money, JsonCallback<BaseJson> callback) {
        post("weAliTransfer", BaseJson.class, callback, "account_id", "" + accountId, "payer", payer, "money", money);
    }

    public void placeBet(BetOrder o, JsonCallback<LeftMoney> callback) {
        // Sends eleven fields of the order, each read through its getter, and expects a LeftMoney
        // bean back.
        post("placeBet", LeftMoney.class, callback, "memberid", o.getMemberid(), "lotteryid", o.getLotteryid(), "roomid", o.getRoomid(), "issue", o.getIssue(), "playid", o.getPlayid(), "ruleid", o.getRuleid(), "odds", o.getOdds(), "rolename", o.getRolename(), "money", o.getMoney(), "betstr", o.getBetstr(), "body", o.getBody());
    }

    public void getPlayTypes(String lotteryId, JsonCallback<PlayType> callback) {
        // Key spellings differ between endpoints (lotteryid here, lottery_id for rooms and
        // issues), and each must be kept exactly as written.
        post("playTypes", PlayType.class, callback, "lotteryid", lotteryId);
    }

    public void getTrend(String lotteryId, JsonCallback<Trend> callback) {
        post("trend", Trend.class, callback, "lotteryid", lotteryId);
    }

    public void getTrendSsc(String lotteryId, int page, JsonCallback<TrendSsc> callback) {
        post("trendSsc", TrendSsc.class, callback, "lotteryid", lotteryId, "page", String.valueOf(page));
    }

    public void getGagList(JsonCallback<Gag> callback) {
        post("gagList", Gag.class, callback);
    }

    public void setGag(String memberId, String endtime, String reason, boolean gag, JsonCallback<BaseJson> callback) {
        // The boolean goes out as state "1" to gag and "0" to lift it; endtime and reason pass
        // through as given.
        post("setGag", BaseJson.class, callback, "memberid", memberId, "endtime", endtime, "reason", reason, "state", gag ? "1" : "0");
    }

    public void getRooms(String lotteryId, JsonCallback<RoomInfo> callback) {
        post("rooms", RoomInfo.class, callback, "lottery_id", lotteryId);
    }

    public void getMessageHistory(String roomId, JsonCallback<IMMessageHistory> callback) {
        post("history", IMMessageHistory.class, callback, "roomid", roomId);
    }

    public void getStopInfo(JsonCallback<Noword> callback) {
        post("stopinfo", Noword.class, callback);
    }

    public void getGameInfo(String roomLevel, JsonCallback<GameInfo> callback) {
        post("gameinfo", GameInfo.class, callback, "room_level", roomLevel);
    }

    public void getMultipleGameInfo(String parentId, String lotteryId, JsonCallback<MultipleGameInfo> callback) {
        post("multiplegameinfo", MultipleGameInfo.class, callback, "parent_id", parentId, "lottery_id", lotteryId);
    }

    public void getCurrentIssue(String lotteryId, JsonCallback<Issue> callback) {
        // currentissue and lastissue share the Issue bean and the lottery_id key; only the path
        // tells them apart.
        post("currentissue", Issue.class, callback, "lottery_id", lotteryId);
    }

    public void getLastIssue(String lotteryId, JsonCallback<Issue> callback) {
        post("lastissue", Issue.class, callback, "lottery_id", lotteryId);
    }

    /** Reloads the logged-in user's data. */
    public void refreshUser(JsonCallback<User> callback) {
        post("user", User.class, callback);
    }

    public void getBalance(JsonCallback<Balance> callback) {
        post("balance", Balance.class, callback);
    }
}
