package com.velrono.android.module.nine.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.module.nine.activity.NineSearchActivity;
import com.velrono.android.module.nine.ui.view.NineAnimHeaderView;

/**
 * The nine-nine channel in its new style (NineUtils.isNewStyle): the title bar is the search box,
 * which follows the scrolling of the grid; a tap on it opens the nine-nine search.
 */
public class NineMainFragment extends NewTHSListFragment {

    private NineAnimHeaderView mAnimHeaderView;

    @Override
    protected View createTitleBar(Context context) {
        mAnimHeaderView = new NineAnimHeaderView(context);
        mAnimHeaderView.setBackgroundColor(Color.parseColor("#FFFF6F7D"));
        mAnimHeaderView.setOnSearchClickListener(new NineAnimHeaderView.OnSearchClickListener() {
            @Override
            public void onSearchClick() {
                if (getActivity() != null) {
                    ActivityHelper.startActivity(getActivity(), new Intent(getActivity(), NineSearchActivity.class));
                }
            }
        });
        return mAnimHeaderView;
    }

    @Override
    protected void onListScroll(int y, int maxY) {
        mAnimHeaderView.scrollChange(y, maxY);
    }
}
