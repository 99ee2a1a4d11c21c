/*
 * Response listing entries, each pairing its content with its add_time. Both stay strings, so any
 * date parsing is left to the caller.
 */
package com.bririvan.pcddd.bean;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 我的动态: 内容及时间, 新的在前
 */
public class Dynamic extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public static class Data {
        private String content;
        private String add_time;

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
