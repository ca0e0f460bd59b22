/*
 * Shows a title bar and a ViewPager that holds exactly one TbVisitHistoryFragment. onCreate logs
 * the "taobao_history" event, sets the layout and attaches the adapter. The adapter's getItem
 * builds the fragment with this activity's Intent turned into fragment arguments and keeps a
 * reference to it. onActivityResult passes every result on to that fragment once it exists.
 */
package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.fragment.TbVisitHistoryFragment;
import com.velrono.android.lib.R;

/***
 * 淘宝浏览历史页面
 */

public class TbVisitHistoryActivity extends BaseSherlockSubActivity {

    private ViewPager mViewPager;

    private HistoryFragmentAdapter mAdapter;

    private Intent intent;

    /**
     * The fragment most recently built by getItem; it stays null until the pager asks for page 0.
     */
    private TbVisitHistoryFragment tbHsitoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    		super.onCreate(savedInstanceState);
        UserActLogCenter.onEvent(this, "taobao_history");
        intent = getIntent();
        setView(R.layout.fragment_tabs_history);
        setTitlebar(getString(R.string.tb_visit_history), R.drawable.icon_back, -1, 0);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter uses the activity's support FragmentManager, so the pager's page fragments
        // are attached to this activity.
        mAdapter = new HistoryFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
    }

    public class HistoryFragmentAdapter extends FragmentStatePagerAdapter {

        public HistoryFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // getCount is 1, so position 0 is the only page the pager requests; any other
                    // position returns null.
                    tbHsitoryFragment = new TbVisitHistoryFragment();
                    tbHsitoryFragment.setArguments(BaseSherlockActivity.intentToFragmentArguments(intent));
                    return tbHsitoryFragment;
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so the page is rebuilt and the reference is updated.
            return POSITION_NONE;
        }
    }

    @Override
    protected void handleTitleBarEvent(int resId) {
        switch (resId) {
            case 0:
                onBackBtnClick();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the fragment is built are not forwarded.
        if (null != tbHsitoryFragment) {
            tbHsitoryFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
