package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.ad.model.bean.AdFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner 的数据筛选与点击
 */
public class BannerAdapter {

    /**
     * 在有效期内且有主图的广告帧
     */
    public static List<AdFrame> getValidBanners(List<AdFrame> frames) {
        List<AdFrame> result = new ArrayList<>();
        if (frames == null) {
            return result;
        }
        for (AdFrame frame : frames) {
            if (frame != null && frame.isValid() && frame.isMainImageValid()) {
                result.add(frame);
            }
        }
        return result;
    }

    /**
     * 打开 banner 的链接：App 内链接直接打开，网页链接带上来源 lc 在浏览器页打开
     */
    public static void onBannerItemClick(Context context, String url, String lc) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (IfanliUtils.isVelronoScheme(url)) {
            Utils.openVelronoScheme(context, url);
        } else if (context instanceof BaseSherlockActivity) {
            Bundle extras = new Bundle();
            extras.putString("url", url);
            extras.putString("lc", lc);
            ((BaseSherlockActivity) context).getActivityHelper().goUrl(extras, true);
        } else {
            Utils.openVelronoScheme(context, IfanliUtils.httpToIfanli(url));
        }
    }
}
