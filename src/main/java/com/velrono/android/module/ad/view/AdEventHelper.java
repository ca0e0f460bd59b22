/*
 * Gathers non-empty ad fields from an AdEventInfoInterface into a string map and reports it to
 * UserActLogCenter under the given event id. The dpt field comes from obtainFulldpt, which walks
 * outward through getAddress() links and prepends each level's position/size pair, so the
 * outermost level comes first.
 */
package com.velrono.android.module.ad.view;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.ad.model.bean.AdPos;

import java.util.HashMap;

/**
 * 适配配置的广告event事件封装
 *
 */
public class AdEventHelper {

    private AdEventHelper(){
    }

    public static void onEvent(String eventId, AdEventInfoInterface info) {
        // Nothing is logged without an event id or info.
        if (TextUtils.isEmpty(eventId) || info == null) {
            return;
        }

        HashMap<String, String> attrs = new HashMap<>();

        // 填充adid
        String adId = info.getAdId();
        if (!TextUtils.isEmpty(adId)) {
            attrs.put("adid", adId);
        }

        // 填充pos
        AdPos pos = info.getEventPos();
        if (pos != null) {
            String posStr = pos.getPosStr();
            if (!TextUtils.isEmpty(posStr)) {
                attrs.put("pos", posStr);
            }
        }

        // 填充style
        String style = info.getEventStyle();
        if (!TextUtils.isEmpty(style)) {
            attrs.put("style", style);
        }

        // 填充ud
        String ud = info.getUd();
        if (!TextUtils.isEmpty(ud)) {
            attrs.put("ud", ud);
        }

        // 填充dpt
        String dpt = obtainFulldpt(info);
        if (!TextUtils.isEmpty(dpt)) {
            attrs.put("dpt", dpt);
        }

        UserActLogCenter.onEvent(VelronoApplication.instance, eventId, attrs);
    }

    public static String obtainFulldpt(AdEventInfoInterface info) {
        // For example, an inner level 2/5 whose address is 1/3 gives "1/3,2/5". A level with
        // position 7 and size 5 is written "5/5", and levels without a path add nothing.
        if (info == null) {
            return "";
        }
        String dpt = "";
        AdEventInfoInterface currInfo = info;
        while (currInfo != null) {
            PathInfo pathInfo = currInfo.getPath();
            if (pathInfo != null) {

                int pathSize = pathInfo.getSize();
                int pathPos = pathInfo.getPosition();
                // 外层的路径放在前面
                if(pathPos <= pathSize){//正常配置
                    dpt = pathPos + "/" + pathSize + "," + dpt;
                } else {//错误配置,pos 不信,用max写死
                    dpt = pathSize + "/"+ pathSize + "," + dpt;
                }
            }

            currInfo = currInfo.getAddress();
        }
        int length = dpt.length();
        // Every level appends a trailing comma, so a non-empty result always ends with one to
        // drop.
        if (length >= 1) {//去掉末尾逗号
            dpt = dpt.substring(0, dpt.length() - 1);
        }
        VelronoLog.d("mutex", "AdEventHelper.obtainFullDpt(AdEventInfoInterface) dpt: " + dpt);
        return dpt;
    }

    public static String obtainFulldptWithPlaceholder(AdEventInfoInterface info, String placeholder) {
        String dpt = obtainFulldpt(info);
        if (TextUtils.isEmpty(dpt) || TextUtils.isEmpty(placeholder)) {
            return dpt;
        }

        // For example, placeholder "_" turns "1/3,2/5" into "1_3,2_5". Because the placeholder is
        // a regex replacement string, "$" or "\" in it are handled specially.
        return dpt.replaceAll("/", placeholder);
    }

    //从左取第layer个值
    public static String obtaindptWithLayer(AdEventInfoInterface info, int layer) {
        // layer counts from 1 at the outermost level. For "1/3,2/5", layer 2 gives "2/5", layer 3
        // gives "", and layer 0 or less returns the full string.
        String leftDpt = obtainFulldpt(info);
        if(TextUtils.isEmpty(leftDpt) || layer <= 0){
            return leftDpt;
        }
        String[] dpts = leftDpt.split(",");
        if (dpts == null) {
            return leftDpt;
        }
        int len = dpts.length;
        if (layer > len) {
            return "";
        }

        int tmpIndex = layer-1;

        for(int i=0;i<len; i++){
            if(i == tmpIndex){
                return dpts[i];
            }
        }
        return leftDpt;
    }
}
