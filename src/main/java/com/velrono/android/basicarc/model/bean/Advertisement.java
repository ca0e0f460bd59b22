package com.velrono.android.basicarc.model.bean;

import com.velrono.android.base.general.support.algorithm.InsertAlgorithm;
import java.io.Serializable;

/** An advertisement among products: a grid picture (gridImg) or a whole-line one (adImg) and its action. */
public class Advertisement implements InsertAlgorithm.IInsertData, Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String shortName;
    private String ud;
    private int pos;
    private int wholeLine;
    private SuperfanActionBean action;
    private ImageBean gridImg;
    private ImageBean adImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getWholeLine() {
        return wholeLine;
    }

    public void setWholeLine(int wholeLine) {
        this.wholeLine = wholeLine;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public ImageBean getGridImg() {
        return gridImg;
    }

    public void setGridImg(ImageBean gridImg) {
        this.gridImg = gridImg;
    }

    public ImageBean getAdImage() {
        return adImg;
    }

    public void setAdImage(ImageBean adImg) {
        this.adImg = adImg;
    }

    public boolean isWholeLine() {
        return wholeLine == 1;
    }

    /** A whole-line ad takes a line of its own. */
    @Override
    public boolean specialPlaceHoderSize() {
        return wholeLine == 1;
    }

    @Override
    public boolean isValid(int showType) {
        return true;
    }
}
