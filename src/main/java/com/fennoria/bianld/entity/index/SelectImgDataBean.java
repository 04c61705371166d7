/*
 * One cell of the publish-goods image grid. imgType 1 is the add button and 2 is a chosen image at
 * path. Both fields are fixed at construction, since there are no setters.
 */
package com.fennoria.bianld.entity.index;

/**发布宝贝>>已选图片(1添加按钮 2图片)*/
public class SelectImgDataBean {

    private int imgType;
    private String path;

    public SelectImgDataBean(int imgType, String path) {
        this.imgType = imgType;
        this.path = path;
    }

    public int getImgType() {
        return imgType;
    }

    public String getPath() {
        return path;
    }
}
