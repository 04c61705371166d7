/*
 * Polling result for an operator authentication task. It wraps one task_info whose status is
 * FAILURE, COMPLETE or WAIT. While the task waits, task_wait describes the code the user must
 * enter, what kind it is and how long it stays valid.
 */
package com.fennoria.bianld.entity.auth;

import com.fennoria.bianld.entity.BaseResult;

/**运营商认证轮询>>返回结果*/
public class ServicePollingResultBean extends BaseResult {

    private TaskInfoBean task_info;

    public TaskInfoBean getTask_info() {
        return task_info;
    }

    public static class TaskInfoBean {
        private String status; // FAILURE/COMPLETE/WAIT
        private String error_message; // 失败信息
        /**
         * This is an object reference, so it reads null when absent. Check it before reading its
         * type, expiry or picture.
         */
        private TaskWaitBean task_wait; // 等待输入的验证码

        public String getStatus() {
            return status;
        }

        public String getError_message() {
            return error_message;
        }

        public TaskWaitBean getTask_wait() {
            return task_wait;
        }
    }

    public static class TaskWaitBean {
        private String type; // MOBILE/PICTURE/MOBILE_PICTURE
        /**
         * The expiry is an int count of seconds. An absent value reads as 0.
         */
        private int expiry; // 有效期(秒)
        /**
         * The picture is Base64 text, not image bytes. It must be decoded before it can be shown.
         */
        private String picture; // 图片验证码(Base64)

        public String getType() {
            return type;
        }

        public int getExpiry() {
            return expiry;
        }

        public String getPicture() {
            return picture;
        }
    }
}
