/*
 * One odds entry with an int id, a name and the odds value as a string.
 */
package com.bririvan.pcddd.bean.game;

/**
 * 玩法下的一个赔率
 */
public class Odds {
    private int id;
    private String name;
    private String odds;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOdds() {
        return odds;
    }
}
