package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrono.android.basicarc.interfaces.UserGuideCallback;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user guide over the panoramic home: its pictures one after another, a tap moving on; after
 * the last one the guide hides and tells its callback.
 */
public class PanoUserGuideView extends FrameLayout {

    public static final int STATE_FINISHED = 0;
    public static final int STATE_PLAYING = 1;

    private final ImageView mImageView;
    private final List<String> mImages = new ArrayList<>();
    private int mIndex = 0;
    private int mState = STATE_FINISHED;
    private UserGuideCallback mCallback;

    public PanoUserGuideView(Context context) {
        this(context, null);
    }

    public PanoUserGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });
    }

    public void setUserGuiderCallback(UserGuideCallback callback) {
        mCallback = callback;
    }

    public int getUserguiderState() {
        return mState;
    }

    /**
     * Starts the guide with the given pictures (urls).
     */
    public void showGuide(List<?> images) {
        mImages.clear();
        if (images != null) {
            for (Object image : images) {
                if (image != null) {
                    mImages.add(String.valueOf(image));
                }
            }
        }
        mIndex = -1;
        mState = STATE_PLAYING;
        setVisibility(VISIBLE);
        showNext();
    }

    private void showNext() {
        mIndex++;
        if (mIndex >= mImages.size()) {
            mState = STATE_FINISHED;
            setVisibility(GONE);
            if (mCallback != null) {
                mCallback.userGuideAnimEnd();
            }
            return;
        }
        ImageUtil.with(getContext()).displayImage(mImageView, mImages.get(mIndex), ImageRequestConfig.deFaultConfig());
    }
}
