package com.velrono.android.module.update.model;

import java.io.Serializable;

/**
 * One resource being updated: where it comes from, where it goes and its checksum.
 */
public class UpdateContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String fileName;
    private String dirName;
    private String checksum;
    private String path;
    private int flag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
