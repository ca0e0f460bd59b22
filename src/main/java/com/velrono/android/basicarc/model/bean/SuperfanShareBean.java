package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** What a share of a product sends. */
public class SuperfanShareBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String content;
    private String link;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
