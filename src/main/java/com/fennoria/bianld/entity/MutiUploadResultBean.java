/*
 * Multi-image upload response: the base status plus a list of uploaded files, each exposing only
 * its image address.
 */
package com.fennoria.bianld.entity;

import java.util.List;

/**多图上传>>返回结果*/
public class MutiUploadResultBean extends BaseResult {

    private List<FileUploadListBean> fileUploadList;

    public List<FileUploadListBean> getFileUploadList() {
        return fileUploadList;
    }

    public static class FileUploadListBean {
        private String url; // 图片地址

        public String getUrl() {
            return url;
        }
    }
}
