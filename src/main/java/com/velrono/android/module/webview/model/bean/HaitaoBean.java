package com.velrono.android.module.webview.model.bean;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The bottom bar of an overseas-shopping page: its state (1 normal, 2 message), message, the data
 * handed to the bar script and the action of each bar item by name.
 */
public class HaitaoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int stats;
    private String msg;
    private transient JSONObject originalData;
    private Map<String, HaitaoItemBean> itemBeanList = new HashMap<>();

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getOriginalData() {
        return originalData;
    }

    public void setOriginalData(JSONObject originalData) {
        this.originalData = originalData;
    }

    public Map<String, HaitaoItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(Map<String, HaitaoItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    /** One item of the bar and what a tap on it does. */
    public static class HaitaoItemBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private SuperfanActionBean action;

        public SuperfanActionBean getAction() {
            return action;
        }

        public void setAction(SuperfanActionBean action) {
            this.action = action;
        }
    }
}
