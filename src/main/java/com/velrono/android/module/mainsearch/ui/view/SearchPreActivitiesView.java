/*
 * Shows a tappable activity entry in the search pre-page: a title whose text and color come from a
 * SearchResultBean, and a container that passes the bean's action to a registered listener when
 * tapped. Each constructor obtains an inflater, and initContentView then logs a display event and
 * inflates the layout. updateActivity fills in the data later. setOnActivityClickListener can be
 * called in any order, because the click handler reads both the listener and the bean only at tap
 * time.
 */
package com.velrono.android.module.mainsearch.ui.view;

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

public class SearchPreActivitiesView extends FrameLayout {
    
    private LayoutInflater mInflater;
    private View mActivityContainer;
    private TextView mActivityTitle;
    private SearchResultBean mActivity;
    
    public SearchPreActivitiesView(Context context) {
        super(context);
        // LayoutInflater.from throws AssertionError when the context yields no inflater; catching
        // it lets construction finish, leaving mInflater null and the view empty.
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
        // Without an inflater nothing is logged or inflated, and the child view fields stay null.
        if (mInflater == null) {
        	return;
        }
        HashMap<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("typ", "text");
        // The display event, tagged typ=text, is sent once per constructed view and before
        // inflation, not when data arrives.
        UserActLogCenter.onEvent(context, "search_footprint_display", eventMap);
        
        View view = mInflater.inflate(R.layout.view_home_search_pre_activities, this);
        mActivityContainer = view.findViewById(R.id.view_home_search_pre_activity_container);
        mActivityTitle = (TextView) view.findViewById(R.id.view_home_search_pre_activity_title);
        if (mActivityContainer != null) {
            mActivityContainer.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Taps before updateActivity has run, or before a listener is set, are
                    // ignored.
                    if (mOnActivityClickListener != null) {
                        if (mActivity != null) {
                            mOnActivityClickListener.onActivityClick(mActivity.getAction());
                        }
                    }
                }
            });
        }
    }
    
    public void updateActivity(SearchResultBean activity) {
        // A null bean is ignored, so the previous title, color and click action stay in place.
        if (activity == null) {
            return;
        }
        mActivity = activity;
        mActivityTitle.setText(activity.getTitle());
        String color = activity.getColor();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to white text.
        if (!TextUtils.isEmpty(color)) {
            mActivityTitle.setTextColor(Utils.parseColor(color, "FF"));
        } else {
            mActivityTitle.setTextColor(Color.WHITE);
        }
    }

    // 活动点击回调接口
    private OnActivityClickListener mOnActivityClickListener;
    
    public void setOnActivityClickListener(OnActivityClickListener listener) {
        mOnActivityClickListener = listener;
    }
    
    public interface OnActivityClickListener {
        void onActivityClick(SuperfanActionBean action);
    }
}
