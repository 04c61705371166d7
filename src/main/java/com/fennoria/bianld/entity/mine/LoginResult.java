/*
 * Login result: BaseResult plus one authKey string that can only be read through its getter.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**登录>>返回结果*/
public class LoginResult extends BaseResult {

    private String authKey; // 登录凭证(cookie)

    public String getAuthKey() {
        return authKey;
    }
}
