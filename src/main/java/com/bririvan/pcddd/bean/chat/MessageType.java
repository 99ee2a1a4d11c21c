package com.bririvan.pcddd.bean.chat;

/**
 * 消息类型: 1, 5, 6 为服务器的 messagetype, 其余只在本地
 */
public class MessageType {
    /** 聊天 */
    public static final int CHAT = 1;
    /** 系统消息(封禁, 禁言) */
    public static final int SYSTEM = 5;
    /** 顶部滚动公告 */
    public static final int SYSTEM_NOTICE = 6;
    /** 自己发的聊天 */
    public static final int CHAT_SELF = 11;
    /** 自己的投注 */
    public static final int BET_SELF = 12;
    /** 本地系统提示(开奖, 封盘, 限额) */
    public static final int BET_REMIND = 13;
}
