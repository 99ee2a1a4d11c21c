/*
 * Response listing play types. Each play type holds its odds and its own selected index, beside
 * the selected index kept at list level.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.util.List;

/**
 * 玩法列表: 每个玩法带它的赔率; selectAt 为下注框里选中的玩法及赔率
 */
public class PlayType extends BaseJson {
    private List<Data> result;
    private int selectAt;

    public List<Data> getResult() {
        return result;
    }

    public int getSelectAt() {
        return selectAt;
    }

    public void setSelectAt(int selectAt) {
        this.selectAt = selectAt;
    }

    public static class Data {
        private int id;
        private String name;
        private List<Odds> odds;
        private int selectAt;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Odds> getOdds() {
            return odds;
        }

        /** 选中的赔率, 默认第一个 */
        public Odds getSelectAt() {
            // Indexes odds directly. An unset index is 0 and gives the first entry. A null list,
            // an empty list or an index past the end makes the call throw.
            return odds.get(selectAt);
        }

        public void setSelectAt(int selectAt) {
            this.selectAt = selectAt;
        }
    }
}
