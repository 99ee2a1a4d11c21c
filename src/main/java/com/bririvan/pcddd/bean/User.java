/*
 * Login response that pairs a token with the user record. The nested Data holds the account, the
 * chat password, the login source, the room-owner flag, profile fields and payment settings. Each
 * value is exposed by a getter named after its field.
 */
package com.bririvan.pcddd.bean;

import android.databinding.BaseObservable;

import com.bririvan.pcddd.bean.base.BaseJson;

/**
 * 登录及用户信息: result 为用户, access_token 为登录后的令牌
 */
public class User extends BaseJson<User.Data> {
    /**
     * Kept beside result rather than inside it, so the token is read from the outer object.
     */
    private String access_token;
    private Data result;

    public String getAccess_token() {
        return access_token;
    }

    public Data getResult() {
        return result;
    }

    public static class Data extends BaseObservable {
        /**
         * memberid is an int here, while IMMessage and BetOrder keep member ids as strings.
         */
        private int memberid;
        private String user_name;
        /** 聊天服务器的登录密码 */
        private String password;
        /** 1 为微信登录, openID/openid 为微信的用户标识 */
        private int source_type;
        /**
         * openID and openid are distinct fields that differ only in case, and each getter returns
         * only its own field.
         */
        private String openID;
        private String openid;
        /** 1 为房主 */
        private int isRoomOwner;
        private String nick_name;
        private String user_logo;
        private String signature;
        private String phone;
        /**
         * A boolean, so its getter is isPay_password; while unset it is false.
         */
        private boolean pay_password;
        private String bankcard;

        public int getMemberid() {
            return memberid;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPassword() {
            return password;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getOpenID() {
            return openID;
        }

        public String getOpenid() {
            return openid;
        }

        public int getIsRoomOwner() {
            return isRoomOwner;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getSignature() {
            return signature;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isPay_password() {
            return pay_password;
        }

        public String getBankcard() {
            return bankcard;
        }
    }
}
