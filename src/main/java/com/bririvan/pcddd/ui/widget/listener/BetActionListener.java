/*
 * Receives a BetOrder submitted from a bet box.
 */
package com.bririvan.pcddd.ui.widget.listener;

import com.bririvan.pcddd.bean.game.BetOrder;

/**
 * 下注框提交一注
 */
public interface BetActionListener {
    void onBet(BetOrder betOrder);
}
