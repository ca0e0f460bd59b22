/*
 * Prepares ad data for one ad position of an Activity and serves the views that show it.
 * processAdStruct edits a struct in place: it drops invalid groups and frames, links each area,
 * group and frame to its owner with a 1-based PathInfo, copies area properties into groups, sets
 * fixed sizes and trims overlapping margins. Views then use the callback from getGroupViewCallback
 * to load frame images, report displays and handle clicks. Two pieces of state are shared:
 * mActivity, which destroy() clears so image loads, banner logging and clicks stop, and
 * mDisplayedBannerList, which logs each banner frame once until stop() empties it.
 */
package com.velrono.android.module.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.module.ad.controller.AdAreaViewEventRecorder;
import com.velrono.android.module.ad.controller.AdController;
import com.velrono.android.module.ad.controller.AdDisplayController;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.ad.model.bean.AdPos;
import com.velrono.android.module.ad.model.bean.AdStruct;
import com.velrono.android.module.ad.view.AdEventHelper;
import com.velrono.android.module.ad.view.PathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity专用的广告位广告控制器。
 * 功能介绍：
 * 1、处理广告Struct中的AdArea、AdGroup、AdFrame数据；<br/>
 * 2、为AdFrame加载图片；<br/>
 * 3、对AdGroupView的点击处理；<br/>
 * 4、对AdGroupView（或者对应的AdFrame）的展示统计处理。<br/>
 * 没有功能：<br/>
 * 1、数据的获取。<br/>
 */
public class AdActivityController {

    public static final String TAG = "AdActivityController";
    public static final boolean DEBUG = false;
    private Activity mActivity = null;

    private AdDisplayController mAdDisplayController = null;
    private AdGroupViewCallback mGroupViewCallback = null;
    private AdAreaDataProcessor mAdAreaDataProcessor = null;
    private AdPos mAdPos;

    private AdAreaViewEventRecorder mAdAreaViewEventRecorder;

    /**
     * Ids of banner frames whose display event was already sent; checked and filled by
     * onDisplayBanner and emptied by stop(), so each banner id is logged at most once between
     * stops.
     */
    private List<Integer> mDisplayedBannerList = new ArrayList<>();

    /**
     * Fails fast with NullPointerException on a null Activity or AdPos, because every helper built
     * below is bound to this one position and screen.
     */
    public AdActivityController(Activity activity, AdPos adPos) {
        if (activity == null || adPos == null) throw new NullPointerException();
        mAdPos = adPos;
        mActivity = activity;

        mAdDisplayController = new AdDisplayController(mActivity, mAdPos);
        mAdAreaDataProcessor = new AdAreaDataProcessor(mAdPos);
        mGroupViewCallback = new AdGroupViewCallbackImpl();

        mAdAreaViewEventRecorder = new AdAreaViewEventRecorder(mActivity, mAdPos.getPos());
    }

    /**
     * 进行struct的处理
     */
    public void processAdStruct(AdStruct struct) {
        // The struct's lists and beans are changed in place, so call this before the struct is
        // handed to the views.
        mAdAreaDataProcessor.processAdStruct(struct);
    }

    /**
     * 在显示AdView之前，重置AdDisplayController的AdCallBack。
     */
    public void resetAdDisplayController() {
        mAdDisplayController.resetAdCallBack();
    }

    /**
     * 获取用于加载AdFrame图片、处理Ad点击和展示的回调
     */
    public AdGroupViewCallback getGroupViewCallback() {
        return mGroupViewCallback;
    }

    /**
     * Clears the area display recorder and the logged banner ids, so banners shown after the next
     * start send their display event again.
     */
    public void stop() {
        mAdAreaViewEventRecorder.clear();
        mDisplayedBannerList.clear();
    }

    public void destroy() {
        // Every callback method checks mActivity, so after this call image requests, banner
        // display logs and click actions quietly do nothing.
        mActivity = null;
    }

    /**
     * Single callback shared by all group views of this controller; it reads the outer mActivity,
     * mAdPos and mDisplayedBannerList.
     */
    private class AdGroupViewCallbackImpl implements AdGroupViewCallback {

        @Override
        public void onRequestDrawable(AdGroup adGroup, AdFrame adFrame, final String url, final DrawableRequestCallback callback) {
            // With a null url or after destroy() the callback is never called, so the view keeps
            // whatever it showed before.
            if (url == null || mActivity == null)
                return;

            VelronoLog.d(TAG, "onRequestDrawable: url = " + url);

            // 拼装结果信息
            final DrawableRequestResult result = new DrawableRequestResult();
            // The result echoes the url, so the caller can compare it with the url its view still
            // wants and drop stale results.
            result.url = url;
            result.adGroup = adGroup;
            result.adFrame = adFrame;

            // 获取适应的结果图片
            ImageListener imageListener = new ImageListener() {
                @Override
                public void onStart(ImageJob job) {
                }

                @Override
                public void onSuccess(ImageData imageData, ImageJob job, boolean wasInMemory) {
                    ImageData.Type type = imageData.getType();
                    // Only bitmap, GIF and APNG data count as success; any other decoded type goes
                    // to onRequestDrawableFailed with the result still lacking a drawable.
                    if (type == ImageData.Type.BITMAP
                            || type == ImageData.Type.GIF
                            || type == ImageData.Type.APNG) {
                        result.drawable = imageData.getDrawable();
                        if (callback != null) {
                            callback.onRequestDrawableCompleted(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRequestDrawableFailed("Illegal file type", result);
                        }
                    }
                }

                @Override
                public void onError(ImageError imageError, ImageJob job) {
                    if (callback != null) {
                        // A null ImageError gives a message ending in an empty string rather than
                        // "null".
                        String err = "";
                        if (imageError != null) {
                            err = imageError.getLocalizedMessage();
                        }
                        callback.onRequestDrawableFailed("Failed to download: " + err, result);
                    }
                }
            };
            // Banner groups get a high loading priority; all other groups use the default config.
            ImageRequestConfig config = createImageTaskProperty(adGroup, adFrame);
            // mActivity is checked again before the load because the loader is bound to the
            // Activity.
            if (mActivity != null) {
                ImageUtil.with(mActivity).loadImage(url, config, imageListener);
            }
        }

        /**
         * Style "1" marks a banner group; a null group or any other style leaves the config at its
         * defaults.
         */
        private ImageRequestConfig createImageTaskProperty(AdGroup adGroup, AdFrame adFrame) {
            // Banner的style是1，提高其图片加载的优先级
            ImageRequestConfig property = new ImageRequestConfig();
            if (adGroup != null) {
                if (TextUtils.equals(adGroup.getStyle(), "1")) {
                    property.setPriority(ImageRequestConfig.Priority.HIGH);
                }
            }
            return property;
        }

        @Override
        public void onAdFrameDisplay(AdGroup group, AdFrame frame) {
            if (group == null || frame == null) {
                return;
            }
            // Every frame display is passed to the display controller with the frame's own
            // callbacks and id, whatever the group style.
            mAdDisplayController.onDisplay(frame.getCallbacks(), frame.getId());
            // Banner frames additionally send a deduplicated display event.
            if (TextUtils.equals(group.getStyle(), "1")) {
                onDisplayBanner(group, frame);
            }
        }

        @Override
        public void onAdGroupDisplay(AdGroup adGroup) {
            // Group-level displays go to the area recorder, which stop() clears.
            mAdAreaViewEventRecorder.recorderDisplayEvent(adGroup);
        }

        /**
         * Builds the "ads_activity_display" event for one banner frame; a frame id already in
         * mDisplayedBannerList returns early, so scrolling a banner back into view sends nothing.
         */
        private void onDisplayBanner(AdGroup group, AdFrame frame) {
            if (group == null || frame == null || mActivity == null) {
                return;
            }
            // 记录banner的Display
            if (mDisplayedBannerList.contains(frame.getId())) {
                // 记录过了就不再记录了
                return;
            }
            // The group position was set from mAdPos in processAdGroup, so it normally equals the
            // controller's position.
            String pos = group.getPos();
            Map<String, String> map = new HashMap<>();
            // For example, a group at position "mall" gets build "basic", and an unknown position
            // gets an empty string.
            map.put("build", getBannerDisplayBuild(pos));
            map.put("adid", "" + frame.getId());
            if (!TextUtils.isEmpty(frame.getUd())) {
                map.put("ud", "" + frame.getUd());
            }
            String content = AdEventHelper.obtainFulldpt(frame);
            map.put("dpt", content);
            // "pos" comes from the controller's AdPos string form, not from the group.
            map.put("pos", mAdPos.getPosStr());
            if (!TextUtils.isEmpty(group.getStyle())) {
                map.put("style", group.getStyle());
            }

            // The id is recorded only after the event is sent, so a return before this point
            // allows a later retry.
            UserActLogCenter.onEvent(mActivity, "ads_activity_display", map);
            // 标记为已记录
            mDisplayedBannerList.add(frame.getId());
        }

        /**
         * Maps a position key to a build label; "sfindex" and "limited" share "super", and any
         * other value, including null, gives "".
         */
        private String getBannerDisplayBuild(String pos) {
            String build = "";
            if (AdConfig.POS_NINE.equals(pos)) {
                build = "9k9";
            } else if (AdConfig.POS_HOME_BANNER.equals(pos)) {
                build = "home";
            } else if (AdConfig.POS_MALL_BANNER.equals(pos)) {
                build = "basic";
            } else if (AdConfig.POS_SUPER.equals(pos) || AdConfig.POS_LIMITED_BANNER.equals(pos)) {
                build = "super";
            }
            return build;
        }

        @Override
        public void onAdFrameClicked(AdGroup group, AdFrame frame) {
            // Frames without an action are not clickable: no action, no click stats and no event.
            if (frame == null || frame.getAction() == null || mActivity == null) {
                return;
            }
            SuperfanActionBean action = frame.getAction();
            // The action runs first, then the click is counted through AdController with the id as
            // a string, and then "ads_click" is logged for the frame.
            Utils.doAction(mActivity, action, "");
            // 统计
            new AdController(frame.getCallbacks(), String.valueOf(frame.getId())).onClick();
            // 每一个AdFrame的统计
            logClickAction(group, frame);
        }

        /**
         * 统计事件
         */
        private void logClickAction(AdGroup group, AdFrame frame) {
            // Logs the click event from the frame alone; the group argument is not used here.
            AdEventHelper.onEvent("ads_click", frame);
        }
    }

    /**
     * 负责处理每一个Struct数据，设置好AdArea，AdGroup，AdFrame。
     */
    private static class AdAreaDataProcessor {

        private final AdPos mAdPos;

        AdAreaDataProcessor(AdPos adPos) {
            mAdPos = adPos;
        }

        /**
         * Nothing happens for a null struct or a null area list; otherwise each area gets its path
         * and is processed in list order.
         */
        void processAdStruct(AdStruct struct) {
            if (struct == null)
                return;
            // 设置AdArea的路径信息
            List<AdArea> areas = struct.getAreas();
            if (areas == null)
                return;
            int areaSize = areas.size();
            int areaIndex = 0;
            for (AdArea area : areas) {
                // Areas are top-level, so their address is null; with 3 areas the paths are (1,3),
                // (2,3) and (3,3) because areaIndex is incremented before use.
                area.setAddress(null).setPath(new PathInfo(++areaIndex, areaSize));
                processAdArea(area);
            }
        }

        private void processAdArea(AdArea area) {
            if (area == null || area.getGroups() == null)
                return;
            List<AdGroup> groups = area.getGroups();
            // 移除无效的AdGroup
            Iterator<AdGroup> iterator = groups.iterator();
            while (iterator.hasNext()) {
                AdGroup group = iterator.next();
                // The group stays only when it is non-null and isAdGroupValid returns true; all
                // other groups are removed, so indexes below refer to the filtered list.
                if (group != null && !!isAdGroupValid(group))
                    continue;
                iterator.remove();
            }
            // 设置AdGroups
            int groupSize = groups.size();
            // groupSize is taken after filtering, so paths count only valid groups; for example, 4
            // groups with 1 removed give paths (1,3) to (3,3).
            for (int i = 0; i < groupSize; ++i) {
                AdGroup group = groups.get(i);
                group.setAddress(area).setPath(new PathInfo(i + 1, groupSize));
                assignAreaPropertiesToAdGroup(area, group);
                processAdGroup(group);

                // Margins are adjusted only after both neighbours have been processed, and only
                // the earlier group's bottom margin changes.
                if (i > 0) {
                    // 去掉与前一个AdGroup重叠的margin
                    processMargin(groups.get(i - 1), group);
                }
            }
        }

        /**
         * A group is rejected when its own isValid check fails or when
         * AdGroupViewLayoutMapper.query has no layout for its item type.
         */
        private boolean isAdGroupValid(AdGroup group) {
            if (group == null) {
                return false;
            }
            if (!group.isValid()) {
                return false;
            }
            int ViewLayoutId = AdGroupViewLayoutMapper.query(group.getItemType());
            if (ViewLayoutId == -1) {
                return false;
            }
            // 这些样式需要有效的高宽比
            String style = group.getStyle();
            // Styles "70", "61" and "1" also need a positive gethDw() value, because view heights
            // are computed from it; all other styles pass here.
            if (!"70".equals(style) && !"61".equals(style) && !TextUtils.equals("1", style)) {
                return true;
            }
            return !(group.gethDw() <= 0);
        }

        /**
         * 设置相邻两个AdGroup之间的margin关系。
         */
        void processMargin(AdGroup preGroup, AdGroup group) {
            if (preGroup == null) {
                return;
            }
            // 设置AdGroup之间的margin属性，如果异常，则采用默认值
            AdGroup.Margin preMargin = preGroup.getMargin();
            AdGroup.Margin margin = group.getMargin();
            if (preMargin == null || margin == null) {
                return;
            }
            int preBottom = preMargin.getBottom();
            int top = margin.getTop();
            // A zero or negative margin on either side means the pair is left unchanged.
            if (top <= 0 || preBottom <= 0)
                return;
            // 如果可以判断的话，则修改
            int bottom = top >= preBottom ? 0 : preBottom - top;
            // The previous bottom shrinks by the current top, so the gap between the groups equals
            // the larger margin: preBottom 20 and top 12 give bottom 8 (gap 20), while top 30
            // gives bottom 0 (gap 30).
            preMargin.setBottom(bottom);
        }

        private void assignAreaPropertiesToAdGroup(AdArea area, AdGroup group) {
            // Copies area values into the group, so later code such as processAdGroup and
            // getExtraHeight can read them from the group alone.
            group.setArea_bgColor(area.getBgColor());
            group.setArea_id(area.getId());
            group.setArea_name(area.getName());
            group.setArea_width(area.getWidth());
        }

        /**
         * 进行该AdGroup相关的处理，如移除无效帧、设置帧信息及尺寸。
         */
        void processAdGroup(AdGroup group) {
            if (group == null) {
                return;
            }
            String style = group.getStyle();

            // The event style and position are stamped on the group here, and setFramesInfo later
            // copies the event style to each frame.
            group.setEventStyle(style);
            group.setPos(mAdPos.getPos());

            // A group with no background color of its own uses the area color copied by
            // assignAreaPropertiesToAdGroup, so that copy must run first.
            if (TextUtils.isEmpty(group.getBgColorOriginal())) {
                // 如果没有背景颜色，则采用该AdGroup所在的AdArea
                group.setBgColor(group.getArea_bgColor());
            }

            // Banner preloading runs before removeInvalidFrames, so the list of future frames is
            // taken from the unfiltered frames.
            if (TextUtils.equals(style, "1")) {
                processBanner(group);
            }

            removeInvalidFrames(group);
            // Frame paths are assigned after invalid frames are removed, so frame indexes are
            // 1-based over the surviving frames only.
            setFramesInfo(group);

            processGroupSize(group);
        }

        /**
         * Gives every frame the controller's AdPos, the group as its address, a 1-based PathInfo
         * and the group's event style.
         */
        private void setFramesInfo(AdGroup group) {
            if (group == null)
                return;
            List<AdFrame> frames = group.getFrames();
            if (frames == null)
                return;
            int frameSize = frames.size();
            int frameIndex = 0;
            String eventStyle = group.getEventStyle();
            for (AdFrame frame : frames) {
                frame.setEventPos(mAdPos);
                frame.setAddress(group).setPath(new PathInfo(++frameIndex, frameSize));
                frame.setEventStyle(eventStyle);
            }
        }

        /**
         * Removes frames in place through the iterator, so the group's own list shrinks.
         */
        private void removeInvalidFrames(@NonNull AdGroup group) {
            List<AdFrame> frames = group.getFrames();
            if (frames == null) {
                return;
            }
            String style = group.getStyle();
            Iterator<AdFrame> iterator = frames.iterator();
            while (iterator.hasNext()) {
                AdFrame frame = iterator.next();
                if (!isFrameValid(style, frame)) {
                    iterator.remove();
                }
            }
        }

        /**
         * A null style or frame is invalid; style "1000" needs non-zero cell width and height,
         * style "1" needs a valid frame with a valid main image, and every other style keeps the
         * frame.
         */
        private boolean isFrameValid(String adGroupStyle, AdFrame frame) {
            if (adGroupStyle == null || frame == null) {
                return false;
            }
            if (TextUtils.equals("1000", adGroupStyle)) {
                if (frame.getCellWidth() == 0 || frame.getCellHeight() == 0) {
                    return false;
                }
            } else if (TextUtils.equals("1", adGroupStyle)) {
                return frame.isValid() && frame.isMainImageValid();
            }
            return true;
        }

        /**
         * Sets fixed sizes by item type, which later drive the view height; types with no case, or
         * an empty case, keep their size from the data.
         */
        private void processGroupSize(AdGroup group) {
            int itemType = group.getItemType();
            switch (itemType) {
                case 1000:
                    break;
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP1:
                    break;
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP2:
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP3: {
                    // Group types 2 and 3 share a 696 by 226 size; types 4, 5 and 6 use the same
                    // width with heights 270, 250 and 340.
                    group.setWidth(696);
                    group.setHeight(226);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP4: {
                    group.setWidth(696);
                    group.setHeight(270);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP5: {
                    group.setWidth(696);
                    group.setHeight(250);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP6: {
                    group.setWidth(696);
                    group.setHeight(340);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP10:
                    break;
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP11:
                    break;
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP51: {
                    // A size of 0 by 0 makes setupGroupViewWithAdGroup skip its ratio-based
                    // height, since that needs a positive width and height.
                    group.setWidth(0);
                    group.setHeight(0);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP52: {
                    // Defaults apply only when gethDw() is exactly 0, so a group with its own
                    // value keeps its size.
                    if (group.gethDw() == 0) {
                        group.setWidth(750);
                        group.setHeight(188);
                    }
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP53: {
                    group.setWidth(0);
                    group.setHeight(0);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP54: {
                    group.setWidth(0);
                    group.setHeight(0);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP55: {
                    group.setWidth(0);
                    group.setHeight(0);
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP61:
                    break;
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP62: {
                    if (group.gethDw() == 0) {
                        group.setWidth(750);
                        group.setHeight(188);
                    }
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP63: {
                    if (group.gethDw() == 0) {
                        group.setWidth(750);
                        group.setHeight(380);
                    }
                    break;
                }
                case AdGroupViewLayoutMapper.VIEW_TYPE_GROUP1000: {
                    break;
                }
            }
        }

        /**
         * Only the AdConfig.POS_MAIN_PANO position preloads.
         */
        private void processBanner(AdGroup group) {
            // 只有首页banner需要预加载
            if (!TextUtils.equals(mAdPos.getPos(), AdConfig.POS_MAIN_PANO)) {
                // Only the AdConfig.POS_MAIN_PANO position reaches the preload below; every other
                // position returns here.
                return;
            }
            // 加载后续Banner
            VelronoApplication app = VelronoApplication.instance;
            List<AdFrame> banners = getFutureBanners(group);
            if (banners == null) {
                return;
            }
            // The list handed to the background service may be empty when no frame is marked as
            // future.
            app.mBackgroundService.preloadBannerImages(banners);
        }

        /**
         * Returns null only when the group has no frame list; otherwise it returns a new list,
         * possibly empty, of the frames whose isFuture() is true, in their original order.
         */
        private List<AdFrame> getFutureBanners(@NonNull final AdGroup group) {
            List<AdFrame> frames = group.getFrames();
            if (frames == null) {
                return null;
            }
            List<AdFrame> futureFrames = new ArrayList<>();
            for (AdFrame frame : frames) {
                if (frame.isFuture()) {
                    futureFrames.add(frame);
                }
            }
            return futureFrames;
        }
    }
}
