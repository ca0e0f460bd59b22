package com.velrono.android.module.mainsearch.result.bean;


public class MainSearchRecommendBean extends MainSearchResultBean {

    private static final long serialVersionUID = -670494451020807225L;

    /**
     * Sets these inherited fields to null, 0 or "0"; all other fields keep their values.
     */
    public void refineData() {
        setAction(null);
        setAddition_action(null);
        setList_state(0);
        setRec("0");
        setSearch_state("0");
        setRec_api(null);
        setRb(null);
    }
}
