/*
 * Decides whether the home screen's second floor can be shown, and supplies its pull-down
 * configuration, action and event logging. It holds the current SecondFloorBean, which is replaced
 * whenever QuickEntryDataCenter reports a new EntryGroup; the constructor registers that listener
 * and destroy removes it. Each replacement clears the stored advance-notice id when notice is off,
 * and appends init_onresume=1 to the action link. Readiness requires a valid time window, both
 * images cached, a non-empty action link and a non-empty id. The auto-notice appears once per id,
 * tracked in preferences.
 */
package com.velrono.android.module.secondfloor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.model.storage.preference.VelronoPreference;
import com.velrono.android.basicarc.datacenter.DefaultDataStateChangedListener;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TimeInfoPhpBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.basicarc.util.imageloader.ImageLoader;

import java.util.HashMap;

/**
 * 二楼相关数据的Model
 *
 */
public class SecondFloorModel extends DefaultDataStateChangedListener<EntryGroup> {

    /**
     * Preference key storing the id of the last entry whose advance notice was shown.
     */
    private static final String KEY_LAST_NOTICE_ID = "last_auto_notice_id";
    private SecondFloorBean mSecondFloorBean;
    private Context mContext;

    public SecondFloorModel(Context context, SecondFloorBean secondFloorBean) {
        mContext = context;
        updateData(secondFloorBean);
        QuickEntryDataCenter.getInstance().addDataChangedListener(this);
    }

    public ImageBean getTransImage() {
        if (mSecondFloorBean == null) {
            return null;
        }
        return mSecondFloorBean.getTrans_image();
    }

    public int getBgColor() {
        if (mSecondFloorBean == null) {
            return Color.TRANSPARENT;
        }
        return Utils.parseColor(mSecondFloorBean.getBg_color(), "ff");
    }

    /**
     * Runs from the constructor and on every data change. Clearing the stored id when notice is
     * off means a later entry with notice on, even one with the same id, will notice again.
     */
    private void updateData(SecondFloorBean secondFloorBean) {
        mSecondFloorBean = secondFloorBean;
        if (mSecondFloorBean == null || !mSecondFloorBean.isNeed_adv_notice()) {
            //TODO 也要放到onBackgroundThread
            clearLastNoticeInfo();
        }
        // The bean's own action object is modified in place, so getAction returns the rewritten
        // link.
        addInitFlagToAction();
    }

    /**
     * Returns a new config on each call. With no bean, the null auto-notice text makes
     * getAutoNoticeStr fall back to the continue text. The mode is second floor only when
     * isReadyToShow passes.
     */
    public ExPullDownConfig getExPdConfig() {
        ExPullDownConfig config = new ExPullDownConfig();

        if (mSecondFloorBean != null) {
            if (mSecondFloorBean.getFg_image() != null) {
                config.setAdImage(mSecondFloorBean.getFg_image().getUrl());
            }
            config.setAutoNoticeStr(mSecondFloorBean.getAdv_notice());
            config.setBgColor(Utils.parseColor(mSecondFloorBean.getBg_color(), "ff"));
        } else {
            config.setAdImage(null);
            config.setAutoNoticeStr(null);
        }

        if (isReadyToShow()) {
            config.setPdMode(ExPullDownConfig.PD_MODE_2ND_FLOOR);
        } else {
            config.setPdMode(ExPullDownConfig.PD_MDOE_COMMON);
        }
        return config;
    }

    /**
     * All four checks must pass. isResourceReady is false if either image URL is empty or not yet
     * in the image cache, so the floor stays hidden until both images are cached.
     */
    public boolean isReadyToShow() {
        if (mSecondFloorBean == null) {
            return false;
        }
        return isTimeValid(mSecondFloorBean.getTime_info())
               && isResourceReady()
               && isActionValid()
               && !TextUtils.isEmpty(mSecondFloorBean.getId());
    }

    public boolean needAutoNotice() {
        if (mSecondFloorBean == null) {
            return false;
        }

        // Example: current id 7, notice on, nothing stored gives true. After onAutoNotice stores 7
        // it gives false until the id changes or the stored id is cleared.
        return isReadyToShow()
               && isAutoNoticeOpen()
               && !Utils.isStringEqual(mSecondFloorBean.getId(), getLastAutoNoticeId());
    }

    public boolean isAutoNoticeOpen() {
        if (mSecondFloorBean == null) {
            return false;
        }
        return mSecondFloorBean.isNeed_adv_notice();
    }

    public void onAutoNotice() {
        if (mSecondFloorBean != null) {
            recordAutoNotice();

            HashMap<String, String> eventLabelMap = new HashMap<>();
            eventLabelMap.put("adid", mSecondFloorBean.getId());
            UserActLogCenter.onEvent(VelronoApplication.instance,
                    "home_2f_advance_notice", eventLabelMap);
        }
    }

    /**
     * Requires a current bean, because the id is read directly; onAutoNotice checks for one before
     * calling.
     */
    public void recordAutoNotice() {
        VelronoPerference.saveString(mContext,
                KEY_LAST_NOTICE_ID, mSecondFloorBean.getId());
    }

    public SuperfanActionBean getAction() {
        if (mSecondFloorBean != null) {
            return mSecondFloorBean.getAction();
        }
        return null;
    }

    /**
     * triggerCode 0 logs type pull and 1 logs click; any other code logs the event with only the
     * adid label.
     */
    public void recordTo2FEvent(int triggerCode) {

        if (mSecondFloorBean != null) {

            HashMap<String, String> eventLabelMap = new HashMap<>();
            eventLabelMap.put("adid", mSecondFloorBean.getId());
            if (triggerCode == 0) {
                eventLabelMap.put("type", "pull");
            } else if (triggerCode == 1) {
                eventLabelMap.put("type", "click");
            }
            UserActLogCenter.onEvent(VelronoApplication.instance,
                    "home_2f_entrance", eventLabelMap);
        }
    }

    public void destroy() {
        QuickEntryDataCenter.getInstance().removeDataChangedListener(this);
    }

    /**
     * Converts the link to the ifanli form with IfanliUtils, then adds the init_onresume=1
     * parameter.
     */
    private void addInitFlagToAction() {
        if (mSecondFloorBean == null) {
            return;
        }
        SuperfanActionBean actionBean = mSecondFloorBean.getAction();
        if (actionBean != null) {
            actionBean.setLink(IfanliUtils.addParamToIfanli(
                    IfanliUtils.httpToIfanli(actionBean.getLink()),
                    "init_onresume", "1"));
        }
    }

    /**
     * Falls back to an empty string when nothing is stored.
     */
    private String getLastAutoNoticeId() {
        return VelronoPreference.getString(mContext, KEY_LAST_NOTICE_ID, "");
    }

    private void clearLastNoticeInfo() {
        //TODO 放到backgroundThread
        VelronoPerference.remove(mContext, KEY_LAST_NOTICE_ID);
    }

    /**
     * 判断二楼时效是否有效
     *
     * @return true表示有效
     */
    private boolean isTimeValid(TimeInfoPhpBean timeInfo) {
        // No time info means no time restriction.
        if (timeInfo == null) {
            return true;
        }

        long startTime = timeInfo.getStarttime();
        long endTime = timeInfo.getEndtime();
        // Times are compared in seconds. Example: with start 100 and end 200, now 150 is valid,
        // while now 100 or 200 is not, because both bounds are exclusive.
        long curTime = VelronoUtils.getCurrentTimeSeconds();
        //endtime 为 0 代表一直不结束
        if (endTime == 0) {
            // With no end time, the entry is valid from just after the start onward.
            return startTime < curTime;
        }

        // An empty or reversed window is never valid.
        if (startTime >= endTime) {
            return  false;
        }

        return startTime < curTime && curTime < endTime;
    }

    private boolean isResourceReady() {
        if (mSecondFloorBean == null) {
            return false;
        }
        ImageBean fgImage = mSecondFloorBean.getFg_image();
        ImageBean transImage = mSecondFloorBean.getTrans_image();

        boolean isFgImgReady = false;
        boolean isTransImgReady = false;

        if (fgImage != null && !TextUtils.isEmpty(fgImage.getUrl())) {
            isFgImgReady = ImageLoader
                    .getInstance(mContext.getApplicationContext())
                    .isInCache(mContext, fgImage.getUrl(), null);
        }

        if (transImage != null && !TextUtils.isEmpty(transImage.getUrl())) {
            isTransImgReady = ImageLoader
                    .getInstance(mContext.getApplicationContext())
                    .isInCache(mContext, transImage.getUrl(), null);
        }

        return isFgImgReady && isTransImgReady;
    }

    private boolean isActionValid() {
        if (mSecondFloorBean == null) {
            return false;
        }
        SuperfanActionBean actionBean = mSecondFloorBean.getAction();
        return actionBean != null && !TextUtils.isEmpty(actionBean.getLink());
    }


    @Override
    public void onDataChanged(EntryGroup data) {
        if (data != null) {
            updateData(data.getEntry_second_floor());
        }
    }


}
