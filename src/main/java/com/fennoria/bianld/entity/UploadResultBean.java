/*
 * Single image upload response: the base status plus the image address.
 */
package com.fennoria.bianld.entity;

/**单图上传>>返回结果*/
public class UploadResultBean extends BaseResult {

    private String url; // 图片地址

    public String getUrl() {
        return url;
    }
}
