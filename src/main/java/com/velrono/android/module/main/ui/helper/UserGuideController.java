package com.velrono.android.module.main.ui.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.datacenter.quickentry.QuickEntryDataCenter;
import com.velrono.android.basicarc.interfaces.UserGuideShowViewInterface;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.bean.GuidanceBean;
import com.velrono.android.module.layermanagement.LayerType;

/**
 * 展示优惠券一期首页新手引导
 */

public class UserGuideController extends BaseUserGuideController{

    /**
     * Padding constant in dp units, not read by the code below.
     */
    private static final int PIC_PADDING = 16;
    /**
     * Stub holding the guide layout. It is null when initView has not run or the activity lacks
     * the view, and the guide is then never shown.
     */
    private ViewStub mMainPageGuide;

    private Activity mActivity;
    private UserGuideShowViewInterface mView;

    /**
     * True from the moment the image is made visible until it is tapped.
     */
    private boolean mMainPageGuideIsShowing = false;
    /**
     * Starts from the stored shown flag, so a user who dismissed the guide earlier allows other
     * layers at once. It becomes true whenever the guide is skipped, fails or is dismissed.
     */
    private boolean mCanShowOtherLayer = false;

    /**
     * Shows a one-time image guide from a ViewStub and tracks whether other popup layers may
     * appear. Call initView first to find the stub and read the stored flag, then supply the view
     * through setUserGuideShowView, because data readiness depends on it. showUserGuide checks the
     * flag and the guidance data, loads the image, and reports the outcome through the callback.
     * Tapping the image stores the flag so the guide never returns.
     */
    public UserGuideController(Activity activity) {
        mActivity = activity;
    }

    /**
     * Must run before showUserGuide; without it the stub stays null and the guide is always
     * skipped.
     */
    @Override
    public void initView() {
        mMainPageGuide = (ViewStub) mActivity.findViewById(R.id.viewstub_user_guide_layout);
        mCanShowOtherLayer = VelronoPerference.getBoolean(
                VelronoApplication.instance, "has_coupon_shown_new_main_page_guide", false);
    }

    @Override
    public void setUserGuideShowView(UserGuideShowViewInterface view) {
        mView = view;
    }

    /**
     * When either check fails, the result is reported at once; otherwise it arrives later from the
     * image listener.
     */
    @Override
    public void showUserGuide(final ShowGuideCallback callback) {
        //增加优惠券一期用户引导
        if (canShowBrickMainPageGuide() && isDataReadyBrickMainPageGuide()){
            final GuidanceBean guidanceBean = QuickEntryDataCenter.getInstance().getEntryGroup()
                    .getGuidance();
            showViewStubPage(guidanceBean,callback);
        }else {
            mCanShowOtherLayer = true;
            if (callback!=null){
                callback.onNotShow();
            }
        }
    }

    /**
     * True only after the guide was skipped, failed or dismissed, or was dismissed in an earlier
     * session, and never while it is visible.
     */
    @Override
    public boolean canShowPopupLayer() {
        return mCanShowOtherLayer && !mMainPageGuideIsShowing;
    }

    // 增加优惠券一期用户引导
    private boolean canShowBrickMainPageGuide() {
        boolean canShow = true;
        if (mMainPageGuide == null || VelronoPerference.getBoolean(
                VelronoApplication.instance, "has_coupon_shown_new_main_page_guide", false)) {
            canShow = false;
        }
        return canShow;
    }

    /**
     * Needs an entry group with guidance, a picture with a non-empty URL, and a view set through
     * setUserGuideShowView.
     */
    private boolean isDataReadyBrickMainPageGuide() {
        boolean isReady = false;
        EntryGroup entryGroup = QuickEntryDataCenter.getInstance().getEntryGroup();
        if (entryGroup != null && entryGroup.getGuidance() != null &&
                entryGroup.getGuidance().getPic() != null && !TextUtils.isEmpty(entryGroup.getGuidance().getPic().getUrl()) && mView != null) {
            isReady = true;
        }
        return isReady;
    }


    /**
     * A load error, a null drawable or a non-positive search-top height all count as not shown.
     * Each of these allows other layers and calls onNotShow.
     */
    private void showViewStubPage(final GuidanceBean guidanceBean,final ShowGuideCallback callback) {
        final ImageBean imageBean = guidanceBean.getPic();
        ImageUtil.with(mActivity).loadImage(imageBean.getUrl(), new ImageListener() {
            @Override
            public void onStart(ImageJob job) {

            }

            @Override
            public void onError(ImageError error, ImageJob job) {
                mCanShowOtherLayer = true;
                if (callback!=null){
                    callback.onNotShow();
                }
            }

            @Override
            public void onSuccess(final ImageData imageData, ImageJob job,
                                  boolean isLoadFromCache) {
                final Drawable drawable;
                if (imageData != null) {
                    drawable = imageData.getDrawable();
                } else {
                    drawable = null;
                }
                // The search-top height becomes the image's top margin, so the guide is shown only
                // when that height is positive.
                if (drawable != null && mView.getSearchTopHeight() > 0) {
                    mMainPageGuide.setVisibility(View.VISIBLE);
                    mMainPageGuideIsShowing = true;
                    // The image is looked up after the stub is made visible, because making a
                    // ViewStub visible inflates its layout.
                    final ImageView imageView = (ImageView) mActivity.findViewById(R.id.main_page_guide_img);
                    imageView.setImageDrawable(drawable);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.topMargin = mView.getSearchTopHeight();
                    // The size is half the picture's stated width and height, converted from dp to
                    // pixels, e.g. width 300 gives 150 dp.
                    params.width =  Utils.dip2px(imageBean.getW()/2);
                    params.height = Utils.dip2px(imageBean.getH()/2);
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On tap, other layers are allowed first, then the guide is hidden and
                            // the flag saved. onDismiss is called before the optional close action
                            // runs.
                            mCanShowOtherLayer = true;
                            mMainPageGuide.setVisibility(View.GONE);
                            mMainPageGuideIsShowing = false;
                            VelronoPerference.saveBoolean(VelronoApplication.instance,
                                    "has_coupon_shown_new_main_page_guide", true);
                            if (callback!=null){
                                callback.onDismiss(LayerType.View);
                            }
                            if (guidanceBean.getCloseAction() != null) {
                                Utils.doAction(mActivity, guidanceBean.getCloseAction(),"");
                            }
                        }
                    });
                    // onShow is called only after the image and its click listener are in place.
                    if (callback!=null){
                        callback.onShow(LayerType.View);
                    }
                } else{
                    mCanShowOtherLayer = true;
                    if (callback!=null){
                        callback.onNotShow();
                    }
                }
            }
        });
    }


}
