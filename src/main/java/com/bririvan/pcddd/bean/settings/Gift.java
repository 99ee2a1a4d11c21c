/*
 * Holds the parsed prize list for the lucky draw: an on/off flag and a list of prize entries, each
 * carrying an id, a type, a level and a name, exposed only through getters.
 */
package com.bririvan.pcddd.bean.settings;

import com.bririvan.pcddd.bean.base.BaseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 待抽取/待领取的奖品: enabled 为 0 时抽奖关闭
 */
public class Gift extends BaseJson {
    private int enabled;
    /**
     * Never initialised in this class, so it stays null until something fills it; callers should
     * check it before iterating.
     */
    private List<GiftsBean> gifts;

    public int getEnabled() {
        return enabled;
    }

    public List<GiftsBean> getGifts() {
        return gifts;
    }

    /** type 1 待抽取, 2 已抽中待领取; level 1..5 */
    public static class GiftsBean implements Serializable {
        private int giftid;
        private int type;
        private int level;
        private String name;

        public int getGiftid() {
            return giftid;
        }

        public int getType() {
            return type;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }
}
