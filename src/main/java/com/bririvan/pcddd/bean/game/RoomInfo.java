/*
 * Response listing the rooms of a game type, each with ids, a level, a combined name and three
 * level descriptions.
 */
package com.bririvan.pcddd.bean.game;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 彩种的房间列表
 */
public class RoomInfo extends BaseJson {
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    /**
     * Serializable, so a room can be passed where Java serialization is required.
     */
    public static class Data implements Serializable {
        private int id;
        private int lottery_id;
        private int parent_id;
        private int room_level;
        /** 彩种名,房间名 */
        private String allname;
        /** 房间的三档倍率说明 */
        private String level_1;
        private String level_2;
        private String level_3;

        public int getId() {
            return id;
        }

        public int getLottery_id() {
            return lottery_id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getRoom_level() {
            return room_level;
        }

        public String getAllname() {
            return allname;
        }

        public String getLevel(int i) {
            // Only 1 and 2 are matched. Any other value, such as 3, 0 or -1, returns level_3.
            return i == 1 ? level_1 : i == 2 ? level_2 : level_3;
        }
    }
}
