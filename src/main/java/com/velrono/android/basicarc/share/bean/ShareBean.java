package com.velrono.android.basicarc.share.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.Utils;

import java.io.Serializable;

/**
 * A share request, read from the share link's query: type ("2" opens the target panel), target
 * (comma-separated names), content, url, title, img, local_img, cd and cb (the page's callback),
 * options (bit 0 set: no toast) and share_type (1 link, 2 image, 3 image made from the page, 4 text).
 */
public class ShareBean implements Serializable {
    private String type;
    private String target;
    private String content;
    private String contentUrl;
    private String title;
    private String imgurl;
    private String localImg;
    private String cd;
    private String cb;
    private int options;
    private int shareType;

    public ShareBean() {
    }

    public ShareBean(String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        Uri uri = Uri.parse(part);
        if (!uri.isHierarchical()) {
            return;
        }
        type = uri.getQueryParameter("type");
        target = uri.getQueryParameter("target");
        content = uri.getQueryParameter("content");
        contentUrl = uri.getQueryParameter("url");
        title = uri.getQueryParameter("title");
        imgurl = uri.getQueryParameter("img");
        localImg = uri.getQueryParameter("local_img");
        cd = uri.getQueryParameter("cd");
        cb = uri.getQueryParameter("cb");
        options = Utils.parseInt(uri.getQueryParameter("options"), 0);
        shareType = Utils.parseInt(uri.getQueryParameter("share_type"), 1);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
