/*
 * Common base of the response beans. Every result carries a status with a code and message, and
 * each subclass adds its own payload fields beside it.
 */
package com.fennoria.bianld.entity;

/**接口返回结果基类：responseStatus.code 为 "0000" 表示成功*/
public class BaseResult {

    private ResponseStatusBean responseStatus;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public static class ResponseStatusBean {
        private String code; // 状态码
        private String message; // 提示信息

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
