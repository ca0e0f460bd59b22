package com.velrono.android.basicarc.model.bean;

import com.velrono.android.module.actionscene.bean.InterstitialBean;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** The interstitials of the entry group: the list, its update time and how often each may show (numberMap). */
public class EntryPopupBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String updateTime;
    private List<InterstitialBean> interstitialBeanList;
    private HashMap<String, Integer> numberMap;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<InterstitialBean> getInterstitialBeanList() {
        return interstitialBeanList;
    }

    public void setInterstitialBeanList(List<InterstitialBean> interstitialBeanList) {
        this.interstitialBeanList = interstitialBeanList;
    }

    public HashMap<String, Integer> getNumberMap() {
        return numberMap;
    }

    public void setNumberMap(HashMap<String, Integer> numberMap) {
        this.numberMap = numberMap;
    }
}
