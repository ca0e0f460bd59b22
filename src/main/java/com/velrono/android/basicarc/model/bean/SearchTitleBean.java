/*
 * Serializable pairing of a picture and the action it triggers for a search title; it holds data
 * only, with getters and setters and no logic.
 */
package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class SearchTitleBean implements Serializable {
    private ImageBean pic;
    private SuperfanActionBean action;


    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }
}
