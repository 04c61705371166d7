/*
 * Result of a service-password check: BaseResult plus a task id, a token and an open id. The class
 * declares only getters, so nothing here sets these fields.
 */
package com.fennoria.bianld.entity.auth;

import com.fennoria.bianld.entity.BaseResult;

/**运营商服务密码校验>>返回结果*/
public class ServiceCodeAuthResultBean extends BaseResult {

    private String taskId; // 任务id
    private String token;
    private String openId;

    public String getTaskId() {
        return taskId;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
