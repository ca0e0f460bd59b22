package com.velrono.android.basicarc.util;

import com.velrono.android.basicarc.model.bean.BannerZc;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.FLIndexActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns older server models into the ad models the ad views show.
 */
public class ModelAdapter {

    /**
     * One frame per banner: its id, name, picture and action.
     */
    public static List<AdFrame> bannersToAdFrames(List<BannerZc> banners) {
        List<AdFrame> frames = new ArrayList<AdFrame>();
        if (banners == null) {
            return frames;
        }
        for (BannerZc banner : banners) {
            if (banner == null) {
                continue;
            }
            AdFrame frame = new AdFrame();
            frame.setId(banner.getId());
            frame.setTitle(banner.getZcName());
            frame.setMainImg(banner.getImg());
            frame.setAction(banner.getAction());
            frames.add(frame);
        }
        return frames;
    }

    /**
     * The home activity as an ad area with the same id, name, colour, width and groups; null for none.
     */
    public static AdArea indexActivityToAdArea(FLIndexActivity activity) {
        if (activity == null) {
            return null;
        }
        AdArea area = new AdArea();
        area.setId(activity.getId());
        area.setName(activity.getName());
        area.setBgColor(activity.getBgColor());
        area.setWidth(activity.getWidth());
        area.setGroups(activity.getGroups());
        return area;
    }
}
