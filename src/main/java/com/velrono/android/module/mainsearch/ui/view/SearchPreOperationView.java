/*
 * Shows a single operation poster at full screen width, with a height derived from the image's
 * aspect ratio. The constructor inflates the layout, widens and centers the container to the
 * screen width, and logs a display event tagged typ=pic. updatePoster then resizes the poster and
 * starts an asynchronous image load. The result is shown only if it is still the latest request,
 * and the container is made visible at that point.
 */
package com.velrono.android.module.mainsearch.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;

import java.util.HashMap;

public class SearchPreOperationView extends RelativeLayout {
    
    private final LayoutInflater mInflater;
    private ImageView mPoster;
    private View mContainerView;
    
    private ImageBean mImageBean = null;
    private int mItemWidth;
    private Context mContext;
    // 海报的默认宽高比例
    public static float wDh = 3.9f;
    
    public SearchPreOperationView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initLayout(context);
    }
    
    private void initLayout(Context context) {
        mContext = context;
        View view = mInflater.inflate(R.layout.view_home_search_pre_operation, this);
        mPoster = (ImageView) view.findViewById(R.id.item_home_search_pre_poster);
        mContainerView = view.findViewById(R.id.item_home_search_pre_operation_container);
        // 设置海报尺寸
        LayoutParams layoutParams = (LayoutParams) mContainerView.getLayoutParams();
        // Falls back to match-parent params when the inflated container has none, so the width and
        // centering rule can still be applied.
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = VelronoApplication.SCREEN_WIDTH;
        mItemWidth = VelronoApplication.SCREEN_WIDTH;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mContainerView.setLayoutParams(layoutParams);
        
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("typ", "pic");
        UserActLogCenter.onEvent(context, "search_footprint_display", eventMap);
    }
    
    public void updatePoster(SearchResultBean posterBean) {
        if (posterBean == null) {
            return;
        }
        updatePoster(posterBean.getPic());
    }
    
    public void updatePoster(ImageBean imageBean) {
        // Equality is by ImageBean.equals, and the bean is stored before loading starts, so a
        // later equal call is skipped even if the earlier load failed.
        if (imageBean == null || imageBean.equals(mImageBean)) {
            return;
        }
        
        mImageBean = imageBean;
        // 下载海报
        String imgUrl = imageBean.getUrl();
        // 计算海报比例
        float imageBeanRatio = 0.0f;
        if (imageBean != null) {
            int w = imageBean.getW();
            int h = imageBean.getH();
            // A zero height keeps the ratio at 0 and the default is used instead; for example,
            // w=600 and h=200 give 3.0, which yields a height of 1080 / 3 = 360 px on a 1080 px
            // screen.
            if (h != 0) {
                imageBeanRatio = w / (h * 1.0f);
            }
        }
        
        float posterRatio = imageBeanRatio > 0.0f ? imageBeanRatio : wDh;
        /*** 设置海报高度 ***/
        LayoutParams layoutParams = (LayoutParams) mPoster.getLayoutParams();
        layoutParams.height = (int) (mItemWidth / posterRatio);
        mPoster.setLayoutParams(layoutParams);
        // The height changes even when there is no URL; an empty URL only skips the download.
        if (!TextUtils.isEmpty(imgUrl)) {
            downloadAdImage(imgUrl);
        }
    }
    
    private void downloadAdImage(String imgUrl) {
        ImageUtil.with(mContext).loadImage(imgUrl, new ImageListener() {

            @Override
            public void onStart(final ImageJob imgJob) {
                // Tagging the poster with its job lets onSuccess tell the latest request from
                // older ones.
                mPoster.setTag(imgJob);
            }

            @Override
            public void onSuccess(ImageData imgData, ImageJob imgJob, boolean cached) {
                // A load that finishes after a newer request has started is dropped, so a stale
                // image never replaces the current one.
                if (mPoster.getTag() != imgJob) return;
                imgData.displayContent(mPoster, null, cached);
                mContainerView.setVisibility(View.VISIBLE);
            }

            // On failure nothing is shown, and the container keeps its current visibility.
            @Override
            public void onError(ImageError imgError, ImageJob imgJob) {

            }
        });
    }
    
}
