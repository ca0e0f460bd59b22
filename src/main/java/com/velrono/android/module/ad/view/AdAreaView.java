/*
 * Renders an AdArea as a vertical stack with one inflated child per valid AdGroup, adding up an
 * estimated height as it goes. drawAdArea resets all state and calls addGroupView. When delayed
 * rendering is on and the window has not had focus, groups beyond the first screen are held back,
 * and onWindowFocusChanged adds them later. AdGroupView children are kept in mGroupViews and
 * mViewCache so that scroll-driven visibility updates and updateImageOnly can reach them. Child
 * events pass through mCallbackProxy to the callback set by setAdGroupViewCallback.
 */
package com.velrono.android.module.ad.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.UIUtils;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.ad.AdGroupView;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.AdGroupViewHelper;
import com.velrono.android.module.ad.AdGroupViewLayoutMapper;
import com.velrono.android.module.ad.Playable;
import com.velrono.android.module.ad.controller.AdViewCache;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.coupon.main.CouponMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * WARNING:最外层广告框内子控件属性设置请放在BannerViewFactory内
 * 里层尽量放在AdGroupViewHelper中
 *
 * 非定向广告区域容器
 */
public class AdAreaView extends LinearLayout {

    public static final String TAG = "AdAreaView";
    //预加载距离（dip）
    private final static int PRELOAD_OFFSET = (int)(VelronoApplication.SCREEN_DENSITY * 100);
    //广告活动实例
    private AdArea mUiAdArea;
    /**
     * addGroupView adds this to heightAdded when testing against the first-screen limit, so
     * content above the area pushes groups past that limit sooner.
     */
    private int startY;//商圈前面的广告高度,用于处理广告区域渐构延时问题
    /**
     * When true and the window has no focus yet, addGroupView stops at the first group past the
     * first screen and leaves the rest for onWindowFocusChanged.
     */
    private boolean enableDelayRender ;
    /**
     * Only when this is set do groups beyond the first screen start with visible-in-window false
     * and skip displayImage when they are created.
     */
    @Deprecated
    private boolean needDoImageLazyLoad ;
    //子view 的 LayoutInflater
    private LayoutInflater mLayoutInflater = null;
    //广告组缓存
    private AdViewCache<AdGroupView> mViewCache = new AdViewCache<>();
    //广告框对应的top和bottom值，被使用处调用setVisibleRect()提供
    //mTop需要在第一次预加载时使用,mBottom无使用，先保留
    private int mTop;
    private int mBottom;
    //可视框对应的top和bottom值，由滚动事件带来
    private int mVisibleTop;
    /**
     * These hold the last bounds passed to updateGroupViewsVisibility and are reused when deferred
     * groups are added after focus arrives.
     */
    private int mVisibleBottom;
    //可视框Rect(activity窗口)
    private int activityVisibleWidth;
    /**
     * Window size handed to UIUtils.isViewDisplayOnScreen in updateGroupViewsVisibleToUser, set
     * through setVisibleRect.
     */
    private int activityVisibleHeight;

    //所有广告组视图
    private List<Pair<AdGroupView, AdGroup>> mGroupViews = new ArrayList<>();

    //界面交互回调
    private AdGroupViewCallback mGroupViewCallback = null;

    //代理回调，转发给界面设置的回调
    private AdGroupViewCallback mCallbackProxy = new AdGroupViewCallback() {
        @Override
        public void onAdFrameDisplay(AdGroup adGroup, AdFrame adFrame) {
            // The null check lets children hold the proxy before setAdGroupViewCallback is called,
            // and a later call reaches children that are already bound.
            if (mGroupViewCallback != null) {
                mGroupViewCallback.onAdFrameDisplay(adGroup, adFrame);
            }
        }

        @Override
        public void onAdGroupDisplay(AdGroup adGroup) {
            if (mGroupViewCallback != null) {
                mGroupViewCallback.onAdGroupDisplay(adGroup);
            }
        }

        @Override
        public void onRequestDrawable(AdGroup adGroup, AdFrame adFrame, String url, DrawableRequestCallback callback) {
            if (mGroupViewCallback != null) {
                mGroupViewCallback.onRequestDrawable(adGroup, adFrame, url, callback);
            }
        }

        @Override
        public void onAdFrameClicked(AdGroup adGroup, AdFrame adFrame) {
            if (mGroupViewCallback != null) {
                mGroupViewCallback.onAdFrameClicked(adGroup, adFrame);
            }
        }
    };


    //标记事件配置的模块id
    private List<Integer> eventTagedIds = new ArrayList<>();
    /**
     * Index of the group addGroupView resumes from. It is reset to 0 on each draw and advanced
     * only by the delayed pass.
     */
    private int mAddedAdNum;
    /**
     * Set to true on the first focus change or when the hosting CouponMainActivity reports focus,
     * and never set back to false, so groups are deferred only before focus.
     */
    private boolean hasFocus;

    public AdAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdAreaView(Context context) {
        this(context, null);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        this.mLayoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * 渲染Area
     */
    public void drawAdArea(AdArea adArea) {
        mUiAdArea = adArea;
        doDrawAdArea();
    }

    /**
     * Sum of the getAdHeight estimates, not of measured heights, for the groups added so far.
     */
    private int heightAdded;

    public int getTotalHeight(){
        return heightAdded;
    }

    private void doDrawAdArea() {
        // Each AdGroupView gets destroyView before it is detached. The list and cache are emptied
        // so that scroll and image updates do not reach stale groups.
        clearGroupView();
        removeAllViews();
        mGroupViews.clear();
        mViewCache.clearCache();
        if (mUiAdArea == null) {
            return;
        }

        //设置区域背景色
        if (!TextUtils.isEmpty(mUiAdArea.getBgColor())) {
            // When the area has no color, the background from an earlier draw is left in place.
            int area_bg_color = Utils.parseColor(mUiAdArea.getBgColor(), "FF");
            setBackgroundColor(area_bg_color);
        }
        // Counters restart so that addGroupView begins at the first group with zero accumulated
        // height.
        heightAdded = 0;
        mAddedAdNum = 0;
        completeDrawing = false;
        addGroupView(false);
    }

    private boolean completeDrawing;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the first focus change with delayed rendering on schedules the remaining groups,
        // posted 16 ms later rather than run inline.
        if (enableDelayRender && !hasFocus){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Guards against adding groups twice when a full draw has already happened,
                    // for example when drawAdArea runs after focus.
                    if (!completeDrawing) {
                        addGroupView(true);
                        // Uses the last scroll bounds so that the newly added groups get
                        // visibility that matches the current viewport.
                        updateGroupViewsVisibility(mVisibleTop, mVisibleBottom);
                    }
                }
            }, 16);
        }
        hasFocus = true;
    }

    private void addGroupView(boolean forceAllDrawing) {
        if (mUiAdArea == null) {
            return;
        }
        //逐个添加
        List<AdGroup> adGroups = mUiAdArea.getGroups();
        if (adGroups == null || adGroups.size() == 0) {
            return;
        }
        // If the hosting CouponMainActivity already has focus, deferral is skipped even though
        // this view never saw onWindowFocusChanged.
        if (getContext() instanceof CouponMainActivity && ((CouponMainActivity)getContext()).hasFocus){
            hasFocus = true;
        }
        // delayRender stays true only when the feature is enabled, this is not the forced pass and
        // there is no focus. Otherwise everything is drawn now and the draw is marked complete.
        boolean delayRender = enableDelayRender;
        if (delayRender && !forceAllDrawing && !hasFocus){
            completeDrawing = false;
        } else {
            delayRender = false;
            completeDrawing = true;
        }

        // The first-screen limit is the screen height minus the tab bar height.
        int visiableStartY = VelronoApplication.SCREEN_HEIGHT - getContext().getResources().getDimensionPixelOffset(R.dimen.home_panoramic_tab_bar_height);
        for (int i = mAddedAdNum; i < adGroups.size(); i++) {
            boolean needLoadImg = true;
            // For example, with a limit of 1800, startY of 300 and 1600 already added, 1900 >
            // 1800. In delayed mode the loop remembers i and stops; otherwise the group is still
            // added with needLoadImg false.
            if (heightAdded + startY > visiableStartY) {//超出可视区的广告
                if (delayRender) {
                    mAddedAdNum = i;
                    break;
                } else {
                    needLoadImg = false;
                }
            }else if (delayRender && i == adGroups.size()-1){
                mAddedAdNum = i + 1;
            }
            AdGroup adGroup = adGroups.get(i);
            // Null or invalid groups are skipped and add no height.
            if (adGroup == null || !adGroup.isValid()) {
                continue;
            }
            View groupView = buildGroupView(adGroup);
            if (groupView == null) {
                VelronoLog.d(TAG, "addGroupView: failed to create group view, style = " + adGroup.getStyle());
            } else {
                AdGroupViewHelper.setupGroupViewWithAdGroup(groupView, adGroup);
                if (groupView instanceof  AdGroupView) {
                    AdGroupView adGroupView = (AdGroupView)groupView;
                    // The child is bound to the proxy rather than the current callback, so
                    // replacing the callback later still reaches it.
                    adGroupView.setCallback(mCallbackProxy);
                    adGroupView.updateAdGroup(adGroup);

                    boolean isVisibleInWindow = true;
                    // Without needDoImageLazyLoad, every group displays its image at once, even
                    // below the first screen.
                    if (needDoImageLazyLoad && !needLoadImg) {
                        // 非首屏稍后display
                        isVisibleInWindow = false;
                    }
                    // 为了首屏的图片显示快，故更新处visibility
                    adGroupView.setVisibleInWindow(isVisibleInWindow);
                    if (isVisibleInWindow){
                        adGroupView.displayImage();
                    }
                    // Only AdGroupView children are tracked, so visibility and image updates never
                    // touch other child types.
                    mGroupViews.add(new Pair<>(adGroupView, adGroup));
                    mViewCache.putCache(adGroup.getId(), adGroupView);
                }
                if(groupView instanceof Playable){
                    ((Playable) groupView).start();
                }
                // Height grows even for children that are not AdGroupView, so the limit check for
                // the next group counts them.
                heightAdded += getAdHeight(adGroup);
                addView(groupView);
            }//if groupview
        }//for each adgroup
    }


    /**
     * 创建广告容器内部视图
     * @param adGroup
     * @return
     */
    private View buildGroupView(AdGroup adGroup) {
        if (adGroup == null) {
            return null;
        }
        // The mapper returns -1 when it has no layout for the item type.
        int layoutId = AdGroupViewLayoutMapper.query(adGroup.getItemType());
        if (layoutId != -1) {
            // Inflated with this as the parent for layout params but not attached; addGroupView
            // attaches it after setup.
            View layoutView = mLayoutInflater.inflate(layoutId, this, false);
            return layoutView;
        } else {
            VelronoLog.e(TAG, "buildGroupView: can't create layout type = " + adGroup.getItemType());
            return null;
        }
    }

    /**
     * 计算广告所占高度
     * @param adGroup
     * @return
     */
    private int getAdHeight(AdGroup adGroup) {
        // Estimates height as SCREEN_WIDTH times gethDw(), minus the top margin in most branches.
        // For example, the last branch with width 1080, gethDw 0.5 and top margin 20 gives 540 -
        // 20 = 520.
        if (adGroup == null)
            return 0;
        int adHeight = 0;
        String adItemStyle = adGroup.getStyle();
        if ("1".equals(adItemStyle)) {//图文广告
            adHeight += (int)(VelronoApplication.SCREEN_WIDTH * adGroup.gethDw() + adGroup.getPadding());
            adHeight -= (adGroup.getMargin() != null ? adGroup.getMargin().getTop() : 0);

        } else if ("10".equals(adItemStyle)) {//视频图文广告
            // Style "10" falls back to a fixed 231 dip when gethDw() is not positive and subtracts
            // no margin.
            if (adGroup.gethDw() > 0){
                adHeight += (int)(VelronoApplication.SCREEN_WIDTH * adGroup.gethDw());
            } else {
                adHeight += Utils.dip2px(getContext(), 231);
            }

        } else if (adGroup.getStyleType() == 2) {//轮播广告
            if (adGroup.gethDw() > 0){
                adHeight += (int)(VelronoApplication.SCREEN_WIDTH * adGroup.gethDw());
                adHeight -= (adGroup.getMargin() != null ? adGroup.getMargin().getTop() : 0);
            } else {
                adHeight += Utils.dip2px(getContext(), 90);
            }

        } else if (adGroup.getStyleType() == 4) {
            if (adGroup.gethDw() > 0){
                adHeight += (int)(VelronoApplication.SCREEN_WIDTH * adGroup.gethDw());
                adHeight -= (adGroup.getMargin() != null ? adGroup.getMargin().getTop() : 0);
            } else {
                adHeight += Utils.dip2px(getContext(), 47);
            }

        } else if ("71".equals(adGroup.getStyle())) {// 二次更新机会
            // Style "71" uses a fixed 52 dip whatever gethDw() is.
            adHeight += Utils.dip2px(getContext(), 52);
            adHeight -= (adGroup.getMargin() != null ? adGroup.getMargin().getTop() : 0);

        } else {
            // When gethDw() is 0, this gives 0, or a negative value once the margin is subtracted.
            int height = (int)(VelronoApplication.SCREEN_WIDTH * adGroup.gethDw());
            adHeight = height;
            adHeight -= (adGroup.getMargin() != null ? adGroup.getMargin().getTop() : 0);

        }

        return adHeight;
    }

    /**
     * 使用最新数据更新已有图片项的图片
     * @param adArea
     */
    public void updateImageOnly(AdArea adArea) {
        VelronoLog.e("huaice", "updateAdGroupImage: area inner");
        // The area is replaced without rebuilding views. Only groups whose id is already cached
        // get new images, and other ids are ignored.
        mUiAdArea = adArea;
        if (mUiAdArea == null || mViewCache == null) {
            return;
        }
        List<AdGroup> adGroups = mUiAdArea.getGroups();
        if (adGroups == null) {
            return;
        }

        for (AdGroup adGroup : adGroups) {
            if (adGroup == null) {
                continue;
            }
            AdGroupView adGroupView = mViewCache.getViewById(adGroup.getId());
            if (adGroupView == null) {
                continue;
            }
            adGroupView.updateAdGroupImage(adGroup);
        }
    }

    /**
     * 是否已广告内容填充
     * @return true 已填充，false 未填充
     */
    public boolean hasContent() {
        // Any child counts, not only AdGroupView.
        return getChildCount() > 0;
    }

    public void resume() {
        // resume and pause walk the children rather than mGroupViews, so Playable views that are
        // not AdGroupView are included.
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            if (v instanceof Playable){
                ((Playable) v).start();
            }
        }
    }

    public void pause() {
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            if (v instanceof Playable){
                ((Playable) v).stop();
            }
        }
    }

    public void destroy() {
        // Only destroyView is called; the children stay attached and tracked until the next draw.
        clearGroupView();
    }

    private void clearGroupView() {
        for (int i = 0; i < getChildCount(); i++){
            View v = getChildAt(i);
            if (v instanceof AdGroupView){
                ((AdGroupView) v).destroyView();
            }
        }
    }

    public void updateGroupViewsVisibleToUser(){
        // Reports every tracked group that is on screen at each call, so repeated calls report the
        // same group again.
        for (int i = 0; i < mGroupViews.size(); i++){
            Pair<AdGroupView, AdGroup> pair = mGroupViews.get(i);
            if (UIUtils.isViewDisplayOnScreen((View) pair.first, activityVisibleWidth, activityVisibleHeight)){
                mCallbackProxy.onAdGroupDisplay(pair.second);
            }
        }
    }

    /**
     * Group bounds are shifted by mTop and tested against visibleTop to visibleBottom +
     * PRELOAD_OFFSET. For example, with mTop 500, bounds 200..600 become 700..1100; with
     * visibleBottom 600 and an offset of 300 the limit is 900 ≥ 700, so the group is visible.
     * Bounds with both top and bottom ≤ 0 never count as visible.
     */
    public void updateGroupViewsVisibility(int visibleTop, int visibleBottom){
        long currTime = System.currentTimeMillis();
        mVisibleTop = visibleTop;
        mVisibleBottom = visibleBottom;
        int loadLowBound = mVisibleBottom + PRELOAD_OFFSET;
        for (int i = 0; i < mGroupViews.size(); i++){
            Pair<AdGroupView, AdGroup> pair = mGroupViews.get(i);
            Rect rect = pair.first.getBounds();
            int top = rect.top + mTop;
            int bottom = rect.bottom + mTop;
            boolean visible = (rect.top > 0 || rect.bottom > 0) && (mVisibleTop <= bottom && loadLowBound >= top);
            pair.first.setVisibleInWindow(visible);
            if (visible)
            {
                pair.first.displayImage();
            }
        }
        VelronoLog.e("fjb", "time="+(System.currentTimeMillis()-currTime));
    }

    public void setVisibleRect(int visibleWidth, int visibleHeight){
        activityVisibleWidth = visibleWidth;
        activityVisibleHeight = visibleHeight;
        // mTop is captured from getTop() at call time, so a call made before layout or after this
        // view moves leaves a stale offset.
        mTop = getTop();
        mBottom = getBottom();
    }

    public void setAdGroupViewCallback(AdGroupViewCallback callback) {
        mGroupViewCallback = callback;
    }

    /**
     * Takes effect only for draws made after it is called.
     */
    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setEnableDelayRender(boolean enable) {
        enableDelayRender = enable;
    }

    @Deprecated
    public void setNeedDoImageLazyLoad(boolean bool) {
        needDoImageLazyLoad = bool;
    }
}
