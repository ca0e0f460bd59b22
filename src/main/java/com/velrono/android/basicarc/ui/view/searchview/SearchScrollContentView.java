package com.velrono.android.basicarc.ui.view.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.velrono.android.basicarc.ui.view.AdapterLayout;

/**
 * 搜索栏内容：横向滚动的关键词块，点击关键词或空白处回调
 */
public class SearchScrollContentView extends FrameLayout {

    private final AdapterLayout mAdapterLayout;
    private OnSearchScrollClickListener mListener;

    public SearchScrollContentView(Context context) {
        this(context, null);
    }

    public SearchScrollContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        mAdapterLayout = new AdapterLayout(context);
        mAdapterLayout.setOrientation(AdapterLayout.HORIZONTAL);
        mAdapterLayout.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(mAdapterLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View.OnClickListener whiteSpace = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onWhiteSpaceClick();
                }
            }
        };
        mAdapterLayout.setOnClickListener(whiteSpace);
        setOnClickListener(whiteSpace);
        mAdapterLayout.setOnItemClickListener(new AdapterLayout.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterLayout parent, View view, int position) {
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position);
                }
            }
        });
    }

    public void setScrollViewAdapter(BaseAdapter adapter) {
        mAdapterLayout.setAdapter(adapter);
    }

    public void setSearchScrollClickListener(OnSearchScrollClickListener listener) {
        mListener = listener;
    }

    public interface OnSearchScrollClickListener {
        void onWhiteSpaceClick();

        void onItemClick(AdapterLayout parent, View view, int position);
    }
}
