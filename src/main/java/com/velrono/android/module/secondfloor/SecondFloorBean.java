/*
 * Read-only record of one second-floor entry: id, foreground and transition images, background
 * color text, advance-notice switch and text, click action and time window. It has getters only,
 * so its fields are filled by something other than its own methods. SecondFloorModel reads it and
 * treats a null time_info as no time limit.
 */
package com.velrono.android.module.secondfloor;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TimeInfoPhpBean;

/**
 * 跟实体类对应的Bean
 *
 */
public class SecondFloorBean {


    private String id;
    private ImageBean fg_image;
    private ImageBean trans_image;
    private String bg_color;
    /**
     * 提前提醒是否打开
     */
    private boolean need_adv_notice;
    /**
     * 提前提醒文字内容
     */
    private String adv_notice;
    /**
     * 点击指定打开的action
     */
    private SuperfanActionBean action;

    private TimeInfoPhpBean time_info;

    public String getId() {
        return id;
    }
    public ImageBean getFg_image() {
        return fg_image;
    }

    public String getBg_color() {
        return bg_color;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public String getAdv_notice() {
        return adv_notice;
    }

    public boolean isNeed_adv_notice() {
        return need_adv_notice;
    }

    public TimeInfoPhpBean getTime_info() {
        return time_info;
    }

    public ImageBean getTrans_image() {
        return trans_image;
    }
}
