package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

public class ConfigCommonSearch implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class SourceElement implements Serializable {

        private static final long serialVersionUID = 1L;
    }

    public static class TagsElement implements Serializable {

        private static final long serialVersionUID = 1L;
    }
}
