/*
 * Shows a poster image as wide as the screen, with a height that follows the image's
 * width-to-height ratio. The constructor inflates the layout, stretches the container to
 * VelronoApplication.SCREEN_WIDTH and logs a picture display event. updatePoster sizes the poster
 * and starts a download. The load callback shows the image and makes the container visible only if
 * the result belongs to the latest request.
 */
package com.velrono.android.module.coupon.search.ui.view;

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
import java.util.Map;

public class SearchPreOperationView extends RelativeLayout {
    // default width / height ratio of the poster
    public static float wDh = 3.9f;

    private ImageView mPoster;

    private ImageBean mImageBean = null;

    private final LayoutInflater mInflater;
    private View mContainerView;

    private Context mContext;

    /**
     * Holds the screen width captured at construction, which is the basis for computing the poster
     * height.
     */
    private int mItemWidth;

    public SearchPreOperationView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mContext = context;
        View v = mInflater.inflate(R.layout.view_home_search_pre_operation, this);
        mPoster = (ImageView) v.findViewById(R.id.item_home_search_pre_poster);
        mContainerView = v.findViewById(R.id.item_home_search_pre_operation_container);
        LayoutParams params = (LayoutParams) mContainerView.getLayoutParams();
        // If the container has no params, MATCH_PARENT params are created, but the width is
        // overwritten with the screen width right after.
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.width = VelronoApplication.SCREEN_WIDTH;
        mItemWidth = VelronoApplication.SCREEN_WIDTH;

        // Centres the container horizontally inside this RelativeLayout.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mContainerView.setLayoutParams(params);

        Map<String, String> map = new HashMap<>();
        map.put("typ", "pic");
        UserActLogCenter.onEvent(mContext, "search_footprint_display", map);
    }

    public void updatePoster(SearchResultBean bean) {
        if (null == bean) {
            return;
        }
        updatePoster(bean.getPic());
    }

    public void updatePoster(ImageBean bean) {
        // A bean equal to the current one skips both the resize and the re-download, so repeated
        // updates with the same data do not reload the image.
        if (null == bean || bean.equals(mImageBean)) {
            return;
        }
        mImageBean = bean;
        final String imageUrl = bean.getUrl();

        float posterRatio = 0.0f;
        if (bean != null) {
            int posterWidth = bean.getW();
            int posterHeight = bean.getH();
            // For example, w=780 and h=200 give a ratio of 3.9. An h of 0 gives 0, and both zero
            // and negative ratios fall back to wDh below.
            posterRatio = posterHeight != 0 ? posterWidth / (posterHeight * 1.0f) : 0.0f;
        }
        if (posterRatio <= 0.0f) {
            posterRatio = wDh;
        }
        LayoutParams p = (LayoutParams) mPoster.getLayoutParams();
        // Height is the item width divided by the ratio, truncated to an int.
        p.height = (int) (mItemWidth / posterRatio);
        mPoster.setLayoutParams(p);

        // An empty URL still resizes the poster but loads nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            downloadAdImage(imageUrl);
        }
    }

    private void downloadAdImage(String imageUrl) {
        ImageUtil.with(mContext).loadImage(imageUrl, new ImageListener() {

            @Override
            public void onStart(ImageJob job) {
                // Tagging the poster with the job marks it as the latest request, so older jobs
                // can be recognised on success.
                mPoster.setTag(job);
            }

            @Override
            public void onSuccess(ImageData imageData, ImageJob imageRequest, boolean fromCache) {
                // A result from an earlier request that has since been replaced is dropped, so a
                // slow old image cannot overwrite a newer one.
                if (mPoster.getTag() != imageRequest) {
                    return;
                }
                imageData.displayContent(mPoster, null, fromCache);
                mContainerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ImageError error, ImageJob job) {

            }
        });
    }
}
