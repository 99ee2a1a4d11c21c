/*
 * Holds the payment options carried by a response wrapped in BaseJson, each option being a
 * serializable Data record of amount limits, account details, keys and integer flags. Data is a
 * plain holder filled through its setters. Its one derived value is the drawable that
 * getPaytypeIcon picks for its PayType code, so changing the code through setPayType changes the
 * icon returned.
 */
package com.bririvan.pcddd.bean.recharge;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.base.BaseJson;

import java.io.Serializable;
import java.util.List;

/**
 * 支付选择
 */
public class PayType extends BaseJson<PayType.Data> {

    /**
     * The options themselves; the field has no initializer, so getResult returns null until a list
     * is assigned, and an empty list is kept as it is.
     */
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public void setResult(List<Data> result) {
        this.result = result;
    }

    /**
     * Serializable, so every field value must itself be serializable or null for a Data to be
     * written out; the Object-typed fields accept any value, so that rule rests on whatever is
     * assigned to them.
     */
    public static class Data implements Serializable {

        /// <summary>
        /// 支付类型
        /// 1银联
        /// 2支付宝
        /// 3微信
        /// 4QQ钱包
        /// 5京东钱包
        /// 6百度钱包
        /// 7银联
        /// </summary>
        private int PayType;

        /**
         * Inside Data the bare name PayType means this int field, not the outer class, which is
         * why the setter assigns without this; the value feeds getPaytypeIcon.
         */
        public void setPayType(int payType) {
            PayType = payType;
        }

        public int getPayType() {
            return PayType;
        }

        private String PaymentRemark;
        /**
         * Amount limits are kept exactly as set; nothing here checks that min_paymoney is not
         * above max_paymoney or that either is positive, so callers must validate amounts
         * themselves.
         */
        private double min_paymoney;
        private double max_paymoney;
        private int ResolveType;
        private int id;
        private int type;
        private String title;
        private String ReceivableAccount;
        /**
         * The key, partner, app id and secret fields are typed Object, so their getters return
         * whatever was assigned, possibly null or a non-string, and callers must test the type
         * before casting; among the Kf fields only KfPartnerID is a String.
         */
        private Object MD5Key;
        private Object PartnerID;
        private Object AppId;
        private Object AppSecret;
        /**
         * IsEffective, IsSdkEffective and IsEnableWap are plain ints rather than booleans; this
         * class gives their values no meaning, and they stay 0 when unset.
         */
        private int IsEffective;
        private Object KfAppId;
        private Object KfAppSecret;
        private String KfPartnerID;
        private Object KfMD5Key;
        private int IsSdkEffective;
        private int IsEnableWap;

        public void setPaymentRemark(String PaymentRemark) {
            this.PaymentRemark = PaymentRemark;
        }

        public String getPaymentRemark() {
            return PaymentRemark;
        }

        public double getMin_paymoney() {
            return min_paymoney;
        }

        public void setMin_paymoney(double min_paymoney) {
            this.min_paymoney = min_paymoney;
        }

        public double getMax_paymoney() {
            return max_paymoney;
        }

        public void setMax_paymoney(double max_paymoney) {
            this.max_paymoney = max_paymoney;
        }

        public int getResolveType() {
            return ResolveType;
        }

        public void setResolveType(int ResolveType) {
            this.ResolveType = ResolveType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReceivableAccount() {
            return ReceivableAccount;
        }

        public void setReceivableAccount(String ReceivableAccount) {
            this.ReceivableAccount = ReceivableAccount;
        }

        public Object getMD5Key() {
            return MD5Key;
        }

        public void setMD5Key(Object MD5Key) {
            this.MD5Key = MD5Key;
        }

        public Object getPartnerID() {
            return PartnerID;
        }

        public void setPartnerID(Object PartnerID) {
            this.PartnerID = PartnerID;
        }

        public Object getAppId() {
            return AppId;
        }

        public void setAppId(Object AppId) {
            this.AppId = AppId;
        }

        public Object getAppSecret() {
            return AppSecret;
        }

        public void setAppSecret(Object AppSecret) {
            this.AppSecret = AppSecret;
        }

        public int getIsEffective() {
            return IsEffective;
        }

        public void setIsEffective(int IsEffective) {
            this.IsEffective = IsEffective;
        }

        public Object getKfAppId() {
            return KfAppId;
        }

        public void setKfAppId(Object KfAppId) {
            this.KfAppId = KfAppId;
        }

        public Object getKfAppSecret() {
            return KfAppSecret;
        }

        public void setKfAppSecret(Object KfAppSecret) {
            this.KfAppSecret = KfAppSecret;
        }

        public String getKfPartnerID() {
            return KfPartnerID;
        }

        public void setKfPartnerID(String KfPartnerID) {
            this.KfPartnerID = KfPartnerID;
        }

        public Object getKfMD5Key() {
            return KfMD5Key;
        }

        public void setKfMD5Key(Object KfMD5Key) {
            this.KfMD5Key = KfMD5Key;
        }

        public int getIsSdkEffective() {
            return IsSdkEffective;
        }

        public void setIsSdkEffective(int IsSdkEffective) {
            this.IsSdkEffective = IsSdkEffective;
        }

        public int getIsEnableWap() {
            return IsEnableWap;
        }

        public void setIsEnableWap(int IsEnableWap) {
            this.IsEnableWap = IsEnableWap;
        }

        /**
         * Picks a drawable id through an if chain on the code: 1 and 7 share one image, 2 through
         * 6 each get their own, and any other value returns 0, including the 0 of an unset field.
         * For example, PayType 7 matches the first test and gets the same image as 1, while
         * PayType 8 fails every test and yields 0, which is not a valid resource id, so callers
         * must check for 0 before using it.
         */
        public int getPaytypeIcon() {
            int icon = 0;
            if (PayType == 1 || PayType == 7) {
                icon = R.drawable.img_cz_xx_yinhangzhuanzhang;
            } else if (PayType == 2) {
                icon = R.drawable.img_cz_xx_zhifubao;
            } else if (PayType == 3) {
                icon = R.drawable.img_cz_xx_weixin;
            } else if (PayType == 4) {
                icon = R.drawable.img_cz_xx_qq;
            } else if (PayType == 5) {
                icon = R.drawable.img_cz_xx_jingdong;
            } else if (PayType == 6) {
                icon = R.drawable.img_cz_xx_baidu;
            }
            return icon;
        }
    }
}
