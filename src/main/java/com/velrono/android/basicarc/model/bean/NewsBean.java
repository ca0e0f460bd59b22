package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A news notice with the link it opens. */
public class NewsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
