/*
 * Result of starting an operator authentication task: BaseResult plus a task id, a numeric task
 * status, a token and an open id, all exposed only through getters.
 */
package com.fennoria.bianld.entity.auth;

import com.fennoria.bianld.entity.BaseResult;

/**运营商认证任务>>返回结果*/
public class TaskIdResultBean extends BaseResult {

    private String taskId; // 任务id
    private int taskStatus; // 任务状态
    private String token;
    private String openId;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }
}
