package com.velrono.android.module.redpacket.controller;

import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.module.redpacket.model.bean.RedPacketPackageBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the red packet to show on a page: the first packet for that page (or for every page,
 * "all") inside its time window that has not been shown since the data was last updated.
 */
public class RedPacketStrategyController {

    private static final String PAGE_ALL = "all";

    private List<RedPacketPackageBean.RedPacketInfo> mData = new ArrayList<>();
    private final Set<String> mShowedIds = new HashSet<>();

    public static class RedPacketSearchResult {
        public String id;
        public SuperfanActionBean action;
    }

    public void setData(List<RedPacketPackageBean.RedPacketInfo> data) {
        mData = data == null ? new ArrayList<RedPacketPackageBean.RedPacketInfo>() : data;
    }

    public void clearRedPacketShowedId() {
        mShowedIds.clear();
    }

    public void recordRedPacketId(String id) {
        if (!TextUtils.isEmpty(id)) {
            mShowedIds.add(id);
        }
    }

    public RedPacketSearchResult findRedPacket(String pageName) {
        if (TextUtils.isEmpty(pageName) || mData == null) {
            return null;
        }
        long now = VelronoUtils.getCurrentTimeSeconds();
        for (RedPacketPackageBean.RedPacketInfo info : mData) {
            if (info == null || info.action == null || mShowedIds.contains(info.id)) {
                continue;
            }
            if (info.startTime > 0 && now < info.startTime) {
                continue;
            }
            if (info.endTime > 0 && now > info.endTime) {
                continue;
            }
            if (info.pages != null && (info.pages.contains(pageName) || info.pages.contains(PAGE_ALL))) {
                RedPacketSearchResult result = new RedPacketSearchResult();
                result.id = info.id;
                result.action = info.action;
                return result;
            }
        }
        return null;
    }
}
