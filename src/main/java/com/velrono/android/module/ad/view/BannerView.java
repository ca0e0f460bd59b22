package com.velrono.android.module.ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.velrono.android.basicarc.model.bean.BannerList;
import com.velrono.android.basicarc.model.bean.EventBean;
import com.velrono.android.basicarc.util.ModelAdapter;
import com.velrono.android.module.ad.AdActivityController;
import com.velrono.android.module.ad.banner2.AdBannerView;
import com.velrono.android.module.ad.controller.AdDisplayController;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of the old home page: a BannerList shown as a banner ad group, with the display and
 * click handling of its position.
 */
public class BannerView extends AdBannerView {

    private boolean mCanInterceptParentEvent = true;
    private boolean mResumed = false;
    private String mLc;
    private EventBean mEventBean;
    private AdActivityController mController;

    public BannerView(Context context) {
        super(context);
    }

    public void setIsCanInterceptParentEvent(boolean canIntercept) {
        mCanInterceptParentEvent = canIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanInterceptParentEvent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDefaultBgResId(int resId) {
        setImagePlaceHolder(getResources().getDrawable(resId));
    }

    public void setLc(String lc) {
        mLc = lc;
    }

    public void setEventBean(EventBean eventBean) {
        mEventBean = eventBean;
    }

    public void setPaddingWidth(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setTopMargin(int topMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            setLayoutParams(params);
        } else {
            setPadding(getPaddingLeft(), Math.max(0, getPaddingTop() + topMargin), getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * Shows the banners; their display and clicks are handled for the position of the given
     * display controller.
     */
    public void updateView(BannerList banners, AdDisplayController displayController) {
        if (banners == null) {
            updateWithItems(null);
            return;
        }
        AdGroup group = new AdGroup();
        group.setStyle("1");
        group.setFrames(ModelAdapter.bannersToAdFrames(banners.getBannerList()));
        group.setWidth(banners.getWidth());
        group.setHeight(banners.getHeight());
        group.setPos(banners.getPos());
        if (displayController != null && displayController.getAdPos() != null && getContext() instanceof Activity) {
            mController = new AdActivityController((Activity) getContext(), displayController.getAdPos());
            List<AdGroup> groups = new ArrayList<>();
            groups.add(group);
            AdArea area = new AdArea();
            area.setGroups(groups);
            List<AdArea> areas = new ArrayList<>();
            areas.add(area);
            AdStruct struct = new AdStruct();
            struct.setAreas(areas);
            mController.processAdStruct(struct);
            setCallback(mController.getGroupViewCallback());
        }
        updateAdGroup(group);
    }

    public boolean isResume() {
        return mResumed;
    }

    public void onResume() {
        mResumed = true;
        start();
    }

    public void onPause() {
        mResumed = false;
        stop();
    }
}
