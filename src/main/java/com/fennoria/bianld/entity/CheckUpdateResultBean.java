/*
 * Update check response: the base status plus an update type code and a nested entity holding the
 * download address and the update notes, all read through getters.
 */
package com.fennoria.bianld.entity;

/**检查更新>>返回结果*/
public class CheckUpdateResultBean extends BaseResult {

    private String updateType; // 更新类型 01强制更新 02推荐更新
    private EntityBean entity;

    public String getUpdateType() {
        return updateType;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String appDownUrl; // 下载地址
        private String content; // 更新内容

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
