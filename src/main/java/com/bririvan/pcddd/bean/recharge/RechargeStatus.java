package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 充值订单状态: flag 1 已到账, 0 见 msg (充值中 / 充值失败)
 */
public class RechargeStatus extends BaseJson {
}
