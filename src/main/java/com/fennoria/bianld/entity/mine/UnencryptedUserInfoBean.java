/*
 * User-info result holding the real name, identity card number and phone number as plain strings,
 * readable only through getters.
 */
package com.fennoria.bianld.entity.mine;

import com.fennoria.bianld.entity.BaseResult;

/**未加密的用户信息>>返回结果*/
public class UnencryptedUserInfoBean extends BaseResult {

    private String realName; // 真实姓名
    private String identityCard; // 身份证号
    private String phoneNumber; // 手机号

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
