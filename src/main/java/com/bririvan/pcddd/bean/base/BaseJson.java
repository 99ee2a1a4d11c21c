package com.bririvan.pcddd.bean.base;

/**
 * 接口返回的公共部分: flag 1 成功, 其余见 JsonCallback
 */
public class BaseJson<T> {
    private int flag;
    private String msg;

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
