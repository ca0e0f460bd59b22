package com.velrono.android.module.nine.model.bean;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.gson.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The entries (icons with a title and an action) at the head of the nine-nine channel.
 */
public class NineEntryList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NineEntry> list;

    public static NineEntryList streamParse(String json) {
        return GsonUtils.fromJson(json, NineEntryList.class);
    }

    public List<NineEntry> getList() {
        return list;
    }

    public static class NineEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        private String title;
        private String icon;
        private SuperfanActionBean action;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public SuperfanActionBean getAction() {
            return action;
        }
    }
}
