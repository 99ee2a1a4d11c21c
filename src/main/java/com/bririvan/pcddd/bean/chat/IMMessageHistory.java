/*
 * Response whose result is a list of chat messages of the same class used for live ones.
 */
package com.bririvan.pcddd.bean.chat;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 房间的历史消息, 由旧到新
 */
public class IMMessageHistory extends BaseJson {
    private List<IMMessage> result;

    public List<IMMessage> getResult() {
        return result;
    }
}
