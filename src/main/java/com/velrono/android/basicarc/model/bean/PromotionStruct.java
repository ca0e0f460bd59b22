package com.velrono.android.basicarc.model.bean;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.Utils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The promotions of all page positions (/app/v1/promotion.htm data); the app keeps one as VelronoApplication's promotion data. */
public class PromotionStruct implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PromotionBean> promotions;

    public List<PromotionBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionBean> promotions) {
        this.promotions = promotions;
    }

    /** Drops the promotions without a position. */
    public void checkData() {
        if (promotions == null) {
            promotions = new ArrayList<>();
            return;
        }
        List<PromotionBean> valid = new ArrayList<>();
        for (PromotionBean bean : promotions) {
            if (bean != null && !TextUtils.isEmpty(bean.getPos())) {
                valid.add(bean);
            }
        }
        promotions = valid;
    }

    public PromotionBean getPromotion(String pos) {
        if (promotions == null || pos == null) {
            return null;
        }
        for (PromotionBean bean : promotions) {
            if (bean != null && pos.equalsIgnoreCase(bean.getPos())) {
                return bean;
            }
        }
        return null;
    }

    public static PromotionBean getPromotionFromGlobalCache(String pos) {
        PromotionStruct cache = VelronoApplication.getPromotionData();
        return cache == null ? null : cache.getPromotion(pos);
    }

    /**
     * Stores a fetched answer: with a pos, only that position's promotion is replaced (or
     * removed when the answer has none); without one, the whole cache.
     */
    public static synchronized void updateGlobalCache(PromotionStruct data, String pos) {
        if (pos == null) {
            VelronoApplication.setPromotionData(data);
            return;
        }
        PromotionStruct cache = VelronoApplication.getPromotionData();
        PromotionStruct merged = new PromotionStruct();
        merged.promotions = new ArrayList<>();
        if (cache != null && cache.promotions != null) {
            for (PromotionBean bean : cache.promotions) {
                if (bean != null && !pos.equalsIgnoreCase(bean.getPos())) {
                    merged.promotions.add(bean);
                }
            }
        }
        PromotionBean fresh = data == null ? null : data.getPromotion(pos);
        if (fresh != null) {
            merged.promotions.add(fresh);
        }
        VelronoApplication.setPromotionData(merged);
    }

    /** Asks the background service to fetch the promotion of the bean's position again. */
    public static void requestUpdateGlobalCache(PromotionBean bean) {
        if (bean == null || VelronoApplication.instance == null) {
            return;
        }
        Intent intent = new Intent(BackgroundService.ACTION_DO_PROMOTION);
        intent.setPackage(VelronoApplication.instance.getPackageName());
        intent.putExtra("pos", bean.getPos());
        intent.putExtra("block", bean.getBlock());
        LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PromotionStruct && Utils.compareEquals(promotions, ((PromotionStruct) o).promotions);
    }

    @Override
    public int hashCode() {
        return promotions == null ? 0 : promotions.size();
    }
}
