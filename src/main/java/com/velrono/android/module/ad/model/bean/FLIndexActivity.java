package com.velrono.android.module.ad.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The activity area of the old home page ("appindex" of activity.htm): its groups of ad frames.
 */
public class FLIndexActivity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String bgColor;
    private int width;
    private List<AdGroup> groups;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getWidth() {
        return width;
    }

    public List<AdGroup> getGroups() {
        return groups;
    }
}
