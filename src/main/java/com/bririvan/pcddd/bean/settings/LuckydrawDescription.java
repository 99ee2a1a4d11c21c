/*
 * Holds the lucky-draw description as a list of entries, each carrying one content string, read
 * only through getters.
 */
package com.bririvan.pcddd.bean.settings;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 抽奖说明: 第一条为规则, 第二条为中奖提示
 */
public class LuckydrawDescription extends BaseJson {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
