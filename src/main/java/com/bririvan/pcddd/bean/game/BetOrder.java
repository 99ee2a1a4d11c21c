/*
 * Mutable bet record whose eleven fields are all strings, money and odds included, so any
 * arithmetic needs parsing first. Setters fill it, and the copy constructor takes a snapshot of
 * every field.
 */
package com.bririvan.pcddd.bean.game;

/**
 * 一注: 由下注框填写, 下单时复制一份交给回调
 */
public class BetOrder {
    private String memberid;
    private String lotteryid;
    private String roomid;
    private String issue;
    private String ruleid;
    /**
     * Odds are kept as text here, unlike the double limits in GameInfo.
     */
    private String odds;
    private String rolename;
    /**
     * The amount is stored as text; this class checks no range or format.
     */
    private String money;
    private String playid;
    /**
     * Nothing here derives betstr or body from the other fields; each is stored exactly as given.
     */
    private String betstr;
    private String body;

    public BetOrder() {
    }

    /**
     * Copies all eleven references. Because they are Strings, later setter calls on either object
     * leave the other unchanged. A null argument throws on the first field read.
     */
    public BetOrder(BetOrder o) {
        memberid = o.memberid;
        lotteryid = o.lotteryid;
        roomid = o.roomid;
        issue = o.issue;
        ruleid = o.ruleid;
        odds = o.odds;
        rolename = o.rolename;
        money = o.money;
        playid = o.playid;
        betstr = o.betstr;
        body = o.body;
    }

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getLotteryid() {
        return lotteryid;
    }

    public void setLotteryid(String lotteryid) {
        this.lotteryid = lotteryid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getRuleid() {
        return ruleid;
    }

    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPlayid() {
        return playid;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public String getBetstr() {
        return betstr;
    }

    public void setBetstr(String betstr) {
        this.betstr = betstr;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
