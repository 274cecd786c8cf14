/*
 * Plain holder for one banner. The getters expose img, the image to show, and shareBean, the data
 * used on a click; id and desc can only be set.
 */
package com.lanvovia.xjmc.model;

import com.lanvovia.xjmc.ui.activity.share.bean.ShareBean;

/**
 * 首页横幅: image, description and the page/share data opened on a click.
 */
public class BannerEntity {
    private int id;
    private String img;
    private String desc;
    private ShareBean shareBean;

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
