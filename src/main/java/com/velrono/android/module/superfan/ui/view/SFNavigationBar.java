package com.velrono.android.module.superfan.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

/**
 * The superfan title bar: a back image on the left and the title, or a search box, in the
 * middle.
 */
public class SFNavigationBar extends RelativeLayout {

    public interface NavBarClickListener {
        void onLeftImageClick();
    }

    private final ImageView mLeftImage;
    private final TextView mTitle;
    private final TextView mSearchBox;
    private NavBarClickListener mListener;

    public SFNavigationBar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int padding = Utils.dip2px(context, 12);

        mLeftImage = new ImageView(context);
        mLeftImage.setId(R.id.sf_nav_left);
        mLeftImage.setImageResource(R.drawable.icon_back);
        mLeftImage.setPadding(padding, 0, padding, 0);
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftImageClick();
                }
            }
        });
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftImage, leftLp);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#FF333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleLp);

        mSearchBox = new TextView(context);
        mSearchBox.setText(R.string.sf_search_hint);
        mSearchBox.setTextColor(Color.parseColor("#FF999999"));
        mSearchBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSearchBox.setGravity(Gravity.CENTER_VERTICAL);
        mSearchBox.setPadding(padding, 0, padding, 0);
        mSearchBox.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        LayoutParams searchLp = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(context, 32));
        searchLp.addRule(CENTER_VERTICAL);
        searchLp.addRule(RIGHT_OF, R.id.sf_nav_left);
        searchLp.rightMargin = padding;
        addView(mSearchBox, searchLp);
        mSearchBox.setVisibility(GONE);
    }

    public void setNavClickListener(NavBarClickListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void showSearchBox(boolean show, OnClickListener onSearchClick) {
        mSearchBox.setVisibility(show ? VISIBLE : GONE);
        mTitle.setVisibility(show ? GONE : VISIBLE);
        mSearchBox.setOnClickListener(onSearchClick);
    }
}
