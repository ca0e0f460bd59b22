/*
 * Shows one activity entry in the search screen as tappable text. Each constructor gets a
 * LayoutInflater, then inflates the layout into this frame and logs a display event tagged as
 * text. updateActivity stores the bean and sets its title and colour. A tap on the container hands
 * the stored bean's action to the registered listener, so taps do nothing until both
 * updateActivity and setOnActivityClickListener have been called.
 */
package com.velrono.android.module.coupon.search.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.HashMap;
import java.util.Map;

/*
当前「搜索」-》搜索入用中间活动（浮层入口上方的活动）的view
 */
public class SearchPreActivitiesView extends FrameLayout {
    private TextView mActivityTitle;
    private LayoutInflater mInflater;

    private SearchResultBean mActivity;

    private View mActivityContainer;

    private OnActivityClickListener mOnActivityClickListener;

    public SearchPreActivitiesView(Context context) {
        super(context);

        // An AssertionError from the inflater lookup is caught and printed, which leaves mInflater
        // null.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView(context);
    }

    public SearchPreActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView(context);
    }

    public SearchPreActivitiesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }
        initContentView(context);
    }

    private void initContentView(Context context) {
        // Without an inflater, the method returns before logging, inflating or wiring any view.
        if (mInflater == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("typ", "text");
        // This is logged once per constructed view, before inflation. SearchPreOperationView logs
        // the same event name with "pic", so the "typ" value is what separates the two.
        UserActLogCenter.onEvent(context, "search_footprint_display", map);

        // Passing this as the root attaches the layout to the frame and returns the frame itself,
        // so v is this view.
        View v = mInflater.inflate(R.layout.view_home_search_pre_activities, this);
        mActivityContainer = v.findViewById(R.id.view_home_search_pre_activity_container);
        mActivityTitle = (TextView) v.findViewById(R.id.view_home_search_pre_activity_title);  //最上层活动位文字

        if (null != mActivityContainer) {
            mActivityContainer.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps that come before the first updateActivity, or before a listener is set,
                    // are ignored.
                    if (mOnActivityClickListener != null && mActivity != null) {
                        mOnActivityClickListener.onActivityClick(mActivity.getAction());
                    }
                }
            });
        }
    }

    public void updateActivity(SearchResultBean activity) {
        // A null bean is ignored, so the previous title, colour and click target stay in place.
        if (null == activity) {
            return;
        }
        mActivity = activity;
        mActivityTitle.setText(activity.getTitle());    //设置上方活动位文字
        String color = activity.getColor();
        // A non-empty colour string is parsed with the extra argument "FF". An empty or null
        // colour falls back to white, so a reused view never keeps an earlier entry's colour.
        if (!TextUtils.isEmpty(color)) {
            mActivityTitle.setTextColor(Utils.parseColor(color, "FF"));
        } else {
            mActivityTitle.setTextColor(Color.WHITE);
        }
    }

    public void setOnActivityClickListener(OnActivityClickListener listener) {
        mOnActivityClickListener = listener;
    }

    /**
     * Receives the action of the activity bean last passed to updateActivity.
     */
    public interface OnActivityClickListener {
        void onActivityClick(SuperfanActionBean activity);
    }
}
