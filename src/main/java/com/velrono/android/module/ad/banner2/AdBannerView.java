package com.velrono.android.module.ad.banner2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.module.ad.AdGroupView;
import com.velrono.android.module.ad.AdGroupViewCallback;
import com.velrono.android.module.ad.AdGroupViewHelper;
import com.velrono.android.module.ad.Playable;
import com.velrono.android.module.ad.model.bean.AdFrame;
import com.velrono.android.module.ad.model.bean.AdGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The banner of an ad group (style "1"): its frames' main images in a pager that turns by itself
 * while started. Its height follows the group's height/width ratio at full screen width.
 */
public class AdBannerView extends FrameLayout implements AdGroupView, Playable {

    private static final long TURN_INTERVAL_MS = 4000;

    private final ViewPager mViewPager;
    private final BannerPagerAdapter mAdapter = new BannerPagerAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Rect mBounds = new Rect();
    private final Map<ImageView, AdFrame> mBoundPages = new HashMap<>();

    private AdGroup mAdGroup;
    private List<AdFrame> mItems = new ArrayList<>();
    private AdGroupViewCallback mCallback;
    private Drawable mPlaceHolder;
    private boolean mVisibleInWindow = true;
    private boolean mStarted = false;

    private final Runnable mTurnRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || mItems.size() <= 1) {
                return;
            }
            int next = (mViewPager.getCurrentItem() + 1) % mItems.size();
            mViewPager.setCurrentItem(next, true);
            mHandler.postDelayed(this, TURN_INTERVAL_MS);
        }
    };

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                reportDisplay(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = mAdGroup == null ? 0 : mAdGroup.gethDw();
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width <= 0) {
                width = VelronoApplication.SCREEN_WIDTH;
            }
            int height = (int) (width * ratio) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImagePlaceHolder(Drawable placeHolder) {
        mPlaceHolder = placeHolder;
    }

    @Override
    public void setPlaceholder(Drawable placeHolder) {
        mPlaceHolder = placeHolder;
    }

    /**
     * Shows the given frames (an empty list shows the placeholder alone).
     */
    public void updateWithItems(List<AdFrame> items) {
        mItems = items == null ? new ArrayList<AdFrame>() : new ArrayList<>(items);
        boolean alreadyFirst = mViewPager.getCurrentItem() == 0;
        mAdapter.notifyDataSetChanged();
        if (!mItems.isEmpty()) {
            mViewPager.setCurrentItem(0, false);
            if (alreadyFirst) {
                reportDisplay(0);
            }
        }
        if (mStarted) {
            start();
        }
        requestLayout();
    }

    @Override
    public void updateAdGroup(AdGroup adGroup) {
        mAdGroup = adGroup;
        List<AdFrame> frames = adGroup == null ? null : adGroup.getFrames();
        updateWithItems(frames == null ? Collections.<AdFrame>emptyList() : frames);
    }

    @Override
    public void updateAdGroupImage(AdGroup adGroup) {
        mAdGroup = adGroup;
        displayImage();
    }

    @Override
    public Rect getBounds() {
        mBounds.set(getLeft(), getTop(), getRight(), getBottom());
        return mBounds;
    }

    @Override
    public void destroyView() {
        stop();
        mCallback = null;
    }

    @Override
    public void setCallback(AdGroupViewCallback callback) {
        mCallback = callback;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVisibleInWindow(boolean visible) {
        mVisibleInWindow = visible;
    }

    @Override
    public void displayImage() {
        if (!mVisibleInWindow) {
            return;
        }
        for (Map.Entry<ImageView, AdFrame> entry : mBoundPages.entrySet()) {
            loadImage(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mTurnRunnable);
        if (mItems.size() > 1) {
            mHandler.postDelayed(mTurnRunnable, TURN_INTERVAL_MS);
        }
    }

    @Override
    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mTurnRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnRunnable);
        super.onDetachedFromWindow();
    }

    private void reportDisplay(int position) {
        if (mCallback != null && position >= 0 && position < mItems.size()) {
            mCallback.onAdFrameDisplay(mAdGroup, mItems.get(position));
        }
    }

    private void loadImage(ImageView imageView, AdFrame frame) {
        if (mVisibleInWindow && frame != null && frame.getMainImg() != null) {
            AdGroupViewHelper.requestImage(imageView, mCallback, mAdGroup, frame, frame.getMainImg().getUrl(), mPlaceHolder);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.isEmpty() ? 1 : mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageDrawable(mPlaceHolder);
            if (!mItems.isEmpty()) {
                final AdFrame frame = mItems.get(position);
                mBoundPages.put(imageView, frame);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallback != null) {
                            mCallback.onAdFrameClicked(mAdGroup, frame);
                        }
                    }
                });
                loadImage(imageView, frame);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mBoundPages.remove(object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
