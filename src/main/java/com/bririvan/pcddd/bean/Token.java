/*
 * Response whose only extra field is the access token string.
 */
package com.bririvan.pcddd.bean;

import com.bririvan.pcddd.bean.base.BaseJson;

public class Token extends BaseJson {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
