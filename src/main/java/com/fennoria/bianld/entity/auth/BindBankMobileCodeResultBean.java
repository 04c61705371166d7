/*
 * Response to the card-binding code request, adding only the binding request number to the base
 * status.
 */
package com.fennoria.bianld.entity.auth;

import com.fennoria.bianld.entity.BaseResult;

/**绑卡短信验证码>>返回结果*/
public class BindBankMobileCodeResultBean extends BaseResult {

    private String requestNo; // 绑卡请求号

    public String getRequestNo() {
        return requestNo;
    }
}
