package com.velrono.android.module.resource.model.bean;

import java.io.Serializable;

/**
 * One item of the resource answer: its configuration as a JSON text in content, and the version
 * of that configuration.
 */
public class ResourceItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String version;

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }
}
